/*
 * Accumulates a Value2 before it is built. Like the message, it keeps one valueCase number and one
 * value object, and each setter overwrites both, so setting any member discards the previous one.
 * mergeValue copies another Value2's set member in, merging the two nested message kinds and
 * replacing scalars, and also adds its unknown fields. Stream input is parsed by Value2.PARSER and
 * then handed to mergeValue. buildPartial creates the Value2 and copies the pair across, taking
 * nested messages from nullBuilder or emptyBuilder when those exist.
 */
package app.messages;

public final class ValueBuilder extends rw implements ConfigOrBuilder {
    /**
     * When non-null, this holds the case 2 payload, and buildPartial takes the EmptyValue from it
     * through b() instead of from value. When null, value holds the EmptyValue directly.
     */
    private sG emptyBuilder;
    /**
     * Counterpart of emptyBuilder for the Mode payload of case 1.
     */
    private sG nullBuilder;
    private Object value;
    private int valueCase;

    private ValueBuilder() {
        // A new builder starts with no member set.
        this.valueCase = 0;
    }

    ValueBuilder(byte unused) {
        this();
    }

    private ValueBuilder(BuilderParent parent) {
        super(parent);
        this.valueCase = 0;
    }

    ValueBuilder(BuilderParent parent, byte unused) {
        this(parent);
    }

    /**
     * Each setter stores the case number and the boxed value together, then calls q(). The numbers
     * must match those Value2's parser assigns, here 3 for the float member.
     */
    private ValueBuilder setFloat(float value) {
        this.valueCase = 3;
        this.value = Float.valueOf(value);
        q();
        return this;
    }

    private ValueBuilder setDimension(int value) {
        this.valueCase = 13;
        this.value = Integer.valueOf(value);
        q();
        return this;
    }

    /**
     * Merges rather than replaces only when an EmptyValue other than the default instance is
     * already held. Otherwise the argument simply becomes the value. Example: if the builder holds
     * a float (case 3), mergeEmpty(x) stores x and switches to case 2.
     */
    private ValueBuilder mergeEmpty(EmptyValue value) {
        if (this.emptyBuilder == null) {
            if (this.valueCase != 2 || this.value == EmptyValue.getDefaultInstance()) {
                this.value = value;
            } else {
                this.value = EmptyValue.newBuilder((EmptyValue) this.value).mergeFrom(value).buildPartial();
            }
            q();
        } else {
            if (this.valueCase == 2) {
                this.emptyBuilder.b(value);
            } else {
                this.emptyBuilder.a(value);
            }
        }
        // valueCase is updated last because the branches above test the previous case.
        this.valueCase = 2;
        return this;
    }

    /**
     * Same logic as mergeEmpty, applied to the Mode member of case 1.
     */
    private ValueBuilder mergeNull(Mode value) {
        if (this.nullBuilder == null) {
            if (this.valueCase != 1 || this.value == Mode.getDefaultInstance()) {
                this.value = value;
            } else {
                this.value = Mode.newBuilder((Mode) this.value).mergeFrom(value).buildPartial();
            }
            q();
        } else {
            if (this.valueCase == 1) {
                this.nullBuilder.b(value);
            } else {
                this.nullBuilder.a(value);
            }
        }
        this.valueCase = 1;
        return this;
    }

    private ValueBuilder setBoolean(boolean value) {
        this.valueCase = 8;
        this.value = Boolean.valueOf(value);
        q();
        return this;
    }

    private ValueBuilder setDeprecatedDimension(float value) {
        this.valueCase = 4;
        this.value = Float.valueOf(value);
        q();
        return this;
    }

    private ValueBuilder setFraction(int value) {
        this.valueCase = 14;
        this.value = Integer.valueOf(value);
        q();
        return this;
    }

    private ValueBuilder setDeprecatedFraction(float value) {
        this.valueCase = 5;
        this.value = Float.valueOf(value);
        q();
        return this;
    }

    private ValueBuilder setIntDecimal(int value) {
        this.valueCase = 6;
        this.value = Integer.valueOf(value);
        q();
        return this;
    }

    private ValueBuilder setIntHexadecimal(int value) {
        this.valueCase = 7;
        this.value = Integer.valueOf(value);
        q();
        return this;
    }

