/*
 * Collects a count and a range and turns them into an Envelope2; BatchBuilder reaches it through
 * Envelope2.newBuilder when merging envelopes. Values come in through mergeFrom(Envelope2),
 * through mergeFrom from input, which parses a whole Envelope2 with Envelope2.PARSER and then
 * merges it, and through the inherited reflective entry points wrapped here. buildPartial copies
 * the fields, taking range from rangeBuilder when one exists. setCount and mergeFrom(Envelope2)
 * end by calling the inherited q().
 */
package app.messages;

public final class EnvelopeBuilder2
        extends rw
        implements
        ConfigOrBuilder {
    @Override
    public final qJ a_() {
        return MessageDescriptors.envelopeDescriptor;
    }

    @Override
    protected final rD b() {
        return MessageDescriptors.envelopeFieldAccessorTable.a(Envelope2.class, EnvelopeBuilder2.class);
    }

    private EnvelopeBuilder2() {
    }

    EnvelopeBuilder2(byte unused) {
        this();
    }

    private EnvelopeBuilder2(ry parent) {
        super(parent);
    }

    EnvelopeBuilder2(ry parent, byte unused) {
        this(parent);
    }

    @Override
    public final sq J() {
        return Envelope2.getDefaultInstance();
    }

    @Override
    public final so K() {
        return Envelope2.getDefaultInstance();
    }

    /**
     * Throws c(result) only when B() fails; Envelope2.B() returns true on every call.
     */
    private Envelope2 build() {
        Envelope2 result = buildPartial();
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
     * range may end up null from either source, which Envelope2 reads as unset; n() runs after the
     * copy.
     */
    public Envelope2 buildPartial() {
        Envelope2 result = new Envelope2(this, (byte) 0);
        result.count = this.count;
        if (this.rangeBuilder == null) {
            result.range = this.range;
        } else {
            result.range = (Range) this.rangeBuilder.b();
        }
        n();
        return result;
    }

    @Override
    public final so g() {
        return buildPartial();
    }

    /**
     * The three clone forms share super.c_() and only narrow the type.
     */
    @Override
    public final Object clone() {
        return (EnvelopeBuilder2) super.c_();
    }

    @Override
    public final oz d_() {
        return (EnvelopeBuilder2) super.c_();
    }

    @Override
    public final oC j() {
        return (EnvelopeBuilder2) super.c_();
    }

    /**
     * Wrappers below forward to the superclass and cast back to EnvelopeBuilder2.
     */
    private EnvelopeBuilder2 setField(qT field, Object value) {
        return (EnvelopeBuilder2) super.a(field, value);
    }

    @Override
    public final rw a(qT field, Object value) {
        return setField(field, value);
    }

    @Override
    public final sp c(qT field, Object value) {
        return setField(field, value);
    }

    private EnvelopeBuilder2 addRepeatedField(qT field, Object value) {
        return (EnvelopeBuilder2) super.b(field, value);
    }

    @Override
    public final rw b(qT field, Object value) {
        return addRepeatedField(field, value);
    }

    @Override
    public final sp d(qT field, Object value) {
        return addRepeatedField(field, value);
    }

    private EnvelopeBuilder2 setUnknownFields(th unknownFields) {
        return (EnvelopeBuilder2) super.b(unknownFields);
    }

    @Override
    public final rw b(th unknownFields) {
        return setUnknownFields(unknownFields);
    }

    @Override
    public final sp d(th unknownFields) {
        return setUnknownFields(unknownFields);
    }

    private EnvelopeBuilder2 mergeUnknownFields(th unknownFields) {
        return (EnvelopeBuilder2) super.a(unknownFields);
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
     * An Envelope2 takes the typed path below; other messages use the inherited merge.
     */
    private EnvelopeBuilder2 mergeFrom(so other) {
        if (other instanceof Envelope2)
            return mergeFrom((Envelope2) other);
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
     * count is copied only when nonzero and a present range is merged, not replaced. Example:
     * builder count 4 merged with count 0 keeps 4; a range with start 2 and end 0 over one with
     * start 1 and end 9 gives start 2, end 9.
     */
    public EnvelopeBuilder2 mergeFrom(Envelope2 other) {
        if (other == Envelope2.getDefaultInstance()) return this;
        if (other.getCount() != 0)
            setCount(other.getCount());
        if (other.hasRange())
            mergeRange(other.getRange());
        mergeUnknownFields(other.e);
        q();
        return this;
    }

    @Override
    public final boolean B() {
        return true;
    }

    /**
     * Parses a whole Envelope2 first and merges it after, so fields change only through
     * mergeFrom(Envelope2); on rZ the message from e.a(), when not null, is merged before e.b() is
     * thrown.
     */
    private EnvelopeBuilder2 mergeFrom(oT input, rm extensionRegistry) {
        try {
            Envelope2 parsedMessage = null;
            try {
                parsedMessage = (Envelope2) Envelope2.PARSER.a(input, extensionRegistry);
            } catch (rZ e) {
                // Keep whatever was parsed before the failure.
                parsedMessage = (Envelope2) e.a();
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

    private int count;

    /**
     * Stores any value including 0; only mergeFrom(Envelope2) filters zero out.
     */
    private EnvelopeBuilder2 setCount(int value) {
        this.count = value;
        q();
        return this;
    }

    /**
     * While rangeBuilder is null the value lives in range; once set, buildPartial and mergeRange
     * use it instead.
     */
    private Range range;
    private sG rangeBuilder;

    /**
     * With no sub-builder an existing range is combined with value through Range's builder, so
     * value's nonzero start and end win; with none, value is kept as is. A present rangeBuilder
     * receives value instead, and q() is not called then.
     */
    private EnvelopeBuilder2 mergeRange(Range value) {
        if (this.rangeBuilder == null) {
            if (this.range != null) {
                this.range =
                        Range.newBuilder(this.range).mergeFrom(value).buildPartial();
            } else {
                this.range = value;
            }
            q();
        } else {
            this.rangeBuilder.b(value);
        }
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
