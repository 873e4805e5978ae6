package app.messages;

/**
 * A child node in an XML tree that can be viewed as a {@link NodeBase} when it is an element.
 */
abstract class ChildNode {

    protected abstract NodeBase wrapElementNode(DocumentOrBuilder node);

    protected abstract DocumentOrBuilder getNode();

    protected abstract NodeOrBuilder getNodeValue();

    /** Returns true if the underlying node represents an element. */
    public final boolean isElement() {
        // True only for the ELEMENT case. Every other node case is false.
        return getNodeValue().getNodeCase().equals(NodeCase.ELEMENT);
    }

    /**
     * Returns this node as a {@link NodeBase} instance. Throws {@link FormatException}
     * if {@link #getNodeValue()} is not typed as an element.
     */
    public final NodeBase asElement() {
        // Non-elements fail here with their actual node case, before any wrapping.
        if (!isElement()) {
            throw new FormatException(
                    "Expected node of type 'element' but found: %s", getNodeValue().getNodeCase());
        } else {
            return wrapElementNode(getNode());
        }
    }

    @Override
    public String toString() {
        return getNodeValue().toString();
    }
}
