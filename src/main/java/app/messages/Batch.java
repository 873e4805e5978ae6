/*
 * Holds an optional Envelope2 and an int version. A Batch is the shared empty default, the result
 * of BatchBuilder.buildPartial, which assigns both fields after construction, or the product of
 * the stream constructor that BatchParser runs. Writing, sizing and equals treat a null envelope
 * and a zero version as absent, and size and hash are cached in inherited fields after first use.
 * toBuilder and newBuilder copy back through BatchBuilder.mergeFrom.
 */
package app.messages;

import java.io.IOException;

public final class Batch
        extends ru_2
        implements
        ConfigOrBuilder {
    /**
     * Merges prototype into an empty builder, so a null envelope or zero version in prototype
     * leaves the defaults in place.
     */
    public static BatchBuilder newBuilder(Batch prototype) {
        return defaultInstance.toBuilder().mergeFrom(prototype);
    }

    private Batch(rw builder) {
        super(builder);
    }

    Batch(rw builder, byte unused) {
        this(builder);
    }

    private Batch() {
    }

    public static Batch getDefaultInstance() {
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
     * Loops until the input gives 0 or the inherited a(...) returns false; 10 fills envelope and
     * 16 fills version. A repeated 16 overwrites the earlier version, while a repeated 10 merges
     * into the earlier envelope.
     */
    private Batch(oT input, rm extensionRegistry) throws rZ {
        this();
        // A null registry throws NullPointerException here, before any input is read.
        extensionRegistry.getClass();
        ti unknownFields = th.a();
        boolean done = false;
        try {
            while (!done) {
                EnvelopeBuilder2 subBuilder;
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
                    case 10:
                        // Merge a repeated occurrence of the message field into the one read before.
                        subBuilder = null;
                        if (this.envelope != null) {
                            subBuilder = this.envelope.toBuilder();
                        }
                        this.envelope = (Envelope2) input.a(Envelope2.getParser(), extensionRegistry);
                        if (subBuilder == null) continue;
                        subBuilder.mergeFrom(this.envelope);
                        this.envelope = subBuilder.buildPartial();
                        break;
                    case 16:
                        this.version = input.n();
                        break;
                }
            }
        } catch (rZ e) {
            throw e.a(this);
        } catch (IOException e) {
            throw new rZ(e).a(this);
        } finally {
            // Runs even when reading stops early, so e is always set and V() always runs.
            this.e = unknownFields.a();
            V();
        }
    }

    Batch(oT input, rm extensionRegistry, byte unused) throws rZ {
        this(input, extensionRegistry);
    }

    static final sA PARSER = new BatchParser();
    Envelope2 envelope;
    /**
     * Zero counts as absent: it is skipped on write and size and is not copied by
     * BatchBuilder.mergeFrom.
     */
    int version;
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
     * Fields go out only when set or nonzero, envelope under 1 and version under 2, and the
     * unknown data in e always follows them.
     */
    @Override
    public final void a(oX output) throws oZ {
        if (this.envelope != null)
            output.a(1, getEnvelope());
        if (this.version != 0)
            output.c(2, this.version);
        this.e.a(output);
    }

    /**
     * Caches the sum in inherited field a, with -1 meaning not yet computed; the skips match the
     * write method so the size fits what is written.
     */
    @Override
    public final int C() {
        int size = this.a;
        if (size != -1) return size;

        size = 0;
        if (this.envelope != null)
            size += oX.c(1, getEnvelope());
        if (this.version != 0)
            size += oX.f(2, this.version);
        size += this.e.C();
        this.a = size;
        return size;
    }

    @Override
    protected final rD b() {
        return MessageDescriptors.batchFieldAccessorTable.a(Batch.class, BatchBuilder.class);
    }

    public boolean hasEnvelope() {
        return (this.envelope != null);
    }

    public Envelope2 getEnvelope() {
        return (this.envelope == null) ? Envelope2.getDefaultInstance() : this.envelope;
    }

    public int getVersion() {
        return this.version;
    }

    /**
     * Presence is compared before content, so an unset envelope differs from one set to the
     * default; a zero version equals an unset one.
     */
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof Batch))
            return super.equals(obj);
        Batch other = (Batch) obj;
        boolean result = true;
        result = (result && hasEnvelope() == other.hasEnvelope());
        if (hasEnvelope())
            result = (result && getEnvelope().equals(other.getEnvelope()));
        result = (result && getVersion() == other.getVersion());
        result = (result && this.e.equals(other.e));
        return result;
    }

    /**
     * Cached in b with 0 meaning not computed, so a hash that comes out as 0 is rebuilt on each
     * call. Example: with running value h and version 3, the version steps give 53*(37*h+2)+3.
     */
    public int hashCode() {
        if (this.b != 0) return this.b;

        int hash = 41;
        hash = 19 * hash + MessageDescriptors.batchDescriptor.hashCode();
        if (hasEnvelope()) {
            hash = 37 * hash + 1;
            hash = 53 * hash + getEnvelope().hashCode();
        }
        hash = 37 * hash + 2;
        hash = 53 * hash + getVersion();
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
     * defaultInstance gets a plain new builder; any other instance is copied in through
     * BatchBuilder.mergeFrom.
     */
    public BatchBuilder toBuilder() {
        return (this == defaultInstance) ? new BatchBuilder((byte) 0) :
                new BatchBuilder((byte) 0).mergeFrom(this);
    }

    @Override
    protected final sp a(ry parent) {
        return new BatchBuilder(parent, (byte) 0);
    }

    private static final Batch defaultInstance = new Batch();
}
