/*
 * Immutable message pairing a name string with a list of ListingItem entries. It is parsed, sized,
 * written, compared and hashed like ListingItem, but field 2 repeats. The stream constructor
 * appends each embedded item through ListingItem.parser() and makes the list unmodifiable at the
 * end; the default instance keeps an empty list. ListingResponseBuilder creates instances in
 * buildPartial, and toBuilder or newBuilder go back the other way by merging into a fresh builder.
 */
package app.messages;

public  final class ListingResponse extends
        ru_2 implements ConfigOrBuilder {
    private ListingResponse(rw builder) {
        super(builder);
    }

    ListingResponse(rw builder, byte b) {
        this(builder);
    }

    private ListingResponse() {
        name_ = "";
        // Starts as the shared empty list, so a message with no items allocates no list.
        items_ = java.util.Collections.emptyList();
    }

    private static final ListingResponse defaultInstance;
    static {
        defaultInstance = new ListingResponse();
    }

    private ListingResponse(
            oT input,
            rm extensionRegistry)
            throws rZ {
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Bit 0x1 records whether items_ has been replaced by a fresh ArrayList during this parse.
        int mutable_bitField0_ = 0;
        ti unknownFields =
                th.a();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.b();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!a(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        name_ = input.l();
                        break;
                    }
                    // Tag 18 = 2*8+2 is field 2, one encoded ListingItem per occurrence. The first
                    // occurrence swaps the empty list for an ArrayList and later ones append, so
                    // items keep input order.
                    case 18: {
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            items_ = new java.util.ArrayList<app.messages.ListingItem>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        items_.add(input.a(app.messages.ListingItem.parser(), extensionRegistry));
                        break;
                    }
                }
            }
        } catch (rZ e) {
            throw e.a(this);
        } catch (java.io.IOException e) {
            throw new rZ(
                    e).a(this);
        } finally {
            // Only a list created here is wrapped, so an item-free message keeps the empty list.
            // This also runs after an error, so a partial message holds an unmodifiable list too.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                items_ = java.util.Collections.unmodifiableList(items_);
            }
            this.e = unknownFields.a();
            V();
        }
    }

    ListingResponse(oT input, rm extensionRegistry, byte b) throws rZ {
        this(input, extensionRegistry);
    }

    volatile java.lang.Object name_;

    /**
     * Raw List of ListingItem; after parsing it is either the empty list or an unmodifiable
     * wrapper, and the builder's buildPartial passes its own list in without copying.
     */
    java.util.List items_;


    /**
     * As in ListingItem, only -1 and 1 are ever stored, so B() returns true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean B() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final int C() {
        int size = a;
        if (size != -1) return size;

        size = 0;
        if (!getNameBytes().c()) {
            size += ru_2
                    .a(1, name_);
        }
        // Every item counts under field 2 in list order, even one equal to the default item; an
        // empty list adds nothing.
        for (int i = 0; i < items_.size(); i++) {
            size += oX
                    .c(2, (sq) items_.get(i));
        }
        size += e.C();
        a = size;
        return size;
    }

    @Override
    public final sA G() {
        return PARSER;
    }

    @Override
    public final sp H() {
        return defaultInstance.toBuilder();
    }

    @Override
    public final sr I() {
        return toBuilder();
    }

    @Override
    public final sq J() {
        return defaultInstance;
    }

    @Override
    public final so K() {
        return defaultInstance;
    }

    @Override
    protected final sp
    a(
            ry parent) {
        app.messages.ListingResponseBuilder builder = new app.messages.ListingResponseBuilder(parent, (byte) 0);
        return builder;
    }

    @Override
    public final th a() {
        return e;
    }

    /**
     * Both access methods return false; the builder reads them to decide whether to create its
     * items field builder.
     */
    static boolean access$6700() {
        return false;
    }

    static boolean access$6800() {
        return false;
    }

    public static app.messages.ListingResponse getDefaultInstance() {
        return defaultInstance;
    }

    static final sA
    PARSER =
            new ListingResponseParser();

    public static sA parser() {
        return PARSER;
    }

    @Override
    protected final rD
    b() {
        return MessagesProto.listingResponseFieldAccessorTable
                .a(app.messages.ListingResponse.class, ListingResponseBuilder.class);
    }

    private oH getNameBytes() {
        java.lang.Object ref = name_;
        if (ref instanceof java.lang.String) {
            oH b =
                    oH.a((java.lang.String) ref);
            name_ = b;
            return b;
        } else {
            return (oH) ref;
        }
    }

    public java.lang.String getName() {
        java.lang.Object ref = name_;
        if (ref instanceof java.lang.String) {
            return (java.lang.String) ref;
        } else {
            java.lang.String s = ((oH) ref).d();
            name_ = s;
            return s;
        }
    }

    @Override
    public final void a(
            oX output)
            throws oZ {
        if (!getNameBytes().c()) {
            ru_2
                    .a(output, 1, name_);
        }
        // Items are written one by one under field 2 in list order, after the name and before the
        // unknown fields, mirroring C().
        for (int i = 0; i < items_.size(); i++) {
            output.a(2, (sq) items_.get(i));
        }
        e.a(output);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ListingResponse)) {
            return super.equals(o);
        }
        ListingResponse other = (ListingResponse) o;
        if (!getName().equals(other.getName())) {
            return false;
        }
        // List equality compares items in order with ListingItem.equals, so the same items in a
        // different order are unequal.
        if (!items_.equals(other.items_)) {
            return false;
        }
        if (!e.equals(other.e)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        if (b != 0) {
            return b;
        }
        int hash = ((MessagesProto.listingResponseDescriptor.hashCode() + 779) * 37 + 1) * 53 + getName().hashCode();
        // Unlike the name, the items term is mixed in only for a non-empty list, so an empty list
        // adds nothing to the hash.
        if (items_.size() > 0) {
            hash = (hash * 37 + 2) * 53 + items_.hashCode();
        }
        hash = hash * 29 + e.hashCode();
        b = hash;
        return hash;
    }

    public static ListingResponseBuilder newBuilder(app.messages.ListingResponse prototype) {
        // Starts from a fresh builder, because toBuilder on the default instance skips merging,
        // then merges prototype into it.
        return defaultInstance.toBuilder().mergeFrom(prototype);
    }

    public ListingResponseBuilder toBuilder() {
        // Same pattern as ListingItem; because a fresh builder's list is empty, merging adopts
        // this message's item list by reference.
        return this == defaultInstance
                ? new ListingResponseBuilder((byte) 0) : new ListingResponseBuilder((byte) 0).mergeFrom(this);
    }
}
