/*
 * EnvelopeBuilder gathers a header and body for a new Envelope, holding each part either as a
 * plain message or, once its sG field is set, inside that sG, which then takes precedence.
 * mergeFrom folds another Envelope in part by part, mergeFromStream parses a whole Envelope with
 * PARSER and merges it, and buildPartial copies the current parts into a new Envelope with no
 * checks, while build adds the B() test. The many public overrides only forward to these private
 * helpers so that each inherited signature hands back this builder type.
 */
package app.messages;

public final class EnvelopeBuilder extends rw implements ConfigOrBuilder {
    private Configuration2 header;
    private sG headerBuilder;
    private Value3 body;
    private sG bodyBuilder;

    @Override
    protected final rD b() {
        return MessagesProto.ENVELOPE_FIELD_ACCESSOR_TABLE.a(Envelope.class, EnvelopeBuilder.class);
    }

    private EnvelopeBuilder() {
    }

    EnvelopeBuilder(byte b) {
        this();
    }

    private EnvelopeBuilder(ry parent) {
        super(parent);
    }

    EnvelopeBuilder(ry parent, byte b) {
        this(parent);
    }

    public final EnvelopeBuilder mergeFrom(Envelope envelope) {
        // Merging the shared default instance is skipped entirely, including its unknown fields.
        if (envelope == Envelope.getDefaultInstance()) {
            return this;
        }
        if (envelope.hasHeader()) {
            Configuration2 header = envelope.getHeader();
            // Without a nested builder, a stored header is combined with the incoming one through
            // a fresh Configuration2 builder; with no stored header the incoming one is taken as
            // is.
            if (this.headerBuilder == null) {
                if (this.header != null) {
                    header = Configuration2.newBuilderFrom(this.header).mergeFrom(header).buildPartial();
                }
                this.header = header;
                q();
            } else {
                // Once a nested header builder exists, the incoming header goes to it and the
                // plain field is left untouched.
                this.headerBuilder.b(header);
            }
        }
        if (envelope.hasBody()) {
            Value3 body = envelope.getBody();
            if (this.bodyBuilder == null) {
                if (this.body != null) {
                    // Same rule for the body: merge onto a stored body, otherwise take the
                    // incoming one.
                    body = Value3.newBuilder(this.body).mergeFrom(body).buildPartial();
                }
                this.body = body;
                q();
            } else {
                this.bodyBuilder.b(body);
            }
        }
        // Unknown fields of the source are merged as well, before the final q().
        mergeUnknownFields(envelope.e);
        q();
        return this;
    }

    @Override
    public final boolean B() {
        return true;
    }

    private EnvelopeBuilder mergeFromStream(oT input, rm registry) {
        try {
            Envelope partial = null;
            Envelope parsed;
            try {
                try {
                    // A complete Envelope is parsed first and merged only afterwards, so on
                    // success this builder is changed in one step.
                    parsed = (Envelope) Envelope.PARSER.a(input, registry);
                } catch (rZ e) {
                    // Whatever was read before the failure is still merged.
                    partial = (Envelope) e.a();
                    // e.b() is what propagates; the outer catch merges the partial Envelope before
                    // rethrowing it.
                    throw e.b();
                }
            } catch (Throwable e) {
                if (partial != null) {
                    mergeFrom(partial);
                }
                throw e;
            }
            if (parsed != null) {
                mergeFrom(parsed);
            }
            return this;
        } catch (Throwable e) {
            // Every failure, checked or not, leaves unchecked through sneakyThrow; the throw
            // keyword only satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(e);
        }
    }

    private EnvelopeBuilder mergeFromMessage(so other) {
        // Another Envelope merges part by part; any other message goes to the generic merge in the
        // superclass.
        if (other instanceof Envelope) {
            return mergeFrom((Envelope) other);
        }
        super.a(other);
        return this;
    }

