/*
 * Holds two ints, start and end, and is the message an Envelope2 carries as its range. Instances
 * are the shared empty default, the result of RangeBuilder.buildPartial, or the product of the
 * stream constructor RangeParser runs. With no nested message, both fields are plain values where
 * zero is treated as absent on write, size and merge; size and hash are cached in inherited
 * fields.
 */
package app.messages;

import java.io.IOException;

public final class Range
        extends ru_2
        implements
        ConfigOrBuilder {
    /**
     * Merges prototype into an empty builder; a zero start or end leaves the defaults.
     */
    public static RangeBuilder newBuilder(Range prototype) {
        return defaultInstance.toBuilder().mergeFrom(prototype);
    }

    private Range(rw builder) {
        super(builder);
    }

    Range(rw builder, byte unused) {
        this(builder);
    }

    private Range() {
    }

    public static Range getDefaultInstance() {
        return defaultInstance;
    }

    public static sA getParser() {
        return PARSER;
    }

    @Override
    public final sq J() {
        return defaultInstance;
    }

    @Override
    public final so K() {
        return defaultInstance;
    }

    /**
     * Loops until the input gives 0 or the inherited a(...) returns false; 8 sets start and 16
     * sets end, a repeat overwriting the earlier value.
     */
    private Range(oT input, rm extensionRegistry) throws rZ {
        this();
        // A null registry fails here with NullPointerException before any input is read.
        extensionRegistry.getClass();
        ti unknownFields = th.a();
        boolean done = false;
        try {
            while (!done) {
                int n = input.b();
                switch (n) {
                    default:
                        if (a(input, unknownFields, extensionRegistry, n))
                            continue;
                        done = true;
                        break;
                    case 0:
                        done = true;
                        break;
                    case 8:
                        this.start = input.n();
                        break;
                    case 16:
                        this.end = input.n();
                        break;
                }
            }
        } catch (rZ e) {
            throw e.a(this);
        } catch (IOException e) {
            throw new rZ(e).a(this);
        } finally {
            // Runs even after a failure, so e is always set and V() always runs.
            this.e = unknownFields.a();
            V();
        }
    }

    Range(oT input, rm extensionRegistry, byte unused) throws rZ {
        this(input, extensionRegistry);
    }

    static final sA PARSER = new RangeParser();
    /**
     * Zero is skipped on write and size and not copied by RangeBuilder.mergeFrom, so 0 and unset
     * look the same.
     */
    int start;
    int end;
    private byte memoizedIsInitialized = -1;

    @Override
    public final th a() {
        return this.e;
    }

    /**
     * Returns true on every call: the byte starts at -1 and the only value stored is 1.
     */
    @Override
    public final boolean B() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1)
            return true;
        if (isInitialized == 0)
            return false;
        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * start goes out under 1 and end under 2, each only when nonzero, followed by the unknown data
     * in e.
     */
    @Override
    public final void a(oX output) throws oZ {
        if (this.start != 0)
            output.c(1, this.start);
        if (this.end != 0)
            output.c(2, this.end);
        this.e.a(output);
    }

    /**
     * Caches the sum in inherited field a, -1 meaning not computed, with the same zero skips as
     * the write method.
     */
    @Override
    public final int C() {
        int size = this.a;
        if (size != -1) return size;

        size = 0;
        if (this.start != 0) size += oX.f(1, this.start);
        if (this.end != 0)
            size += oX.f(2, this.end);
        size += this.e.C();
        this.a = size;
        return size;
    }

    @Override
    protected final rD b() {
        return MessageDescriptors.rangeFieldAccessorTable.a(Range.class, RangeBuilder.class);
    }

    public int getStart() {
        return this.start;
    }

    public int getEnd() {
        return this.end;
    }

    /**
     * Both ints compare by value, and the unknown data in e must match too.
     */
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof Range))
            return super.equals(obj);
        Range other = (Range) obj;
        boolean result = true;
        result = (result && getStart() == other.getStart());
        result = (result && getEnd() == other.getEnd());
        result = (result && this.e.equals(other.e));
        return result;
    }

    /**
     * Both fields are always mixed in. Example: with running value h, start 2 and end 0, the field
     * steps give 53*(37*(53*(37*h+1)+2)+2)+0. A result of 0 is not cached.
     */
    public int hashCode() {
        if (this.b != 0) return this.b;

        int hash = 41;
        hash = 19 * hash + MessageDescriptors.rangeDescriptor.hashCode();
        hash = 37 * hash + 1;
        hash = 53 * hash + getStart();
        hash = 37 * hash + 2;
        hash = 53 * hash + getEnd();
        hash = 29 * hash + this.e.hashCode();
        this.b = hash;
        return hash;
    }

    @Override
    public final sA G() {
        return PARSER;
    }

    @Override
    public final sp H() {
        return defaultInstance.toBuilder();
    }

    @Override
    public final sr I() {
        return toBuilder();
    }

    /**
     * defaultInstance gets a plain new builder; others are copied through RangeBuilder.mergeFrom.
     */
    public RangeBuilder toBuilder() {
        return (this == defaultInstance) ? new RangeBuilder((byte) 0) :
                new RangeBuilder((byte) 0).mergeFrom(this);
    }

    @Override
    protected final sp a(ry parent) {
        return new RangeBuilder(parent, (byte) 0);
    }

    private static final Range defaultInstance = new Range();
}
