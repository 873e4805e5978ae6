/*
 * Immutable message with a name string and two int fields, page and size. It parses itself from
 * tagged input in its stream constructor. It writes fields 1 to 3 in the same order that C() sizes
 * them, and both paths skip empty or zero values. A single default instance with an empty name and
 * zero ints is the prototype that toBuilder and the builder's mergeFrom start from. The name field
 * switches between String and oH forms, which getName and getNameBytes rewrite lazily. Size and
 * hash results are cached in inherited fields.
 */
package app.messages;

public  final class ListingItem extends
        ru_2 implements ConfigOrBuilder {
    private ListingItem(rw builder) {
        super(builder);
    }

    /**
     * The byte argument only selects this overload; ListingItemBuilder.buildPartial calls it with
     * 0 to reach the private constructor.
     */
    ListingItem(rw builder, byte b) {
        this(builder);
    }

    /**
     * Called only for the default instance and at the start of parsing; page_ and size_ keep
     * Java's zero defaults.
     */
    private ListingItem() {
        name_ = "";
    }

    private static final ListingItem defaultInstance;
    static {
        defaultInstance = new ListingItem();
    }

    public static ListingItem getDefaultInstance() {
        return defaultInstance;
    }

    private ListingItem(
            oT input,
            rm extensionRegistry)
            throws rZ {
        this();
        // A null registry is rejected before any input is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        ti unknownFields =
                th.a();
        try {
            boolean done = false;
            // Reads tags until a 0 tag, or until a(...) returns false for an unlisted tag. The
            // default label matches only tags not listed below, whatever its position in the
            // switch.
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
                    // Each tag is field number times 8 plus wire type: 10 = 1*8+2 for the name, 16
                    // = 2*8+0 for page, 24 = 3*8+0 for size. A repeated tag overwrites the earlier
                    // value.
                    case 10: {
                        name_ = input.l();
                        break;
                    }
                    case 16: {
                        page_ = input.n();
                        break;
                    }
                    case 24: {
                        size_ = input.n();
                        break;
                    }
                }
            }
        } catch (rZ e) {
            // The message parsed so far is handed to the exception through a(this); an IOException
            // is wrapped into rZ the same way.
            throw e.a(this);
        } catch (java.io.IOException e) {
            throw new rZ(
                    e).a(this);
        } finally {
            // Runs on success and on failure, so unknown fields gathered before an error are still
            // stored on the message the exception holds.
            this.e = unknownFields.a();
            V();
        }
    }

    ListingItem(oT input, rm extensionRegistry, byte b) throws rZ {
        this(input, extensionRegistry);
    }

    /**
     * Holds either a String or an oH; getName and getNameBytes each replace it with the form they
     * return, and volatile makes that swap visible across threads.
     */
    volatile java.lang.Object name_;

    int page_;

    int size_;


    /**
     * -1 means not yet checked and 1 means initialized; only those two values are ever stored, so
     * B() always returns true.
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
        // The inherited field a caches the size, with -1 meaning not computed; once cached, the
        // fields are not checked again.
        int size = a;
        if (size != -1) return size;

        size = 0;
        // Each field counts only when it differs from its default, matching the writes in a(oX);
        // for example, page 0 and size 3 add nothing for field 2 and one entry for field 3.
        if (!getNameBytes().c()) {
            size += ru_2
                    .a(1, name_);
        }
        if (page_ != 0) {
            size += oX
                    .f(2, page_);
        }
        if (size_ != 0) {
            size += oX
                    .f(3, size_);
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
        return new ListingItemBuilder(parent, (byte) 0);
    }

    @Override
    public final th a() {
        return e;
    }

    static boolean access$6700() {
        return false;
    }

    static final sA
    PARSER =
            new ListingItemParser();

    public static sA parser() {
        return PARSER;
    }

    @Override
    protected final rD
    b() {
        return MessagesProto.listingItemFieldAccessorTable
                .a(ListingItem.class, ListingItemBuilder.class);
    }

    /**
     * Converts a String name to oH once and caches it back into name_, so later size and write
     * calls reuse it.
     */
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
            // An oH name is converted to a String and cached in its place.
            java.lang.String s = ((oH) ref).d();
            name_ = s;
            return s;
        }
    }

    public int getPage() {
        return page_;
    }

    public int getSize() {
        return size_;
    }

    @Override
    public final void a(
            oX output)
            throws oZ {
        // Writes fields 1, 2 and 3, then the unknown fields; an empty name and zero ints are
        // skipped, as in C().
        if (!getNameBytes().c()) {
            ru_2
                    .a(output, 1, name_);
        }
        if (page_ != 0) {
            output.c(2, page_);
        }
        if (size_ != 0) {
            output.c(3, size_);
        }
        e.a(output);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ListingItem)) {
            // Arguments that are not a ListingItem go to the superclass comparison instead of
            // returning false here.
            return super.equals(o);
        }
        ListingItem other = (ListingItem) o;
        // Names are compared as Strings, so an oH and a String with the same text count as equal.
        if (!getName().equals(other.getName())) {
            return false;
        }
        if (page_ != other.page_) {
            return false;
        }
        if (size_ != other.size_) {
            return false;
        }
        if (!e.equals(other.e)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The inherited field b caches the hash, with 0 meaning not computed; a hash that comes
        // out as 0 is recomputed on every call.
        if (b != 0) {
            return b;
        }
        // Mixes in the descriptor hash, then each field number (times 37) and value (times 53) in
        // the order 1, 2, 3, and finally the unknown fields (times 29).
        return b = (((((((MessagesProto.listingItemDescriptor.hashCode() + 779) * 37 + 1) * 53 + getName().hashCode()) * 37 + 2) * 53
                + page_) * 37 + 3) * 53 + size_) * 29 + e.hashCode();
    }

    private ListingItemBuilder toBuilder() {
        // The default instance gives a blank builder with no merge; any other message is merged
        // into a fresh builder, which copies only its non-default fields.
        return this == defaultInstance
                ? new ListingItemBuilder((byte) 0) : new ListingItemBuilder((byte) 0).mergeFrom(this);
    }
}
