/*
 * Adapts a Document to NodeBase. Its attribute and child lists feed findAttribute and
 * streamChildren. Each attribute is wrapped as a ReferenceAttribute and each child as a
 * DocumentNodeImpl, so walking the tree alternates between these two adapters. Equality and
 * hashing follow the wrapped document.
 */
package app.messages;

import java.util.List;

/**
 * {@link NodeBase} backed by a {@link Document}.
 */
public final class ElementNodeImpl extends NodeBase {

    private final Document node;

    public ElementNodeImpl(Document self) {
        this.node = (Document) Preconditions2.checkNotNull(self);
    }

    @Override
    protected final AttributeBase wrapAttribute(AttributeOrBuilder attribute) {
        // Assumes every listed attribute is a concrete Attribute; a builder or other
        // implementation fails the cast.
        Attribute definition = (Attribute) attribute;
        return new ReferenceAttribute(definition);
    }

    @Override
    protected final ChildNode wrapChild(NodeOrBuilder child) {
        // Each child must likewise be a Reference, the type DocumentNodeImpl wraps.
        Reference reference = (Reference) child;
        return new DocumentNodeImpl(reference);
    }

    @Override
    protected final List<? extends AttributeOrBuilder> getAttributes() {
        return node.getAttributeList();
    }

    @Override
    protected final List<? extends NodeOrBuilder> getChildren() {
        return node.getChildList();
    }

    @Override
    public final DocumentOrBuilder getDefinition() {
        return node;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ElementNodeImpl)) {
            return false;
        }

        ElementNodeImpl that = (ElementNodeImpl) other;
        return this.node.equals(that.node);
    }

    @Override
    public final int hashCode() {
        return this.node.hashCode();
    }
}