    /**
     * Parses a whole Value2 and merges it in. Members already in the builder are combined under
     * mergeValue's rules rather than cleared first.
     */
    private ValueBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite registry) {
        try {
            Value2 unfinished = null;
            Value2 parsed;
            try {
                try {
                    parsed = (Value2) Value2.PARSER.parsePartialFrom(input, registry);
                } catch (InvalidProtocolBufferException e) {
                    unfinished = (Value2) e.a();
                    throw e.b();
                }
            } catch (Throwable e) {
                // Keep whatever was read before the failure.
                if (unfinished != null) {
                    mergeValue(unfinished);
                }
                throw e;
            }
            if (parsed != null) {
                mergeValue(parsed);
            }
            return this;
        } catch (Throwable thrown) {
            // This method declares no checked exceptions, so every Throwable, including
            // InvalidProtocolBufferException, passes back out unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * A Value2 takes the typed merge path; any other Message goes to super.a.
     */
    private ValueBuilder mergeFromMessage(Message other) {
        if (other instanceof Value2) {
            return mergeValue((Value2) other);
        }
        super.a(other);
        return this;
    }

    private ValueBuilder setColorArgb8(int value) {
        this.valueCase = 9;
        this.value = Integer.valueOf(value);
        q();
        return this;
    }

    private ValueBuilder setFieldInternal(FieldDescriptor field, Object value) {
        return (ValueBuilder) super.b(field, value);
    }

    private ValueBuilder setColorRgb8(int value) {
        this.valueCase = 10;
        this.value = Integer.valueOf(value);
        q();
        return this;
    }

    private ValueBuilder addRepeatedFieldInternal(FieldDescriptor field, Object value) {
        return (ValueBuilder) super.a(field, value);
    }

    private ValueBuilder setUnknownFieldsInternal(UnknownFieldSet unknownFields) {
        return (ValueBuilder) super.b(unknownFields);
    }

    private ValueBuilder setColorArgb4(int value) {
        this.valueCase = 11;
        this.value = Integer.valueOf(value);
        q();
        return this;
    }

    private ValueBuilder mergeUnknownFieldsInternal(UnknownFieldSet unknownFields) {
        return (ValueBuilder) super.a(unknownFields);
    }

    private ValueBuilder setColorRgb4(int value) {
        this.valueCase = 12;
        this.value = Integer.valueOf(value);
        q();
        return this;
    }

    /**
     * Builds, then asks the result's isInitialized. If that returns false, the object returned by
     * c(result) is thrown.
     */
    private Value2 buildChecked() {
        Value2 result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw c(result);
    }

    @Override
    public final boolean isInitialized() {
        // Returns true unconditionally, without inspecting the builder's contents.
        return true;
    }

    @Override
    public final MessageLite J() {
        return Value2.getDefaultInstance();
    }

    @Override
    public final Message K() {
        return Value2.getDefaultInstance();
    }

    public final ValueBuilder mergeValue(Value2 other) {
        // Merging the default instance, checked by identity, changes nothing, not even unknown
        // fields, and skips q().
        if (other == Value2.getDefaultInstance()) {
            return this;
        }
        // Message members merge into what the builder already holds, while every scalar member
        // replaces the current value and case. A source with no member set matches no branch and
        // contributes only its unknown fields.
        switch (other.getValueCase()) {
            case NULL_VALUE:
                mergeNull(other.getNull());
                break;
            case EMPTY_VALUE:
                mergeEmpty(other.getEmpty());
                break;
            case FLOAT_VALUE:
                setFloat(other.getFloat());
                break;
            case DIMENSION_VALUE:
                setDimension(other.getDimension());
                break;
            case FRACTION_VALUE:
                setFraction(other.getFraction());
                break;
            case INT_DECIMAL_VALUE:
                setIntDecimal(other.getIntDecimal());
                break;
            case INT_HEXADECIMAL_VALUE:
                setIntHexadecimal(other.getIntHexadecimal());
                break;
            case BOOLEAN_VALUE:
                setBoolean(other.getBoolean());
                break;
            case COLOR_ARGB8_VALUE:
                setColorArgb8(other.getColorArgb8());
                break;
            case COLOR_RGB8_VALUE:
                setColorRgb8(other.getColorRgb8());
                break;
            case COLOR_ARGB4_VALUE:
                setColorArgb4(other.getColorArgb4());
                break;
            case COLOR_RGB4_VALUE:
                setColorRgb4(other.getColorRgb4());
                break;
            case DIMENSION_VALUE_DEPRECATED:
                setDeprecatedDimension(other.getDeprecatedDimension());
                break;
            case FRACTION_VALUE_DEPRECATED:
                setDeprecatedFraction(other.getDeprecatedFraction());
                break;
        }
        // Unknown fields are merged for every source other than the default instance, whichever
        // member it carries.
        mergeUnknownFieldsInternal(other.unknownFields);
        q();
        return this;
    }

    /**
     * The one- and two-letter overrides below are thin entry points. Each forwards to
     * mergeFromStream, mergeFromMessage, buildPartial, buildChecked or a super delegate, so
     * behavior changes belong in those targets.
     */
    @Override
    public final oz a(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final oz a(Message other) {
        return mergeFromMessage(other);
    }

    @Override
    public final rw a(FieldDescriptor field, Object value) {
        return addRepeatedFieldInternal(field, value);
    }

    @Override
    public final rw a(UnknownFieldSet unknownFields) {
        return mergeUnknownFieldsInternal(unknownFields);
    }

    @Override
    public final Descriptor getDescriptorForType() {
        return MessagesProto.valueDescriptor;
    }

    @Override
    protected final FieldAccessorTable internalGetFieldAccessorTable() {
        return MessagesProto.valueFieldAccessorTable.a(Value2.class, ValueBuilder.class);
    }

    @Override
    public final rw b(FieldDescriptor field, Object value) {
        return setFieldInternal(field, value);
    }

    @Override
    public final rw b(UnknownFieldSet unknownFields) {
        return setUnknownFieldsInternal(unknownFields);
    }

    @Override
    public final sp b(Message other) {
        return mergeFromMessage(other);
    }

    @Override
    public final sr b(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final oC c(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final oz c(UnknownFieldSet unknownFields) {
        return mergeUnknownFieldsInternal(unknownFields);
    }

    @Override
    public final sp c(FieldDescriptor field, Object value) {
        return addRepeatedFieldInternal(field, value);
    }

    @Override
    public final Object clone() {
        return (ValueBuilder) super.c_();
    }

    /**
     * Creates the message through the builder constructor, then copies value for whichever case is
     * set. Only one case can match, so the order of the if-blocks does not matter. With valueCase
     * 0 no block runs, and the result keeps a null value and case 0.
     */
    public final Value2 buildPartial() {
        Value2 result = new Value2(this, (byte) 0);
        if (this.valueCase == 1) {
            // For case 1 a present nullBuilder supplies the Mode through b(); case 2 does the same
            // with emptyBuilder.
            result.value = this.nullBuilder == null ? this.value : this.nullBuilder.b();
        }
        if (this.valueCase == 2) {
            result.value = this.emptyBuilder == null ? this.value : this.emptyBuilder.b();
        }
        if (this.valueCase == 3) {
            result.value = this.value;
        }
        if (this.valueCase == 13) {
            result.value = this.value;
        }
        if (this.valueCase == 14) {
            result.value = this.value;
        }
        if (this.valueCase == 6) {
            result.value = this.value;
        }
        if (this.valueCase == 7) {
            result.value = this.value;
        }
        if (this.valueCase == 8) {
            result.value = this.value;
        }
        if (this.valueCase == 9) {
            result.value = this.value;
        }
        if (this.valueCase == 10) {
            result.value = this.value;
        }
        if (this.valueCase == 11) {
            result.value = this.value;
        }
        if (this.valueCase == 12) {
            result.value = this.value;
        }
        if (this.valueCase == 4) {
            result.value = this.value;
        }
        if (this.valueCase == 5) {
            result.value = this.value;
        }
        // The case number is copied for every state, including 0, so the result's getters and
        // switches see the same member as the builder.
        result.valueCase = this.valueCase;
        // n() runs only after the result is fully populated.
        n();
        return result;
    }

    @Override
    public final sp d(FieldDescriptor field, Object value) {
        return setFieldInternal(field, value);
    }

    @Override
    public final sp d(UnknownFieldSet unknownFields) {
        return setUnknownFieldsInternal(unknownFields);
    }

    @Override
    public final oz d_() {
        return (ValueBuilder) super.c_();
    }

    /**
     * g() returns the unchecked build, while h() and i() go through buildChecked.
     */
    @Override
    public final Message g() {
        return buildPartial();
    }

    @Override
    public final Message h() {
        return buildChecked();
    }

    @Override
    public final MessageLite i() {
        return buildChecked();
    }

    @Override
    public final oC j() {
        return (ValueBuilder) super.c_();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable leaves as is and the
        // declared RuntimeException is never actually returned.
        throw (T) thrown;
    }
}
