/*
 * Collects Request2 field values and produces Request2 instances from them. Merges come from
 * another Request2, from a generic message, or from a parsed stream. Each nested field is either
 * combined with the value already held or, when its sG holder is set, passed to that holder.
 * buildPartial copies the held values into a new Request2 with no check, while h() and i() go
 * through buildChecked; the short-named overrides only route to the named private helpers.
 */
package app.messages;

public final class RequestBuilder2 extends rw implements ConfigOrBuilder {
    /**
     * Each nested field pairs a plain value with an sG holder. When the holder is non-null, merges
     * go to it and buildPartial reads its b() instead of the plain value.
     */
    private Envelope2 header;
    private sG headerBuilder;
    private Options2 filter;
    private sG filterBuilder;
    private RequestOptions options;
    private sG optionsBuilder;
    /**
     * Copied into Request2 as it is, whether a String or an oH.
     */
    private Object name = "";

    private RequestBuilder2() {
        Request2.access$6800();
    }

    RequestBuilder2(byte b) {
        this();
    }

    private RequestBuilder2(ry parent) {
        super(parent);
        Request2.access$6800();
    }

    RequestBuilder2(ry parent, byte b) {
        this(parent);
    }

    /**
     * With an existing value, the incoming options are merged onto a builder of it and rebuilt;
     * with none, the incoming value is stored directly. mergeHeader and mergeFilter follow the
     * same rules.
     */
    private RequestBuilder2 mergeOptions(RequestOptions optionsValue) {
        sG builder = this.optionsBuilder;
        if (builder == null) {
            RequestOptions options = this.options;
            this.options = options != null ? RequestOptions.newBuilder(options).mergeFrom(optionsValue).buildPartial() : optionsValue;
            q();
            return this;
        }
        builder.b(optionsValue);
        return this;
    }

    private RequestBuilder2 mergeHeader(Envelope2 envelope2Value) {
        sG builder = this.headerBuilder;
        if (builder == null) {
            Envelope2 header = this.header;
            this.header = header != null ? Envelope2.newBuilder(header).mergeFrom(envelope2Value).buildPartial() : envelope2Value;
            q();
            return this;
        }
        builder.b(envelope2Value);
        return this;
    }

    private RequestBuilder2 mergeFilter(Options2 options2Value) {
        sG builder = this.filterBuilder;
        if (builder == null) {
            Options2 filter = this.filter;
            this.filter = filter != null ? Options2.newBuilder(filter).mergeFrom(options2Value).buildPartial() : options2Value;
            q();
            return this;
        }
        builder.b(options2Value);
        return this;
    }

    /**
     * h() and i() build through this check, while g() returns buildPartial unchecked; a false B()
     * is reported by throwing c(result).
     */
    private Request2 buildChecked() {
        Request2 result = buildPartial();
        if (result.B()) {
            return result;
        }
        throw c(result);
    }

