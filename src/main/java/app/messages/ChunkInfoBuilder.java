/*
 * Collects a chunk, a name and a meta value, then freezes them into a new ChunkInfo with
 * buildPartial or build. Each nested field has two holders: a plain value (chunk_, meta_) and an
 * sG field builder (chunkBuilder_, metaBuilder_). The merge and build code checks the sG holder
 * first and uses it whenever it is non-null. Values arrive through mergeFrom: from a ChunkInfo,
 * from any other message via the inherited merge, or by parsing a stream and merging the result.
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

public final class ChunkInfoBuilder
        extends rw
        implements ConfigOrBuilder {

    private Envelope2 chunk_;
    private sG chunkBuilder_;
    /**
     * May hold a String or an oH, copied as is from the other message's raw name field; it starts
     * as the empty string.
     */
    private Object name_ = "";
    private ChunkMeta meta_;
    private sG metaBuilder_;

    ChunkInfoBuilder() {

    }

    ChunkInfoBuilder(ry builderParent) {
        super(builderParent);
    }

    /**
     * With no meta_ yet, the given meta is stored by reference. Otherwise a new message is built
     * by merging meta into a builder made from meta_.
     */
    private ChunkInfoBuilder mergeMeta(ChunkMeta meta) {
        sG metaBuilder_ = this.metaBuilder_;
        if (metaBuilder_ == null) {
            ChunkMeta meta_ = this.meta_;
            this.meta_ = meta_ == null ? meta : ChunkMeta.newBuilder(meta_).mergeFrom(meta).buildPartial();
            q();
        } else {
            metaBuilder_.b(meta);
        }
        return this;
    }

    /**
     * Handles the chunk the same way mergeMeta handles meta: the first value is kept by reference,
     * and later values are merged into a new Envelope2 built from both.
     */
    private ChunkInfoBuilder mergeChunk(Envelope2 chunk) {
        sG chunkBuilder_ = this.chunkBuilder_;
        if (chunkBuilder_ == null) {
            Envelope2 chunk_ = this.chunk_;
            if (chunk_ != null) {
                this.chunk_ = Envelope2.newBuilder(chunk_).mergeFrom(chunk).buildPartial();
            } else {
                this.chunk_ = chunk;
            }

            q();
        } else {
            chunkBuilder_.b(chunk);
        }
        return this;
    }

    /**
     * ChunkInfo.B() as written always returns true, so c(result) is not thrown from here.
     */
    private ChunkInfo build() {
        ChunkInfo result = buildPartial();
        if (!result.B()) {
            throw c(result);
        }
        return result;
    }

    /**
     * The finally block merges even a partly parsed message, so data read before an error is kept
     * while the error still propagates. sneakyThrow lets checked exceptions pass without a throws
     * clause.
     */
    private ChunkInfoBuilder mergeFrom(oT input, rm extensionRegistry) {
        try {
            ChunkInfo parsedMessage = null;
            try {
                parsedMessage =
                        (ChunkInfo) ChunkInfo.parser().a(input, extensionRegistry);
            } catch (rZ e) {
                // keep whatever was parsed before the failure
                parsedMessage = (ChunkInfo) e.a();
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

    private ChunkInfoBuilder mergeFrom(so other) {
        if (other instanceof ChunkInfo) {
            return mergeFrom((ChunkInfo) other);
        }
        super.a(other);
        return this;
    }

    private ChunkInfoBuilder addRepeatedFieldValue(qT field, Object value) {
        return (ChunkInfoBuilder) super.b(field, value);
    }

    private ChunkInfoBuilder setFieldValue(qT field, Object value) {
        return (ChunkInfoBuilder) super.a(field, value);
    }

    private ChunkInfoBuilder mergeUnknownFieldSet(th unknownFields) {
        return (ChunkInfoBuilder) super.b(unknownFields);
    }

    private ChunkInfoBuilder setUnknownFieldSet(th unknownFields) {
        return (ChunkInfoBuilder) super.a(unknownFields);
    }

    /**
     * Copies name_ unconverted. Each nested value comes from its sG holder if present, or else
     * from the plain field; a null plain field reads as absent on the message.
     */
    private ChunkInfo buildPartial() {
        ChunkInfo result = new ChunkInfo(this);
        sG chunkBuilder_ = this.chunkBuilder_;
        result.chunk = chunkBuilder_ == null ? this.chunk_ : (Envelope2) chunkBuilder_.b();
        result.name = name_;
        sG metaBuilder_ = this.metaBuilder_;
        result.meta = metaBuilder_ == null ? meta_ : (ChunkMeta) metaBuilder_.b();
        n();
        return result;
    }

    @Override
    public final boolean B() {
        return true;
    }

    @Override
    public final sq J() {
        return ChunkInfo.getDefaultInstance();
    }

    @Override
    public final so K() {
        return ChunkInfo.getDefaultInstance();
    }

    /**
     * Nested messages are merged only when the other message has them, and the name is copied only
     * when non-empty, so a merge never clears a value already set. For example, with name_ set,
     * merging a ChunkInfo with an empty name keeps the old name.
     */
    public final ChunkInfoBuilder mergeFrom(ChunkInfo other) {
        if (other == ChunkInfo.getDefaultInstance()) {
            return this;
        }
        if (other.hasChunk()) {
            mergeChunk(other.getChunk());
        }
        if (!other.getName().isEmpty()) {
            // Copies the raw field rather than getName(), so an oH stays an oH until the built
            // message's accessors convert it.
            this.name_ = other.name;
            q();
        }
        if (other.hasMeta()) {
            mergeMeta(other.getMeta());
        }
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
        return MessagesProto.chunkInfoDescriptor;
    }

    @Override
    protected final rD b() {
        return MessagesProto.chunkInfoFieldAccessorTable.a(ChunkInfo.class, ChunkInfoBuilder.class);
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
        return (ChunkInfoBuilder) super.c_();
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
        return (ChunkInfoBuilder) super.c_();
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
        return (ChunkInfoBuilder) super.c_();
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