    private Envelope build() {
        Envelope buildPartial = buildPartial();
        // The partial result is returned when B() accepts it; otherwise the exception made by c is
        // thrown.
        if (buildPartial.B()) {
            return buildPartial;
        }
        throw c(buildPartial);
    }

    @Override
    public final so h() {
        return build();
    }

    @Override
    public final so g() {
        return buildPartial();
    }

    @Override
    public final sq i() {
        return build();
    }

    private Envelope buildPartial() {
        // The builder constructor runs first; each part is then set directly, taking the nested
        // builder's result over the plain field when one exists.
        Envelope envelope = new Envelope((rw) this, (byte) 0);
        if (this.headerBuilder == null) {
            envelope.header = this.header;
        } else {
            envelope.header = (Configuration2) this.headerBuilder.b();
        }
        if (this.bodyBuilder == null) {
            envelope.body = this.body;
        } else {
            envelope.body = (Value3) this.bodyBuilder.b();
        }
        n();
        return envelope;
    }

    private EnvelopeBuilder setFieldValue(qT field, Object value) {
        // Casts the superclass result back so both d and b can return it under their own declared
        // types.
        return (EnvelopeBuilder) super.b(field, value);
    }

    @Override
    public final sp d(qT field, Object value) {
        return setFieldValue(field, value);
    }

    @Override
    public final rw b(qT field, Object value) {
        return setFieldValue(field, value);
    }

    private EnvelopeBuilder addFieldValue(qT field, Object value) {
        // Same pattern for adding a value to a field.
        return (EnvelopeBuilder) super.a(field, value);
    }

    @Override
    public final sp c(qT field, Object value) {
        return addFieldValue(field, value);
    }

    @Override
    public final rw a(qT field, Object value) {
        return addFieldValue(field, value);
    }

    private EnvelopeBuilder setUnknownFields(th unknownFields) {
        // Same pattern for replacing the unknown fields.
        return (EnvelopeBuilder) super.b(unknownFields);
    }

    @Override
    public final sp d(th unknownFields) {
        return setUnknownFields(unknownFields);
    }

    @Override
    public final rw b(th unknownFields) {
        return setUnknownFields(unknownFields);
    }

    private EnvelopeBuilder mergeUnknownFields(th unknownFields) {
        // Same pattern for merging unknown fields; mergeFrom also uses it.
        return (EnvelopeBuilder) super.a(unknownFields);
    }

    @Override
    public final oz c(th unknownFields) {
        return mergeUnknownFields(unknownFields);
    }

    @Override
    public final rw a(th unknownFields) {
        return mergeUnknownFields(unknownFields);
    }

    @Override
    public final qJ a_() {
        return MessagesProto.ENVELOPE_DESCRIPTOR;
    }

    @Override
    public final sq J() {
        return Envelope.getDefaultInstance();
    }

    @Override
    public final so K() {
        return Envelope.getDefaultInstance();
    }

    @Override
    public final oC j() {
        // j, clone and d_ all return the same superclass copy from c_(), cast to this builder.
        return (EnvelopeBuilder) super.c_();
    }

    @Override
    public final Object clone() {
        return (EnvelopeBuilder) super.c_();
    }

    @Override
    public final oz d_() {
        return (EnvelopeBuilder) super.c_();
    }

    @Override
    public final sp b(so other) {
        return mergeFromMessage(other);
    }

    @Override
    public final oz a(so other) {
        return mergeFromMessage(other);
    }

    @Override
    public final oz a(oT input, rm registry) {
        // All three stream overrides share mergeFromStream, so parse failures behave the same
        // through each.
        return mergeFromStream(input, registry);
    }

    @Override
    public final sr b(oT input, rm registry) {
        return mergeFromStream(input, registry);
    }

    @Override
    public final oC c(oT input, rm registry) {
        return mergeFromStream(input, registry);
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable passes through unchanged
        // whatever its type.
        throw (T) thrown;
    }
}
