/*
 * Collects field values for an Attribute2 and turns them into a message. Values arrive by
 * mergeAttribute, which copies a message's non-default fields, by mergeFromStream, which parses
 * with Attribute2.PARSER and then merges, and by the inherited field hooks reached through the
 * forwarding overrides. buildPartial copies the collected state into a new Attribute2 with no
 * checks, while buildChecked also tests the result's B().
 */
package app.messages;

public final class AttributeBuilder2 extends rw
        implements ConfigOrBuilder {
    private int kind;
    private Envelope2 info;
    private sG infoBuilder;
    /**
     * Holds a String or an oH, taken as is from merged messages.
     */
    private Object name;
    private boolean required;

    AttributeBuilder2() {
        this.kind = 0;
        this.name = "";
    }

    AttributeBuilder2(final ry parent) {
        super(parent);
        this.kind = 0;
        this.name = "";
    }

    private AttributeBuilder2 setKind(final int value) {
        this.kind = value;
        this.q();
        return this;
    }

    /**
     * A second info is merged into the first through an Envelope2 builder instead of replacing it,
     * so fields that value leaves unset keep their earlier contents; when infoBuilder exists, the
     * value goes to its b() instead.
     */
    private AttributeBuilder2 setInfo(final Envelope2 value) {
        if (this.infoBuilder == null) {
            if (this.info == null) {
                this.info = value;
            } else {
                this.info = Envelope2.newBuilder(this.info).mergeFrom(value)
                        .buildPartial();
            }
            this.q();
        } else {
            this.infoBuilder.b(value);
        }
        return this;
    }

    private AttributeBuilder2 setRequired(final boolean value) {
        this.required = value;
        this.q();
        return this;
    }

    /**
     * When parsing throws rZ, the message from e.a() is cast and, if not null, merged in the
     * finally block before e.b() is thrown, so a failed parse can still leave fields in this
     * builder.
     */
    private AttributeBuilder2 mergeFromStream(final oT input,
                                             final rm extensionRegistry) {
        try {
            Attribute2 parsedMessage = null;
            try {
                parsedMessage = (Attribute2) Attribute2.PARSER.a(input, extensionRegistry);
            } catch (rZ e) {
                parsedMessage = (Attribute2) e.a();
                throw e.b();
            } finally {
                if (parsedMessage != null) {
                    this.mergeAttribute(parsedMessage);
                }
            }
            return this;
        } catch (Throwable undeclared) {
            // Any throwable, including the checked one thrown above, passes through rethrow, so
            // this method needs no throws clause.
            throw rethrow(undeclared);
        }
    }

    private AttributeBuilder2 mergeFromMessage(final so other) {
        if (other instanceof Attribute2) {
            return this.mergeAttribute((Attribute2) other);
        }
        super.a(other);
        return this;
    }

    private AttributeBuilder2 setFieldInternal(final qT field, final Object value) {
        return (AttributeBuilder2) super.a(field, value);
    }

    private AttributeBuilder2 clearFieldInternal(final qT field, final Object value) {
        return (AttributeBuilder2) super.b(field, value);
    }

    private AttributeBuilder2 setUnknownFieldsInternal(final th unknownFields) {
        return (AttributeBuilder2) super.b(unknownFields);
    }

    private AttributeBuilder2 mergeUnknownFieldsInternal(final th unknownFields) {
        return (AttributeBuilder2) super.a(unknownFields);
    }

    private Attribute2 buildChecked() {
        final Attribute2 result = this.buildPartial();
        if (!result.B()) {
            throw c(result);
        }
        return result;
    }

    @Override
    public final boolean B() {
        return true;
    }

    @Override
    public final sq
    J() {
        return Attribute2.getDefaultInstance();
    }

    @Override
    public final so
    K() {
        return Attribute2.getDefaultInstance();
    }

    /**
     * Copies only non-default fields of other: kind when non-zero, info by merge, name when
     * non-empty and required only when true. A merge therefore never clears a value; a builder
     * holding required true keeps it after merging a message whose required is false.
     */
    public final AttributeBuilder2
    mergeAttribute(final Attribute2 other) {
        // Merging the shared default instance would change nothing, so it returns at once.
        if (other == Attribute2
                .getDefaultInstance()) {
            return this;
        }
        if (other.kind != 0) {
            this.setKind(other.getKind());
        }
        if (other.hasInfo()) {
            this.setInfo(other.getInfo());
        }
        if (!other.getName().isEmpty()) {
            // getName() above has just stored other's name as a String, so a String is what gets
            // copied.
            this.name = other.name;
            this.q();
        }
        if (other.isRequired()) {
            this.setRequired(other.isRequired());
        }
        this.mergeUnknownFieldsInternal(other.e);
        this.q();
        return this;
    }

    /**
     * The overrides from here on send each inherited entry point to one private helper, so stream
     * parsing, message merging, field setting, field clearing and handling of e each have a single
     * implementation.
     */
    @Override
    public final oz a(final oT input,
                      final rm extensionRegistry) {
        return this.mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final oz a(final so other) {
        return this.mergeFromMessage(other);
    }

    @Override
    public final rw a(final qT field, final Object value) {
        return this.setFieldInternal(field, value);
    }

    @Override
    public final rw a(final th unknownFields) {
        return this.mergeUnknownFieldsInternal(unknownFields);
    }

    @Override
    public final qJ a_() {
        return MessageDescriptors.attributeDescriptor;
    }

    @Override
    protected final rD b() {
        return MessageDescriptors.attributeFieldAccessorTable.a(Attribute2.class, AttributeBuilder2.class);
    }

    @Override
    public final rw b(final qT field, final Object value) {
        return this.clearFieldInternal(field, value);
    }

    @Override
    public final rw b(final th unknownFields) {
        return this.setUnknownFieldsInternal(unknownFields);
    }

    @Override
    public final sp b(final so other) {
        return this.mergeFromMessage(other);
    }

    @Override
    public final sr b(final oT input,
                      final rm extensionRegistry) {
        return this.mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final oC c(final oT input,
                      final rm extensionRegistry) {
        return this.mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final oz c(final th unknownFields) {
        return this.mergeUnknownFieldsInternal(unknownFields);
    }

    @Override
    public final sp c(final qT field, final Object value) {
        return this.setFieldInternal(field, value);
    }

    /**
     * clone, d_ and j all return the inherited c_() result cast to this builder type.
     */
    @Override
    public final Object clone() {
        return (AttributeBuilder2) super.c_();
    }

    /**
     * Creates the message first and then assigns fields, because the builder-taking Attribute2
     * constructor leaves them at defaults; info comes from infoBuilder when one exists, otherwise
     * from the stored value.
     */
    public final Attribute2 buildPartial() {
        final Attribute2 result = new Attribute2(this);
        result.kind = this.kind;
        result.info = ((this.infoBuilder == null) ? this.info : ((Envelope2) this.infoBuilder.b()));
        result.name = this.name;
        result.required = this.required;
        this.n();
        return result;
    }

    @Override
    public final sp d(final qT field, final Object value) {
        return this.clearFieldInternal(field, value);
    }

    @Override
    public final sp d(final th unknownFields) {
        return this.setUnknownFieldsInternal(unknownFields);
    }

    @Override
    public final oz d_() {
        return (AttributeBuilder2) super.c_();
    }

    @Override
    public final so g() {
        return this.buildPartial();
    }

    @Override
    public final so h() {
        return this.buildChecked();
    }

    @Override
    public final sq i() {
        return this.buildChecked();
    }

    @Override
    public final oC j() {
        return (AttributeBuilder2) super.c_();
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
