/*
 * Holds one chunk record: an optional nested Envelope2 chunk, a name string and an optional nested
 * ChunkMeta, and converts it to and from a tagged stream. The parsing constructor reads tags 10,
 * 18 and 26 as fields 1, 2 and 3. C() sums and a(oX) writes those fields in the same order,
 * skipping null messages and skipping the name when getNameBytes().c() is true. Missing nested
 * messages are stored as null and read back as their default instances. ChunkInfoBuilder makes
 * edited copies, and ChunkInfoParser drives the parsing constructor.
 */
package app.messages;

import java.io.IOException;

import app.messages.oH;
import app.messages.oT;
import app.messages.oX;
import app.messages.oZ;
import app.messages.rD;
import app.messages.rZ;
import app.messages.rm;
import app.messages.ru_2;
import app.messages.ry;
import app.messages.sA;
import app.messages.so;
import app.messages.sp;
import app.messages.sq;
import app.messages.sr;
import app.messages.th;
import app.messages.ti;

public final class ChunkInfo extends ru_2
        implements ConfigOrBuilder {

    static final sA PARSER = new ChunkInfoParser();
    private static final ChunkInfo DEFAULT_INSTANCE = new ChunkInfo();
    private byte memoizedIsInitialized = -1;
    /**
     * Null means field 1 is absent; hasChunk tests this, and getChunk returns the default
     * Envelope2 in its place.
     */
    Envelope2 chunk;
    /**
     * Holds either a String or an oH, and getName and getNameBytes switch it between the two forms
     * on demand. It is volatile, so a replacement written by one thread is visible to others.
     */
    volatile Object name;
    ChunkMeta meta;

    private ChunkInfo() {
        name = "";
    }

    /**
     * Tags 10, 18 and 26 carry field numbers 1, 2 and 3 (tag >> 3) with low bits 2. Reading stops
     * at tag 0, or when the inherited a(...) returns false for an unhandled tag.
     */
    ChunkInfo(oT input, rm extensionRegistry) throws rZ {
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        ti unknownFields = th.a();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.b();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        // If field 1 appears twice, the earlier value is turned into a builder and
                        // the new value is merged into it. The result therefore combines both
                        // occurrences instead of keeping only the last.
                        Envelope2 chunk = this.chunk;
                        EnvelopeBuilder2 chunkBuilder = null;
                        if (chunk != null) {
                            chunkBuilder = this.chunk.toBuilder();
                        }
                        this.chunk = (Envelope2) input.a(Envelope2.parser(), extensionRegistry);
                        if (chunkBuilder != null) {
                            chunkBuilder.mergeFrom(this.chunk);
                            this.chunk = chunkBuilder.buildPartial();
                        }
                        break;
                    }
                    case 18: {
                        // A repeated tag 18 overwrites the name. The value is stored as input.l()
                        // returns it and is converted later by the accessors.
                        this.name = input.l();
                        break;
                    }
                    case 26: {
                        // Same merge-on-repeat handling as the chunk field above.
                        ChunkMeta meta = this.meta;
                        ChunkMetaBuilder metaBuilder = null;
                        if (meta != null) {
                            metaBuilder = this.meta.toBuilder();
                        }
                        this.meta = (ChunkMeta) input.a(ChunkMeta.parser(), extensionRegistry);
                        if (metaBuilder != null) {
                            metaBuilder.mergeFrom(this.meta);
                            this.meta = metaBuilder.buildPartial();
                        }
                        break;
                    }
                    default:
                        if (!a(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                            break;
                        } else {
                            break;
                        }
                }
            }
        } catch (rZ e) {
            throw e.a(this);
        } catch (IOException e) {
            throw new rZ(e).a(this);
        } finally {
            // Reached on failure too, so unknown fields are attached even to a partly parsed
            // message.
            this.e = unknownFields.a();
            V();
        }
    }

    ChunkInfo(rw builder) {
        super(builder);
    }

    public static ChunkInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static sA parser() {
        return PARSER;
    }

    /**
     * Converts a String name to oH once and stores it back, so size and write calls reuse it. A
     * later getName turns the field back into a String, and the next call here converts it again.
     */
    private oH getNameBytes() {
        Object name = this.name;
        if (name instanceof String) {
            oH nameBytes = oH.a((String) name);
            this.name = nameBytes;
            return nameBytes;
        } else {
            return (oH) name;
        }
    }

    /**
     * The default instance yields a fresh builder; any other instance is copied into one.
     */
    private ChunkInfoBuilder newBuilder() {
        return this == DEFAULT_INSTANCE
                ? new ChunkInfoBuilder() : new ChunkInfoBuilder().mergeFrom(this);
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
     * Cached in inherited field a, with -1 meaning not computed. Nested messages count only when
     * non-null, and the name only when getNameBytes().c() is false; e.C() adds the unknown fields.
     * a(oX) must follow the same conditions.
     */
    @Override
    public final int C() {
        int size = this.a;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (this.chunk != null) {
            size += oX.c(1, getChunk());
        }
        if (!getNameBytes().c()) {
            size += ru_2.a(2, name);
        }
        if (meta != null) {
            size += oX.c(3, getMeta());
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
    protected final sp a(ry builderParent) {
        return new ChunkInfoBuilder(builderParent);
    }

    @Override
    public final th a() {
        return this.e;
    }

    /**
     * Writes fields 1 to 3 under the conditions C() counts them, then the unknown fields.
     */
    @Override
    public final void a(oX output) throws oZ {
        if (this.chunk != null) {
            output.a(1, getChunk());
        }
        if (!getNameBytes().c()) {
            ru_2.a(output, 2, name);
        }
        if (meta != null) {
            output.a(3, getMeta());
        }
        e.a(output);
    }

    @Override
    protected final rD b() {
        return MessagesProto.chunkInfoFieldAccessorTable.a(ChunkInfo.class, ChunkInfoBuilder.class);
    }

    public final boolean hasChunk() {
        return chunk != null;
    }

    public final Envelope2 getChunk() {
        return chunk == null ? Envelope2.getDefaultInstance() : chunk;
    }

    /**
     * Nested messages match only if both sides have them or both lack them, and their values are
     * compared only when present. The name is compared as a String through getName.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChunkInfo)) {
            return super.equals(obj);
        }
        ChunkInfo other = (ChunkInfo) obj;
        if (hasChunk() != other.hasChunk()) {
            return false;
        }
        if (hasChunk()) {
            if (!getChunk().equals(other.getChunk())) {
                return false;
            }
        }
        if (!getName().equals(other.getName())) {
            return false;
        }
        if (hasMeta() != other.hasMeta()) {
            return false;
        }
        if (hasMeta()) {
            if (!getMeta().equals(other.getMeta())) {
                return false;
            }
        }
        if (!e.equals(other.e)) {
            return false;
        }
        return true;
    }

    /**
     * Decodes a stored oH into a String with d() and caches it in name, replacing the oH form.
     */
    public final String getName() {
        Object name = this.name;
        if (name instanceof String) {
            return (String) name;
        } else {
            String name2 = ((oH) name).d();
            this.name = name2;
            return name2;
        }
    }

    public final boolean hasMeta() {
        return meta != null;
    }

    public final ChunkMeta getMeta() {
        return meta == null ? ChunkMeta.getDefaultInstance() : meta;
    }

    /**
     * Cached in inherited field b, with 0 meaning not computed. The name is always mixed in, but
     * chunk and meta only when present, so an absent message adds nothing rather than the default
     * instance's hash.
     */
    @Override
    public final int hashCode() {
        if (this.b != 0) {
            return this.b;
        }

        int result = 779 + MessagesProto.chunkInfoDescriptor.hashCode();
        if (hasChunk()) {
            result = (37 * result) + 1;
            result = (53 * result) + getChunk().hashCode();
        }
        result = (37 * result) + 2;
        result = (53 * result) + getName().hashCode();
        if (hasMeta()) {
            result = (37 * result) + 3;
            result = (53 * result) + getMeta().hashCode();
        }
        result = (29 * result) + e.hashCode();
        return this.b = result;
    }
}
