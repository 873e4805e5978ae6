/*
 * Envelope is an immutable message with two optional nested parts, a Configuration2 header and a
 * Value3 body, each held as null when absent. The private stream constructor reads tagged fields
 * until a zero tag or a rejected tag ends the loop, while a(oX) and C() write and size the same
 * fields in field-number order, 1 then 2, followed by the unknown fields in e. The getters fall
 * back to each part's default instance, so callers never get null, and equals, hashCode and the
 * builder test presence through hasHeader and hasBody. EnvelopeBuilder builds instances through
 * the builder constructor, and EnvelopeParser is the PARSER that runs the stream constructor.
 */
package app.messages;

import java.io.IOException;

public final class Envelope extends ru_2 implements ConfigOrBuilder {
    /**
     * Shared instance with both parts null; createBuilder compares against it by identity to hand
     * out a blank builder instead of copying.
     */
    private static final Envelope DEFAULT_INSTANCE = new Envelope();
    static final sA PARSER = new EnvelopeParser();
    /**
     * Cached result of B(): -1 means not yet computed, 1 means initialized.
     */
    private byte memoizedIsInitialized = (byte) -1;
    Value3 body;
    Configuration2 header;

    public static Envelope getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private Envelope() {
    }

    private Envelope(oT input, rm registry) throws rZ {
        this();
        // Calling getClass on a null registry throws NullPointerException before any input is
        // read.
        registry.getClass();
        ti unknownFields = th.a();
        boolean done = false;
        while (!done) {
            try {
                try {
                    // Each tag is the field number times eight plus 2, so 10 is field 1 (header)
                    // and 18 is field 2 (body), matching the numbers a(oX) writes; a tag of 0 ends
                    // the loop.
                    int tag = input.b();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        // A header that was already read is merged with the new one.
                        Configuration2Builder headerBuilder = null;
                        if (this.header != null) {
                            // The builder keeps the earlier header's values while the next line
                            // overwrites the field with the newly read one.
                            headerBuilder = this.header.toBuilder();
                        }
                        this.header = (Configuration2) input.a(Configuration2.parser(), registry);
                        if (headerBuilder != null) {
                            headerBuilder.mergeFrom(this.header);
                            this.header = headerBuilder.buildPartial();
                        }
                    } else if (tag == 18) {
                        // Same copy-then-merge as for the header, so a second field-2 entry is
                        // folded onto the first instead of replacing it.
                        Value3Builder bodyBuilder = null;
                        if (this.body != null) {
                            bodyBuilder = this.body.toBuilder();
                        }
                        this.body = (Value3) input.a(Value3.parser(), registry);
                        if (bodyBuilder != null) {
                            bodyBuilder.mergeFrom(this.body);
                            this.body = bodyBuilder.buildPartial();
                        }
                    } else if (!a(input, unknownFields, registry, tag)) {
                        // Any other tag is handed to a(...) together with unknownFields; a false
                        // return stops reading.
                        done = true;
                    }
                } catch (rZ e) {
                    // Failures always leave as rZ: a checked IOException is wrapped into one, and
                    // both kinds pass this object to e.a before being thrown.
                    throw e.a(this);
                } catch (IOException e) {
                    throw new rZ(e).a(this);
                }
            } catch (Throwable ex) {
                // Even on failure the unknown fields gathered so far are stored in e and V() runs,
                // so the partly read object is finished the same way as a complete one.
                this.e = unknownFields.a();
                V();
                throw ex;
            }
        }
        this.e = unknownFields.a();
        V();
    }

    /**
     * Package-level entry used by EnvelopeParser; the byte argument only tells this signature
     * apart from the private one.
     */
    Envelope(oT input, rm registry, byte b) throws rZ {
        this(input, registry);
    }

    private Envelope(rw builder) {
        super(builder);
    }

    /**
     * Used by EnvelopeBuilder.buildPartial, which assigns header and body directly afterwards.
     */
    Envelope(rw builder, byte b) {
        this(builder);
    }

    @Override
    protected final rD b() {
        return MessagesProto.ENVELOPE_FIELD_ACCESSOR_TABLE.a(Envelope.class, EnvelopeBuilder.class);
    }

    public final boolean hasHeader() {
        return this.header != null;
    }

    public final Configuration2 getHeader() {
        // An absent header reads as Configuration2's default instance, so only hasHeader tells
        // absence apart from an empty header.
        return this.header == null ? Configuration2.getDefaultInstance() : this.header;
    }

    public final boolean hasBody() {
        return this.body != null;
    }

    public final Value3 getBody() {
        return this.body == null ? Value3.getDefaultInstance() : this.body;
    }

    @Override
    public final boolean B() {
        // The first call stores 1 without checking any field, so every Envelope counts as
        // initialized.
        byte b = this.memoizedIsInitialized;
        if (b == (byte) 1) {
            return true;
        }
        if (b == (byte) 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final void a(oX output) throws oZ {
        // The raw field is tested rather than getHeader, so a default part is never emitted;
        // header goes out as field 1, body as field 2, then the unknown fields.
        if (this.header != null) {
            output.a(1, getHeader());
        }
        if (this.body != null) {
            output.a(2, getBody());
        }
        this.e.a(output);
    }

    @Override
    public final int C() {
        // A value other than -1 in the inherited cache is returned at once; otherwise the size is
        // summed in write order, e.g. with only a body it is oX.c(2, body) plus e.C().
        int i = this.a;
        if (i != -1) {
            return i;
        }
        i = 0;
        if (this.header != null) {
            i = oX.c(1, getHeader()) + 0;
        }
        if (this.body != null) {
            i += oX.c(2, getBody());
        }
        i += this.e.C();
        this.a = i;
        return i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Envelope)) {
            return super.equals(obj);
        }
        Envelope envelope = (Envelope) obj;
        // Presence is compared before values, so an absent header never equals a present default
        // one even though both getters return equal objects.
        if (hasHeader() != envelope.hasHeader()) {
            return false;
        }
        if (hasHeader() && !getHeader().equals(envelope.getHeader())) {
            return false;
        }
        if (hasBody() != envelope.hasBody()) {
            return false;
        }
        // True only when the bodies match or are both absent, and the unknown fields in e are
        // equal.
        if (!(hasBody() && !getBody().equals(envelope.getBody())) && this.e.equals(envelope.e)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A nonzero b is the cached hash; a hash that works out to 0 is recomputed on every call.
        if (this.b != 0) {
            return this.b;
        }
        // Each present field mixes in as (a*37 + field number)*53 + its hash; with no parts set
        // the result is (descriptorHash + 779)*29 + e.hashCode().
        int a = MessagesProto.ENVELOPE_DESCRIPTOR.hashCode() + 779;
        if (hasHeader()) {
            a = (((a * 37) + 1) * 53) + getHeader().hashCode();
        }
        if (hasBody()) {
            a = (((a * 37) + 2) * 53) + getBody().hashCode();
        }
        a = (a * 29) + this.e.hashCode();
        this.b = a;
        return a;
    }

    @Override
    public final sA G() {
        return PARSER;
    }

    @Override
    public final sp H() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    private EnvelopeBuilder createBuilder() {
        // Any instance other than the shared default is copied into the fresh builder through
        // mergeFrom.
        return this == DEFAULT_INSTANCE ? new EnvelopeBuilder((byte) 0) : new EnvelopeBuilder((byte) 0).mergeFrom(this);
    }

    @Override
    public final sr I() {
        return createBuilder();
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
        return new EnvelopeBuilder(parent, (byte) 0);
    }

    @Override
    public final th a() {
        return this.e;
    }

    public static sA parser() {
        return PARSER;
    }
}
