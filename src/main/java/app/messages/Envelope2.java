/*
 * Holds an int count and an optional Range, and is the message Batch carries as its envelope.
 * Instances are the shared empty default, the result of EnvelopeBuilder2.buildPartial, or the
 * product of the stream constructor that EnvelopeParser2 runs. Writing, sizing and equals treat a
 * zero count and a null range as absent, and size and hash are cached in inherited fields.
 * toBuilder and newBuilder copy back through EnvelopeBuilder2.mergeFrom.
 */
package app.messages;

import java.io.IOException;

public final class Envelope2
        extends ru_2
        implements
        ConfigOrBuilder {
    /**
     * Merges prototype into an empty builder; its zero count or null range leaves the defaults.
     */
    public static EnvelopeBuilder2 newBuilder(Envelope2 prototype) {
        return defaultInstance.toBuilder().mergeFrom(prototype);
    }

    private Envelope2(rw builder) {
        super(builder);
    }

    Envelope2(rw builder, byte unused) {
        this(builder);
    }

    private Envelope2() {
    }

    public static Envelope2 getDefaultInstance() {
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
     * Same loop as Batch's, written as an if chain: 8 sets count, 18 merges range into any earlier
     * one, and 0 or a false return from the inherited a(...) ends reading.
     */
    private Envelope2(oT input, rm extensionRegistry) throws rZ {
        this();
        // A null registry fails here with NullPointerException before any input is read.
        extensionRegistry.getClass();
        ti unknownFields = th.a();
        boolean done = false;
        try {
            while (!done) {
                int n = input.b();
                if (n != 0) {
                    if (n == 8) {
                        this.count = input.n();
                        continue;
                    }
                    if (n == 18) {
                        // Merge a repeated occurrence of the message field into the one read before.
                        RangeBuilder subBuilder = null;
                        if (this.range != null) {
                            subBuilder = this.range.toBuilder();
                        }
                        this.range = (Range) input.a(Range.getParser(), extensionRegistry);
                        if (subBuilder == null) continue;
                        subBuilder.mergeFrom(this.range);
                        this.range = subBuilder.buildPartial();
                        continue;
                    }
                    if (a(input, unknownFields, extensionRegistry, n))
                        continue;
                }
                done = true;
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

    Envelope2(oT input, rm extensionRegistry, byte unused) throws rZ {
        this(input, extensionRegistry);
    }

    static final sA PARSER = new EnvelopeParser2();
    /**
     * Zero counts as absent: skipped on write and size, and not copied by
     * EnvelopeBuilder2.mergeFrom.
     */
    int count;
    /**
     * Null means unset; getRange then returns Range's default.
     */
    Range range;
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
     * count goes out under 1 and range under 2, each only when nonzero or set, followed by the
     * unknown data in e.
     */
    @Override
    public final void a(oX output) throws oZ {
        if (this.count != 0)
            output.c(1, this.count);
        if (this.range != null)
            output.a(2, getRange());
        this.e.a(output);
    }

    /**
     * Caches the sum in inherited field a, -1 meaning not computed, with the same skips as the
     * write method.
     */
    @Override
    public final int C() {
        int size = this.a;
        if (size != -1) return size;

        size = 0;
        if (this.count != 0) size += oX.f(1, this.count);
        if (this.range != null)
            size += oX.c(2, getRange());
        size += this.e.C();
        this.a = size;
        return size;
    }

    @Override
    protected final rD b() {
        return MessageDescriptors.envelopeFieldAccessorTable.a(Envelope2.class, EnvelopeBuilder2.class);
    }

    public int getCount() {
        return this.count;
    }

    public boolean hasRange() {
        return (this.range != null);
    }

    public Range getRange() {
        return (this.range == null) ? Range.getDefaultInstance() : this.range;
    }

    /**
     * Count is compared by value, so 0 and unset match; range presence is checked before content.
     */
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof Envelope2))
            return super.equals(obj);
        Envelope2 other = (Envelope2) obj;
        boolean result = true;
        result = (result && getCount() == other.getCount());
        result = (result && hasRange() == other.hasRange());
        if (hasRange())
            result = (result && getRange().equals(other.getRange()));
        result = (result && this.e.equals(other.e));
        return result;
    }

    /**
     * Unlike range, count is always mixed in: with running value h and count 4, the count steps
     * give 53*(37*h+1)+4. A result of 0 is not cached, since 0 marks b as empty.
     */
    public int hashCode() {
        if (this.b != 0) return this.b;

        int hash = 41;
        hash = 19 * hash + MessageDescriptors.envelopeDescriptor.hashCode();
        hash = 37 * hash + 1;
        hash = 53 * hash + getCount();
        if (hasRange()) {
            hash = 37 * hash + 2;
            hash = 53 * hash + getRange().hashCode();
        }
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
     * defaultInstance gets a plain new builder; others are copied through
     * EnvelopeBuilder2.mergeFrom.
     */
    public EnvelopeBuilder2 toBuilder() {
        return (this == defaultInstance) ? new EnvelopeBuilder2((byte) 0) :
                new EnvelopeBuilder2((byte) 0).mergeFrom(this);
    }

    @Override
    protected final sp a(ry parent) {
        return new EnvelopeBuilder2(parent, (byte) 0);
    }

    private static final Envelope2 defaultInstance = new Envelope2();
}
