/*
 * Holds a message with four numbered fields, kind (1), info (2), name (3) and required (4), plus
 * the contents of e, which parsing fills from the unknownFields collector. Instances come either
 * from the stream constructor, which AttributeParser2 calls, or from
 * AttributeBuilder2.buildPartial, which creates an empty instance and then assigns each field. C()
 * and a(oX) test the same conditions in the same order, so the counted size matches what is
 * written. The name is held as a String or an oH and converted on demand, and C() and hashCode()
 * keep their results in the inherited a and b.
 */
package app.messages;

import java.io.IOException;

public final class Attribute2 extends ru_2
        implements ConfigOrBuilder {
    /**
     * Shared empty message; toBuilder and the builder's merge compare against it by reference to
     * skip copying.
     */
    private static final Attribute2 DEFAULT_INSTANCE;
    static final sA PARSER;

    static {
        DEFAULT_INSTANCE = new Attribute2();
        PARSER = new AttributeParser2();
    }

    private byte initialized;
    int kind;
    Envelope2 info;
    boolean required;
    /**
     * Holds either a String or an oH, and getName and getNameBytes each replace it with the form
     * they return, so every reader must accept both.
     */
    volatile Object name;

    private Attribute2() {
        this.kind = 0;
        this.initialized = -1;
        this.name = "";
    }

    /**
     * Reads tags until tag 0, or until the fallback a(...) returns false. Each tag is the field
     * number times eight plus a wire-type code, so 8 is field 1 (kind), 18 field 2 (info), 26
     * field 3 (name) and 32 field 4 (required), matching the numbers used in C() and a(oX).
     */
    Attribute2(final oT input,
               final rm extensionRegistry) throws rZ {
        this();
        if (extensionRegistry == null) {
            // Throwing null raises a NullPointerException, so a missing registry fails before any
            // input is read.
            throw null;
        }
        final ti unknownFields = th.a();
        boolean done = false;
        try {
            while (!done) {
                try {
                    final int tag = input.b();
                    switch (tag) {
                        case 8:
                            this.kind = input.o();
                            continue;
                        case 0:
                            done = true;
                            continue;
                        default:
                            // Tags not listed here go to the inherited a(...) together with the
                            // unknownFields collector; a false result ends the loop without an
                            // error.
                            if (!a(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                                continue;
                            }
                            continue;
                        case 18:
                            Envelope2Builder subBuilder;
                            // A second field-2 record does not replace info: the earlier value
                            // becomes a builder and the newly read one is merged into it, so
                            // fields set only in the first record survive.
                            if (this.info != null) {
                                subBuilder = this.info.toBuilder();
                            } else {
                                subBuilder = null;
                            }
                            this.info = (Envelope2) input.a(Envelope2
                                    .getParser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.info);
                                this.info = subBuilder.buildPartial();
                                continue;
                            }
                            continue;
                        case 26:
                            this.name = input.l();
                            continue;
                        case 32:
                            this.required = input.j();
                            continue;
                    }
                } catch (rZ e) {
                    // I/O failures are wrapped in rZ, and in both paths a(this) is called with the
                    // partly filled message before the throw.
                    throw e.a(this);
                } catch (IOException e2) {
                    throw new rZ(e2).a(this);
                }
            }
        } finally {
            // Runs on success and on failure, so e is always set and V() always called, even when
            // parsing throws.
            this.e = unknownFields.a();
            V();
        }
    }

    /**
     * Leaves name null, so getName would fail on this instance until buildPartial assigns the
     * fields right after this call.
     */
    Attribute2(final rw builder) {
        super(builder);
        this.kind = 0;
        this.initialized = -1;
    }

    public static AttributeBuilder2 newBuilder(final Attribute2 prototype) {
        return DEFAULT_INSTANCE.toBuilder()
                .mergeAttribute(prototype);
    }

    public static Attribute2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static sA parser() {
        return PARSER;
    }

    private oH getNameBytes() {
        final Object ref = this.name;
        if (ref instanceof String) {
            final oH bytes = oH.a((String) ref);
            this.name = bytes;
            return bytes;
        }
        return (oH) ref;
    }

    /**
     * No field of this message is checked: the first call caches 1, and every call returns true.
     */
    @Override
    public final boolean B() {
        final byte isInitialized = this.initialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.initialized = 1;
        return true;
    }

    @Override
    public final int C() {
        // A value other than -1 in a is the size found by an earlier call and is returned without
        // recounting.
        int size = this.a;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Counting uses the same conditions as a(oX) so the size matches the written bytes; kind
        // is compared with AttributeKind.UNKNOWN's number, and the size of e is always added.
        if (this.kind != AttributeKind.UNKNOWN
                .a()) {
            size += oX.h(1, this.kind);
        }
        if (this.info != null) {
            size += oX.c(2, this.getInfo());
        }
        if (!this.getNameBytes().c()) {
            size += ru_2.a(3, this.name);
        }
        if (this.required) {
            size += oX.b(4, this.required);
        }
        size += this.e.C();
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
        return this.toBuilder();
    }

    @Override
    public final sq
    J() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final so
    K() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final sp
    a(final ry parent) {
        return new AttributeBuilder2(parent);
    }

    @Override
    public final th a() {
        return this.e;
    }

    @Override
    public final void a(final oX output)
            throws oZ {
        if (this.kind != AttributeKind.UNKNOWN.a()) {
            output.b(1, this.kind);
        }
        if (this.info != null) {
            output.a(2, this.getInfo());
        }
        if (!this.getNameBytes().c()) {
            ru_2.a(output, 3, this.name);
        }
        if (this.required) {
            output.a(4, this.required);
        }
        this.e.a(output);
    }

    @Override
    protected final rD b() {
        return MessageDescriptors.attributeFieldAccessorTable.a(Attribute2.class, AttributeBuilder2.class);
    }

    public final int getKind() {
        return this.kind;
    }

    public final boolean hasInfo() {
        return this.info != null;
    }

    /**
     * Compares by value: name through getName, so String and oH forms compare equal, info only
     * when both sides have one, and e last.
     */
    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Attribute2)) {
            return super.equals(obj);
        }
        final Attribute2 other = (Attribute2) obj;
        if (this.getKind() != other.getKind()) {
            return false;
        }
        if (this.hasInfo() != other.hasInfo()) {
            return false;
        }
        if (this.hasInfo() &&
                !this.getInfo().equals(other.getInfo())) {
            return false;
        }
        if (!this.getName().equals(other.getName())) {
            return false;
        }
        if (this.isRequired() != other.isRequired()) {
            return false;
        }
        if (!this.e.equals(other.e)) {
            return false;
        }
        return true;
    }

    public final Envelope2
    getInfo() {
        return (this.info == null) ? Envelope2
                .getDefaultInstance() : this.info;
    }

    /**
     * Converts an oH name to a String on first read and stores it, so later calls return that
     * String directly.
     */
    public final String getName() {
        final Object ref = this.name;
        if (ref instanceof String) {
            return (String) ref;
        }
        final oH bs = (oH) ref;
        final String s = bs.d();
        this.name = s;
        return s;
    }

    public final boolean isRequired() {
        return this.required;
    }

    @Override
    public final int hashCode() {
        // b holds the cached hash, with 0 meaning not yet computed, so a hash that works out to 0
        // is recomputed on every call.
        if (this.b != 0) {
            return this.b;
        }
        // Each field mixes in its number times 37 and then its value times 53; kind, name and
        // required are mixed even at their defaults, info only when present. For example, with
        // kind 3 and a running hash h, the kind step gives (h*37+1)*53+3.
        int hash = 779;
        hash = hash + MessageDescriptors.attributeDescriptor
                .hashCode();
        hash = hash * 37 + 1;
        hash = hash * 53 + this.getKind();
        if (this.hasInfo()) {
            hash = hash * 37 + 2;
            hash = hash * 53 + this.getInfo().hashCode();
        }
        hash = hash * 37 + 3;
        hash = hash * 53 + this.getName().hashCode();
        hash = hash * 37 + 4;
        hash = hash * 53 + rT
                .a(this.isRequired());
        hash = hash * 29 + this.e.hashCode();
        return this.b = hash;
    }

    public final AttributeBuilder2 toBuilder() {
        return (this == Attribute2.DEFAULT_INSTANCE)
                ? new AttributeBuilder2()
                : new AttributeBuilder2().mergeAttribute(this);
    }
}
