/*
 * Adapts a Reference to ChildNode. The reference itself answers the element check in isElement,
 * while its message value is what asElement wraps as an ElementNodeImpl. Equality and hashing
 * follow the wrapped reference.
 */
package app.messages;

/**
 * {@link ChildNode} backed by a {@link Reference}.
 */
public final class DocumentNodeImpl extends ChildNode {

    private final Reference element;

    public DocumentNodeImpl(Reference element) {
        // Rejects a null reference here, so later calls need no null checks.
        this.element = (Reference) Preconditions2.checkNotNull(element);
    }

    /** Returns the {@link Reference} wrapped by this node. */
    public final Reference getElement() {
        return this.element;
    }

    @Override
    protected final NodeBase wrapElementNode(DocumentOrBuilder definition) {
        // The cast assumes the definition is a concrete Document; any other DocumentOrBuilder
        // throws ClassCastException.
        Document document = (Document) definition;
        return new ElementNodeImpl(document);
    }

    @Override
    protected final DocumentOrBuilder getNode() {
        return element.getMessageValue();
    }

    @Override
    public final NodeOrBuilder getNodeValue() {
        return element;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof DocumentNodeImpl)) {
            return false;
        }

        DocumentNodeImpl that = (DocumentNodeImpl) other;
        return this.element.equals(that.element);
    }

    @Override
    public final int hashCode() {
        return this.element.hashCode();
    }
}
