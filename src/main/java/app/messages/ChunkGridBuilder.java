/*
 * Collects type, size, count and a list of Options entries, then freezes them into a new ChunkGrid
 * through buildPartial or build. Values arrive through mergeFrom: from an existing ChunkGrid, from
 * any other message via the inherited merge, or by parsing a stream with ChunkGrid.parser() and
 * merging the result. Entries are held either in the plain entries_ list or in entriesBuilder_.
 * After getEntriesFieldBuilder creates entriesBuilder_, entries_ is null. Many of the one- and
 * two-letter overrides only forward to the private merge and set methods and return this.
 */
package app.messages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
import app.messages.sC;
import app.messages.so;
import app.messages.sp;
import app.messages.sq;
import app.messages.sr;
import app.messages.th;

public final class ChunkGridBuilder extends rw implements ConfigOrBuilder {
    /**
     * When bit 1 is set, entries_ is a private ArrayList this builder may modify. When it is
     * clear, the list may be shared with a message and must be copied before any change.
     */
    private int bitField0;
    private int type_;
    private int size_;
    private int count_;
    /**
     * Starts as the shared empty list, which is never added to, because ensureEntriesIsMutable
     * copies it first.
     */
    private List entries_ = Collections.emptyList();
    private sC entriesBuilder_;

    ChunkGridBuilder() {
        maybeForceBuilderInitialization();
    }

    ChunkGridBuilder(ry builderParent) {
        super(builderParent);
        maybeForceBuilderInitialization();
    }

    private ChunkGridBuilder setType(int type) {
        this.type_ = type;
        q();
        return this;
    }

    private ChunkGridBuilder setSize(int size) {
        size_ = size;
        q();
        return this;
    }

    private ChunkGridBuilder setCount(int count) {
        count_ = count;
        q();
        return this;
    }

