/*
 * Accumulates the fields of a Reference: an attributes Range and a one-of value whose active case
 * is kept in kind. When kind is 1 the value is a Document message (ELEMENT), when it is 2 the
 * value is a plain value (TEXT), and when it is 0 neither is set. Merging from another Reference
 * combines the attributes, combines or replaces the value depending on the case, then adds unknown
 * fields. Stream merges first parse a whole Reference through its PARSER. buildUnchecked copies
 * the current state into a new Reference without validation.
 */
package app.messages;

import app.messages.oC;
import app.messages.oT;
import app.messages.oz;
import app.messages.qJ;
import app.messages.qT;
import app.messages.rD;
import app.messages.rZ;
import app.messages.rm;
import app.messages.rw;
import app.messages.ry;
import app.messages.sG;
import app.messages.so;
import app.messages.sp;
import app.messages.sq;
import app.messages.sr;
import app.messages.th;

public final class NodeBuilder extends rw implements NodeOrBuilder {

    /**
     * Shared slot for both one-of cases; what it holds depends on kind.
     */
    private Object value;
    private sG valueBuilder;
    private Range attributes;
    private sG attributesBuilder;
    /**
     * The numbers match NodeCase: 0 is not set, 1 is ELEMENT and 2 is TEXT.
     */
    private int kind;


    private NodeBuilder() {
        super();
        this.kind = 0;
        Reference.alwaysUseFieldBuilders();
    }

    private NodeBuilder(ry parent) {
        super(parent);
        this.kind = 0;
        Reference.alwaysUseFieldBuilders();
    }

    NodeBuilder(ry parent,
                byte b) {
        this(parent);
    }

    NodeBuilder(byte b)

    {
        this();
    }


    @Override
    public final qJ a_() {
        return MessageDescriptors.referenceDescriptor;
    }

    @Override
    protected final rD b() {
        return MessageDescriptors.referenceFieldAccessorTable.a(Reference.class,
                NodeBuilder.class);
    }

    @Override
    public final boolean B() {
        return true;
    }

    private NodeBuilder setFieldTyped(qT field, Object obj) {
        return (NodeBuilder) super.b(field,
                obj);
    }

    private NodeBuilder setRepeatedFieldTyped(qT field, Object obj) {
        return (NodeBuilder) super.a(field,
                obj);
    }

    @Override
    public final rw b(qT field, Object obj) {
        return setFieldTyped(field,
                obj);
    }

    @Override
    public final rw a(qT field, Object obj) {
        return setRepeatedFieldTyped(
                field,
                obj);
    }

    @Override
    public final rw b(th unknownFields) {
        return setUnknownFieldsTyped(unknownFields);
    }

    @Override
    public final rw a(th unknownFields) {
        return mergeUnknownFieldsTyped(unknownFields);
    }

    private NodeBuilder setUnknownFieldsTyped(th unknownFields) {
        return (NodeBuilder) super.b(unknownFields);
    }

    private NodeBuilder mergeUnknownFieldsTyped(th unknownFields) {
        return (NodeBuilder) super.a(unknownFields);
    }

    /**
     * Same as buildUnchecked, except that a result whose B() is false is not returned; the object
     * from c(partial) is thrown instead.
     */
    private Reference build() {
        Reference partial = buildUnchecked();
        if (partial.B()) {
            return partial;
        }
        throw c(partial);
    }

    @Override
    public final so g() {
        return buildUnchecked();
    }

    private Reference buildUnchecked() {
        Reference u = new Reference(this,
                (byte) 0);
        // For ELEMENT an active valueBuilder takes precedence over value; for TEXT the value is
        // copied as is; with kind 0 neither branch assigns the Reference's kind field.
        if (this.kind == 1) {
            sG builder = this.valueBuilder;
            u.kind = builder == null ? this.value : builder.b();
        }
        if (this.kind == 2) {
            u.kind = this.value;
        }
        sG builder2 = this.attributesBuilder;
        // Attributes likewise come from the helper when one exists, otherwise from attributes,
        // which may be null.
        u.options = builder2 == null ? this.attributes : (Range) builder2.b();
        // Copied last so that the Reference's kindCase matches the slot just filled.
        u.kindCase = this.kind;
        n();
        return u;
    }

    @Override
    public final so K() {
        return Reference.getDefaultInstance();
    }

    @Override
    public final oz a(so other) {
        return mergeFromMessage(other);
    }

    private NodeBuilder mergeFromMessage(so other) {
        if (other instanceof Reference) {
            return mergeFromNode((Reference) other);
        }
        super.a(other);
        return this;
    }

