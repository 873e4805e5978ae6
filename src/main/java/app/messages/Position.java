/*
 * An immutable message holding a single int value. Its parsing constructor reads it from input,
 * a(oX) writes it and C() sizes it. A shared DEFAULT_INSTANCE stands for the empty message and is
 * the starting point of toBuilder and newBuilder. Sizes and hash codes are computed once and
 * cached in inherited fields.
 */
package app.messages;

import java.io.IOException;

public final class Position extends ru_2 implements ConfigOrBuilder {
    private static final Position DEFAULT_INSTANCE = new Position();

    static final sA PARSER = new PositionParser();
    int value;
    private byte memoizedIsInitialized = -1;

    private Position(rw builder) {
        super(builder);
    }

    Position(rw builder, byte by) {
        this(builder);
    }

    private Position() {
    }

    /**
     * Reads tags until tag 0, or until a() declines a tag. Only tag 8 fills value; every other tag
     * goes through a() with unknownFieldsBuilder. The finally block stores the collected data in e
     * even when reading fails, and any IOException is rewrapped as rZ.
     */
    private Position(oT input, rm registry) throws rZ {
        this();
        // A null registry fails here, before any input is read.
        if (registry == null) {
            throw new NullPointerException();
        }
        ti unknownFieldsBuilder = th.a();
        boolean done = false;

        try {
            while (!done) {
                int tag = input.b();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        this.value = input.n();
                        break;
                    default:
                        if (!this.a(input, unknownFieldsBuilder, registry, tag)) {
                            done = true;
                        }
                }
            }
        } catch (rZ ex) {
            throw ex.a(this);
        } catch (IOException ex) {
            throw (new rZ(ex)).a(this);
        } finally {
            this.e = unknownFieldsBuilder.a();
            this.V();
        }
    }

    Position(oT input, rm registry, byte by) throws rZ {
        this(input, registry);
    }

    public static Position getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PositionBuilder newBuilder(Position prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    protected rD b() {
        return MessagesProto.positionFieldAccessorTable.a(Position.class, PositionBuilder.class);
    }

    /**
     * The cache starts at -1, and the first call stores 1, so every later call is answered from
     * the cache.
     */
    public final boolean B() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        } else if (initialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    public void a(oX output) throws oZ {
        // A value of 0 is not written, so a Position holding 0 and the default instance produce
        // the same output.
        if (this.value != 0) {
            output.c(1, this.value);
        }

        this.e.a(output);
    }

    public int C() {
        // Here a acts as a size cache in which -1 means not yet computed. The size counts value
        // only when it is non-zero, plus the size of e.
        int size = this.a;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (this.value != 0) {
                size += oX.f(1, this.value);
            }

            size += this.e.C();
            this.a = size;
            return size;
        }
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof Position)) {
            return super.equals(object);
        } else {
            Position position = (Position)object;

            if (value != position.value) {
                return false;
            } else {
                return this.e.equals(position.e);
            }
        }
    }

    public int hashCode() {
        if (this.b != 0) {
            return this.b;
        } else {
            // Unlike Route2, value is mixed in even when it is 0. For value 5 the steps are h = d
            // + 779, then h*37 + 1, then h*53 + 5, then h*29 plus the hash of e, where d is the
            // descriptor's hash. A result of 0 is recomputed on every call, because 0 marks an
            // empty cache.
            int hash = MessagesProto.positionDescriptor.hashCode() + 779;
            hash = (hash * 37 + 1);
            hash = hash * 53 + this.value;
            hash = hash * 29 + this.e.hashCode();
            this.b = hash;
            return hash;
        }
    }

    public static sA parser() {
        return PARSER;
    }

    public sA G() {
        return PARSER;
    }

    public sp H() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public sr I() {
        return toBuilder();
    }

    public sq J() {
        return getDefaultInstance();
    }

    public so K() {
        return getDefaultInstance();
    }

    protected sp a(ry parent) {
        return new PositionBuilder(parent, (byte)0);
    }

    public th a() {
        return this.e;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * The default instance gets a fresh builder without a merge, since that merge would add
     * nothing.
     */
    public PositionBuilder toBuilder() {
        return this == DEFAULT_INSTANCE ? new PositionBuilder((byte)0) : (new PositionBuilder((byte)0)).mergeFrom(this);
    }
}
