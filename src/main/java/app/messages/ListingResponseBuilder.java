/*
 * Mutable counterpart of ListingResponse that gathers a name and a list of items, then hands both
 * to a new message in buildPartial. The item list is shared copy-on-write: bit 0x1 of bitField0_
 * marks items_ as a private ArrayList that this builder may change. The bit is cleared whenever
 * the list is adopted from another message or handed to a built one, so the next change copies the
 * list first. Once getItemsFieldBuilder runs, the list moves into an sC and items_ becomes null,
 * so every use of items_ first checks itemsBuilder_.
 */
package app.messages;

public  final class ListingResponseBuilder extends
        rw
        implements ConfigOrBuilder {
    private ListingResponseBuilder() {
        // access$6700 returns false, so no items field builder is created here.
        maybeForceBuilderInitialization();
    }

    ListingResponseBuilder(byte b) {
        this();
    }

    private ListingResponseBuilder(
            ry parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    ListingResponseBuilder(ry parent, byte b) {
        this(parent);
    }

    private void maybeForceBuilderInitialization() {
        if (ListingResponse.access$6700()) {
            getItemsFieldBuilder();
        }
    }

    private ListingResponse build() {
        app.messages.ListingResponse result = buildPartial();
        // ListingResponse.B() always returns true, so build returns buildPartial's result.
        if (!result.B()) {
            throw c(result);
        }
        return result;
    }

    public ListingResponse buildPartial() {
        app.messages.ListingResponse result = new app.messages.ListingResponse(this, (byte) 0);
        result.name_ = name_;
        if (itemsBuilder_ == null) {
            // Wrapping the list and clearing the bit gives the message a read-only view, and a
            // later ensureItemsIsMutable copies the list instead of writing into the one the
            // message now holds.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                items_ = java.util.Collections.unmodifiableList(items_);
                bitField0_ = (bitField0_ & ~0x00000001);
            }
            result.items_ = items_;
        } else {
            result.items_ = itemsBuilder_.e();
        }
        n();
        return result;
    }

    private ListingResponseBuilder mergeFrom(so other) {
        if (other instanceof app.messages.ListingResponse) {
            return mergeFrom((app.messages.ListingResponse) other);
        } else {
            super.a(other);
            return this;
        }
    }

    public ListingResponseBuilder mergeFrom(app.messages.ListingResponse other) {
        if (other == app.messages.ListingResponse.getDefaultInstance()) return this;
        // A non-empty name replaces the current one; an empty name leaves it.
        if (!other.getName().isEmpty()) {
            name_ = other.name_;
            q();
        }
        if (itemsBuilder_ == null) {
            if (!other.items_.isEmpty()) {
                // An empty builder list is replaced by other's list itself, with the bit cleared,
                // so nothing is copied until a later change. Otherwise the list is copied if it is
                // not owned, then extended: [A] merged with [B, C] gives an ArrayList [A, B, C].
                if (items_.isEmpty()) {
                    items_ = other.items_;
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    ensureItemsIsMutable();
                    items_.addAll(other.items_);
                }
                q();
            }
        } else {
            if (!other.items_.isEmpty()) {
                // When itemsBuilder_.c() holds, a() is called on it, it is dropped, and other's
                // plain list is adopted instead; because access$6800 returns false, itemsBuilder_
                // stays null afterwards. Otherwise other's items go to itemsBuilder_.a.
                if (itemsBuilder_.c()) {
                    itemsBuilder_.a();
                    itemsBuilder_ = null;
                    items_ = other.items_;
                    bitField0_ = (bitField0_ & ~0x00000001);
                    itemsBuilder_ =
                            ListingResponse.access$6800() ?
                                    getItemsFieldBuilder() : null;
                } else {
                    itemsBuilder_.a(other.items_);
                }
            }
        }
        this.mergeUnknownFields(other.e);
        q();
        return this;
    }

    private ListingResponseBuilder mergeFrom(
            oT input,
            rm extensionRegistry) {
        try {
            ListingResponse parsedMessage = null;
            try {
                // As in ListingItemBuilder, a partial message carried by a parse error is merged
                // before the error propagates.
                parsedMessage = (ListingResponse) ListingResponse.PARSER.a(input, extensionRegistry);
            } catch (rZ e) {
                parsedMessage = (ListingResponse) e.a();
                throw e.b();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private ListingResponseBuilder setField(qT field, Object value) {
        return (ListingResponseBuilder) super.b(field, value);
    }

    private ListingResponseBuilder addRepeatedField(qT field, Object value) {
        return (ListingResponseBuilder) super.a(field, value);
    }

    private ListingResponseBuilder setUnknownFields(th unknownFields) {
        return (ListingResponseBuilder) super.b(unknownFields);
    }

    private ListingResponseBuilder mergeUnknownFields(th unknownFields) {
        return (ListingResponseBuilder) super.a(unknownFields);
    }

    /**
     * Only bit 0x1 is used; it is set while items_ is a mutable ArrayList owned by this builder.
     */
    private int bitField0_;

    private java.lang.Object name_ = "";


    /**
     * Starts as the shared empty list with the bit clear, so the first addition goes through a
     * copy.
     */
    private java.util.List items_ =
            java.util.Collections.emptyList();

    /**
     * Copy-on-write: replaces a shared or read-only list with a new ArrayList of the same items
     * once, then sets the bit so later calls do nothing.
     */
    private void ensureItemsIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
            items_ = new java.util.ArrayList(items_);
            bitField0_ |= 0x00000001;
        }
    }

    private sC
            itemsBuilder_;

    private sC
    getItemsFieldBuilder() {
        if (itemsBuilder_ == null) {
            // The new sC receives the current list, whether this builder owns it, and the results
            // of p() and o().
            itemsBuilder_ = new sC(
                    items_,
                    ((bitField0_ & 0x00000001) == 0x00000001),
                    p(),
                    o());
            // Nulling items_ leaves the sC as the only holder of the list, so code that reads
            // items_ must check itemsBuilder_ first.
            items_ = null;
        }
        return itemsBuilder_;
    }

    @Override
    public final boolean B() {
        // Returns true unconditionally, matching ListingResponse.B().
        return true;
    }

    @Override
    public final sq J() {
        return ListingResponse.getDefaultInstance();
    }

    @Override
    public final so K() {
        return ListingResponse.getDefaultInstance();
    }

    @Override
    public final oz a(oT input, rm extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
    }

    @Override
    public final oz a(so other) {
        return mergeFrom(other);
    }

    /**
     * As in ListingItemBuilder, a and c with a field add a repeated value while b and d set it; a
     * and c with unknown fields merge them, while b and d replace them.
     */
    @Override
    public final rw a(qT field, Object value) {
        return addRepeatedField(field, value);
    }

    @Override
    public final rw a(th unknownFields) {
        return mergeUnknownFields(unknownFields);
    }

    @Override
    public final qJ a_() {
        return MessagesProto.listingResponseDescriptor;
    }

    @Override
    protected final rD b() {
        return MessagesProto.listingResponseFieldAccessorTable.a(ListingResponse.class, ListingResponseBuilder.class);
    }

    @Override
    public final rw b(qT field, Object value) {
        return setField(field, value);
    }

    @Override
    public final rw b(th unknownFields) {
        return setUnknownFields(unknownFields);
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
        return mergeUnknownFields(unknownFields);
    }

    @Override
    public final sp c(qT field, Object value) {
        return addRepeatedField(field, value);
    }

    /**
     * clone, d_ and j each return the inherited c_() result cast to this builder type.
     */
    @Override
    public final Object clone() {
        return (ListingResponseBuilder) super.c_();
    }

    @Override
    public final sp d(qT field, Object value) {
        return setField(field, value);
    }

    @Override
    public final sp d(th unknownFields) {
        return setUnknownFields(unknownFields);
    }

    @Override
    public final oz d_() {
        return (ListingResponseBuilder) super.c_();
    }

    /**
     * g returns the unchecked buildPartial result, while h and i call build.
     */
    @Override
    public final so g() {
        return buildPartial();
    }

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
        return (ListingResponseBuilder) super.c_();
    }

    // Throws any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable leaves unchanged; the return type
        // only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
