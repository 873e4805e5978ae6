/*
 * Mutable counterpart of ListingItem: it collects name, page and size, and buildPartial copies
 * them into a new message through the package-visible constructor. Data comes in by mergeFrom from
 * another message, from raw input parsed by ListingItem.PARSER, or through the inherited
 * field-by-field operations that the one-line overrides forward to. Each change calls q(), and
 * buildPartial calls n() after copying.
 */
package app.messages;

public  final class ListingItemBuilder extends
        rw
        implements ConfigOrBuilder {
    private ListingItemBuilder() {
        // The false result of this call is discarded.
        ListingItem.access$6700();
    }

    ListingItemBuilder(byte b) {
        this();
    }

    private ListingItemBuilder(
            ry parent) {
        super(parent);
        ListingItem.access$6700();
    }

    ListingItemBuilder(ry parent, byte b) {
        this(parent);
    }

    private ListingItem build() {
        app.messages.ListingItem result = buildPartial();
        // ListingItem.B() always returns true, so build never throws here and gives the same
        // result as buildPartial.
        if (!result.B()) {
            throw c(result);
        }
        return result;
    }

    private ListingItem buildPartial() {
        // Field values are copied by reference; name_ may be a String or an oH, and the message
        // converts it lazily.
        app.messages.ListingItem result = new app.messages.ListingItem(this, (byte) 0);
        result.name_ = name_;
        result.page_ = page_;
        result.size_ = size_;
        n();
        return result;
    }

    private ListingItemBuilder mergeFrom(so other) {
        // Any other message type goes to the inherited merge.
        if (other instanceof app.messages.ListingItem) {
            return mergeFrom((app.messages.ListingItem) other);
        } else {
            super.a(other);
            return this;
        }
    }

    public ListingItemBuilder mergeFrom(app.messages.ListingItem other) {
        // Identity check against the default instance: merging it changes nothing, so the method
        // returns before calling q().
        if (other == app.messages.ListingItem.getDefaultInstance()) return this;
        // Only non-default values overwrite, so a message with page 0 cannot reset a page of 5
        // already set here; the name is copied in its stored form, String or oH.
        if (!other.getName().isEmpty()) {
            name_ = other.name_;
            q();
        }
        if (other.getPage() != 0) {
            setPage(other.getPage());
        }
        if (other.getSize() != 0) {
            setSize(other.getSize());
        }
        // Unknown fields from other are merged, and q() runs even if no known field changed.
        this.mergeUnknownFields(other.e);
        q();
        return this;
    }

    private ListingItemBuilder mergeFrom(
            oT input,
            rm extensionRegistry) {
        try {
            app.messages.ListingItem parsedMessage = null;
            try {
                // On a parse error the message built so far is taken from the exception and merged
                // in the finally block, then the exception from e.b() is thrown, so fields read
                // before the error stay in the builder.
                parsedMessage = (app.messages.ListingItem) app.messages.ListingItem.PARSER.a(input, extensionRegistry);
            } catch (rZ e) {
                parsedMessage = (app.messages.ListingItem) e.a();
                throw e.b();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        } catch (Throwable t) {
            // Any Throwable, including a checked rZ, leaves through rethrow unchanged, so this
            // method declares no checked exception.
            throw rethrow(t);
        }
    }

    private ListingItemBuilder setField(qT field, Object value) {
        return (ListingItemBuilder) super.b(field, value);
    }

    private ListingItemBuilder addRepeatedField(qT field, Object value) {
        return (ListingItemBuilder) super.a(field, value);
    }

    private ListingItemBuilder setUnknownFields(th unknownFields) {
        return (ListingItemBuilder) super.b(unknownFields);
    }

    private ListingItemBuilder mergeUnknownFields(th unknownFields) {
        return (ListingItemBuilder) super.a(unknownFields);
    }

    /**
     * Like the message's field, this holds a String or an oH, depending on where it was copied
     * from.
     */
    private java.lang.Object name_ = "";


    private int page_;

    /**
     * Setters return this so calls can chain, and call q() after each change.
     */
    private ListingItemBuilder setPage(int value) {
        page_ = value;
        q();
        return this;
    }


    private int size_;

    private ListingItemBuilder setSize(int value) {
        size_ = value;
        q();
        return this;
    }

    /**
     * Reports true unconditionally, matching ListingItem.B().
     */
    @Override
    public final boolean B() {
        return true;
    }

    @Override
    public final sq J() {
        return ListingItem.getDefaultInstance();
    }

    @Override
    public final so K() {
        return ListingItem.getDefaultInstance();
    }

    /**
     * These overrides forward to the private methods. a and c with a field and value add a
     * repeated value, while b and d set it; the th overloads a and c merge unknown fields, while b
     * and d replace them.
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
        return addRepeatedField(field, value);
    }

    @Override
    public final rw a(th unknownFields) {
        return mergeUnknownFields(unknownFields);
    }

    @Override
    public final qJ a_() {
        return MessagesProto.listingItemDescriptor;
    }

    @Override
    protected final rD b() {
        return MessagesProto.listingItemFieldAccessorTable.a(ListingItem.class, ListingItemBuilder.class);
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
     * clone, d_ and j all return the inherited c_() copy cast to this builder type.
     */
    @Override
    public final Object clone() {
        return (ListingItemBuilder) super.c_();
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
        return (ListingItemBuilder) super.c_();
    }

    /**
     * g builds without the check, while h and i go through build.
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
        return (ListingItemBuilder) super.c_();
    }

    // Throws any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates as is; the
        // RuntimeException return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
