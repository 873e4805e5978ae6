/*
 * Holds one item of a Body2: an optional Envelope2 position, a name and an optional Options2
 * style, plus unknown fields. The stream constructor reads them, merging a repeated position or
 * style into the earlier one, and PartParser exposes it as PARSER; newBuilderInternal hands out a
 * ResultMessageBuilder. The name is kept as either a String or its byte form and is converted on
 * demand in both directions. The serialized size and the hash are cached in fields a and b.
 */
package app.messages;

import app.messages.oH;
import app.messages.oT;
import app.messages.oX;
import app.messages.oZ;
import app.messages.rD;
import app.messages.rZ;
import app.messages.rm;
import app.messages.ru_2;
import app.messages.rw;
import app.messages.ry;
import app.messages.sA;
import app.messages.so;
import app.messages.sp;
import app.messages.sq;
import app.messages.sr;
import app.messages.th;
import app.messages.ti;
import java.io.IOException;

public final class Part2 extends ru_2 implements ConfigOrBuilder {

    private static final Part2 DEFAULT_INSTANCE = new Part2();
    static final sA PARSER = new PartParser();
    /**
     * Holds a String or an oH; getName and getNameBytes swap it to the form they return, and
     * volatile makes each swap visible to other threads.
     */
    volatile Object name;
    Envelope2 position;
    Options2 style;
    /**
     * -1 means not computed; only 1 is ever stored, so B() always returns true.
     */
    private byte memoizedIsInitialized = -1;



    private Part2() {
        this.name = "";
    }

    private Part2(rw parent) {
        super(parent);
    }

    Part2(rw parent,
          byte b) {
        this(parent);
    }

