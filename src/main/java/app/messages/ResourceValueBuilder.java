/*
 * Accumulates a ResourceValue by tracking one active alternative in valueCase and value_. Each
 * alternative has an optional nested builder that, when present, supplies the member at build
 * time. Merging from another ResourceValue dispatches on its case to a per-alternative merge
 * method, which combines with the current member when the case matches and replaces it otherwise.
 * buildPartial copies the active member and the case into a new ResourceValue; stream input is
 * parsed by ResourceValue.PARSER and then merged the same way.
 */
package app.messages;

public final class ResourceValueBuilder extends rw implements
                                               ConfigOrBuilder {
    /**
     * Same numbering as ResourceValue: 0 for none, 1 to 6 for the six alternatives.
     */
    private int valueCase = 0;
    /**
     * Holds the active member while its nested builder is null; buildPartial and the merge methods
     * read it.
     */
    private Object value_;
    /**
     * Nested builder for case 1; when non-null, buildPartial takes the member from its b() instead
     * of value_. The fields below do the same for cases 2 to 6.
     */
    private sG attrBuilder;
    private sG styleBuilder;
    private sG styleableBuilder;
    private sG arrayBuilder;
    private sG pluralBuilder;
    private sG macroBuilder;

    private ResourceValueBuilder() {
    }

    ResourceValueBuilder(byte b) {
        this();
    }

    private ResourceValueBuilder(ry parent) {
        super(parent);
    }

    ResourceValueBuilder(ry parent, byte b) {
        this(parent);
    }

    @Override
    protected final rD b() {
        return Descriptors.resourceValueFieldAccessorTable
                .a(ResourceValue.class,
                        ResourceValueBuilder
                                .class);
    }

    @Override
    public final qJ a_() {
        return Descriptors.resourceValueDescriptor;
    }

    @Override
    public final sq J() {
        return ResourceValue.getDefaultInstance();
    }

    @Override
    public final so K() {
        return ResourceValue.getDefaultInstance();
    }

    /**
     * Same as buildPartial, then fails with c(result) if the result's B() check is false.
     */
    private ResourceValue build() {
        ResourceValue result = buildPartial();
        if (!result.B()) {
            throw c(result);
        }
        return result;
    }

    public final ResourceValue buildPartial() {
        ResourceValue result = new ResourceValue(this, (byte) 0);
        // Only the branch matching valueCase runs; with case 0 nothing is copied and the result
        // keeps a null value.
        if (valueCase == 1) {
            if (attrBuilder == null) {
                result.value = value_;
            } else {
                result.value = attrBuilder.b();
            }
        }
        if (valueCase == 2) {
            if (styleBuilder == null) {
                result.value = value_;
            } else {
                result.value = styleBuilder.b();
            }
        }
        if (valueCase == 3) {
            if (styleableBuilder == null) {
                result.value = value_;
            } else {
                result.value = styleableBuilder.b();
            }
        }
        if (valueCase == 4) {
            if (arrayBuilder == null) {
                result.value = value_;
            } else {
                result.value = arrayBuilder.b();
            }
        }
        if (valueCase == 5) {
            if (pluralBuilder == null) {
                result.value = value_;
            } else {
                result.value = pluralBuilder.b();
            }
        }
        if (valueCase == 6) {
            if (macroBuilder == null) {
                result.value = value_;
            } else {
                result.value = macroBuilder.b();
            }
        }
        // The case is copied even when no branch ran, so an empty builder yields case 0.
        result.valueCase = valueCase;
        n();
        return result;
    }

    @Override
    public final Object clone() {
        return (ResourceValueBuilder) super.c_();
    }

    private ResourceValueBuilder setField(
            qT field,
            Object value) {
        return (ResourceValueBuilder) super.a(field, value);
    }

    private ResourceValueBuilder addRepeatedField(
            qT field,
            Object value) {
        return (ResourceValueBuilder) super.b(field, value);
    }

    private ResourceValueBuilder mergeUnknownFields(th a) {
        return (ResourceValueBuilder) super.a(a);
    }

    private ResourceValueBuilder setUnknownFields(
            th a) {
        return (ResourceValueBuilder) super.b(a);
    }

    @Override
    public final boolean B() {
        return true;
    }

    private ResourceValueBuilder mergeFrom(
            oT input,
            rm extensionRegistry) {
        try {
            ResourceValue parsedMessage = null;
            try {
                parsedMessage = (ResourceValue) ResourceValue.PARSER.a(input, extensionRegistry);
            } catch (rZ e) {
                // A parse failure still hands back the partly read message, which the finally
                // block merges before the exception continues.
                parsedMessage = (ResourceValue) e.a();
                throw e.b();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        } catch (Throwable thrown) {
            // Checked exceptions leave unchanged through rethrowUnchecked, so no throws clause is
            // needed.
            throw rethrowUnchecked(thrown);
        }
    }

    private ResourceValueBuilder mergeAttr(
            ChunkGrid value) {
        if (attrBuilder == null) {
            // Combines with the current member only when case 1 is active and that member is not
            // the default instance. If, say, case 2 is active, value_ is simply replaced and the
            // Container2 is dropped.
            if (valueCase == 1 &&
                    value_ != ChunkGrid.getDefaultInstance()) {
                value_ = ChunkGrid.newBuilder((ChunkGrid) value_)
                        .mergeFrom(value).buildPartial();
            } else {
                value_ = value;
            }
            q();
        } else {
            // When a nested builder exists, it merges only if the case already matches and is
            // set otherwise.
            if (valueCase == 1) {
                attrBuilder.b(value);
            } else {
                attrBuilder.a(value);
            }
        }
        // The case is set last, after the old case has decided between merging and replacing.
        valueCase = 1;
        return this;
    }

    /**
     * mergeStyle, mergeStyleable, mergeArray and mergeMacro follow the pattern of mergeAttr for
     * cases 2, 3, 4 and 6.
     */
    private ResourceValueBuilder mergeStyle(
            Container2 value) {
        if (styleBuilder == null) {
            if (valueCase == 2 &&
                    value_ != Container2
                            .getDefaultInstance()) {
                value_ = Container2.newBuilder((Container2) value_)
                        .mergeFrom(value).buildPartial();
            } else {
                value_ = value;
            }
            q();
        } else {
            if (valueCase == 2) {
                styleBuilder.b(value);
            } else {
                styleBuilder.a(value);
            }
        }
        valueCase = 2;
        return this;
    }

    private ResourceValueBuilder mergeStyleable(
            Body2 value) {
        if (styleableBuilder == null) {
            if (valueCase == 3 &&
                    value_ != Body2.getDefaultInstance()) {
                value_ = Body2.newBuilder((Body2) value_)
                        .mergeFrom(value).buildPartial();
            } else {
                value_ = value;
            }
            q();
        } else {
            if (valueCase == 3) {
                styleableBuilder.b(value);
            } else {
                styleableBuilder.a(value);
            }
        }
        valueCase = 3;
        return this;
    }

    private ResourceValueBuilder mergeArray(
            ResourceArray value) {
        if (arrayBuilder == null) {
            if (valueCase == 4 &&
                    value_ != ResourceArray
                            .getDefaultInstance()) {
                value_ = ResourceArray.newBuilder((ResourceArray) value_)
                        .mergeFrom(value).buildPartial();
            } else {
                value_ = value;
            }
            q();
        } else {
            if (valueCase == 4) {
                arrayBuilder.b(value);
            } else {
                arrayBuilder.a(value);
            }
        }
        valueCase = 4;
        return this;
    }

    private ResourceValueBuilder mergeMacro(
            ResourceMacro value) {
        if (macroBuilder == null) {
            if (valueCase == 6 &&
                    value_ != ResourceMacro
                            .getDefaultInstance()) {
                value_ = ResourceMacro.newBuilder((ResourceMacro) value_)
                        .mergeFrom(value).buildPartial();
            } else {
                value_ = value;
            }
            q();
        } else {
            if (valueCase == 6) {
                macroBuilder.b(value);
            } else {
                macroBuilder.a(value);
            }
        }
        valueCase = 6;
        return this;
    }

    private ResourceValueBuilder mergePlural(
            PluralArray value) {
        if (pluralBuilder == null) {
            if (valueCase == 5 &&
                    value_ != PluralArray
                            .getDefaultInstance()) {
                // PluralArray goes through ItemListBuilder: a builder seeded with the current
                // member takes the new one through mergeItemList, and buildItemList produces the
                // result.
                value_ = PluralArray.newBuilder((PluralArray) value_)
                        .mergeItemList(value).buildItemList();
            } else {
                value_ = value;
            }
            q();
        } else {
            if (valueCase == 5) {
                pluralBuilder.b(value);
            } else {
                pluralBuilder.a(value);
            }
        }
        valueCase = 5;
        return this;
    }

    private ResourceValueBuilder mergeFrom(so other) {
        // Other message types fall back to the superclass merge.
        if (other instanceof ResourceValue) {
            return mergeFrom((ResourceValue) other);
        } else {
            super.a(other);
            return this;
        }
    }

    public final ResourceValueBuilder mergeFrom(ResourceValue other) {
        // Merging the default instance changes nothing, unknown fields included.
        if (other == ResourceValue.getDefaultInstance()) {
            return this;
        }
        // Dispatches on the other message's alternative; an unset case merges only unknown fields.
        switch (other.getValueCase()) {
        case ATTR: {
            mergeAttr(other.getAttr());
            break;
        }
        case STYLE: {
            mergeStyle(other.getStyle());
            break;
        }
        case STYLEABLE: {
            mergeStyleable(other.getStyleable());
            break;
        }
        case ARRAY: {
            mergeArray(other.getArray());
            break;
        }
        case PLURAL: {
            mergePlural(other.getPlural());
            break;
        }
        case MACRO: {
            mergeMacro(other.getMacro());
            break;
        }
        default:
            break;
        }
        mergeUnknownFields(other.e);
        q();
        return this;
    }

    /**
     * The overrides below forward inherited signatures to the typed private methods, so every path
     * through the superclass interfaces reaches the same merge, field and build logic.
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
        return setField(field, value);
    }

    @Override
    public final rw a(th a) {
        return mergeUnknownFields(a);
    }

    @Override
    public final rw b(qT field, Object value) {
        return addRepeatedField(field, value);
    }

    @Override
    public final rw b(th a) {
        return setUnknownFields(a);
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
    public final oz c(th a) {
        return mergeUnknownFields(a);
    }

    @Override
    public final sp c(qT field, Object value) {
        return setField(field, value);
    }

    @Override
    public final sp d(qT field, Object value) {
        return addRepeatedField(field, value);
    }

    @Override
    public final sp d(th a) {
        return setUnknownFields(a);
    }

    @Override
    public final oz d_() {
        return (ResourceValueBuilder) super.c_();
    }

    @Override
    public final so g() {
        return buildPartial();
    }

    /**
     * h and i check through build and can throw; g returns the unchecked buildPartial result.
     */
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
        return (ResourceValueBuilder) super.c_();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
