/*
 * Holds one of six alternative nested messages. valueCase tracks which one: 0 for none, and 1 to 6
 * for ChunkGrid, Container2, Body2, ResourceArray, PluralArray and ResourceMacro, with the
 * instance itself in value. The stream constructor reads fields 1 to 6 and keeps only the last
 * alternative seen, merging repeats of the same one. Writing, size, equality and hashing all
 * branch on valueCase, so only the active member counts. Typed getters return the stored member or
 * that type's default instance, and ResourceValueBuilder fills the same two fields when building.
 */
package app.messages;

import java.io.IOException;

public final class ResourceValue extends ru_2 implements
        ConfigOrBuilder {
    static final sA PARSER = new ResourceValueParser();
    private static final ResourceValue DEFAULT_INSTANCE = new ResourceValue();
    /**
     * 0 means no alternative is set; otherwise exactly one of 1 to 6 is active. The runtime type
     * of value must match it, since every reader casts by this number.
     */
    int valueCase = 0;
    /**
     * The active alternative; null while valueCase is 0.
     */
    Object value;
    private byte memoizedIsInitialized = -1;

    private ResourceValue(rw builder) {
        super(builder);
    }

    ResourceValue(rw builder, byte b) {
        this(builder);
    }

    private ResourceValue() {
    }

    private ResourceValue(
            oT input,
            rm extensionRegistry)
            throws rZ {
        this();
        // A null registry fails before any input is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        ti unknownFields =
                th.a();
        try {
            boolean done = false;
            while (!done) {
                // Tags 10 to 50 in steps of 8 map to fields 1 to 6, the same numbers a(oX) writes.
                int tag = input.b();
                switch (tag) {
                case 0:
                    done = true;
                    break;
                default: {
                    if (!a(input, unknownFields,
                            extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                }
                case 10: {
                    // If field 1 was already read, the earlier value is merged with the new one
                    // instead of being replaced; for example, two field-1 records combine into one
                    // ChunkGrid through ChunkGridBuilder.
                    ChunkGridBuilder subBuilder = null;
                    if (valueCase == 1) {
                        subBuilder = ((ChunkGrid) value).toBuilder();
                    }
                    value =
                            input.a(ChunkGrid.parser(),
                                    extensionRegistry);
                    if (subBuilder != null) {
                        subBuilder.mergeFrom((ChunkGrid) value);
                        value = subBuilder.buildPartial();
                    }
                    // The merge branch runs only when the cases match, so a later field of a
                    // different alternative replaces this one outright.
                    valueCase = 1;
                    break;
                }
                case 18: {
                    ResponseBuilder subBuilder = null;
                    if (valueCase == 2) {
                        subBuilder = ((Container2) value).toBuilder();
                    }
                    value =
                            input.a(Container2
                                            .getParser(),
                                    extensionRegistry);
                    if (subBuilder != null) {
                        subBuilder.mergeFrom((Container2) value);
                        value = subBuilder.buildPartial();
                    }
                    valueCase = 2;
                    break;
                }
                case 26: {
                    BodyBuilder subBuilder = null;
                    if (valueCase == 3) {
                        subBuilder = ((Body2) value).toBuilder();
                    }
                    value =
                            input.a(Body2.parser(),
                                    extensionRegistry);
                    if (subBuilder != null) {
                        subBuilder.mergeFrom((Body2) value);
                        value = subBuilder.buildPartial();
                    }
                    valueCase = 3;
                    break;
                }
                case 34: {
                    ResourceArrayBuilder subBuilder = null;
                    if (valueCase == 4) {
                        subBuilder = ((ResourceArray) value).toBuilder();
                    }
                    value =
                            input.a(ResourceArray.parser(),
                                    extensionRegistry);
                    if (subBuilder != null) {
                        subBuilder.mergeFrom((ResourceArray) value);
                        value = subBuilder.buildPartial();
                    }
                    valueCase = 4;
                    break;
                }
                case 42: {
                    // PluralArray merges use ItemListBuilder's mergeItemList and buildItemList
                    // rather than toBuilder and mergeFrom.
                    ItemListBuilder subBuilder = null;
                    if (valueCase == 5) {
                        subBuilder = ((PluralArray) value).newBuilder();
                    }
                    value =
                            input.a(PluralArray.parser(),
                                    extensionRegistry);
                    if (subBuilder != null) {
                        subBuilder.mergeItemList((PluralArray) value);
                        value = subBuilder.buildItemList();
                    }
                    valueCase = 5;
                    break;
                }
                case 50: {
                    MacroBuilder subBuilder = null;
                    if (valueCase == 6) {
                        subBuilder = ((ResourceMacro) value).toBuilder();
                    }
                    value =
                            input.a(ResourceMacro
                                            .parser(),
                                    extensionRegistry);
                    if (subBuilder != null) {
                        subBuilder.mergeFrom((ResourceMacro) value);
                        value = subBuilder.buildPartial();
                    }
                    valueCase = 6;
                    break;
                }
                }
            }
        } catch (rZ e) {
            // Both failures surface as rZ; an IOException is wrapped first.
            throw e.a(this);
        } catch (IOException e) {
            throw new rZ(e).a(this);
        } finally {
            // Runs on failure as well, so unknown fields read before an error are still stored.
            this.e = unknownFields.a();
            V();
        }
    }

    ResourceValue(oT input, rm extensionRegistry, byte b) throws rZ {
        this(input, extensionRegistry);
    }

    /**
     * Starts from an empty builder and merges the prototype into it.
     */
    public static ResourceValueBuilder newBuilder(ResourceValue prototype) {
        return DEFAULT_INSTANCE.newBuilder().mergeFrom(prototype);
    }

    public static ResourceValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static sA parser() {
        return PARSER;
    }

    @Override
    public final boolean B() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        // No alternative is checked here, so the first call stores 1 and later calls return true
        // from the cache.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void a(oX output)
            throws oZ {
        // At most one of these branches writes, because valueCase holds a single number; with case
        // 0 only the unknown fields are written.
        if (valueCase == 1) {
            output.a(1, (ChunkGrid) value);
        }
        if (valueCase == 2) {
            output.a(2, (Container2) value);
        }
        if (valueCase == 3) {
            output.a(3, (Body2) value);
        }
        if (valueCase == 4) {
            output.a(4, (ResourceArray) value);
        }
        if (valueCase == 5) {
            output.a(5, (PluralArray) value);
        }
        if (valueCase == 6) {
            output.a(6, (ResourceMacro) value);
        }
        e.a(output);
    }

    @Override
    public final int C() {
        // A stored value other than -1 is reused. Otherwise the active member's field size plus
        // the unknown fields' size is computed and stored.
        int size = a;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (valueCase == 1) {
            size += oX
                    .c(1, (ChunkGrid) value);
        }
        if (valueCase == 2) {
            size += oX
                    .c(2, (Container2) value);
        }
        if (valueCase == 3) {
            size += oX
                    .c(3, (Body2) value);
        }
        if (valueCase == 4) {
            size += oX
                    .c(4, (ResourceArray) value);
        }
        if (valueCase == 5) {
            size += oX
                    .c(5, (PluralArray) value);
        }
        if (valueCase == 6) {
            size += oX
                    .c(6, (ResourceMacro) value);
        }
        size += e.C();
        a = size;
        return size;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ResourceValue)) {
            return super.equals(obj);
        }
        ResourceValue other = (ResourceValue) obj;

        // Different alternatives, or one set and one not set, are unequal before any member is
        // compared.
        if (!getValueCase().equals(other.getValueCase())) {
            return false;
        }
        // Only the active member is compared; when both are at case 0, the result rests on unknown
        // fields alone.
        switch (valueCase) {
        case 1:
            if (!getAttr()
                    .equals(other.getAttr())) {
                return false;
            }
            break;
        case 2:
            if (!getStyle()
                    .equals(other.getStyle())) {
                return false;
            }
            break;
        case 3:
            if (!getStyleable()
                    .equals(other.getStyleable())) {
                return false;
            }
            break;
        case 4:
            if (!getArray()
                    .equals(other.getArray())) {
                return false;
            }
            break;
        case 5:
            if (!getPlural()
                    .equals(other.getPlural())) {
                return false;
            }
            break;
        case 6:
            if (!getMacro()
                    .equals(other.getMacro())) {
                return false;
            }
            break;
        case 0:
        default:
            break;
        }
        if (!e.equals(other.e)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A nonzero b holds the stored hash.
        if (b != 0) {
            return b;
        }
        int hash = 41;
        hash = (19 * hash) + Descriptors.resourceValueDescriptor.hashCode();
        // The case number is mixed in before the member's hash. For case 1, the running hash
        // becomes 37 times itself plus 1, then 53 times that plus the ChunkGrid hash; case 0 adds
        // nothing.
        switch (valueCase) {
        case 1:
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getAttr()
                    .hashCode();
            break;
        case 2:
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getStyle()
                    .hashCode();
            break;
        case 3:
            hash = (37 * hash) + 3;
            hash = (53 * hash) + getStyleable()
                    .hashCode();
            break;
        case 4:
            hash = (37 * hash) + 4;
            hash = (53 * hash) + getArray()
                    .hashCode();
            break;
        case 5:
            hash = (37 * hash) + 5;
            hash = (53 * hash) + getPlural()
                    .hashCode();
            break;
        case 6:
            hash = (37 * hash) + 6;
            hash = (53 * hash) + getMacro()
                    .hashCode();
            break;
        case 0:
        default:
            break;
        }
        hash = (29 * hash) + e.hashCode();
        b = hash;
        return hash;
    }

    @Override
    public final th a() {
        return e;
    }

    @Override
    protected final rD b() {
        return Descriptors.resourceValueFieldAccessorTable
                .a(ResourceValue.class, ResourceValueBuilder.class);
    }

    @Override
    public final sA G() {
        return PARSER;
    }

    @Override
    public final sq J() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final so K() {
        return DEFAULT_INSTANCE;
    }

    public final ValueCase
    getValueCase() {
        // Maps the stored number through ValueCase.forNumber.
        return ValueCase.forNumber(valueCase);
    }

    @Override
    public final sr I() {
        return newBuilder();
    }

    @Override
    public final sp H() {
        return DEFAULT_INSTANCE.newBuilder();
    }

    public final ResourceValueBuilder newBuilder() {
        // The default instance yields an empty builder; any other instance yields one with its
        // alternative merged in.
        return this == DEFAULT_INSTANCE
                ? new ResourceValueBuilder((byte) 0)
                : new ResourceValueBuilder((byte) 0).mergeFrom(this);
    }

    /**
     * Returns the stored ChunkGrid only while case 1 is active, otherwise the ChunkGrid default
     * instance.
     */
    public final ChunkGrid getAttr() {
        if (valueCase == 1) {
            return (ChunkGrid) value;
        }
        return ChunkGrid.getDefaultInstance();
    }

    /**
     * Like getAttr, each getter below checks its own case number (2 to 6) and falls back to its
     * type's default instance.
     */
    public final Container2 getStyle() {
        if (valueCase == 2) {
            return (Container2) value;
        }
        return Container2.getDefaultInstance();
    }

    public final Body2 getStyleable() {
        if (valueCase == 3) {
            return (Body2) value;
        }
        return Body2.getDefaultInstance();
    }

    @Override
    protected final sp a(ry parent) {
        ResourceValueBuilder builder = new ResourceValueBuilder(parent, (byte) 0);
        return builder;
    }

    public final ResourceArray getArray() {
        if (valueCase == 4) {
            return (ResourceArray) value;
        }
        return ResourceArray.getDefaultInstance();
    }

    public final PluralArray getPlural() {
        if (valueCase == 5) {
            return (PluralArray) value;
        }
        return PluralArray.getDefaultInstance();
    }

    public final ResourceMacro getMacro() {
        if (valueCase == 6) {
            return (ResourceMacro) value;
        }
        return ResourceMacro.getDefaultInstance();
    }

}
