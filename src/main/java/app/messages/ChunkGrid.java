/*
 * Holds one grid record of three int fields (type, size, count) plus a list of Options entries,
 * and converts it to and from a tagged stream. The parsing constructor fills the fields tag by
 * tag. C() sums their encoded sizes and a(oX) writes them, both in field order 1 to 4 with the
 * same skip rules, so the two must change together. Instances are not changed after construction:
 * ChunkGridBuilder makes edited copies and ChunkGridParser calls the parsing constructor. Size,
 * hash and initialized state are each computed once and cached.
 */
package app.messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.messages.oT;
import app.messages.oX;
import app.messages.oZ;
import app.messages.rD;
import app.messages.rZ;
import app.messages.rm;
import app.messages.ru_2;
import app.messages.rw;
import app.messages.ry;
import app.messages.sA;
import app.messages.so;
import app.messages.sp;
import app.messages.sq;
import app.messages.sr;
import app.messages.th;
import app.messages.ti;

public final class ChunkGrid extends ru_2 implements ConfigOrBuilder {
    /**
     * Shared parser returned by parser() and G(); it constructs each message through the stream
     * constructor below.
     */
    static final sA PARSER = new ChunkGridParser();
    /**
     * Instance with zero scalars and an empty list; getDefaultInstance, J and K return it, and
     * toBuilder tests identity against it.
     */
    private static final ChunkGrid DEFAULT_INSTANCE = new ChunkGrid();
    /**
     * Tri-state cache for B(): -1 means not yet checked, 1 means true, 0 means false.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Raw list of Options messages; it is the shared empty list by default and is wrapped
     * unmodifiable when parsing or buildPartial produces an owned copy.
     */
    List entries;
    int count;
    int size;
    int type;

    private ChunkGrid() {
        entries = Collections.emptyList();
    }

    /**
     * Reads tags until tag 0, or until the inherited a(...) returns false for an unhandled tag.
     * The upper bits of each tag hold the field number: 8 >> 3 is field 1, 16 is field 2, 24 is
     * field 3, and 34 is field 4 with low bits 2. A later value for a scalar overwrites an earlier
     * one, while each tag 34 appends one more entry.
     */
    ChunkGrid(oT input, rm extensionRegistry) throws rZ {
        this();
        // The registry is required even when no tag needs it.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        ti unknownFields = th.a();
        // Bit 1 records that entries has been swapped for a private ArrayList during this parse.
        int mutable_bitField0_ = 0;
        try {
            boolean done = false;
            while (!done) {
                int tag = input.b();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Although default is written first, Java still matches the numbered cases
                    // below before it, and both branches break, so control never falls into case
                    // 8.
                    default:
                        if (!a(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                            break;
                        } else {
                            break;
                        }

                    case 8: {
                        this.type = input.n();
                        break;
                    }

                    case 16: {
                        size = input.g();
                        break;
                    }

                    case 24: {
                        count = input.g();
                        break;
                    }

                    case 34: {
                        // The first entry replaces the shared empty list with a fresh ArrayList,
                        // so the emptyList from the private constructor is never modified; later
                        // entries reuse that ArrayList.
                        if ((mutable_bitField0_ & 1) == 0) {
                            entries = new ArrayList<>();
                            mutable_bitField0_ |= 1;
                        }
                        entries.add(input.a(Options.parser(), extensionRegistry));
                        break;
                    }
                }
            }
        } catch (rZ e) {
            throw e.a(this);
        } catch (IOException e) {
            throw new rZ(e).a(this);
        } finally {
            if ((mutable_bitField0_ & 1) != 0) {
                entries = Collections.unmodifiableList(entries);
            }
            this.e = unknownFields.a();
            V();
        }
    }

    ChunkGrid(rw builder) {
        super(builder);
    }

    /**
     * DEFAULT_INSTANCE.toBuilder() gives an empty builder, so the result starts as a copy of
     * prototype.
     */
    public static ChunkGridBuilder newBuilder(ChunkGrid prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static ChunkGrid getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static sA parser() {
        return PARSER;
    }

    /**
     * There is no field check here: the first call stores 1 and every call returns true.
     */
    @Override
    public final boolean B() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * The result is cached in inherited field a, where -1 means not computed. A scalar counts only
     * when it is nonzero, each entry counts separately, and e.C() adds the unknown fields.
     * Example: type 0, size 4, count 0 and no entries gives only the field-2 term plus e.C().
     */
    @Override
    public final int C() {
        int size = this.a;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (type != 0) {
            size = oX.f(1, type);
        }
        if (this.size != 0) {
            size += oX.e(2, this.size);
        }
        if (count != 0) {
            size += oX.e(3, count);
        }
        int i = 0;
        while (i < entries.size()) {
            size += oX.c(4, (sq) this.entries.get(i));
            i += 1;
        }

        size += e.C();
        return this.a = size;
    }

    @Override
    public final sA G() {
        return PARSER;
    }

    @Override
    public final sp H() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public final sr I() {
        return toBuilder();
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
    protected final sp a(ry builderParent) {
        return new ChunkGridBuilder(builderParent);
    }

    @Override
    public final th a() {
        return this.e;
    }

    /**
     * Writes the same fields under the same conditions that C() counts, so a zero scalar leaves
     * nothing in the output.
     */
    @Override
    public final void a(oX output) throws oZ {
        if (type != 0) {
            output.c(1, type);
        }
        if (size != 0) {
            output.b(2, size);
        }
        if (count != 0) {
            output.b(3, count);
        }
        int i = 0;
        while (i < entries.size()) {
            output.a(4, (sq) entries.get(i));
            i += 1;
        }

        e.a(output);
    }

    @Override
    protected final rD b() {
        return MessagesProto.chunkGridFieldAccessorTable.a(ChunkGrid.class, ChunkGridBuilder.class);
    }

    public final int getType() {
        return type;
    }

    public final int getSize() {
        return size;
    }

    /**
     * An object of another class goes to super.equals. A ChunkGrid matches only when all three
     * scalars, the entries list and the unknown fields e are equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChunkGrid)) {
            return super.equals(obj);
        }
        ChunkGrid other = (ChunkGrid) obj;
        if (type != other.type) {
            return false;
        }
        if (size != other.size) {
            return false;
        }
        if (count != other.count) {
            return false;
        }
        if (!entries.equals(other.entries)) {
            return false;
        }
        if (!e.equals(other.e)) {
            return false;
        }
        return true;
    }

    public final int getCount() {
        return count;
    }

    /**
     * The default instance gets a fresh empty builder without a merge step.
     */
    public final ChunkGridBuilder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new ChunkGridBuilder() : new ChunkGridBuilder().mergeFrom(this);
    }

    /**
     * Cached in inherited field b, with 0 meaning not computed. Each field multiplies the running
     * value by 37 and adds its number, then multiplies by 53 and adds its value. Scalars are mixed
     * in even when zero, but field 4 only when the list is non-empty.
     */
    @Override
    public final int hashCode() {
        if (this.b != 0) {
            return this.b;
        }

        int result = 779 + MessagesProto.chunkGridDescriptor.hashCode();
        result = (37 * result) + 1;
        result = (53 * result) + type;
        result = (37 * result) + 2;
        result = (53 * result) + size;
        result = (37 * result) + 3;
        result = (53 * result) + count;
        if (entries.size() > 0) {
            result = (37 * result) + 4;
            result = (53 * result) + entries.hashCode();
        }

        result = (29 * result) + e.hashCode();
        return this.b = result;
    }
}
