/*
 * Holds a name and a list of PageEntry items that can be read from and written to an encoded
 * stream, with one shared default instance. The reading constructor fills both fields from tags,
 * and BatchParser2 exposes that constructor through PARSER. C() computes and caches the encoded
 * size, and a(oX) writes the same fields in the same order under the same skip conditions. name is
 * kept as either a String or an oH and converted lazily by getName and getNameBytes; the size and
 * hash are cached in fields declared above this class after their first use.
 */
package app.messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Batch2 extends ru_2 implements ConfigOrBuilder {
    private static final Batch2 DEFAULT_INSTANCE = new Batch2();
    static final sA PARSER = new BatchParser2();
    private byte memoizedIsInitialized = (byte) -1;
    /**
     * Holds either a String or an oH. getName and getNameBytes each store back the form they
     * return, so the field flips between the two as callers alternate.
     */
    volatile Object name;
    /**
     * Starts as the shared empty list; the reading constructor leaves it either as that list or as
     * an unmodifiable wrapper.
     */
    List items;

    private Batch2() {
        this.name = "";
        this.items = Collections.emptyList();
    }

    /**
     * Reads tags until it meets a 0 tag, or until a(input, unknownFields, extensionRegistry, tag)
     * returns false for an unrecognized one. A null registry is rejected before any input is read.
     */
    private Batch2(oT input, rm extensionRegistry) throws rZ {
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        ti unknownFields = th.a();
        boolean done = false;
        boolean itemsMutable = false;
        try {
            while (!done) {
                int tag = input.b();
                if (tag == 0) {
                    done = true;
                } else if (tag == 10) {
                    // Tag 10 is field 1 with wire type 2 (1 * 8 + 2), the number C() and a(oX) use
                    // for name. A repeated tag overwrites, so the last value wins.
                    this.name = input.l();
                } else if (tag == 18) {
                    // The list is created only on the first tag 18 (field 2, 2 * 8 + 2), so a
                    // message without items keeps the shared empty list; each later occurrence
                    // appends.
                    if (!itemsMutable) {
                        this.items = new ArrayList();
                        itemsMutable = true;
                    }
                    this.items.add((PageEntry) input.a(PageEntry.parser(), extensionRegistry));
                } else if (!a(input, unknownFields, extensionRegistry, tag)) {
                    done = true;
                }
            }
        } catch (rZ e) {
            // The constructor declares only rZ, so an IOException must be wrapped; both paths call
            // a(this) on the exception.
            throw e.a(this);
        } catch (IOException e2) {
            throw new rZ(e2).a(this);
        } finally {
            // Runs on failure too, so items becomes read-only and e is set even when parsing stops
            // early; the shared empty list is never wrapped.
            if (itemsMutable) {
                this.items = Collections.unmodifiableList(this.items);
            }
            this.e = unknownFields.a();
            V();
        }
    }

    /**
     * Lets BatchParser2 in the same package reach the private reading constructor; the byte is
     * ignored.
     */
    Batch2(oT input, rm extensionRegistry, byte b) throws rZ {
        this(input, extensionRegistry);
    }

    private Batch2(rw builder) {
        super(builder);
    }

    Batch2(rw builder, byte b) {
        this(builder);
    }

    /**
     * The default instance yields an empty PageListBuilder, which then takes prototype's fields.
     */
    public static PageListBuilder newBuilder(Batch2 prototype) {
        return DEFAULT_INSTANCE.newBuilder().mergePageList(prototype);
    }

    public static Batch2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static sA parser() {
        return PARSER;
    }

    static boolean access$6700() {
        return false;
    }

    static boolean access$6800() {
        return false;
    }

    /**
     * Converts a String name with oH.a and stores the result back, so later calls return the
     * stored oH without converting again.
     */
    private oH getNameBytes() {
        Object obj = this.name;
        if (!(obj instanceof String)) {
            return (oH) obj;
        }
        oH bytes = oH.a((String) obj);
        this.name = bytes;
        return bytes;
    }

    /**
     * Returns true on every call: the byte starts at -1, the first call stores 1, and no code in
     * this class stores 0.
     */
    @Override
    public final boolean B() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == (byte) 1) {
            return true;
        }
        if (initialized == (byte) 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    /**
     * Returns a unless it is -1. Otherwise it adds field 1 when getNameBytes().c() is false,
     * oX.c(2, item) for each item, and e.C(), then caches the total. These conditions must match
     * a(oX) so that the cached size equals the bytes written.
     */
    @Override
    public final int C() {
        int memoized = this.a;
        if (memoized != -1) {
            return memoized;
        }
        int size = getNameBytes().c() ? 0 : ru_2.a(1, this.name) + 0;
        for (int index = 0; index < this.items.size(); index++) {
            size += oX.c(2, (sq) this.items.get(index));
        }
        size += this.e.C();
        this.a = size;
        return size;
    }

    @Override
    public final sA G() {
        return PARSER;
    }

    @Override
    public final sp H() {
        return DEFAULT_INSTANCE.newBuilder();
    }

    @Override
    public final sr I() {
        return newBuilder();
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
    protected final sp a(ry parent) {
        return new PageListBuilder(parent, (byte) 0);
    }

    @Override
    public final th a() {
        return this.e;
    }

    /**
     * Writes field 1, then each item as field 2 in list order, then e. Parsing appends items in
     * stream order, so a write followed by a re-read keeps the order.
     */
    @Override
    public final void a(oX output) throws oZ {
        if (!getNameBytes().c()) {
            ru_2.a(output, 1, this.name);
        }
        for (int index = 0; index < this.items.size(); index++) {
            output.a(2, (sq) this.items.get(index));
        }
        this.e.a(output);
    }

    @Override
    protected final rD b() {
        return MessagesProto.batchFieldAccessorTable.a(Batch2.class, PageListBuilder.class);
    }

    /**
     * The reverse of getNameBytes: decodes an oH with d() and caches the String.
     */
    public final String getName() {
        Object obj = this.name;
        if (obj instanceof String) {
            return (String) obj;
        }
        String text = ((oH) obj).d();
        this.name = text;
        return text;
    }

    public final PageListBuilder newBuilder() {
        return this == DEFAULT_INSTANCE ? new PageListBuilder((byte) 0) : new PageListBuilder((byte) 0).mergePageList(this);
    }

    /**
     * Names are compared through getName, so one side holding a String and the other an oH still
     * match; a non-Batch2 object falls back to super.equals.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Batch2)) {
            return super.equals(obj);
        }
        Batch2 batch2 = (Batch2) obj;
        if (!getName().equals(batch2.getName())) {
            return false;
        }
        if (this.items.equals(batch2.items) && this.e.equals(batch2.e)) {
            return true;
        }
        return false;
    }

    /**
     * A cached b of 0 counts as not computed, so a hash that works out to 0 is computed again on
     * each call. With a descriptor hash of 0, the first step gives ((0 + 779) * 37 + 1) * 53 =
     * 1527672 before the name's hash is added. Items are mixed in only when the list is non-empty.
     */
    @Override
    public final int hashCode() {
        if (this.b != 0) {
            return this.b;
        }
        int hashCode = (((MessagesProto.batchDescriptor.hashCode() + 779) * 37) + 1) * 53 + getName().hashCode();
        if (this.items.size() > 0) {
            hashCode = ((hashCode * 37) + 2) * 53 + this.items.hashCode();
        }
        this.b = (hashCode * 29) + this.e.hashCode();
        return this.b;
    }
}