    /**
     * On an rZ, the message taken from e.a() is merged before e.b() is rethrown, so fields read
     * before the failure stay in this builder; a full parse merges the whole message. Any
     * throwable leaves through sneakyThrow, because this method declares no checked exceptions.
     */
    private RequestBuilder2 mergeFrom(oT input, rm extensionRegistry) {
        try {
            Request2 partialMessage = null;
            Request2 parsedMessage;
            try {
                try {
                    parsedMessage = (Request2) Request2.PARSER.a(input, extensionRegistry);
                } catch (rZ e) {
                    partialMessage = (Request2) e.a();
                    throw e.b();
                }
            } catch (Throwable th) {
                if (partialMessage != null) {
                    mergeFrom(partialMessage);
                }
                throw th;
            }
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
            return this;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A Request2 takes the field-by-field merge; any other message goes to super.a(other).
     */
    private RequestBuilder2 mergeFrom(so other) {
        if (other instanceof Request2) {
            return mergeFrom((Request2) other);
        }
        super.a(other);
        return this;
    }

    private RequestBuilder2 putFieldValue(qT field, Object value) {
        return (RequestBuilder2) super.b(field, value);
    }

    private RequestBuilder2 appendFieldValue(qT field, Object value) {
        return (RequestBuilder2) super.a(field, value);
    }

    private RequestBuilder2 setUnknownFieldSet(th unknownFields) {
        return (RequestBuilder2) super.b(unknownFields);
    }

    private RequestBuilder2 mergeUnknownFieldSet(th unknownFields) {
        return (RequestBuilder2) super.a(unknownFields);
    }

    @Override
    public final boolean B() {
        return true;
    }

    @Override
    public final sq J() {
        return Request2.getDefaultInstance();
    }

    @Override
    public final so K() {
        return Request2.getDefaultInstance();
    }

    /**
     * The default instance is skipped outright. Nested fields merge only when present, and name is
     * copied only when non-empty, so an empty incoming name never clears a set one. Unknown fields
     * are always merged.
     */
    public final RequestBuilder2 mergeFrom(Request2 instance) {
        if (instance == Request2.getDefaultInstance()) {
            return this;
        }
        if (instance.hasHeader()) {
            mergeHeader(instance.getHeader());
        }
        if (!instance.getName().isEmpty()) {
            // Copies the raw field, so the builder may hold the oH form without decoding it.
            this.name = instance.name;
            q();
        }
        if (instance.hasFilter()) {
            mergeFilter(instance.getFilter());
        }
        if (instance.hasOptions()) {
            mergeOptions(instance.getOptions());
        }
        mergeUnknownFieldSet(instance.e);
        q();
        return this;
    }

    @Override
    public final oz a(oT input, rm extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
    }

    @Override
    public final oz a(so other) {
        return mergeFrom(other);
    }

    /**
     * With a field, a and c route to appendFieldValue and b and d to putFieldValue; with a th, a
     * and c merge while b and d replace.
     */
    @Override
    public final rw a(qT field, Object value) {
        return appendFieldValue(field, value);
    }

    @Override
    public final rw a(th unknownFields) {
        return mergeUnknownFieldSet(unknownFields);
    }

    @Override
    public final qJ a_() {
        return MessagesProto.requestDescriptor;
    }

    @Override
    protected final rD b() {
        return MessagesProto.requestFieldAccessorTable.a(Request2.class, RequestBuilder2.class);
    }

    @Override
    public final rw b(qT field, Object value) {
        return putFieldValue(field, value);
    }

    @Override
    public final rw b(th unknownFields) {
        return setUnknownFieldSet(unknownFields);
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
    public final oz c(th unknownFields) {
        return mergeUnknownFieldSet(unknownFields);
    }

    @Override
    public final sp c(qT field, Object value) {
        return appendFieldValue(field, value);
    }

    /**
     * clone, d_ and j all return super.c_() cast to this builder type.
     */
    @Override
    public final Object clone() {
        return (RequestBuilder2) super.c_();
    }

    @Override
    public final sp d(qT field, Object value) {
        return putFieldValue(field, value);
    }

    @Override
    public final sp d(th unknownFields) {
        return setUnknownFieldSet(unknownFields);
    }

    @Override
    public final oz d_() {
        return (RequestBuilder2) super.c_();
    }

    @Override
    public final so g() {
        return buildPartial();
    }

    @Override
    public final so h() {
        return buildChecked();
    }

    @Override
    public final sq i() {
        return buildChecked();
    }

    @Override
    public final oC j() {
        return (RequestBuilder2) super.c_();
    }

    /**
     * Each nested field comes from its holder's b() when there is a holder, and otherwise from the
     * plain value; the new Request2 gets these references, not copies.
     */
    private Request2 buildPartial() {
        Request2 result = new Request2(this, (byte) 0);
        sG builder = this.headerBuilder;
        result.header = builder == null ? this.header : (Envelope2) builder.b();
        result.name = this.name;
        builder = this.filterBuilder;
        result.filter = builder == null ? this.filter : (Options2) builder.b();
        builder = this.optionsBuilder;
        result.options = builder == null ? this.options : (RequestOptions) builder.b();
        n();
        return result;
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked after erasure, so the throwable leaves unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
