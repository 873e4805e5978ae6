/*
 * Defines a protocol buffer message that declares no fields of its own. Every byte it reads,
 * writes, sizes, compares or hashes therefore lives in its unknownFields set. A single
 * DEFAULT_INSTANCE serves as the empty prototype, and PARSER, an EmptyValueParser, creates new
 * instances by running the stream constructor. Builders come from toBuilder and newBuilder, which
 * start from an EmptyValueBuilder and merge the source into it. Value2 uses this type as the
 * payload of its case 2 member.
 */
package app.messages;

import java.io.IOException;

public final class EmptyValue extends ru_2 implements ConfigOrBuilder {
    private static final EmptyValue DEFAULT_INSTANCE = new EmptyValue();
    static final Parser PARSER = new EmptyValueParser();
    /**
     * Cache for isInitialized, where -1 means not yet computed and 1 means true. The first call
     * stores 1 and returns true, because isInitialized has nothing else to check.
     */
    private byte memoizedIsInitialized = (byte) -1;

    private EmptyValue() {
    }

    /**
     * Reads tags until a zero tag arrives or until a(...) returns false. No field is declared, so
     * every nonzero tag takes the a(...) path.
     */
    private EmptyValue(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        this();
        // Calling getClass on a null registry throws NullPointerException here, before any input
        // is read.
        registry.getClass();
        ti unknownFieldsBuilder = UnknownFieldSet.a();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int tag = input.b();
                    if (tag != 0) {
                        if (!a(input, unknownFieldsBuilder, registry, tag)) {
                            done = true;
                        }
                    } else {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.a(this);
                } catch (IOException e2) {
                    // Plain IOExceptions are wrapped in InvalidProtocolBufferException, so callers
                    // only ever see that one checked type from parsing.
                    throw new InvalidProtocolBufferException(e2).a(this);
                }
            } catch (Throwable th) {
                // On failure, unknownFields is still assigned and V() still called before the
                // exception leaves. The partly read instance therefore has its unknownFields set
                // just as after a normal finish.
                this.unknownFields = unknownFieldsBuilder.a();
                V();
                throw th;
            }
        }
        this.unknownFields = unknownFieldsBuilder.a();
        V();
    }

    /**
     * Package-private entry used by EmptyValueParser; the byte argument only selects this
     * overload.
     */
    EmptyValue(CodedInputStream input, ExtensionRegistryLite registry, byte unused) throws InvalidProtocolBufferException {
        this(input, registry);
    }

    private EmptyValue(rw builder) {
        super(builder);
    }

    EmptyValue(rw builder, byte unused) {
        this(builder);
    }

    /**
     * Starts from the default instance's builder, which is empty, and merges prototype into it.
     */
    public static EmptyValueBuilder newBuilder(EmptyValue prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static EmptyValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return PARSER;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == (byte) 1) {
            return true;
        }
        if (isInitialized == (byte) 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        // With no declared fields the size is just the unknown fields' size. A stored -1 in
        // memoizedSize marks it as not yet computed.
        size = this.unknownFields.getSerializedSize();
        this.memoizedSize = size;
        return size;
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    @Override
    public final sp H() {
        // Returns a fresh, empty builder taken from the default instance, regardless of what this
        // instance holds.
        return getDefaultInstance().toBuilder();
    }

    @Override
    public final sr I() {
        return toBuilder();
    }

    @Override
    public final MessageLite J() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Message K() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final sp newBuilderForType(BuilderParent parent) {
        return new EmptyValueBuilder(parent, (byte) 0);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws oZ {
        this.unknownFields.writeTo(output);
    }

    @Override
    protected final FieldAccessorTable internalGetFieldAccessorTable() {
        return MessagesProto.emptyValueFieldAccessorTable.a(EmptyValue.class, EmptyValueBuilder.class);
    }

    public final EmptyValueBuilder toBuilder() {
        // The default instance has nothing to merge, so it gets a new builder directly without a
        // mergeFrom pass.
        if (this == DEFAULT_INSTANCE) {
            return new EmptyValueBuilder((byte) 0);
        }
        return new EmptyValueBuilder((byte) 0).mergeFrom(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EmptyValue)) {
            return super.equals(obj);
        }
        // Two EmptyValue objects are equal exactly when their unknown fields are equal; any other
        // type defers to super.equals.
        return this.unknownFields.equals(((EmptyValue) obj).unknownFields);
    }

    @Override
    public final int hashCode() {
        // 0 marks the hash as not computed, so a hash that happens to work out to 0 is recomputed
        // on every call.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }
        // Example: with descriptor hash D and unknown-field hash U, the result is (D + 779) * 29 +
        // U, using Java's wrapping int arithmetic.
        int hash = ((MessagesProto.emptyValueDescriptor.hashCode() + 779) * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }
}