    private Part2(oT input,
                  rm registry)
            throws rZ {
        this();
        // getClass throws NullPointerException on a null registry before any input is read.
        registry.getClass();
        ti unknownFields = th.a();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int tag = input.b();
                    if (tag != 0) {
                        // These are declared inside the loop, so a builder left from an earlier
                        // field never carries over to the next tag.
                        ConfigBuilder4 styleBuilder = null;
                        Envelope positionBuilder = null;
                        if (tag == 10) {
                            Envelope2 current = this.position;
                            // A second position in the same input is merged into the first instead
                            // of replacing it.
                            if (current != null) {
                                positionBuilder = current.toBuilder();
                            }
                            this.position = (Envelope2) input.a(Envelope2.getParser(),
                                    registry);
                            if (positionBuilder != null) {
                                positionBuilder.mergeFrom(this.position);
                                this.position = positionBuilder.buildPartial();
                            }
                            continue;
                        }
                        if (tag == 18) {
                            // A repeated name simply overwrites the earlier one.
                            this.name = input.l();
                            continue;
                        }
                        if (tag == 26) {
                            Options2 options = this.style;
                            if (options != null) {
                                styleBuilder = options.toBuilder();
                            }
                            this.style = (Options2) input.a(Options2.parser(),
                                    registry);
                            if (styleBuilder != null) {
                                styleBuilder.mergeFrom(this.style);
                                this.style = styleBuilder.buildPartial();
                            }
                            continue;
                        }
                        // Other non-zero tags go to a with the unknown-field accumulator; a false
                        // result, like tag 0, ends the loop.
                        if (a(input,
                                unknownFields,
                                registry,
                                tag)) {
                            continue;
                        }
                    }
                    done = true;
                } catch (rZ e) {
                    throw e.a(this);
                } catch (IOException e2) {
                    throw new rZ(e2).a(this);
                }
            } catch (Throwable throwable) {
                this.e = unknownFields.a();
                V();
                throw throwable;
            }
        }
        this.e = unknownFields.a();
        V();
    }

    Part2(oT input,
          rm registry,
          byte b)
            throws rZ {
        this(input, registry);
    }

    public static Part2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static sA parser() {
        return PARSER;
    }

    static boolean alwaysUseFieldBuilders() {
        return false;
    }

    private oH getNameBytes() {
        Object obj = this.name;
        if (!(obj instanceof String)) {
            return (oH) obj;
        }
        // Example: a name held as a String is encoded once and the bytes replace it, so a second
        // call returns the same oH without encoding again.
        final oH bytes = oH.a((String) obj);
        this.name = bytes;
        return bytes;
    }

    private ResultMessageBuilder newBuilderInternal() {
        // The default instance gets a plain empty builder; any other instance is merged in.
        if (this == DEFAULT_INSTANCE) {
            return new ResultMessageBuilder((byte) 0);
        }
        return new ResultMessageBuilder((byte) 0).mergeFrom(this);
    }

    @Override
    public final sA G() {
        return PARSER;
    }


    @Override
    public final sp H() {
        return DEFAULT_INSTANCE.newBuilderInternal();
    }


    @Override
    public final sr I() {
        return newBuilderInternal();
    }

    @Override
    public final sq J() {
        return DEFAULT_INSTANCE;
    }


    @Override
    public final so K() {
        return DEFAULT_INSTANCE;
    }


    @Override
    protected final sp a(ry parent) {
        return new ResultMessageBuilder(parent, (byte) 0);
    }

    @Override
    public final boolean B() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final th a() {
        return this.e;
    }

    @Override
    public final void a(oX x)
            throws oZ {
        if (this.position != null) {
            // Position, name and style are written in field order 1, 2, 3 before the unknown
            // fields; C() must size the same fields to stay in step.
            x.a(1, getPosition());
        }
        // The name is written only when c() of its byte form is false.
        if (!getNameBytes().c()) {
            ru_2.a(x,
                    2,
                    this.name);
        }
        if (this.style != null) {
            x.a(3,
                    getStyle());
        }
        this.e.a(x);
    }

    @Override
    protected final rD b() {
        return MessageDescriptors.partFieldAccessorTable.a(Part2.class,
                ResultMessageBuilder.class);
    }

    @Override
    public final int C() {
        // -1 means uncomputed; the cached size assumes the fields no longer change.
        int i = this.a;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        if (this.position != null) {
            i2 = 0 + oX.c(1, getPosition());
        }
        if (!getNameBytes().c()) {
            i2 += ru_2.a(2,
                    this.name);
        }
        if (this.style != null) {
            i2 += oX.c(3, getStyle());
        }
        int size = i2 + this.e.C();
        this.a = size;
        return size;
    }

    public final boolean hasPosition() {
        return this.position != null;
    }

    public final Envelope2 getPosition() {
        Envelope2 current = this.position;
        // A missing position reads as Envelope2's default, so hasPosition is the only way to tell
        // an absent position from a default one.
        return current == null ? Envelope2.getDefaultInstance() : current;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Part2)) {
            return super.equals(obj);
        }
        Part2 part = (Part2) obj;
        // Presence must match first: an absent position differs from a present default one, even
        // though getPosition returns the default for both.
        if (hasPosition() != part.hasPosition()) {
            return false;
        }
        if ((!hasPosition() || getPosition().equals(part.getPosition())) && getName().equals(part.getName()) && hasStyle() == part.hasStyle()) {
            return (!hasStyle() || getStyle().equals(part.getStyle())) && this.e.equals(part.e);
        }
        return false;
    }

    public final String getName() {
        Object obj = this.name;
        if (obj instanceof String) {
            return (String) obj;
        }
        // Decodes once and caches the String, so later calls skip decoding.
        final String decoded = ((oH) obj).d();
        this.name = decoded;
        return decoded;
    }

    public final boolean hasStyle() {
        return this.style != null;
    }

    public final Options2 getStyle() {
        Options2 options = this.style;
        return options == null ? Options2.getDefaultInstance() : options;
    }

    @Override
    public final int hashCode() {
        int i = this.b;
        if (i != 0) {
            return i;
        }
        // Example: with a descriptor hash of 1, no position and a name hashing to 5, this is 780
        // and the name step gives ((780 * 37) + 2) * 53 + 5 = 1529691.
        int hashCode = 779 + MessageDescriptors.partDescriptor.hashCode();
        if (hasPosition()) {
            hashCode = (((hashCode * 37) + 1) * 53) + getPosition().hashCode();
        }
        // The name is mixed in whether or not it is set, unlike position and style.
        int hashCode2 = (((hashCode * 37) + 2) * 53) + getName().hashCode();
        if (hasStyle()) {
            hashCode2 = (((hashCode2 * 37) + 3) * 53) + getStyle().hashCode();
        }
        int hashCode3 = (hashCode2 * 29) + this.e.hashCode();
        this.b = hashCode3;
        return hashCode3;
    }
}
