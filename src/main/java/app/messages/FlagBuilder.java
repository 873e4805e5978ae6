/*
 * Builds Toggle messages that hold a single boolean. Callers set or merge a value into the
 * builder's value field, and buildPartial copies it into a new Toggle. A merge can come from
 * another Toggle, from any other message object through the superclass, or from an input stream,
 * which is parsed first and then merged the same way. The many short overrides route inherited
 * signatures to a few private typed methods, so each one returns this builder.
 */
package app.messages;

public final class FlagBuilder extends rw
        implements ConfigOrBuilder {
    /**
     * Pending flag that buildPartial copies into Toggle.enabled; it starts false.
     */
    private boolean value;

    private FlagBuilder() {}

    FlagBuilder(byte b) {
        this();
    }

    private FlagBuilder(
            ry parent) {
        super(parent);
    }

    FlagBuilder(ry parent, byte b) {
        this(parent);
    }

    @Override
    protected final rD
    b() {
        return Descriptors.flagFieldAccessorTable
                .a(Toggle.class, FlagBuilder.class);
    }

    @Override
    public final qJ
    a_() {
        return Descriptors.flagDescriptor;
    }

    @Override
    public final sq J() {
        return Toggle.getDefaultInstance();
    }

    @Override
    public final so K() {
        return Toggle.getDefaultInstance();
    }

    /**
     * Same as buildPartial, then fails with what c(result) returns if the result's B() check is
     * false; buildPartial itself never checks.
     */
    private Toggle build() {
        Toggle result = buildPartial();
        if (!result.B()) {
            throw c(result);
        }
        return result;
    }

    public final Toggle buildPartial() {
        // Each call creates a fresh Toggle from the current value, so later setter calls do not
        // change results already returned.
        Toggle result = new Toggle(this, (byte) 0);
        result.enabled = value;
        n();
        return result;
    }

    @Override
    public final Object clone() {
        return (FlagBuilder) super.c_();
    }

    private FlagBuilder setField(
            qT field,
            Object value) {
        return (FlagBuilder) super.a(field, value);
    }

    private FlagBuilder addRepeatedField(
            qT field,
            Object value) {
        return (FlagBuilder) super.b(field, value);
    }

    private FlagBuilder mergeUnknownFields(th a) {
        return (FlagBuilder) super.a(a);
    }

    private FlagBuilder setUnknownFields(
            th a) {
        return (FlagBuilder) super.b(a);
    }

    /**
     * The builder has no required state, so it reports itself ready without checking anything.
     */
    @Override
    public final boolean B() {
        return true;
    }

    private FlagBuilder mergeFrom(
            oT input,
            rm extensionRegistry) {
        try {
            Toggle parsedMessage = null;
            try {
                parsedMessage = (Toggle) Toggle.parser.a(input, extensionRegistry);
            } catch (rZ e) {
                // On a parse failure, the partly read message is taken from the exception before
                // the rethrow; the finally block still merges it, so fields read before the error
                // land in this builder.
                parsedMessage = (Toggle) e.a();
                throw e.b();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, leaves through rethrowUnchecked, so this
            // method needs no throws clause.
            throw rethrowUnchecked(thrown);
        }
    }

    private FlagBuilder setBoolValue(boolean value) {

        this.value = value;
        q();
        return this;
    }

    private FlagBuilder mergeFrom(so other) {
        if (other instanceof Toggle) {
            return mergeFrom((Toggle) other);
        } else {
            super.a(other);
            return this;
        }
    }

    public final FlagBuilder mergeFrom(Toggle other) {
        // Merging the shared default instance returns at once, without touching unknown fields.
        if (other == Toggle.getDefaultInstance()) {
            return this;
        }
        // Only a true flag is copied. A builder holding true that merges a false Toggle stays
        // true; a builder holding false that merges a true Toggle becomes true.
        if (other.getEnabled() != false) {
            setBoolValue(other.getEnabled());
        }
        mergeUnknownFields(other.e);
        q();
        return this;
    }

    /**
     * The overrides below each forward an inherited signature to one of the private typed methods,
     * so whichever interface a caller uses, the same merge, field or build logic runs.
     */
    @Override
    public final oz a(oT input, rm extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
    }

    @Override
    public final oz a(so other) {
        return mergeFrom(other);
    }

    @Override
    public final rw a(qT field, Object value) {
        return setField(field, value);
    }

    @Override
    public final rw a(th a) {
        return mergeUnknownFields(a);
    }

    @Override
    public final rw b(qT field, Object value) {
        return addRepeatedField(field, value);
    }

    @Override
    public final rw b(th a) {
        return setUnknownFields(a);
    }

    @Override
    public final sp b(so other) {
        return mergeFrom(other);
    }

    @Override
    public final sr b(oT input, rm extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
    }

    @Override
    public final oC c(oT input, rm extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
    }

    @Override
    public final oz c(th a) {
        return mergeUnknownFields(a);
    }

    @Override
    public final sp c(qT field, Object value) {
        return setField(field, value);
    }

    @Override
    public final sp d(qT field, Object value) {
        return addRepeatedField(field, value);
    }

    @Override
    public final sp d(th a) {
        return setUnknownFields(a);
    }

    @Override
    public final oz d_() {
        return (FlagBuilder) super.c_();
    }

    /**
     * g returns the unchecked buildPartial result, while h and i go through build and can throw.
     */
    @Override
    public final so g() {
        return buildPartial();
    }

    @Override
    public final so h() {
        return build();
    }

    @Override
    public final sq i() {
        return build();
    }

    @Override
    public final oC j() {
        return (FlagBuilder) super.c_();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
