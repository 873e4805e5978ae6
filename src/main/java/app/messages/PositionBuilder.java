/*
 * A mutable counterpart of Position holding one int value. Data enters through
 * mergeFrom(Position), through mergeFromMessage for other message types, or through parseAndMerge,
 * which parses a Position and merges it even after a parse error. buildPartial copies value into a
 * new Position, and build also checks B() on the result. The public short-named overrides forward
 * to the private helpers and return this for chaining.
 */
package app.messages;

public final class PositionBuilder extends rw implements ConfigOrBuilder {

    private int value;

    private PositionBuilder() {
    }

    PositionBuilder(byte by) {
        this();
    }

    private PositionBuilder(ry parent) {
        super(parent);
    }

    PositionBuilder(ry parent, byte by) {
        this(parent);
    }

    private PositionBuilder setValue(int value) {
        this.value = value;
        this.q();
        return this;
    }

    /**
     * A Position obtained before a failure, including one read back from the rZ, is still merged
     * in the finally block. The error is then rethrown unchecked through sneakyThrow.
     */
    private PositionBuilder parseAndMerge(oT input, rm registry) {
        try {
            Position position = null;

            try {
                position = (Position)Position.PARSER.a(input, registry);
            } catch (rZ ex) {
                position = (Position)ex.a();
                throw ex.b();
            } finally {
                if (position != null) {
                    this.mergeFrom(position);
                }
            }
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }

        return this;
    }

    /**
     * A Position is merged field by field; any other message is passed to the inherited merge.
     */
    private PositionBuilder mergeFromMessage(so other) {
        if (other instanceof Position) {
            return this.mergeFrom((Position)other);
        } else {
            super.a(other);
            return this;
        }
    }

    private PositionBuilder setFieldInternal(qT field, Object value) {
        return (PositionBuilder)super.b(field, value);
    }

    private PositionBuilder addRepeatedFieldInternal(qT field, Object value) {
        return (PositionBuilder)super.a(field, value);
    }

    private PositionBuilder setUnknownFieldsInternal(th unknownFields) {
        return (PositionBuilder)super.b(unknownFields);
    }

    private PositionBuilder mergeUnknownFieldsInternal(th unknownFields) {
        return (PositionBuilder)super.a(unknownFields);
    }

    /**
     * When the built message's B() is false, this throws whatever c returns for that message
     * instead of returning it.
     */
    private Position build() {
        Position position = this.buildPartial();
        if (!position.B()) {
            throw c(position);
        }
        return position;
    }

    public final qJ a_() {
        return MessagesProto.positionDescriptor;
    }

    protected final rD b() {
        return MessagesProto.positionFieldAccessorTable.a(Position.class, PositionBuilder.class);
    }

    public final rw b(qT field, Object value) {
        return this.setFieldInternal(field, value);
    }

    public final rw a(qT field, Object value) {
        return this.addRepeatedFieldInternal(field, value);
    }

    public final sp c(qT field, Object value) {
        return this.addRepeatedFieldInternal(field, value);
    }

    public final sp d(qT field, Object value) {
        return this.setFieldInternal(field, value);
    }

    public final sq i() {
        return this.build();
    }

    public final so h() {
        return this.build();
    }

    public final so g() {
        Position position = this.buildPartial();
        return position;
    }

    public final oz a(so other) {
        return this.mergeFromMessage(other);
    }

    public final sp b(so other) {
        return this.mergeFromMessage(other);
    }

    /**
     * Reports the builder as initialized on every call, without looking at value.
     */
    public final boolean B() {
        return true;
    }

    /**
     * Copies value into the new Position. Later setValue calls on this builder do not alter a
     * Position already returned.
     */
    public final Position buildPartial() {
        Position position = new Position(this, (byte)0);
        position.value = this.value;
        this.n();
        return position;
    }

    public final sq J() {
        return Position.getDefaultInstance();
    }

    public final so K() {
        return Position.getDefaultInstance();
    }

    /**
     * A zero value counts as unset and never overwrites. A builder holding 7 still holds 7 after
     * merging a Position with value 0, while merging value 9 changes it to 9. The default instance
     * is skipped entirely.
     */
    public final PositionBuilder mergeFrom(Position position) {
        if (position == Position.getDefaultInstance()) {
            return this;
        } else {
            if (position.getValue() != 0) {
                this.setValue(position.getValue());
            }

            this.mergeUnknownFieldsInternal(position.e);
            this.q();
            return this;
        }
    }

    public final oz a(oT input, rm registry) {
        return this.parseAndMerge(input, registry);
    }

    public final oC c(oT input, rm registry) {
        return this.parseAndMerge(input, registry);
    }

    public final sr b(oT input, rm registry) {
        return this.parseAndMerge(input, registry);
    }

    public final sp d(th unknownFields) {
        return this.setUnknownFieldsInternal(unknownFields);
    }

    public final oz c(th unknownFields) {
        return this.mergeUnknownFieldsInternal(unknownFields);
    }

    public final rw b(th unknownFields) {
        return this.setUnknownFieldsInternal(unknownFields);
    }

    public final Object clone() {
        return (PositionBuilder)super.c_();
    }

    public final oz d_() {
        return (PositionBuilder)super.c_();
    }

    public final rw a(th unknownFields) {
        return this.mergeUnknownFieldsInternal(unknownFields);
    }

    public final oC j() {
        return (PositionBuilder)super.c_();
    }

    /**
     * Rethrows any Throwable without declaring it; the generic cast hides checked exceptions from
     * the compiler.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
