/*
 * Holds a protocol buffer message with one one-of slot. valueCase records which of fourteen
 * members is set and value holds it: Mode for case 1, EmptyValue for 2, Float for 3 to 5, Boolean
 * for 8, and Integer for 6, 7 and 9 to 14, with 0 meaning nothing is set. The stream constructor,
 * reached through ValueParser, fills the pair from wire tags, and ValueBuilder.buildPartial fills
 * it from a builder. Every typed getter, getSerializedSize, writeTo, equals and hashCode switches
 * on valueCase. Adding or renumbering a member means updating all of them together with the parse
 * switch and ValueBuilder.
 */
package app.messages;

import java.io.IOException;

public final class Value2 extends ru_2 implements ConfigOrBuilder {
    private static final Value2 DEFAULT_INSTANCE = new Value2();
    static final Parser PARSER = new ValueParser();
    /**
     * Number of the one-of member that is set, with 0 meaning none. The parse loop and
     * ValueBuilder.buildPartial both set it alongside value.
     */
    int valueCase = 0;
    private byte memoizedIsInitialized = -1;
    /**
     * Boxed payload for the member named by valueCase. Its runtime type must match that case,
     * because every getter casts it without checking.
     */
    Object value;

    private Value2() {
    }

    /**
     * Reads one tag per loop pass. Each tag encodes (field number << 3) | wire type: 29 = (3 << 3)
     * | 5 is field 3 as a fixed 32-bit value, and 48 = (6 << 3) | 0 is field 6 as a varint.
     */
    private Value2(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        this();
        // Calling getClass on a null registry throws NullPointerException before any input is
        // consumed.
        registry.getClass();
        ti unknownFieldsBuilder = UnknownFieldSet.a();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int tag = input.b();
                    switch (tag) {
                        // A zero tag ends the loop and leaves whatever member was read last in
                        // place.
                        case 0:
                            done = true;
                            break;
                        // Field 1 arrives as tag 10 = (1 << 3) | 2, length-delimited. If a Mode is
                        // already stored, the newly read one is merged into it through its builder
                        // rather than replacing it, so repeated occurrences of field 1 accumulate.
                        case 10:
                            ModeBuilder modeBuilder = null;
                            if (this.valueCase == 1) {
                                modeBuilder = ((Mode) this.value).toBuilder();
                            }
                            this.value = input.a(Mode.parser(), registry);
                            if (modeBuilder != null) {
                                modeBuilder.mergeFrom((Mode) this.value);
                                this.value = modeBuilder.buildPartial();
                            }
                            this.valueCase = 1;
                            break;
                        // Field 2, tag 18, follows the same merge rule: a second EmptyValue in the
                        // stream merges into the first. Reading any scalar member afterwards
                        // replaces it and switches valueCase.
                        case 18:
                            EmptyValueBuilder empty_Builder = null;
                            if (this.valueCase == 2) {
                                empty_Builder = ((EmptyValue) this.value).toBuilder();
                            }
                            this.value = input.a(EmptyValue.parser(), registry);
                            if (empty_Builder != null) {
                                empty_Builder.mergeFrom((EmptyValue) this.value);
                                this.value = empty_Builder.buildPartial();
                            }
                            this.valueCase = 2;
                            break;
                        // Scalar members simply overwrite. If the stream holds tag 29 and then tag
                        // 64, the result has valueCase 8 and a Boolean, and the float is dropped.
                        case 29:
                            this.valueCase = 3;
                            this.value = Float.valueOf(input.d());
                            break;
                        case 37:
                            this.valueCase = 4;
                            this.value = Float.valueOf(input.d());
                            break;
                        case 45:
                            this.valueCase = 5;
                            this.value = Float.valueOf(input.d());
                            break;
                        // Field 6 is read with g(), while fields 7 and 9 to 14 use n().
                        // getSerializedSize and writeTo also give field 6 its own call, so the
                        // read, size and write code must stay in step.
                        case 48:
                            this.valueCase = 6;
                            this.value = Integer.valueOf(input.g());
                            break;
                        case 56:
                            this.valueCase = 7;
                            this.value = Integer.valueOf(input.n());
                            break;
                        case 64:
                            this.valueCase = 8;
                            this.value = Boolean.valueOf(input.j());
                            break;
                        case 72:
                            this.valueCase = 9;
                            this.value = Integer.valueOf(input.n());
                            break;
                        case 80:
                            this.valueCase = 10;
                            this.value = Integer.valueOf(input.n());
                            break;
                        case 88:
                            this.valueCase = 11;
                            this.value = Integer.valueOf(input.n());
                            break;
                        case 96:
                            this.valueCase = 12;
                            this.value = Integer.valueOf(input.n());
                            break;
                        case 104:
                            this.valueCase = 13;
                            this.value = Integer.valueOf(input.n());
                            break;
                        case 112:
                            this.valueCase = 14;
                            this.value = Integer.valueOf(input.n());
                            break;
                        // Tags not listed go to a(...), and a false result from it ends the loop.
                        default:
                            if (a(input, unknownFieldsBuilder, registry, tag)) {
                                break;
                            }
                            done = true;
                            break;
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.a(this);
                } catch (IOException e2) {
                    // IOExceptions are wrapped so the constructor only throws
                    // InvalidProtocolBufferException.
                    throw new InvalidProtocolBufferException(e2).a(this);
                }
            } catch (Throwable th) {
                // Even when reading fails, unknownFields is assigned and V() is called before the
                // exception propagates. This matches the steps after a normal finish.
                this.unknownFields = unknownFieldsBuilder.a();
                V();
                throw th;
            }
        }
        this.unknownFields = unknownFieldsBuilder.a();
        V();
    }

    /**
     * Package-private entry used by ValueParser; the byte argument exists only to pick this
     * overload.
     */
    Value2(CodedInputStream input, ExtensionRegistryLite registry, byte unused) throws InvalidProtocolBufferException {
        this(input, registry);
    }

    private Value2(rw builder) {
        super(builder);
    }

    Value2(rw builder, byte unused) {
        this(builder);
    }

    /**
     * Starts from the default instance's empty builder and merges prototype through mergeValue.
     */
    public static ValueBuilder newBuilder(Value2 prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeValue(prototype);
    }

    public static Value2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return PARSER;
    }

    @Override
    public final boolean isInitialized() {
        // Cached answer: -1 not yet computed, 1 true. The first call stores 1 and returns true,
        // because there is nothing to check.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == (byte) 1) {
            return true;
        }
        if (isInitialized == (byte) 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        // Only the member matching valueCase adds to the size, so at most one branch below
        // contributes. The sum is cached in memoizedSize, where -1 means not computed.
        size = 0;
        if (this.valueCase == 1) {
            // Cases 1 and 2 size a nested message, cases 3 to 5 a float, case 8 a boolean, and the
            // remaining cases an int. Field 6 uses e() while the others use f().
            size = 0 + CodedOutputStream.c(1, (Mode) this.value);
        }
        if (this.valueCase == 2) {
            size += CodedOutputStream.c(2, (EmptyValue) this.value);
        }
        if (this.valueCase == 3) {
            size += CodedOutputStream.b(3, ((Float) this.value).floatValue());
        }
        if (this.valueCase == 4) {
            size += CodedOutputStream.b(4, ((Float) this.value).floatValue());
        }
        if (this.valueCase == 5) {
            size += CodedOutputStream.b(5, ((Float) this.value).floatValue());
        }
        if (this.valueCase == 6) {
            size += CodedOutputStream.e(6, ((Integer) this.value).intValue());
        }
        if (this.valueCase == 7) {
            size += CodedOutputStream.f(7, ((Integer) this.value).intValue());
        }
        if (this.valueCase == 8) {
            size += CodedOutputStream.b(8, ((Boolean) this.value).booleanValue());
        }
        if (this.valueCase == 9) {
            size += CodedOutputStream.f(9, ((Integer) this.value).intValue());
        }
        if (this.valueCase == 10) {
            size += CodedOutputStream.f(10, ((Integer) this.value).intValue());
        }
        if (this.valueCase == 11) {
            size += CodedOutputStream.f(11, ((Integer) this.value).intValue());
        }
        if (this.valueCase == 12) {
            size += CodedOutputStream.f(12, ((Integer) this.value).intValue());
        }
        if (this.valueCase == 13) {
            size += CodedOutputStream.f(13, ((Integer) this.value).intValue());
        }
        if (this.valueCase == 14) {
            size += CodedOutputStream.f(14, ((Integer) this.value).intValue());
        }
        // Unknown fields are counted unconditionally, after the one-of member, in the same order
        // writeTo emits them.
        size += this.unknownFields.getSerializedSize();
        this.memoizedSize = size;
        return size;
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    @Override
    public final sp H() {
        // Returns a fresh builder taken from the default instance, ignoring this instance's
        // contents.
        return getDefaultInstance().toBuilder();
    }

    @Override
    public final sr I() {
        // Returns a builder pre-filled with this instance's contents via toBuilder.
        return toBuilder();
    }

    @Override
    public final MessageLite J() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Message K() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final sp newBuilderForType(BuilderParent parent) {
        return new ValueBuilder(parent, (byte) 0);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws oZ {
        // Writes the set member, at most one branch running, and then the unknown fields. The
        // per-case calls must correspond to those in getSerializedSize, or the precomputed size
        // and the written bytes disagree.
        if (this.valueCase == 1) {
            output.a(1, (Mode) this.value);
        }
        if (this.valueCase == 2) {
            output.a(2, (EmptyValue) this.value);
        }
        if (this.valueCase == 3) {
            output.a(3, ((Float) this.value).floatValue());
        }
        if (this.valueCase == 4) {
            output.a(4, ((Float) this.value).floatValue());
        }
        if (this.valueCase == 5) {
            output.a(5, ((Float) this.value).floatValue());
        }
        if (this.valueCase == 6) {
            // Field 6 goes through output.b while fields 7 and 9 to 14 go through output.c,
            // matching the split in the parse and size code.
            output.b(6, ((Integer) this.value).intValue());
        }
        if (this.valueCase == 7) {
            output.c(7, ((Integer) this.value).intValue());
        }
        if (this.valueCase == 8) {
            output.a(8, ((Boolean) this.value).booleanValue());
        }
        if (this.valueCase == 9) {
            output.c(9, ((Integer) this.value).intValue());
        }
        if (this.valueCase == 10) {
            output.c(10, ((Integer) this.value).intValue());
        }
        if (this.valueCase == 11) {
            output.c(11, ((Integer) this.value).intValue());
        }
        if (this.valueCase == 12) {
            output.c(12, ((Integer) this.value).intValue());
        }
        if (this.valueCase == 13) {
            output.c(13, ((Integer) this.value).intValue());
        }
        if (this.valueCase == 14) {
            output.c(14, ((Integer) this.value).intValue());
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    protected final FieldAccessorTable internalGetFieldAccessorTable() {
        return MessagesProto.valueFieldAccessorTable.a(Value2.class, ValueBuilder.class);
    }

    public final ValueType getValueCase() {
        // Maps the stored number through ValueType.forNumber, using the same numbering as the
        // parse switch.
        return ValueType.forNumber(this.valueCase);
    }

    /**
     * Returns the stored Mode only when case 1 is set, and otherwise Mode's default instance.
     */
    public final Mode getNull() {
        if (this.valueCase == 1) {
            return (Mode) this.value;
        }
        return Mode.getDefaultInstance();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equals;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Value2)) {
            return super.equals(obj);
        }
        Value2 other = (Value2) obj;
        // Objects whose cases map to different ValueType values are unequal before any payload is
        // compared.
        if (!ValueType.forNumber(this.valueCase).equals(ValueType.forNumber(other.valueCase))) {
            return false;
        }
        switch (this.valueCase) {
            case 1:
                equals = getNull().equals(other.getNull());
                break;
            case 2:
                equals = getEmpty().equals(other.getEmpty());
                break;
            case 3:
                // Floats compare by bit pattern through floatToIntBits, unlike ==, so NaN equals
                // NaN while 0.0f and -0.0f differ.
                equals = Float.floatToIntBits(getFloat()) == Float.floatToIntBits(other.getFloat());
                break;
            case 4:
                equals = Float.floatToIntBits(getDeprecatedDimension()) == Float.floatToIntBits(other.getDeprecatedDimension());
                break;
            case 5:
                equals = Float.floatToIntBits(getDeprecatedFraction()) == Float.floatToIntBits(other.getDeprecatedFraction());
                break;
            case 6:
                equals = getIntDecimal() == other.getIntDecimal();
                break;
            case 7:
                equals = getIntHexadecimal() == other.getIntHexadecimal();
                break;
            case 8:
                equals = getBoolean() == other.getBoolean();
                break;
            case 9:
                equals = getColorArgb8() == other.getColorArgb8();
                break;
            case 10:
                equals = getColorRgb8() == other.getColorRgb8();
                break;
            case 11:
                equals = getColorArgb4() == other.getColorArgb4();
                break;
            case 12:
                equals = getColorRgb4() == other.getColorRgb4();
                break;
            case 13:
                equals = getDimension() == other.getDimension();
                break;
            case 14:
                equals = getFraction() == other.getFraction();
                break;
            // With no member set there is no payload, so only the unknown fields decide.
            default:
                equals = true;
                break;
        }
        // Even with matching payloads, differing unknown fields make the objects unequal.
        if (!equals || !this.unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    /**
     * Returns the stored EmptyValue only for case 2, and otherwise EmptyValue's default instance.
     */
    public final EmptyValue getEmpty() {
        if (this.valueCase == 2) {
            return (EmptyValue) this.value;
        }
        return EmptyValue.getDefaultInstance();
    }

    /**
     * Each scalar getter returns the payload only for its own case, and otherwise 0, 0.0f or
     * false. Such a getter can't tell an unset member from a stored zero; getValueCase can.
     */
    public final float getFloat() {
        if (this.valueCase == 3) {
            return ((Float) this.value).floatValue();
        }
        return 0.0f;
    }

    public final int getDimension() {
        if (this.valueCase == 13) {
            return ((Integer) this.value).intValue();
        }
        return 0;
    }

    @Override
    public final int hashCode() {
        int hash;
        // 0 means not yet computed, so a hash that comes out as 0 is recomputed on each call.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }
        // Example for case 13 holding 5, with descriptor hash D and unknown-field hash U: ((D +
        // 779) * 37 + 13) * 53 + 5, then times 29 plus U. Mixing in the case number keeps a
        // dimension of 5 and a fraction of 5 from hashing alike.
        int hash2 = MessagesProto.valueDescriptor.hashCode() + 779;
        // When valueCase is 0 no branch matches, and only the descriptor seed and the unknown
        // fields enter the hash.
        switch (this.valueCase) {
            case 1:
                hash = (hash2 * 37) + 1;
                hash2 = (hash * 53) + getNull().hashCode();
                break;
            case 2:
                hash = (hash2 * 37) + 2;
                hash2 = (hash * 53) + getEmpty().hashCode();
                break;
            case 3:
                hash = (hash2 * 37) + 3;
                // Float members hash their bit pattern, consistent with equals comparing
                // floatToIntBits.
                hash2 = (hash * 53) + Float.floatToIntBits(getFloat());
                break;
            case 4:
                hash = (hash2 * 37) + 4;
                hash2 = (hash * 53) + Float.floatToIntBits(getDeprecatedDimension());
                break;
            case 5:
                hash = (hash2 * 37) + 5;
                hash2 = (hash * 53) + Float.floatToIntBits(getDeprecatedFraction());
                break;
            case 6:
                hash = (hash2 * 37) + 6;
                hash2 = (hash * 53) + getIntDecimal();
                break;
            case 7:
                hash = (hash2 * 37) + 7;
                hash2 = (hash * 53) + getIntHexadecimal();
                break;
            case 8:
                hash = (hash2 * 37) + 8;
                hash2 = (hash * 53) + Internal.hashBoolean(getBoolean());
                break;
            case 9:
                hash = (hash2 * 37) + 9;
                hash2 = (hash * 53) + getColorArgb8();
                break;
            case 10:
                hash = (hash2 * 37) + 10;
                hash2 = (hash * 53) + getColorRgb8();
                break;
            case 11:
                hash = (hash2 * 37) + 11;
                hash2 = (hash * 53) + getColorArgb4();
                break;
            case 12:
                hash = (hash2 * 37) + 12;
                hash2 = (hash * 53) + getColorRgb4();
                break;
            case 13:
                hash = (hash2 * 37) + 13;
                hash2 = (hash * 53) + getDimension();
                break;
            case 14:
                hash = (hash2 * 37) + 14;
                hash2 = (hash * 53) + getFraction();
                break;
        }
        hash = (hash2 * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    public final int getFraction() {
        if (this.valueCase == 14) {
            return ((Integer) this.value).intValue();
        }
        return 0;
    }

    public final int getIntDecimal() {
        if (this.valueCase == 6) {
            return ((Integer) this.value).intValue();
        }
        return 0;
    }

    public final int getIntHexadecimal() {
        if (this.valueCase == 7) {
            return ((Integer) this.value).intValue();
        }
        return 0;
    }

    public final boolean getBoolean() {
        if (this.valueCase == 8) {
            return ((Boolean) this.value).booleanValue();
        }
        return false;
    }

    public final int getColorArgb8() {
        if (this.valueCase == 9) {
            return ((Integer) this.value).intValue();
        }
        return 0;
    }

    public final int getColorRgb8() {
        if (this.valueCase == 10) {
            return ((Integer) this.value).intValue();
        }
        return 0;
    }

    public final int getColorArgb4() {
        if (this.valueCase == 11) {
            return ((Integer) this.value).intValue();
        }
        return 0;
    }

    public final int getColorRgb4() {
        if (this.valueCase == 12) {
            return ((Integer) this.value).intValue();
        }
        return 0;
    }

    public final float getDeprecatedDimension() {
        if (this.valueCase == 4) {
            return ((Float) this.value).floatValue();
        }
        return 0.0f;
    }

    public final float getDeprecatedFraction() {
        if (this.valueCase == 5) {
            return ((Float) this.value).floatValue();
        }
        return 0.0f;
    }

    public final ValueBuilder toBuilder() {
        // The default instance needs no merge, so it gets a bare builder.
        if (this == DEFAULT_INSTANCE) {
            return new ValueBuilder((byte) 0);
        }
        // Any other instance is copied into the new builder through mergeValue, which carries its
        // one-of member and unknown fields.
        return new ValueBuilder((byte) 0).mergeValue(this);
    }
}
