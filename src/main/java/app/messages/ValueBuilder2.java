/*
 * Collects values for a Value3 and builds it. mergeValue copies a message's non-default fields and
 * sends the one-of member through setItem or setCompoundValue, which also switch valueCase;
 * mergeFromStream parses with Value3.PARSER and merges the result. The chosen member sits in value
 * unless a member builder exists, in which case buildPartial reads from that builder. The
 * remaining overrides forward inherited entry points to the private helpers.
 */
package app.messages;

public final class ValueBuilder2 extends rw
        implements ConfigOrBuilder {
    private Object value;
    private Envelope2 type;
    private sG typeBuilder;
    private Object label;
    private boolean enabled;
    private sG compoundBuilder;
    private sG itemBuilder;
    private int valueCase;

    ValueBuilder2() {
        this.valueCase = 0;
        this.label = "";
    }

    ValueBuilder2(final ry parent) {
        super(parent);
        this.valueCase = 0;
        this.label = "";
    }

    /**
     * Merges into the current ResourceValue only when the case is already 5 and the held value is
     * not the default instance; otherwise value replaces what was there. In every branch the case
     * ends as 5, so an Item set earlier is dropped: setItem(x) followed by setCompoundValue(y)
     * leaves only y.
     */
    private ValueBuilder2 setCompoundValue(final ResourceValue value) {
        if (this.compoundBuilder == null) {
            if (this.valueCase == 5 && this.value != ResourceValue.getDefaultInstance()) {
                this.value = ResourceValue
                        .newBuilder((ResourceValue) this.value).mergeFrom(value).buildPartial();
            } else {
                this.value = value;
            }
            this.q();
        } else {
            // With a member builder, b(value) is called when the case is already 5 and a(value)
            // when switching to it.
            if (this.valueCase == 5) {
                this.compoundBuilder.b(value);
            } else {
                this.compoundBuilder.a(value);
            }
        }
        this.valueCase = 5;
        return this;
    }

    /**
     * Mirrors setCompoundValue for Item and case 4: it merges only into a non-default Item that is
     * already selected, otherwise replaces the value, then sets the case to 4.
     */
    private ValueBuilder2 setItem(final Item value) {
        if (this.itemBuilder == null) {
            if (this.valueCase == 4 && this.value != Item.getDefaultInstance()) {
                this.value = Item.newBuilder((Item) this.value).mergeFrom(value).buildPartial();
            } else {
                this.value = value;
            }
            this.q();
        } else {
            if (this.valueCase == 4) {
                this.itemBuilder.b(value);
            } else {
                this.itemBuilder.a(value);
            }
        }
        this.valueCase = 4;
        return this;
    }

    /**
     * A second type is merged into the first through an Envelope2 builder, so fields the new value
     * leaves unset keep their earlier contents; when typeBuilder exists, the value goes to its b()
     * instead.
     */
    private ValueBuilder2 setType(final Envelope2 value) {
        if (this.typeBuilder == null) {
            if (this.type == null) {
                this.type = value;
            } else {
                this.type = Envelope2.newBuilder(this.type).mergeFrom(value)
                        .buildPartial();
            }
            this.q();
        } else {
            this.typeBuilder.b(value);
        }
        return this;
    }

    private ValueBuilder2 setEnabled(final boolean value) {
        this.enabled = value;
        this.q();
        return this;
    }

    /**
     * When parsing throws rZ, the message from e.a() is merged in the finally block if it is not
     * null, and e.b() is then thrown through rethrow, so fields read before the failure can remain
     * in this builder.
     */
    private ValueBuilder2 mergeFromStream(final oT input,
                                          final rm extensionRegistry) {
        try {
            Value3 parsedMessage = null;
            try {
                parsedMessage = (Value3) Value3.PARSER.a(input, extensionRegistry);
            } catch (rZ e) {
                parsedMessage = (Value3) e.a();
                throw e.b();
            } finally {
                if (parsedMessage != null) {
                    this.mergeValue(parsedMessage);
                }
            }
            return this;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private ValueBuilder2 mergeFromMessage(final so other) {
        if (other instanceof Value3) {
            return this.mergeValue((Value3) other);
        }
        super.a(other);
        return this;
    }

    private ValueBuilder2 setFieldInternal(final qT field, final Object value) {
        return (ValueBuilder2) super.a(field, value);
    }

    private ValueBuilder2 clearFieldInternal(final qT field, final Object value) {
        return (ValueBuilder2) super.b(field, value);
    }

    private ValueBuilder2 setUnknownFieldsInternal(final th unknownFields) {
        return (ValueBuilder2) super.b(unknownFields);
    }

    private ValueBuilder2 mergeUnknownFieldsInternal(final th unknownFields) {
        return (ValueBuilder2) super.a(unknownFields);
    }

    private Value3 buildChecked() {
        final Value3 result = this.buildPartial();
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
        return Value3.getDefaultInstance();
    }

    @Override
    public final so
    K() {
        return Value3.getDefaultInstance();
    }

    /**
     * Copies only non-default fields: type by merge, label when non-empty and enabled only when
     * true, so a merge never clears a value. The member follows other's case, and a message with
     * no member set leaves this builder's member and case unchanged.
     */
    public final ValueBuilder2
    mergeValue(final Value3 other) {
        if (other == Value3
                .getDefaultInstance()) {
            return this;
        }
        if (other.hasType()) {
            this.setType(other.getType());
        }
        if (!other.getLabel().isEmpty()) {
            // getLabel() above has just stored other's label as a String, so a String is what gets
            // copied.
            this.label = other.label;
            this.q();
        }
        if (other.isEnabled()) {
            this.setEnabled(other.isEnabled());
        }
        switch (other.getValueCase()) {
            case COMPOUND_VALUE:
                this.setCompoundValue(other.getCompoundValue());
                break;
            case ITEM:
                this.setItem(other.getItem());
                break;
        }
        this.mergeUnknownFieldsInternal(other.e);
        this.q();
        return this;
    }

    /**
     * The overrides from here on send each inherited entry point to one private helper, so
     * parsing, merging, field setting, field clearing and handling of e are each written once.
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
        return MessageDescriptors.valueDescriptor;
    }

    @Override
    protected final rD b() {
        return MessageDescriptors.valueFieldAccessorTable.a(Value3.class, ValueBuilder2.class);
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
        return (ValueBuilder2) super.c_();
    }

    /**
     * Fills a new Value3 after construction. The member is copied only for case 4 or 5, and comes
     * from its member builder when one exists, so for case 0 the result's value stays null.
     */
    public final Value3 buildPartial() {
        final Value3 result = new Value3(this);
        result.type = ((this.typeBuilder == null) ? this.type : ((Envelope2) this.typeBuilder.b()));
        result.label = this.label;
        result.enabled = this.enabled;
        if (this.valueCase == 4) {
            result.value = ((this.itemBuilder == null) ? this.value : this.itemBuilder.b());
        }
        if (this.valueCase == 5) {
            result.value = ((this.compoundBuilder == null) ? this.value : this.compoundBuilder.b());
        }
        result.valueCase = this.valueCase;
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
        return (ValueBuilder2) super.c_();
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
        return (ValueBuilder2) super.c_();
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