    public final NodeBuilder mergeFromNode(Reference u) {
        if (u == Reference.getDefaultInstance()) {
            return this;
        }
        // Attributes merge only when the source has them, so an absent Range never clears ours.
        if (u.hasOptions()) {
            mergeAttributes(u.getOptions());
        }
        // ELEMENT merges into the current value, TEXT replaces it outright, and NODE_NOT_SET
        // leaves this builder's value and kind untouched.
        switch (u.getNodeCase()) {
            case ELEMENT:
                mergeValue(u.getMessageValue());
                break;
            case TEXT:
                this.kind = 2;
                this.value = u.kind;
                q();
                break;
        }
        mergeUnknownFieldsTyped(u.e);
        q();
        return this;
    }

    private NodeBuilder mergeAttributes(Range range) {
        sG builder = this.attributesBuilder;
        if (builder == null) {
            Range current = this.attributes;
            // With an existing Range, the fields of range are merged on top of it; otherwise range
            // is taken as is.
            if (current != null) {
                range = Range.newBuilder(current).mergeFrom(range).buildPartial();
            }
            this.attributes = range;
            q();
        } else {
            builder.b(range);
        }
        return this;
    }

    @Override
    public final oz a(oT input, rm registry) {
        return mergeFromStream(input, registry);
    }

    private NodeBuilder mergeFromStream(oT input, rm registry) {
        try {
            Reference parsedMessage = null;
            Reference parsed;
            try {
                try {
                    parsed = (Reference) Reference.PARSER.a(input, registry);
                } catch (rZ e) {
                    // The value from the exception is merged before rethrowing, so data read
                    // before the failure stays in the builder.
                    parsedMessage = (Reference) e.a();
                    throw e.b();
                }
            } catch (Throwable e) {
                if (parsedMessage != null) {
                    mergeFromNode(parsedMessage);
                }
                throw e;
            }
            if (parsed != null) {
                mergeFromNode(parsed);
            }
            return this;
        } catch (Throwable undeclared) {
            // Rethrows any Throwable unchecked through the erased cast in sneakyThrow.
            throw sneakyThrow(undeclared);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable)
            throws T {
        throw (T) throwable;
    }

    @Override
    public final NodeCase getNodeCase() {
        // This class only ever sets kind to 0, 1 or 2, so the result is never null.
        return NodeCase.forNumber(this.kind);
    }

    @Override
    public final Object clone() {
        return (NodeBuilder) super.c_();
    }

    @Override
    public final oz d_() {
        return (NodeBuilder) super.c_();
    }

    @Override
    public final sr b(oT input, rm registry) {
        return mergeFromStream(input, registry);
    }

    @Override
    public final so h() {
        return build();
    }

    @Override
    public final oC j() {
        return (NodeBuilder) super.c_();
    }

    @Override
    public final oC c(oT input,
                      rm registry) {
        return mergeFromStream(input, registry);
    }

    @Override
    public final sq i() {
        return build();
    }

    @Override
    public final sp b(so other) {
        return mergeFromMessage(other);
    }

    @Override
    public final sp c(qT field, Object obj) {
        return setRepeatedFieldTyped(field, obj);
    }

    @Override
    public final sp d(qT field, Object obj) {
        return setFieldTyped(field,
                obj);
    }

    @Override
    public final oz c(th unknownFields) {
        return mergeUnknownFieldsTyped(unknownFields);
    }

    @Override
    public final sp d(th unknownFields) {
        return setUnknownFieldsTyped(unknownFields);
    }

    @Override
    public final sq J() {
        return Reference.getDefaultInstance();
    }

    private NodeBuilder mergeValue(Document message) {
        sG builder = this.valueBuilder;
        if (builder == null) {
            // Replace rather than merge when the slot holds a TEXT value, nothing, or the default
            // Document. Example: with kind 2 holding a text value, an ELEMENT merge drops the text
            // and stores message.
            if (this.kind != 1 || this.value == Document.getDefaultInstance()) {
                this.value = message;
            } else {
                this.value = Document.newBuilder((Document) this.value).mergeFrom(message).buildPartial();
            }
            q();
        } else {
            // With a helper, b(message) is used when an ELEMENT is already active and a(message)
            // otherwise; either way kind becomes 1 below.
            if (this.kind == 1) {
                builder.b(message);
            } else {
                this.valueBuilder.a(message);
            }
        }
        // Set after the merge, so the checks above see the previous case.
        this.kind = 1;
        return this;
    }
}
