/*
 * Collects start and end and turns them into a Range; EnvelopeBuilder2 reaches it through
 * Range.newBuilder when merging ranges. Values come in through mergeFrom(Range), through mergeFrom
 * from input, which parses a whole Range with Range.PARSER and then merges it, and through the
 * inherited reflective entry points wrapped here. buildPartial copies both ints into a new Range.
 * setStart, setEnd and mergeFrom(Range) end by calling the inherited q().
 */
package app.messages;

public final class RangeBuilder
        extends rw
        implements
        ConfigOrBuilder {
    @Override
    public final qJ a_() {
        return MessageDescriptors.rangeDescriptor;
    }

    @Override
    protected final rD b() {
        return MessageDescriptors.rangeFieldAccessorTable.a(Range.class, RangeBuilder.class);
    }

    private RangeBuilder() {
    }

    RangeBuilder(byte unused) {
        this();
    }

    private RangeBuilder(ry parent) {
        super(parent);
    }

    RangeBuilder(ry parent, byte unused) {
        this(parent);
    }

    @Override
    public final sq J() {
        return Range.getDefaultInstance();
    }

    @Override
    public final so K() {
        return Range.getDefaultInstance();
    }

    /**
     * Throws c(result) only when B() fails; Range.B() returns true on every call.
     */
    private Range build() {
        Range result = buildPartial();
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
     * Copies both ints as they are, zeros included, then n() runs before the Range is returned.
     */
    public Range buildPartial() {
        Range result = new Range(this, (byte) 0);
        result.start = this.start;
        result.end = this.end;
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
        return (RangeBuilder) super.c_();
    }

    @Override
    public final oz d_() {
        return (RangeBuilder) super.c_();
    }

    @Override
    public final oC j() {
        return (RangeBuilder) super.c_();
    }

    /**
     * Wrappers below forward to the superclass and cast back to RangeBuilder.
     */
    private RangeBuilder setField(qT field, Object value) {
        return (RangeBuilder) super.a(field, value);
    }

    @Override
    public final rw a(qT field, Object value) {
        return setField(field, value);
    }

    @Override
    public final sp c(qT field, Object value) {
        return setField(field, value);
    }

    private RangeBuilder addRepeatedField(qT field, Object value) {
        return (RangeBuilder) super.b(field, value);
    }

    @Override
    public final rw b(qT field, Object value) {
        return addRepeatedField(field, value);
    }

    @Override
    public final sp d(qT field, Object value) {
        return addRepeatedField(field, value);
    }

    private RangeBuilder setUnknownFields(th unknownFields) {
        return (RangeBuilder) super.b(unknownFields);
    }

    @Override
    public final rw b(th unknownFields) {
        return setUnknownFields(unknownFields);
    }

    @Override
    public final sp d(th unknownFields) {
        return setUnknownFields(unknownFields);
    }

    private RangeBuilder mergeUnknownFields(th unknownFields) {
        return (RangeBuilder) super.a(unknownFields);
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
     * A Range takes the typed path below; other messages use the inherited merge.
     */
    private RangeBuilder mergeFrom(so other) {
        if (other instanceof Range)
            return mergeFrom((Range) other);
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
     * Each int is copied only when nonzero, so a merge cannot reset a value to 0. Example: builder
     * start 5, end 9 merged with start 0, end 4 gives start 5, end 4.
     */
    public RangeBuilder mergeFrom(Range other) {
        if (other == Range.getDefaultInstance()) return this;
        if (other.getStart() != 0)
            setStart(other.getStart());
        if (other.getEnd() != 0)
            setEnd(other.getEnd());
        mergeUnknownFields(other.e);
        q();
        return this;
    }

    @Override
    public final boolean B() {
        return true;
    }

    /**
     * Parses a whole Range first and merges it after, so fields change only through
     * mergeFrom(Range); on rZ the message from e.a(), when not null, is merged before e.b() is
     * thrown.
     */
    private RangeBuilder mergeFrom(oT input, rm extensionRegistry) {
        try {
            Range parsedMessage = null;
            try {
                parsedMessage = (Range) Range.PARSER.a(input, extensionRegistry);
            } catch (rZ e) {
                // Keep whatever was parsed before the failure.
                parsedMessage = (Range) e.a();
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

    private int start;

    /**
     * Stores any value including 0; only mergeFrom(Range) filters zero out.
     */
    private RangeBuilder setStart(int value) {
        this.start = value;
        q();
        return this;
    }

    private int end;

    /**
     * Like setStart, keeps 0 when called directly.
     */
    private RangeBuilder setEnd(int value) {
        this.end = value;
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
