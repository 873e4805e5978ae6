/*
 * Collects an envelope and a version and turns them into a Batch. Values come in through
 * mergeFrom(Batch), through mergeFrom from input, which parses a whole Batch with Batch.PARSER and
 * then merges it, and through the inherited reflective entry points wrapped here. buildPartial
 * copies the fields into a new Batch, taking the envelope from envelopeBuilder when one exists,
 * and build adds the B() check. setVersion and mergeFrom(Batch) end by calling the inherited q().
 */
package app.messages;

public final class BatchBuilder
        extends rw
        implements
        ConfigOrBuilder {
    @Override
    public final qJ a_() {
        return MessageDescriptors.batchDescriptor;
    }

    @Override
    protected final rD b() {
        return MessageDescriptors.batchFieldAccessorTable.a(Batch.class, BatchBuilder.class);
    }

    private BatchBuilder() {
    }

    BatchBuilder(byte unused) {
        this();
    }

    private BatchBuilder(ry parent) {
        super(parent);
    }

    BatchBuilder(ry parent, byte unused) {
        this(parent);
    }

    @Override
    public final sq J() {
        return Batch.getDefaultInstance();
    }

    @Override
    public final so K() {
        return Batch.getDefaultInstance();
    }

    /**
     * Throws c(result) only when B() fails; Batch.B() returns true on every call.
     */
    private Batch build() {
        Batch result = buildPartial();
        if (!result.B()) {
            throw c(result);
        }
        return result;
    }

    @Override
    public final so h() {
        return build();
    }

    @Override
    public final sq i() {
        return build();
    }

    /**
     * Either envelope source may be null, which the new Batch reads as unset; n() runs after the
     * copy.
     */
    public Batch buildPartial() {
        Batch result = new Batch(this, (byte) 0);
        if (this.envelopeBuilder == null) {
            result.envelope = this.envelope;
        } else {
            result.envelope = (Envelope2) this.envelopeBuilder.b();
        }
        result.version = this.version;
        n();
        return result;
    }

    @Override
    public final so g() {
        return buildPartial();
    }

    /**
     * All three clone forms share super.c_() and only narrow the type.
     */
    @Override
    public final Object clone() {
        return (BatchBuilder) super.c_();
    }

    @Override
    public final oz d_() {
        return (BatchBuilder) super.c_();
    }

    @Override
    public final oC j() {
        return (BatchBuilder) super.c_();
    }

    /**
     * The wrappers below forward to the superclass and cast back, so each inherited entry point
     * returns BatchBuilder.
     */
    private BatchBuilder setField(qT field, Object value) {
        return (BatchBuilder) super.a(field, value);
    }

    @Override
    public final rw a(qT field, Object value) {
        return setField(field, value);
    }

    @Override
    public final sp c(qT field, Object value) {
        return setField(field, value);
    }

    private BatchBuilder addRepeatedField(qT field, Object value) {
        return (BatchBuilder) super.b(field, value);
    }

    @Override
    public final rw b(qT field, Object value) {
        return addRepeatedField(field, value);
    }

    @Override
    public final sp d(qT field, Object value) {
        return addRepeatedField(field, value);
    }

    private BatchBuilder setUnknownFields(th unknownFields) {
        return (BatchBuilder) super.b(unknownFields);
    }

    @Override
    public final rw b(th unknownFields) {
        return setUnknownFields(unknownFields);
    }

    @Override
    public final sp d(th unknownFields) {
        return setUnknownFields(unknownFields);
    }

    private BatchBuilder mergeUnknownFields(th unknownFields) {
        return (BatchBuilder) super.a(unknownFields);
    }

    @Override
    public final rw a(th unknownFields) {
        return mergeUnknownFields(unknownFields);
    }

    @Override
    public final oz c(th unknownFields) {
        return mergeUnknownFields(unknownFields);
    }

    /**
     * A Batch takes the typed path below; any other message goes to the inherited merge.
     */
    private BatchBuilder mergeFrom(so other) {
        if (other instanceof Batch)
            return mergeFrom((Batch) other);
        super.a(other);
        return this;
    }

    @Override
    public final oz a(so other) {
        return mergeFrom(other);
    }

    @Override
    public final sp b(so other) {
        return mergeFrom(other);
    }

    /**
     * A present envelope is merged, not replaced, and version is copied only when nonzero.
     * Example: builder version 5 merged with a Batch of version 0 stays 5, and with version 7
     * becomes 7.
     */
    public BatchBuilder mergeFrom(Batch other) {
        if (other == Batch.getDefaultInstance()) return this;
        if (other.hasEnvelope())
            mergeEnvelope(other.getEnvelope());
        if (other.getVersion() != 0)
            setVersion(other.getVersion());
        mergeUnknownFields(other.e);
        q();
        return this;
    }

    @Override
    public final boolean B() {
        return true;
    }

    /**
     * Parses a whole Batch before touching this builder, so fields change only through
     * mergeFrom(Batch). On rZ the message from e.a(), when not null, is merged in the finally
     * block before e.b() is thrown.
     */
    private BatchBuilder mergeFrom(oT input, rm extensionRegistry) {
        try {
            Batch parsedMessage = null;
            try {
                parsedMessage = (Batch) Batch.PARSER.a(input, extensionRegistry);
            } catch (rZ e) {
                // Keep whatever was parsed before the failure.
                parsedMessage = (Batch) e.a();
                throw e.b();
            } finally {
                if (parsedMessage != null) mergeFrom(parsedMessage);
            }
            return this;
        } catch (Throwable thrown) {
            // Every Throwable, including the one from e.b(), leaves here unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final oz a(oT input, rm extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
    }

    @Override
    public final sr b(oT input, rm extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
    }

    @Override
    public final oC c(oT input, rm extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
    }

    /**
     * While envelopeBuilder is null the value lives in envelope; once it exists, buildPartial and
     * mergeEnvelope use it instead.
     */
    private Envelope2 envelope;
    private sG envelopeBuilder;

    /**
     * An existing envelope is combined with value through Envelope2's builder, so value's nonzero
     * count and present range win; with none, value is stored as is. Example: existing count 4
     * with value count 0 keeps 4. A present envelopeBuilder receives value instead, and q() is not
     * called then.
     */
    private BatchBuilder mergeEnvelope(Envelope2 value) {
        if (this.envelopeBuilder == null) {
            if (this.envelope != null) {
                this.envelope =
                        Envelope2.newBuilder(this.envelope).mergeFrom(value).buildPartial();
            } else {
                this.envelope = value;
            }
            q();
        } else {
            this.envelopeBuilder.b(value);
        }
        return this;
    }

    private int version;

    /**
     * Stores any value including 0; only mergeFrom(Batch) filters zero out.
     */
    private BatchBuilder setVersion(int value) {
        this.version = value;
        q();
        return this;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged; the return type
        // only lets callers write throw.
        throw (T) thrown;
    }
}
