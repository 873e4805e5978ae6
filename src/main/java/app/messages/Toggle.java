/*
 * Holds an immutable message with a single boolean field, enabled, read from and written to the
 * same tagged binary format as Options. ToggleParser calls the private stream constructor, which
 * sets enabled from tag 8, keeps any other tag as an unknown field and freezes the instance in its
 * finally block. Builders are FlagBuilder instances: an empty one for the default instance, or one
 * merged from an existing Toggle. The encoded size, the hash and the initialization state are
 * cached after first use.
 */
package app.messages;

import java.io.IOException;

public final class Toggle extends BaseMessage implements ConfigOrBuilder {
  private Toggle(BaseBuilder builder) {
    super(builder);
  }
  // Non-private entry point for FlagBuilder.
  Toggle(BaseBuilder builder, byte unused) {
    this(builder);
  }
  private Toggle() {
  }
  private Toggle(
      CodedInput input,
      ExtensionRegistry extensionRegistry)
      throws ParseException {
    this();
    // A null registry fails before any byte is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldsBuilder unknownFields =
        UnknownFields.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Tag 8 is field 1 with varint wire type. Tag 0 ends the loop, and any other tag is kept
        // as an unknown field.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {

            // If enabled appears several times, the last occurrence wins.
            enabled_ = input.readBool();
            break;
          }
        }
      }
    } catch (ParseException e) {
      // The partial instance travels with the exception.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new ParseException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs whether parsing succeeded or failed, so a partial instance also gets its unknown
      // fields and is frozen.
      this.unknownFields = unknownFields.build();
      makeImmutable();
    }
  }
  // Non-private entry point for ToggleParser.
  Toggle(
      CodedInput input,
      ExtensionRegistry extensionRegistry,
      byte unused)
      throws ParseException {
    this(input, extensionRegistry);
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Protos.TOGGLE_FIELD_TABLE
        .ensureFieldAccessorsInitialized(
            Toggle.class, FlagBuilder.class);
  }

  static final Parser PARSER = new ToggleParser();

  public static Parser parser() {
    return PARSER;
  }

  public static final int ENABLED_FIELD_NUMBER = 1;
  boolean enabled_;
  
  public boolean getEnabled() {
    return enabled_;
  }

  /**
   * The value -1 means unknown and 1 means true. With no required fields, the check settles on
   * true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutput output)
                      throws WriteException {
    // False is the default and is omitted, so a toggle with enabled false and no unknown fields
    // encodes to zero bytes.
    if (enabled_ != false) {
      output.writeBool(1, enabled_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // The total is cached after the first call, so the enabled branch must mirror the one in
    // writeTo.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (enabled_ != false) {
      size += CodedOutput
        .computeBoolSize(1, enabled_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    FlagBuilder builder = new FlagBuilder(parent, (byte) 0);
    return builder;
  }

  private static final Toggle DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Toggle();
  }

  public static Toggle getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public Parser
      getParserForType() {
    return PARSER;
  }

  @Override
  public FlagBuilder newBuilderForType() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Returns an empty builder with prototype merged into it.
   */
  public static FlagBuilder newBuilder(Toggle prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public FlagBuilder toBuilder() {
    // The default instance yields a fresh builder with no merge, since it holds only defaults.
    return this == DEFAULT_INSTANCE
        ? new FlagBuilder((byte) 0): new FlagBuilder((byte) 0).mergeFrom(this);
  }

  @Override
  public Toggle getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // Other types fall back to the superclass comparison.
    if (!(obj instanceof Toggle)) {
      return super.equals(obj);
    }
    Toggle other = (Toggle) obj;

    if (getEnabled()
        != other.getEnabled()) return false;
    // Unknown fields count too, so two toggles with the same flag but different unknown data are
    // not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A cached 0 means not computed, so a real hash of 0 is recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 779;
    // Seeds from 779 plus the descriptor hash, then mixes in the field number times 37 and the
    // boolean's hash times 53, and the unknown fields times 29 last.
    hash = hash + Protos.TOGGLE_DESCRIPTOR.hashCode();
    hash = (37 * hash) + ENABLED_FIELD_NUMBER;
    hash = (53 * hash) + MessageInternals.hashBoolean(
        getEnabled());
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  @Override
  public UnknownFields getUnknownFields() {
    return unknownFields;
  }

}