    /**
     * The finally block merges a partial message even when parsing fails, so fields read before
     * the error stay in this builder while the error still propagates. sneakyThrow lets checked
     * exceptions out even though this method has no throws clause.
     */
    private ChunkGridBuilder mergeFrom(oT input, rm extensionRegistry) {
        try {
            ChunkGrid parsedMessage = null;
            try {
                parsedMessage =
                        (ChunkGrid) ChunkGrid.parser().a(input, extensionRegistry);
            } catch (rZ e) {
                // keep whatever was parsed before the failure
                parsedMessage = (ChunkGrid) e.a();
                throw e.b();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Another ChunkGrid takes the typed merge below; any other message goes to the inherited
     * merge.
     */
    private ChunkGridBuilder mergeFrom(so other) {
        if (other instanceof ChunkGrid) {
            return mergeFrom((ChunkGrid) other);
        }
        super.a(other);
        return this;
    }

    private ChunkGridBuilder addRepeatedFieldValue(qT field, Object value) {
        return (ChunkGridBuilder) super.b(field, value);
    }

    private ChunkGridBuilder setFieldValue(qT field, Object value) {
        return (ChunkGridBuilder) super.a(field, value);
    }

    private ChunkGridBuilder mergeUnknownFieldSet(th unknownFields) {
        return (ChunkGridBuilder) super.b(unknownFields);
    }

    private ChunkGridBuilder setUnknownFieldSet(th unknownFields) {
        return (ChunkGridBuilder) super.a(unknownFields);
    }

    private void maybeForceBuilderInitialization() {
        if (false) {
            getEntriesFieldBuilder();
        }

    }

    /**
     * Throws c(result) only when B() is false, and ChunkGrid.B() as written always returns true.
     */
    private ChunkGrid build() {
        ChunkGrid result = buildPartial();
        if (!result.B()) {
            throw c(result);
        }
        return result;
    }

    /**
     * Copy-on-write: the first change after sharing copies the list, and later changes reuse that
     * copy.
     */
    private void ensureEntriesIsMutable() {
        if ((bitField0 & 1) == 0) {
            entries_ = new ArrayList(entries_);
            bitField0 |= 1;
        }

    }

    /**
     * Hands the current list and its ownership bit to the new sC and then drops entries_, so later
     * code must go through entriesBuilder_ alone.
     */
    private sC getEntriesFieldBuilder() {
        if (entriesBuilder_ == null) {
            entriesBuilder_ = new sC(entries_, (bitField0 & 1) != 0, p(), o());
            entries_ = null;
        }

        return entriesBuilder_;
    }

    @Override
    public final boolean B() {
        return true;
    }

    @Override
    public final sq J() {
        return ChunkGrid.getDefaultInstance();
    }

    @Override
    public final so K() {
        return ChunkGrid.getDefaultInstance();
    }

    /**
     * Scalars equal to 0 are skipped, so a merge cannot reset a value. For example, with type_ 5,
     * merging a ChunkGrid whose type is 0 leaves 5. Entries are appended after any already held,
     * never replaced.
     */
    public final ChunkGridBuilder mergeFrom(ChunkGrid other) {
        if (other == ChunkGrid.getDefaultInstance()) {
            return this;
        }
        if (other.getType() != 0) {
            setType(other.getType());
        }
        if (other.getSize() != 0) {
            setSize(other.getSize());
        }
        if (other.getCount() != 0) {
            setCount(other.getCount());
        }
        // An empty builder list takes the other message's list by reference and clears bit 1,
        // which avoids a copy. ensureEntriesIsMutable copies that list before any add, so the
        // other message's list is never changed.
        if (entriesBuilder_ == null) {
            if (!other.entries.isEmpty()) {
                if (entries_.isEmpty()) {
                    entries_ = other.entries;
                    bitField0 &= ~1;
                } else {
                    ensureEntriesIsMutable();
                    entries_.addAll(other.entries);
                }
                q();
            }
        } else if (!other.entries.isEmpty()) {
            // When c() is true, the field builder is dropped and the other list is shared, as in
            // the plain case. Otherwise the list is passed to entriesBuilder_.a.
            if (entriesBuilder_.c()) {
                entriesBuilder_.a();
                entriesBuilder_ = null;
                entries_ = other.entries;
                bitField0 &= ~1;
                entriesBuilder_ =
                        (false ? getEntriesFieldBuilder() : null);
            } else {
                entriesBuilder_.a(other.entries);
            }
        }
        // Unknown fields of the other message are merged in, not swapped in.
        mergeUnknownFieldSet(other.e);
        q();
        return this;
    }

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
        return setFieldValue(field, value);
    }

    @Override
    public final rw a(th unknownFields) {
        return setUnknownFieldSet(unknownFields);
    }

    @Override
    public final qJ a_() {
        return MessagesProto.chunkGridDescriptor;
    }

    @Override
    protected final rD b() {
        return MessagesProto.chunkGridFieldAccessorTable.a(ChunkGrid.class, ChunkGridBuilder.class);
    }

    @Override
    public final rw b(qT field, Object value) {
        return addRepeatedFieldValue(field, value);
    }

    @Override
    public final rw b(th unknownFields) {
        return mergeUnknownFieldSet(unknownFields);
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
        return setUnknownFieldSet(unknownFields);
    }

    @Override
    public final sp c(qT field, Object value) {
        return setFieldValue(field, value);
    }

    @Override
    public final Object clone() {
        return (ChunkGridBuilder) super.c_();
    }

    /**
     * Copies the scalars directly. An owned entries_ list is wrapped unmodifiable and bit 1 is
     * cleared, so the message and this builder share one frozen list and the builder's next change
     * copies it first. When entriesBuilder_ is set, its e() result supplies the list instead.
     */
    public final ChunkGrid buildPartial() {
        ChunkGrid result = new ChunkGrid(this);
        result.type = type_;
        result.size = size_;
        result.count = count_;
        sC entriesBuilder_ = this.entriesBuilder_;
        List entries_var;
        if (entriesBuilder_ == null) {
            if ((bitField0 & 1) != 0) {
                entries_ = Collections.unmodifiableList(entries_);
                bitField0 &= ~1;
            }
            entries_var = entries_;
        } else {
            entries_var = entriesBuilder_.e();
        }

        result.entries = entries_var;
        n();
        return result;
    }

    @Override
    public final sp d(qT field, Object value) {
        return addRepeatedFieldValue(field, value);
    }

    @Override
    public final sp d(th unknownFields) {
        return mergeUnknownFieldSet(unknownFields);
    }

    @Override
    public final oz d_() {
        return (ChunkGridBuilder) super.c_();
    }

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
        return (ChunkGridBuilder) super.c_();
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
