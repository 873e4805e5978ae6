/*
 * Assembles a Part2 from a position (Envelope2), a name kept here in label, and a style
 * (Options2). Nested values are merged, not replaced: mergePosition and mergeStyle combine an
 * incoming value with any value already held, using that type's own builder. Each nested field has
 * a companion sG field that, when non-null, is used instead of the plain field. mergeFrom accepts
 * a Part2, any other message through the inherited merge, or raw input parsed by Part2.PARSER, and
 * buildPartial copies all three fields into a new Part2.
 */
package app.messages;

public  final class ResultMessageBuilder extends
        rw implements ConfigOrBuilder {
    /**
     * meta_ and stats_ are read only while their sG companions are null; a null value here means
     * the field is unset.
     */
    private Envelope2 meta_;
    private sG metaBuilder_;
    /**
     * Copied into Part2.name in buildPartial, in whatever form other.name had.
     */
    private java.lang.Object label = "";
    private app.messages.Options2 stats_;
    private sG statsBuilder_;

    private ResultMessageBuilder() {
        // The result of Part2.access$6700 is discarded.
        Part2.access$6700();
    }

    ResultMessageBuilder(byte b) {
        this();
    }

    private ResultMessageBuilder(
            ry parent) {
        super(parent);
        Part2.access$6700();
    }

    ResultMessageBuilder(ry parent, byte b) {
        this(parent);
    }

    private ResultMessageBuilder mergePosition(Envelope2 value) {
        if (metaBuilder_ == null) {
            // With a value already held, the new one is merged into a builder started from meta_
            // through Envelope2.newBuilder; with none, value is stored as it is.
            if (meta_ != null) {
                meta_ =
                        Envelope2.newBuilder(meta_).mergeFrom(value).buildPartial();
            } else {
                meta_ = value;
            }
            q();
        } else {
            // When the sG field is present, the merge is delegated to it and q() is not called
            // here.
            metaBuilder_.b(value);
        }
        return this;
    }

    private ResultMessageBuilder mergeStyle(Options2 value) {
        if (statsBuilder_ == null) {
            if (stats_ != null) {
                // Same merge pattern as mergePosition, applied to the style value.
                stats_ =
                        app.messages.Options2.newBuilder(stats_).mergeFrom(value).buildPartial();
            } else {
                stats_ = value;
            }
            q();
        } else {
            statsBuilder_.b(value);
        }
        return this;
    }

    private Part2 build() {
        app.messages.Part2 result = buildPartial();
        // Unlike in the Listing builders, this check depends on Part2.B(), so build may throw the
        // exception made by c(result).
        if (!result.B()) {
            throw c(result);
        }
        return result;
    }

    private ResultMessageBuilder mergeFrom(
            oT input,
            rm extensionRegistry) {
        try {
            app.messages.Part2 parsedMessage = null;
            try {
                // On a parse error, the partial Part2 carried by the exception is merged in the
                // finally block before the error propagates.
                parsedMessage = (app.messages.Part2) app.messages.Part2.PARSER.a(input, extensionRegistry);
            } catch (rZ e) {
                parsedMessage = (app.messages.Part2) e.a();
                throw e.b();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private ResultMessageBuilder mergeFrom(so other) {
        if (other instanceof app.messages.Part2) {
            return mergeFrom((app.messages.Part2) other);
        } else {
            super.a(other);
            return this;
        }
    }

    private ResultMessageBuilder setField(qT field, Object value) {
        return (ResultMessageBuilder) super.b(field, value);
    }

    private ResultMessageBuilder addRepeatedField(qT field, Object value) {
        return (ResultMessageBuilder) super.a(field, value);
    }

    private ResultMessageBuilder setUnknownFields(th unknownFields) {
        return (ResultMessageBuilder) super.b(unknownFields);
    }

    private ResultMessageBuilder mergeUnknownFields(th unknownFields) {
        return (ResultMessageBuilder) super.a(unknownFields);
    }

    private Part2 buildPartial() {
        app.messages.Part2 result = new app.messages.Part2(this, (byte) 0);
        // Each nested field comes from its sG companion's b() when one exists, otherwise from the
        // plain field, which may be null.
        if (metaBuilder_ == null) {
            result.position = meta_;
        } else {
            result.position = (Envelope2) metaBuilder_.b();
        }
        // label is passed through unchanged.
        result.name = label;
        if (statsBuilder_ == null) {
            result.style = stats_;
        } else {
            result.style = (app.messages.Options2) statsBuilder_.b();
        }
        n();
        return result;
    }

    @Override
    public final boolean B() {
        return true;
    }

    @Override
    public final sq J() {
        return Part2.getDefaultInstance();
    }

    @Override
    public final so K() {
        return Part2.getDefaultInstance();
    }

    public final ResultMessageBuilder mergeFrom(app.messages.Part2 other) {
        if (other == app.messages.Part2.getDefaultInstance()) return this;
        // Nested fields are merged only when other has them set, so an absent position or style
        // never clears one held here; the name replaces the current one only when it is non-empty.
        if (other.hasPosition()) {
            mergePosition(other.getPosition());
        }
        if (!other.getName().isEmpty()) {
            label = other.name;
            q();
        }
        if (other.hasStyle()) {
            mergeStyle(other.getStyle());
        }
        // Unknown fields are merged, and q() runs even when no known field changed.
        this.mergeUnknownFields(other.e);
        q();
        return this;
    }

    /**
     * Same forwarding as the other builders: a and c with a field add a repeated value while b and
     * d set it; a and c with unknown fields merge them, while b and d replace them.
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
        return addRepeatedField(field, value);
    }

    @Override
    public final rw a(th unknownFields) {
        return mergeUnknownFields(unknownFields);
    }

    @Override
    public final qJ a_() {
        return MessagesProto.partDescriptor;
    }

    @Override
    protected final rD b() {
        return MessagesProto.partFieldAccessorTable.a(Part2.class, ResultMessageBuilder.class);
    }

    @Override
    public final rw b(qT field, Object value) {
        return setField(field, value);
    }

    @Override
    public final rw b(th unknownFields) {
        return setUnknownFields(unknownFields);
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
        return mergeUnknownFields(unknownFields);
    }

    @Override
    public final sp c(qT field, Object value) {
        return addRepeatedField(field, value);
    }

    /**
     * clone, d_ and j each return the inherited c_() copy; g builds without the check, while h and
     * i go through build.
     */
    @Override
    public final Object clone() {
        return (ResultMessageBuilder) super.c_();
    }

    @Override
    public final sp d(qT field, Object value) {
        return setField(field, value);
    }

    @Override
    public final sp d(th unknownFields) {
        return setUnknownFields(unknownFields);
    }

    @Override
    public final oz d_() {
        return (ResultMessageBuilder) super.c_();
    }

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
        return (ResultMessageBuilder) super.c_();
    }

    // Throws any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates unchanged; the
        // return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
