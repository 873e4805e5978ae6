package app.messages;

/**
 * Wraps an XML attribute and gives access to its value.
 */
abstract class AttributeBase {
    /** Returns the wrapped attribute. */
    abstract AttributeOrBuilder getAttribute();

    /**
     * Returns the compiled string value if the attribute has one, otherwise the raw attribute value.
     */
    public final String getStringValue() {
        // Only the STR case uses the compiled string. Every other case, including unset, returns
        // the raw text.
        if (getAttribute().getCompiledItem().getItemCase().equals(ItemCase.STR)) {
            return getAttribute().getCompiledItem().getStr().getValue();
        } else {
            return getAttribute().getValue();
        }
    }

    /**
     * Returns the reference id that this attribute is pointing to. If {@link #getAttribute()} is not a
     * reference value, this method throws an {@link AttributeTypeException}.
     */
    public final int getReferenceId() {
        // Only REF items carry an id. Other cases throw instead of returning a default.
        if (!getAttribute().getCompiledItem().getItemCase().equals(ItemCase.REF)) {
            throw new AttributeTypeException(getAttribute(), "reference");
        } else {
            return getAttribute().getCompiledItem().getRef().getId();
        }
    }

    @Override
    public String toString() {
        return getAttribute().toString();
    }
}
