/*
 * Wraps a non-null Attribute so that AttributeBase's string-value and reference-id getters read
 * from it. Equality and hashing follow the wrapped attribute, so two wrappers of equal attributes
 * compare equal.
 */
package app.messages;

/** {@link AttributeBase} backed by an {@link Attribute}. */
public final class ReferenceAttribute extends AttributeBase {

    private final Attribute attribute;

    ReferenceAttribute(Attribute definition) {
        // Null is rejected here, so every getter can rely on the field.
        this.attribute = (Attribute) Preconditions2.checkNotNull(definition);
    }

    @Override
    public final AttributeOrBuilder getAttribute() {
        return attribute;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ReferenceAttribute)) {
            return false;
        } else {
            ReferenceAttribute that = (ReferenceAttribute) other;
            return this.attribute.equals(that.attribute);
        }
    }

    @Override
    public final int hashCode() {
        return this.attribute.hashCode();
    }
}
