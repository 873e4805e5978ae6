/*
 * Holds a name and three optional nested messages, header, filter and options, with one shared
 * default instance. The reading constructor fills them from tags and is reached through
 * RequestParser, while RequestBuilder2 assembles and merges instances field by field. C() and
 * a(oX) size and write the set fields in field order 1 to 4. Unset nested fields are null inside,
 * but the getters substitute each type's default instance, so presence can be read only through
 * the has methods.
 */
package app.messages;

import java.io.IOException;

public final class Request2 extends ru_2 implements ConfigOrBuilder {
    private static final Request2 DEFAULT_INSTANCE = new Request2();
    static final sA PARSER = new RequestParser();
    private byte memoizedIsInitialized = (byte) -1;
    /**
     * Holds a String or an oH, swapped by getName and getNameBytes to whichever form was requested
     * last.
     */
    volatile Object name;
    RequestOptions options;
    Options2 filter;
    Envelope2 header;

    private Request2() {
        this.name = "";
    }

    /**
     * Reads tags until a 0 tag, or until a(...) returns false for an unrecognized tag. A nested
     * field seen twice is merged into its earlier value rather than replacing it, while a repeated
     * name simply overwrites.
     */
    private Request2(oT input, rm extensionRegistry) throws rZ {
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        ti unknownFields = th.a();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.b();
                if (tag == 0) {
                    done = true;
                } else if (tag == 10) {
                    // Tag 10 is field 1 (1 * 8 + 2). If a header was already read, the new one is
                    // merged onto a builder of the old one and rebuilt, so fields set only in the
                    // first occurrence survive.
                    EnvelopeBuilder2 headerBuilder = null;
                    if (this.header != null) {
                        headerBuilder = this.header.toBuilder();
                    }
                    this.header = (Envelope2) input.a(Envelope2.parser(), extensionRegistry);
                    if (headerBuilder != null) {
                        headerBuilder.mergeFrom(this.header);
                        this.header = headerBuilder.buildPartial();
                    }
                } else if (tag == 18) {
                    // Tag 18 is field 2; a later name replaces an earlier one.
                    this.name = input.l();
                } else if (tag == 26) {
                    // Tag 26 is field 3 (3 * 8 + 2) and is merged the same way as header.
                    OptionsBuilder2 filterBuilder = null;
                    if (this.filter != null) {
                        filterBuilder = this.filter.toBuilder();
                    }
                    this.filter = (Options2) input.a(Options2.parser(), extensionRegistry);
                    if (filterBuilder != null) {
                        filterBuilder.mergeFrom(this.filter);
                        this.filter = filterBuilder.buildPartial();
                    }
                } else if (tag == 34) {
                    // Tag 34 is field 4 (4 * 8 + 2) and is merged the same way.
                    RequestOptionsBuilder optionsBuilder = null;
                    if (this.options != null) {
                        optionsBuilder = this.options.toBuilder();
                    }
                    this.options = (RequestOptions) input.a(RequestOptions.parser(), extensionRegistry);
                    if (optionsBuilder != null) {
                        optionsBuilder.mergeFrom(this.options);
                        this.options = optionsBuilder.buildPartial();
                    }
                } else if (!a(input, unknownFields, extensionRegistry, tag)) {
                    done = true;
                }
            }
        } catch (rZ e) {
            // Only rZ is declared, so an IOException is wrapped; the finally block still sets e
            // after either failure.
            throw e.a(this);
        } catch (IOException e2) {
            throw new rZ(e2).a(this);
        } finally {
            this.e = unknownFields.a();
            V();
        }
    }

    /**
     * The entry point RequestParser uses; the byte is ignored.
     */
    Request2(oT input, rm extensionRegistry, byte b) throws rZ {
        this(input, extensionRegistry);
    }

    private Request2(rw builder) {
        super(builder);
    }

    /**
     * Called by RequestBuilder2.buildPartial, which then assigns the fields directly.
     */
    Request2(rw builder, byte b) {
        this(builder);
    }

    public static Request2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static sA parser() {
        return PARSER;
    }

    static boolean access$6800() {
        return false;
    }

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
     * Only the default instance skips mergeFrom; any other instance copies its set fields into the
     * new builder.
     */
    private RequestBuilder2 newBuilder() {
        return this == DEFAULT_INSTANCE ? new RequestBuilder2((byte) 0) : new RequestBuilder2((byte) 0).mergeFrom(this);
    }

    /**
     * Returns true on every call; the first call stores 1 and nothing here stores 0.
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
     * Returns a unless it is -1. Each nested field counts only when it is non-null, and name only
     * when getNameBytes().c() is false. These are the same conditions a(oX) writes under, so the
     * cached size matches the written bytes.
     */
    @Override
    public final int C() {
        int memoized = this.a;
        if (memoized != -1) {
            return memoized;
        }
        int size;
        if (this.header != null) {
            size = 0 + oX.c(1, getHeader());
        } else {
            size = 0;
        }
        if (!getNameBytes().c()) {
            size += ru_2.a(2, this.name);
        }
        if (this.filter != null) {
            size += oX.c(3, getFilter());
        }
        if (this.options != null) {
            size += oX.c(4, getOptions());
        }
        size += this.e.C();
        this.a = size;
        return size;
    }

    @Override
    public final sA G() {
        return PARSER;
    }

    /**
     * H() returns an empty builder from the default instance, while I() returns one prefilled from
     * this message.
     */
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
        return new RequestBuilder2(parent, (byte) 0);
    }

    @Override
    public final th a() {
        return this.e;
    }

    /**
     * Writes fields 1 to 4 in order, then e.
     */
    @Override
    public final void a(oX output) throws oZ {
        if (this.header != null) {
            output.a(1, getHeader());
        }
        if (!getNameBytes().c()) {
            ru_2.a(output, 2, this.name);
        }
        if (this.filter != null) {
            output.a(3, getFilter());
        }
        if (this.options != null) {
            output.a(4, getOptions());
        }
        this.e.a(output);
    }

    @Override
    protected final rD b() {
        return MessagesProto.requestFieldAccessorTable.a(Request2.class, RequestBuilder2.class);
    }

    public final boolean hasHeader() {
        return this.header != null;
    }

    /**
     * Never returns null; an unset header yields Envelope2's default instance, so presence must be
     * tested with hasHeader.
     */
    public final Envelope2 getHeader() {
        return this.header == null ? Envelope2.getDefaultInstance() : this.header;
    }

    /**
     * Presence is compared before values, so an unset field and a field set to its type's default
     * instance are not equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Request2)) {
            return super.equals(obj);
        }
        Request2 request2 = (Request2) obj;
        if (hasHeader() != request2.hasHeader()) {
            return false;
        }
        if (hasHeader() && !getHeader().equals(request2.getHeader())) {
            return false;
        }
        if (!getName().equals(request2.getName())) {
            return false;
        }
        if (hasFilter() != request2.hasFilter()) {
            return false;
        }
        if (hasFilter() && !getFilter().equals(request2.getFilter())) {
            return false;
        }
        if (hasOptions() != request2.hasOptions()) {
            return false;
        }
        // True only when options are not both present and different, and e matches.
        if (!(hasOptions() && !getOptions().equals(request2.getOptions())) && this.e.equals(request2.e)) {
            return true;
        }
        return false;
    }

    public final String getName() {
        Object obj = this.name;
        if (obj instanceof String) {
            return (String) obj;
        }
        oH bytes = (oH) obj;
        String text = bytes.d();
        this.name = text;
        return text;
    }

    public final boolean hasFilter() {
        return this.filter != null;
    }

    public final Options2 getFilter() {
        return this.filter == null ? Options2.getDefaultInstance() : this.filter;
    }

    /**
     * Nested fields are mixed in only when present, but name is always mixed in as field 2. Each
     * step computes ((hash * 37) + fieldNumber) * 53 + valueHash. A result of 0 is not cached and
     * is computed again on the next call.
     */
    @Override
    public final int hashCode() {
        if (this.b != 0) {
            return this.b;
        }
        int hashCode = MessagesProto.requestDescriptor.hashCode() + 779;
        if (hasHeader()) {
            hashCode = ((hashCode * 37) + 1) * 53 + getHeader().hashCode();
        }
        hashCode = ((hashCode * 37) + 2) * 53 + getName().hashCode();
        if (hasFilter()) {
            hashCode = ((hashCode * 37) + 3) * 53 + getFilter().hashCode();
        }
        if (hasOptions()) {
            hashCode = ((hashCode * 37) + 4) * 53 + getOptions().hashCode();
        }
        this.b = (hashCode * 29) + this.e.hashCode();
        return this.b;
    }

    public final boolean hasOptions() {
        return this.options != null;
    }

    public final RequestOptions getOptions() {
        return this.options == null ? RequestOptions.getDefaultInstance() : this.options;
    }
}
