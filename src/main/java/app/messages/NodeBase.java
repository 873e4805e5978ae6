package app.messages;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

/**
 * An XML tree node that gives access to its attributes and child nodes.
 */
abstract class NodeBase {

    /** Creates a {@link AttributeBase} for the given attribute. */
    protected abstract AttributeBase wrapAttribute(AttributeOrBuilder attribute);

    /** Creates a {@link ChildNode} for the given child node. */
    protected abstract ChildNode wrapChild(NodeOrBuilder node);

    /** Returns the attributes associated with this node. */
    protected abstract List<? extends AttributeOrBuilder> getAttributes();

    /**
     * Returns a {@link AttributeBase} matching {@code namespace} and {@code name} if one exists on this node.
     */
    public final Optional findAttribute(String namespace, String name) {
        // Every attribute is wrapped before filtering. The first match in list order wins. Both
        // name and namespace must match exactly, and an empty Optional means no match.
        return getAttributes()
                .stream()
                .map(this::wrapAttribute)
                .filter(k -> k.getAttribute().getName().equals(name) && k.getAttribute().getNamespaceUri().equals(namespace))
                .findFirst();
    }

    /** Returns the direct children of this node. */
    protected abstract List<? extends NodeOrBuilder> getChildren();

    /** Returns the underlying {@link DocumentOrBuilder} that {@link #getChildren()} and {@link #getAttributes()} are reading from. */
    public abstract DocumentOrBuilder getDefinition();

    /**
     * Returns the name for this XML node.
     */
    public final String getName() {
        // The node's name is the summary of its definition.
        return getDefinition().getSummary();
    }

    /** Streams this node's children. */
    public final Stream streamChildren() {
        // A lazy stream that creates a new wrapper for each child on every call.
        return getChildren().stream().map(this::wrapChild);
    }

    @Override
    public String toString() {
        return getDefinition().toString();
    }
}
