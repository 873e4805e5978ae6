/*
 * Collects the fields of a Container2, namely a filter, a header and a list of items, and builds
 * Container2 instances from them. mergeFrom(Container2) combines nested fields with those already
 * held and appends items. buildPartial hands the held values to a new Container2, and the stream
 * mergeFrom parses a Container2 and merges it, including a partial one on failure. The items list
 * is shared with other messages where possible and copied only before the first local change, with
 * bit 1 of bitField0 marking a list this builder owns and may mutate.
 */
package app.messages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResponseBuilder extends rw implements ConfigOrBuilder {
    /**
     * Bit 1 set means items is this builder's own ArrayList. Clearing it with & -2 (for example 1
     * & -2 = 0) marks the list as shared or frozen, so the next change must copy it first.
     */
    private int bitField0;
    private Options2 defaultFilter;
    private sG filterBuilder;
    private Envelope2 defaultHeader;
    private sG headerBuilder;
    /**
     * When non-null, this holds the items and items itself is null, so code that touches items
     * must check this first.
     */
    private sC itemsBuilder;
    private List items = Collections.emptyList();

    private ResponseBuilder() {
        maybeForceBuilderInitialization();
    }

    ResponseBuilder(byte b) {
        this();
    }

    private ResponseBuilder(ry parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    ResponseBuilder(ry parent, byte b) {
        this(parent);
    }

    /**
     * An existing header is merged with the incoming one and rebuilt; with none held, the incoming
     * value is stored. mergeFilter follows the same rules.
     */
    private ResponseBuilder mergeHeader(Envelope2 envelope2Value) {
        sG builder = this.headerBuilder;
        if (builder == null) {
            Envelope2 header = this.defaultHeader;
            this.defaultHeader = header != null ? Envelope2.newBuilder(header).mergeFrom(envelope2Value).buildPartial() : envelope2Value;
            q();
            return this;
        }
        builder.b(envelope2Value);
        return this;
    }

    private ResponseBuilder mergeFilter(Options2 options2Value) {
        sG builder = this.filterBuilder;
        if (builder == null) {
            Options2 filter = this.defaultFilter;
            this.defaultFilter = filter != null ? Options2.newBuilder(filter).mergeFrom(options2Value).buildPartial() : options2Value;
            q();
            return this;
        }
        builder.b(options2Value);
        return this;
    }

    /**
     * Parses a Container2. On an rZ, the message from e.a() is merged before e.b() is rethrown, so
     * partly read fields are kept; any throwable leaves unchecked through sneakyThrow.
     */
    private ResponseBuilder mergeFrom(oT input, rm extensionRegistry) {
        try {
            Container2 partialMessage = null;
            Container2 parsedMessage;
            try {
                try {
                    parsedMessage = (Container2) Container2.PARSER.a(input, extensionRegistry);
                } catch (rZ e) {
                    partialMessage = (Container2) e.a();
                    throw e.b();
                }
            } catch (Throwable th) {
                if (partialMessage != null) {
                    mergeFrom(partialMessage);
                }
                throw th;
            }
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
            return this;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private ResponseBuilder mergeFrom(so other) {
        if (other instanceof Container2) {
            return mergeFrom((Container2) other);
        }
        super.a(other);
        return this;
    }

    private ResponseBuilder putFieldValue(qT field, Object value) {
        return (ResponseBuilder) super.b(field, value);
    }

    private ResponseBuilder appendFieldValue(qT field, Object value) {
        return (ResponseBuilder) super.a(field, value);
    }

    private ResponseBuilder setUnknownFieldSet(th unknownFields) {
        return (ResponseBuilder) super.b(unknownFields);
    }

    private ResponseBuilder mergeUnknownFieldSet(th unknownFields) {
        return (ResponseBuilder) super.a(unknownFields);
    }

    /**
     * Creates the items holder up front only when Container2.access$6700() returns true.
     */
    private void maybeForceBuilderInitialization() {
        if (Container2.access$6700()) {
            getItemsFieldBuilder();
        }
    }

    /**
     * h() and i() build through this check; c(p) supplies the exception when B() is false.
     */
    private Container2 buildChecked() {
        Container2 p = buildPartial();
        if (p.B()) {
            return p;
        }
        throw c(p);
    }

    /**
     * Copies a list that may be shared with a Container2 before its first change, then marks it
     * owned so later calls skip the copy.
     */
    private void ensureItemsMutable() {
        if ((this.bitField0 & 1) == 0) {
            this.items = new ArrayList(this.items);
            this.bitField0 |= 1;
        }
    }

    /**
     * Moves the current list into a new sC together with the ownership bit and then drops items,
     * so from then on only the holder has the items.
     */
    private sC getItemsFieldBuilder() {
        if (this.itemsBuilder == null) {
            this.itemsBuilder = new sC(this.items, (this.bitField0 & 1) != 0, p(), o());
            this.items = null;
        }
        return this.itemsBuilder;
    }

    @Override
    public final boolean B() {
        return true;
    }

    @Override
    public final sq J() {
        return Container2.getDefaultInstance();
    }

    @Override
    public final so K() {
        return Container2.getDefaultInstance();
    }

    /**
     * Skips the default instance; filter and header merge only when present, and unknown fields
     * are always merged.
     */
    public final ResponseBuilder mergeFrom(Container2 instance) {
        if (instance == Container2.getDefaultInstance()) {
            return this;
        }
        if (instance.hasFilter()) {
            mergeFilter(instance.getFilter());
        }
        if (instance.hasHeader()) {
            mergeHeader(instance.getHeader());
        }
        // Nothing happens to items when there is no holder and the incoming list is empty.
        if (!(this.itemsBuilder == null && instance.items.isEmpty())) {
            if (this.itemsBuilder == null) {
                if (!instance.items.isEmpty()) {
                    // Adopting the incoming list avoids a copy; because ownership is cleared,
                    // ensureItemsMutable copies it before any add, and the source message's list
                    // is left unchanged.
                    if (this.items.isEmpty()) {
                        this.items = instance.items;
                        this.bitField0 &= -2;
                    } else {
                        // Example: held [x] and incoming [y, z] give [x, y, z], after first
                        // copying the held list if it was shared.
                        ensureItemsMutable();
                        this.items.addAll(instance.items);
                    }
                    q();
                }
            } else if (!instance.items.isEmpty()) {
                // When c() is true, the holder is dropped after a() and the incoming list is
                // adopted as shared; otherwise the incoming items are passed to the holder.
                if (this.itemsBuilder.c()) {
                    this.itemsBuilder.a();
                    this.itemsBuilder = null;
                    List list = instance.items;
                    this.items = list;
                    this.bitField0 &= -2;
                    this.itemsBuilder = Container2.access$6800() ? getItemsFieldBuilder() : null;
                } else {
                    this.itemsBuilder.a(instance.items);
                }
            }
        }
        mergeUnknownFieldSet(instance.e);
        q();
        return this;
    }

    /**
     * With a field, a and c route to appendFieldValue and b and d to putFieldValue; with a th, a
     * and c merge while b and d replace.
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
        return appendFieldValue(field, value);
    }

    @Override
    public final rw a(th unknownFields) {
        return mergeUnknownFieldSet(unknownFields);
    }

    @Override
    public final qJ a_() {
        return MessagesProto.containerDescriptor;
    }

    @Override
    protected final rD b() {
        return MessagesProto.containerFieldAccessorTable.a(Container2.class, ResponseBuilder.class);
    }

    @Override
    public final rw b(qT field, Object value) {
        return putFieldValue(field, value);
    }

    @Override
    public final rw b(th unknownFields) {
        return setUnknownFieldSet(unknownFields);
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
    public final oz c(th unknownFields) {
        return mergeUnknownFieldSet(unknownFields);
    }

    @Override
    public final sp c(qT field, Object value) {
        return appendFieldValue(field, value);
    }

    @Override
    public final Object clone() {
        return (ResponseBuilder) super.c_();
    }

    /**
     * Nested fields come from their holders when those are set. Without an items holder, an owned
     * list is wrapped read-only and its ownership cleared, so later edits copy the list instead of
     * changing the one the built Container2 holds.
     */
    public final Container2 buildPartial() {
        Container2 result = new Container2(this, (byte) 0);
        sG builder = this.filterBuilder;
        result.filter = builder == null ? this.defaultFilter : (Options2) builder.b();
        builder = this.headerBuilder;
        result.header = builder == null ? this.defaultHeader : (Envelope2) builder.b();
        sC listBuilder = this.itemsBuilder;
        List list;
        if (listBuilder == null) {
            if ((this.bitField0 & 1) != 0) {
                this.items = Collections.unmodifiableList(this.items);
                this.bitField0 &= -2;
            }
            list = this.items;
        } else {
            list = listBuilder.e();
        }
        result.items = list;
        n();
        return result;
    }

    @Override
    public final sp d(qT field, Object value) {
        return putFieldValue(field, value);
    }

    @Override
    public final sp d(th unknownFields) {
        return setUnknownFieldSet(unknownFields);
    }

    @Override
    public final oz d_() {
        return (ResponseBuilder) super.c_();
    }

    @Override
    public final so g() {
        return buildPartial();
    }

    @Override
    public final so h() {
        return buildChecked();
    }

    @Override
    public final sq i() {
        return buildChecked();
    }

    @Override
    public final oC j() {
        return (ResponseBuilder) super.c_();
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets any throwable, checked or not, leave this method unchanged.
        throw (T) thrown;
    }
}
