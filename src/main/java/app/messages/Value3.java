/*
 * Holds a message with type (1), label (2) and enabled (3), plus a one-of slot whose member is
 * either an Item (field 4) or a ResourceValue (field 5). The shared value field holds whichever
 * member valueCase names, and a valueCase of 0 means neither is set. Instances come from the
 * stream constructor, which ValueParser2 calls, or from ValueBuilder2.buildPartial. C(), a(oX),
 * equals and hashCode look at value only for the case that is set, and the label is held as a
 * String or an oH and converted on demand.
 */
package app.messages;

import java.io.IOException;

public final class Value3 extends ru_2
        implements ConfigOrBuilder {
    private static final Value3 DEFAULT_INSTANCE;
    static final sA PARSER;

    static {
        DEFAULT_INSTANCE = new Value3();
        PARSER = new ValueParser2();
    }

    private byte initialized;
    volatile Object label;
    /**
     * Holds an Item when valueCase is 4 and a ResourceValue when it is 5; every cast on value
     * relies on that pairing.
     */
    Object value;
    boolean enabled;
    Envelope2 type;
    int valueCase;

    private Value3() {
        this.valueCase = 0;
        this.initialized = -1;
        this.label = "";
    }

    /**
     * Tags are the field number times eight plus a wire-type code: 10 is field 1 (type), 18 field
     * 2 (label), 24 field 3 (enabled), 34 field 4 (Item) and 42 field 5 (ResourceValue). Tag 0
     * ends the loop, as does a false result from the inherited a(...) for any other tag.
     */
    Value3(final oT input,
           final rm extensionRegistry) throws rZ {
        this();
        if (extensionRegistry == null) {
            throw null;
        }
        final ti unknownFields = th.a();
        boolean done = false;
        try {
            while (!done) {
                try {
                    final int tag = input.b();
                    switch (tag) {
                        default:
                            if (!a(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                                continue;
                            }
                            continue;
                        case 0:
                            done = true;
                            continue;
                        case 10:
                            Envelope2Builder subBuilder;
                            // A repeated field-1 record is merged into the earlier type instead of
                            // replacing it.
                            if (this.type != null) {
                                subBuilder = this.type.toBuilder();
                            } else {
                                subBuilder = null;
                            }
                            this.type = (Envelope2) input.a(Envelope2
                                    .getParser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.type);
                                this.type = subBuilder.buildPartial();
                                continue;
                            }
                            continue;
                        case 18:
                            this.label = input.l();
                            continue;
                        case 24:
                            this.enabled = input.j();
                            continue;
                        case 34:
                            ItemBuilder subBuilder2 = null;
                            // An Item read while the case is already 4 is merged into the existing
                            // one; otherwise it replaces whatever value held. For example, input
                            // with field 5 followed by field 4 ends with valueCase 4, and the
                            // ResourceValue is dropped.
                            if (this.valueCase == 4) {
                                subBuilder2 = ((Item) this.value).toBuilder();
                            }
                            this.value = input.a(Item
                                    .parser(), extensionRegistry);
                            if (subBuilder2 != null) {
                                subBuilder2.mergeFrom((Item) this.value);
                                this.value = subBuilder2.buildPartial();
                            }
                            this.valueCase = 4;
                            continue;
                        case 42:
                            ResourceValueBuilder subBuilder3 = null;
                            // Field 5 follows the same rule: merge when the case is already 5,
                            // otherwise replace, and the case becomes 5.
                            if (this.valueCase == 5) {
                                subBuilder3 = ((ResourceValue) this.value).toBuilder();
                            }
                            this.value = input.a(ResourceValue
                                    .parser(), extensionRegistry);
                            if (subBuilder3 != null) {
                                subBuilder3.mergeFrom((ResourceValue) this.value);
                                this.value = subBuilder3.buildPartial();
                            }
                            this.valueCase = 5;
                            continue;
                    }
                } catch (rZ e) {
                    // Both failure paths call a(this) with the partly filled message and throw rZ,
                    // and the finally block still stores e and calls V().
                    throw e.a(this);
                } catch (IOException e2) {
                    throw new rZ(e2).a(this);
                }
            }
        } finally {
            this.e = unknownFields.a();
            V();
        }
    }

    /**
     * Leaves label and value null and valueCase 0; ValueBuilder2.buildPartial assigns every field
     * right after this call.
     */
    Value3(final rw builder) {
        super(builder);
        this.valueCase = 0;
        this.initialized = -1;
    }

    public static ValueBuilder2 newBuilder(final Value3 prototype) {
        return DEFAULT_INSTANCE.toBuilder()
                .mergeValue(prototype);
    }

    public static Value3
    getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static sA
    parser() {
        return PARSER;
    }

    /**
     * Converts a String label to an oH once and stores it, so later size and write passes reuse
     * that form.
     */
    private oH getLabelBytes() {
        final Object ref = this.label;
        if (ref instanceof String) {
            final oH bytes = oH
                    .a((String) ref);
            this.label = bytes;
            return bytes;
        }
        return (oH) ref;
    }

    /**
     * No field is checked: the first call caches 1, and every call returns true.
     */
    @Override
    public final boolean B() {
        final byte isInitialized = this.initialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.initialized = 1;
        return true;
    }

    /**
     * Returns a when it is not -1; otherwise it counts each set field, at most one of fields 4 and
     * 5 since valueCase holds one value, and adds the size of e.
     */
    @Override
    public final int C() {
        int size = this.a;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.type != null) {
            size += oX
                    .c(1, this.getType());
        }
        if (!this.getLabelBytes().c()) {
            size += ru_2.a(2, this.label);
        }
        if (this.enabled) {
            size += oX
                    .b(3, this.enabled);
        }
        if (this.valueCase == 4) {
            size += oX
                    .c(4, (Item) this.value);
        }
        if (this.valueCase == 5) {
            size += oX
                    .c(5, (ResourceValue) this.value);
        }
        size += this.e.C();
        return this.a = size;
    }

    @Override
    public final sA G() {
        return PARSER;
    }

    @Override
    public final sp H() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public final sr I() {
        return this.toBuilder();
    }

    @Override
    public final sq
    J() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final so
    K() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final sp
    a(final ry parent) {
        return new ValueBuilder2(parent);
    }

    @Override
    public final th a() {
        return this.e;
    }

    /**
     * Writes fields in number order under the same conditions C() uses to count them, so the two
     * stay in step; only the member that valueCase names is written.
     */
    @Override
    public final void a(final oX output)
            throws oZ {
        if (this.type != null) {
            output.a(1, this.getType());
        }
        if (!this.getLabelBytes().c()) {
            ru_2.a(output, 2, this.label);
        }
        if (this.enabled) {
            output.a(3, this.enabled);
        }
        if (this.valueCase == 4) {
            output.a(4, (Item) this.value);
        }
        if (this.valueCase == 5) {
            output.a(5, (ResourceValue) this.value);
        }
        this.e.a(output);
    }

    @Override
    protected final rD b() {
        return MessageDescriptors.valueFieldAccessorTable.a(Value3.class, ValueBuilder2.class);
    }

    public final ValueCase
    getValueCase() {
        return ValueCase.forNumber(this.valueCase);
    }

    public final boolean
    hasType() {
        return this.type != null;
    }

    /**
     * Compares type only when both sides have one, label through getLabel so String and oH forms
     * compare equal, then the case and only the member that case selects, and e last.
     */
    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Value3)) {
            return super.equals(obj);
        }
        final Value3 other = (Value3) obj;
        if (this.hasType() != other.hasType()) {
            return false;
        }
        if (this.hasType() &&
                !this.getType().equals(other.getType())) {
            return false;
        }
        if (!this.getLabel().equals(other.getLabel())) {
            return false;
        }
        if (this.isEnabled() != other.isEnabled()) {
            return false;
        }
        if (!ValueCase.forNumber(this.valueCase).equals(ValueCase.forNumber(other.valueCase))) {
            return false;
        }
        switch (this.valueCase) {
            case 5:
                if (!this.getCompoundValue().equals(other.getCompoundValue())) {
                    return false;
                }
                break;
            case 4:
                if (!this.getItem().equals(other.getItem())) {
                    return false;
                }
                break;
        }
        if (!this.e.equals(other.e)) {
            return false;
        }
        return true;
    }

    /**
     * Never returns null: an unset type reads as Envelope2's default instance, so use hasType() to
     * tell unset from empty.
     */
    public final Envelope2
    getType() {
        return (this.type == null) ? Envelope2
                .getDefaultInstance() : this.type;
    }

    /**
     * Converts an oH label to a String on first read and stores it for later calls.
     */
    public final String getLabel() {
        final Object ref = this.label;
        if (ref instanceof String) {
            return (String) ref;
        }
        final oH bs = (oH) ref;
        final String s = bs.d();
        this.label = s;
        return s;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final int hashCode() {
        // 0 in b means not yet computed, so a hash that comes out as 0 is recomputed on each call.
        if (this.b != 0) {
            return this.b;
        }
        // Fields mix in as number times 37, then value times 53: type only when present, label and
        // enabled always, and the member under its own number, 4 or 5, only for the case that is
        // set.
        int hash = 779;
        hash = hash + MessageDescriptors.valueDescriptor
                .hashCode();
        if (this.hasType()) {
            hash = hash * 37 + 1;
            hash = hash * 53 + this.getType().hashCode();
        }
        hash = hash * 37 + 2;
        hash = hash * 53 + this.getLabel().hashCode();
        hash = hash * 37 + 3;
        hash = hash * 53 + rT
                .a(this.isEnabled());
        switch (this.valueCase) {
            case 5:
                hash = hash * 37 + 5;
                hash = hash * 53 + this.getCompoundValue().hashCode();
                break;
            case 4:
                hash = hash * 37 + 4;
                hash = hash * 53 + this.getItem().hashCode();
                break;
        }
        hash = hash * 29 + this.e.hashCode();
        return this.b = hash;
    }

    public final boolean hasItem() {
        return this.valueCase == 4;
    }

    /**
     * Returns Item's default instance when the case is not 4, so a ResourceValue in value is never
     * cast to Item.
     */
    public final Item getItem() {
        if (this.valueCase == 4) {
            return (Item) this.value;
        }
        return Item
                .getDefaultInstance();
    }

    public final ResourceValue getCompoundValue() {
        if (this.valueCase == 5) {
            return (ResourceValue) this.value;
        }
        return ResourceValue.getDefaultInstance();
    }

    /**
     * The default instance gets a plain new builder; any other message is merged into one, which
     * copies its non-default fields and the member that is set.
     */
    public final ValueBuilder2 toBuilder() {
        return (this == Value3
                .DEFAULT_INSTANCE) ? new ValueBuilder2() : new ValueBuilder2().mergeValue(this);
    }
}
