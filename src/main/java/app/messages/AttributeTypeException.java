package app.messages;

/** Thrown when an attribute does not have the expected type. */
public final class AttributeTypeException extends FormatException {
    AttributeTypeException(AttributeOrBuilder attribute, String expectedType) {
        // The full attribute follows the expected type on a new line.
        super("Attribute '%s' expected to have type '%s' but found:\n %s", attribute.getName(), expectedType, attribute);
    }
}
