/*
 * Immutable message holding a list of PageRecord entries, read and written as field 1. The stream
 * constructor, which PluralArrayParser calls, fills items until it reads tag 0 or an unhandled
 * field ends the read, and it keeps unknown fields. After the first computation, size and hash
 * results are stored in inherited fields and reused. newBuilder hands copies off to
 * ItemListBuilder for changes.
 */
package app.messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PluralArray extends ru_2 implements
        ConfigOrBuilder {
    /**
     * Single parser instance that runs the stream constructor; parser() and G() both return it.
     */
    static final sA PARSER = new PluralArrayParser();
    private static final PluralArray DEFAULT_INSTANCE = new PluralArray();
    /**
     * Starts as the shared empty list. Parsing swaps in an ArrayList on the first entry and wraps
     * it read-only at the end.
     */
    List items;
    /**
     * Cache for B(): -1 means not yet checked, 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;

    private PluralArray(rw builder) {
        super(builder);
    }

    PluralArray(rw builder, byte b) {
        this(builder);
    }

    private PluralArray() {
        items = Collections.emptyList();
    }

    private PluralArray(oT input,
            rm extensionRegistry)
            throws rZ {
        this();
        // The registry is checked before any input is read, so a null registry fails without
        // consuming the stream.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        boolean mutable_bitField0_ = false;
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
                    // Fields other than 1 go to the unknown-field set; a false return ends the
                    // loop just as tag 0 does.
                    if (!a(input, unknownFields,
                            extensionRegistry, tag)) {
                        done = true;
                    }
                    break;
                }
                case 10: {
                    // The flag records whether items is still the shared empty list, which cannot
                    // take add calls. For example, three tag-10 records create one ArrayList and
                    // append three entries to it.
                    if (!mutable_bitField0_) {
                        items = new ArrayList();
                        mutable_bitField0_ = true;
                    }
                    items.add(
                            input.a(PageRecord.parser(), extensionRegistry));
                    break;
                }
                }
            }
        } catch (rZ e) {
            // Both failure paths surface as rZ; an IOException is wrapped first.
            throw e.a(this);
        } catch (IOException e) {
            throw new rZ(e).a(this);
        } finally {
            // Runs on failure too, so even a partly parsed message gets a read-only list and
            // stored unknown fields.
            if (mutable_bitField0_) {
                items = Collections.unmodifiableList(items);
            }
            this.e = unknownFields.a();
            V();
        }
    }

    PluralArray(oT input, rm extensionRegistry, byte b) throws rZ {
        this(input, extensionRegistry);
    }

    /**
     * Starts from an empty builder and merges the prototype's items into it.
     */
    public static ItemListBuilder newBuilder(PluralArray prototype) {
        return DEFAULT_INSTANCE.newBuilder().mergeItemList(prototype);
    }

    public static PluralArray getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static sA parser() {
        return PARSER;
    }

    @Override
    public final boolean B() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        // No fields are required, so the first call records 1 and every later call returns true
        // from the cache.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void a(oX output)
            throws oZ {
        // Items are written in list order as field 1, followed by the unknown fields.
        for (int i = 0; i < items.size(); i++) {
            output.a(1, (sq) items.get(i));
        }
        e.a(output);
    }

    @Override
    public final int C() {
        // A stored value other than -1 is reused. Otherwise the field-1 size of each item plus the
        // unknown fields' size is summed and stored before returning.
        int size = a;
        if (size != -1) {
            return size;
        }

        size = 0;
        for (int i = 0; i < items.size(); i++) {
            size += oX
                    .c(1, (sq) items
                            .get(i));
        }
        size += e.C();
        a = size;
        return size;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PluralArray)) {
            return super.equals(obj);
        }
        PluralArray other = (PluralArray) obj;

        if (!items.equals(other.items)) {
            return false;
        }
        if (!e.equals(other.e)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A nonzero b is the stored hash; 0 means the hash is computed here and stored.
        if (b != 0) {
            return b;
        }
        int hash = 41;
        hash = (19 * hash) + Descriptors.pluralArrayDescriptor.hashCode();
        // An empty list adds nothing, so an empty array hashes as 29 times (19*41 plus the
        // descriptor hash) plus the unknown fields' hash.
        if (items.size() > 0) {
            hash = (37 * hash) + 1;
            hash = (53 * hash) + items.hashCode();
        }
        hash = (29 * hash) + e.hashCode();
        b = hash;
        return hash;
    }

    @Override
    public final th a() {
        return e;
    }

    @Override
    protected final rD b() {
        return Descriptors.pluralArrayFieldAccessorTable
                .a(PluralArray.class, ItemListBuilder.class);
    }

    @Override
    public final sA G() {
        return PARSER;
    }

    @Override
    public final sq J() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final so K() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final sr I() {
        return newBuilder();
    }

    public final ItemListBuilder newBuilder() {
        // The default instance has nothing to copy, so it gets a plain builder; any other instance
        // gets its items merged in.
        return this == DEFAULT_INSTANCE
                ? new ItemListBuilder((byte) 0)
                : new ItemListBuilder((byte) 0).mergeItemList(this);
    }

    @Override
    protected final sp a(ry parent) {
        ItemListBuilder builder = new ItemListBuilder(parent, (byte) 0);
        return builder;
    }

    @Override
    public final sp H() {
        return DEFAULT_INSTANCE.newBuilder();
    }

}
