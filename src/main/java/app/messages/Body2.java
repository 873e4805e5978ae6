/*
 * Holds an immutable list of Part2 items and reads, writes, sizes, compares and hashes it. The
 * stream constructor fills the items and unknown fields, and BodyParser exposes it as PARSER;
 * BodyBuilder builds instances by assigning items right after its own constructor runs. The
 * serialized size is cached in field a and the hash in field b on first use. One shared
 * DEFAULT_INSTANCE with an empty list stands for the empty message, and toBuilder and newBuilder
 * start from it.
 */
package app.messages;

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
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Body2 extends ru_2 implements ConfigOrBuilder {

    /**
     * Shared empty instance; BodyBuilder.mergeFromBody and toBuilder compare against it by
     * identity to skip work.
     */
    private static final Body2 DEFAULT_INSTANCE = new Body2();
    static final sA PARSER = new BodyParser();
    /**
     * Either the shared empty list or an unmodifiable wrapper once construction ends; it is
     * package-visible so BodyBuilder can read and assign it.
     */
    List items;
    /**
     * -1 means not yet computed; only 1 is ever stored, so B() always ends up true.
     */
    private byte memoizedIsInitialized = -1;

    private Body2() {
        this.items = Collections.emptyList();
    }

    /**
     * Leaves items null; BodyBuilder.buildPartial assigns it right after calling this.
     */
    private Body2(rw parent) {
        super(parent);
    }

    Body2(rw parent,
          byte b) {
        this(parent);
    }

    private Body2(oT input,
                  rm registry)
            throws rZ {
        this();
        // Calling getClass forces a NullPointerException when registry is null, before any input
        // is read.
        registry.getClass();
        ti unknownFields = th.a();
        boolean done = false;
        // False until the first item, so an input with no items keeps the shared empty list and
        // allocates nothing.
        boolean itemsMutable = false;
        while (!done) {
            try {
                try {
                    int tag = input.b();
                    if (tag != 0) {
                        // Tag 10 carries one item; every occurrence appends, so repeated items
                        // keep their input order.
                        if (tag == 10) {
                            if (!itemsMutable) {
                                this.items = new ArrayList();
                                itemsMutable = true;
                            }
                            this.items.add((Part2) input.a(Part2.parser(),
                                    registry));
                            continue;
                        }
                        // Any other non-zero tag goes to a with the unknown-field accumulator; a
                        // false result, like tag 0, ends the loop.
                        if (a(input,
                                unknownFields,
                                registry,
                                tag)) {
                            continue;
                        }
                    }
                    done = true;
                } catch (rZ e) {
                    throw e.a(this);
                } catch (IOException e2) {
                    throw new rZ(e2).a(this);
                }
            } catch (Throwable throwable) {
                if (itemsMutable) {
                    this.items = Collections.unmodifiableList(this.items);
                }
                this.e = unknownFields.a();
                V();
                throw throwable;
            }
        }
        if (itemsMutable) {
            this.items = Collections.unmodifiableList(this.items);
        }
        this.e = unknownFields.a();
        V();
    }

    Body2(oT input,
          rm registry,
          byte b)
            throws rZ {
        this(input, registry);
    }

    /**
     * Starts from an empty builder and merges body, so the builder begins with body's items and
     * unknown fields.
     */
    public static BodyBuilder newBuilder(Body2 body) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromBody(body);
    }

    public static Body2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static sA parser() {
        return PARSER;
    }

    static boolean alwaysUseFieldBuilders() {
        return false;
    }

    static boolean alwaysUseFieldBuildersForMerge() {
        return false;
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
    protected final sp a(ry parent) {
        return new BodyBuilder(parent, (byte) 0);
    }

    @Override
    public final th a() {
        return this.e;
    }

    @Override
    public final void a(oX x)
            throws oZ {
        for (int i = 0; i < this.items.size(); i++) {
            x.a(1,
                    (sq) this.items.get(i));
        }
        this.e.a(x);
    }

    @Override
    public final int C() {
        // -1 marks an uncomputed size; once summed, the value is reused, which relies on the
        // object not changing after construction.
        int i = this.a;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        for (int i3 = 0; i3 < this.items.size(); i3++) {
            // Each item is sized as field 1, matching the writes in a(oX).
            i2 += oX.c(1,
                    (sq) this.items.get(i3));
        }
        int size = i2 + this.e.C();
        this.a = size;
        return size;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Body2)) {
            return super.equals(obj);
        }
        Body2 other = (Body2) obj;
        if (this.items.equals(other.items)) {
            return this.e.equals(other.e);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 0 means not yet computed, so a hash that really sums to 0 is recomputed on every call.
        int i = this.b;
        if (i != 0) {
            return i;
        }
        // Example: with a descriptor hash of 1 and no items this gives 780 and skips the item
        // step, and the result is 780 * 29 = 22620 plus the unknown-field hash.
        int hashCode = 779 + MessageDescriptors.bodyDescriptor.hashCode();
        if (this.items.size() > 0) {
            hashCode = (((hashCode * 37) + 1) * 53) + this.items.hashCode();
        }
        int hashCode2 = (hashCode * 29) + this.e.hashCode();
        this.b = hashCode2;
        return hashCode2;
    }

    @Override
    protected final rD b() {
        return MessageDescriptors.bodyFieldAccessorTable.a(Body2.class,
                BodyBuilder.class);
    }

    @Override
    public final boolean B() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * The default instance yields a plain empty builder, since mergeFromBody would skip it anyway.
     */
    public final BodyBuilder toBuilder() {
        if (this == DEFAULT_INSTANCE) {
            return new BodyBuilder((byte) 0);
        }
        return new BodyBuilder((byte) 0).mergeFromBody(this);
    }
}
