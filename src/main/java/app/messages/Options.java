/*
 * Holds an immutable message with five fields: a nested origin, a text label, nested bounds, and
 * integer width and height. It is decoded from and encoded to a tagged binary stream. The private
 * stream constructor is reached through OptionsParser, reads tag after tag until it meets tag 0,
 * and freezes the result in its finally block. OptionsBuilder creates an instance through the
 * builder constructor and then sets its package-private fields directly. Encoding skips fields
 * that hold default values, and the size, hash and initialization results are cached, which relies
 * on the fields never changing after the instance is handed out.
 */
package app.messages;

import java.io.IOException;

public final class Options extends BaseMessage implements ConfigOrBuilder {
  private Options(BaseBuilder builder) {
    super(builder);
  }
  // Non-private entry point for OptionsBuilder.
  Options(BaseBuilder builder, byte unused) {
    // The byte argument only tells this signature apart from the private constructor, and its
    // value is ignored.
    this(builder);
  }
  private Options() {
    // The label starts as an empty String, origin and bounds stay null, and width and height stay
    // zero, so hasOrigin and hasBounds report false.
    label_ = "";
  }
  private Options(
      CodedInput input,
      ExtensionRegistry extensionRegistry)
      throws ParseException {
    this();
    // A null registry is rejected before any input is consumed.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Tags this constructor does not recognize are collected here rather than dropped, so writeTo
    // emits them again.
    UnknownFieldsBuilder unknownFields =
        UnknownFields.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left three bits plus the wire type. So 10, 18 and 26
        // are fields 1 to 3 as length-delimited values, 32 and 40 are fields 4 and 5 as varints,
        // and 0 stops the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // When parseUnknownField returns false, parsing stops here just as it does for tag 0.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            // If field 1 appears more than once, the later value is merged into the earlier one
            // through a builder instead of replacing it.
            Envelope2Builder subBuilder = null;
            if (origin_ != null) {
              subBuilder = origin_.toBuilder();
            }
            origin_ = (Envelope2) input.readMessage(Envelope2.getParser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(origin_);
              origin_ = subBuilder.buildPartial();
            }

            break;
          }
          case 18: {

            // Repeated scalar fields simply overwrite, so the last value in the stream wins.
            label_ = input.readString();
            break;
          }
          case 26: {
            Options2Builder subBuilder = null;
            if (bounds_ != null) {
              subBuilder = bounds_.toBuilder();
            }
            // Bounds follow the same merge-on-repeat rule as origin.
            bounds_ = (Options2) input.readMessage(Options2.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(bounds_);
              bounds_ = subBuilder.buildPartial();
            }

            break;
          }
          case 32: {

            width_ = input.readInt32();
            break;
          }
          case 40: {

            height_ = input.readInt32();
            break;
          }
        }
      }
    } catch (ParseException e) {
      // The partly filled instance travels with the exception, so callers can still use what was
      // read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped so that callers only ever see ParseException, still
      // carrying the partial instance.
      throw new ParseException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even a partial instance gets its unknown fields and
      // is frozen.
      this.unknownFields = unknownFields.build();
      makeImmutable();
    }
  }
  // Non-private entry point for OptionsParser.
  Options(
      CodedInput input,
      ExtensionRegistry extensionRegistry,
      byte unused)
      throws ParseException {
    this(input, extensionRegistry);
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Protos.OPTIONS_FIELD_TABLE
        .ensureFieldAccessorsInitialized(
            Options.class, OptionsBuilder.class);
  }

  static final Parser PARSER = new OptionsParser();

  public static Parser parser() {
    return PARSER;
  }

  public static final int ORIGIN_FIELD_NUMBER = 1;
  /**
   * Null means unset, and getOrigin then returns the Envelope2 default instead of null.
   */
  Envelope2 origin_;
  public boolean hasOrigin() {
    return origin_ != null;
  }
  public Envelope2 getOrigin() {
    return origin_ == null ? Envelope2.getDefaultInstance() : origin_;
  }
  public static final int LABEL_FIELD_NUMBER = 2;
  /**
   * Holds either a String or the ByteString read from the wire. Each getter converts on demand and
   * stores its form back here, and volatile makes the swapped reference visible to other threads.
   */
  volatile Object label_;
  public String getLabel() {
    Object ref = label_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      // The bytes are decoded as UTF-8 once and the field is replaced, so later calls return the
      // cached String.
      return label_ = bs.toStringUtf8();
    }
  }
  private ByteString getLabelBytes() {
    Object ref = label_;
    if (ref instanceof String) {
      // Encodes the label as UTF-8 for the emptiness checks in writeTo and getSerializedSize, and
      // caches the bytes.
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      label_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  public static final int BOUNDS_FIELD_NUMBER = 3;
  Options2 bounds_;
  public boolean hasBounds() {
    return bounds_ != null;
  }
  public Options2 getBounds() {
    return bounds_ == null ? Options2.getDefaultInstance() : bounds_;
  }
  public static final int WIDTH_FIELD_NUMBER = 4;
  int width_;
  public int getWidth() {
    return width_;
  }
  public static final int HEIGHT_FIELD_NUMBER = 5;
  int height_;
  public int getHeight() {
    return height_;
  }

  /**
   * The value -1 means not yet computed and 1 means true. This message has no required fields, so
   * the check always settles on true.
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
    // Fields are written in number order and only when set: a null message, an empty label or a
    // zero integer produces no bytes. A width of 0 therefore reads back as 0 either way.
    if (origin_ != null) {
      output.writeMessage(1, getOrigin());
    }
    if (!getLabelBytes().isEmpty()) {
      // The getLabelBytes call in the condition has already left label_ holding a ByteString.
      BaseMessage.writeString(output, 2, label_);
    }
    if (bounds_ != null) {
      output.writeMessage(3, getBounds());
    }
    if (width_ != 0) {
      output.writeInt32(4, width_);
    }
    if (height_ != 0) {
      output.writeInt32(5, height_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // The value -1 means not yet computed, and the cached total is reused afterwards. Each branch
    // below must match the corresponding one in writeTo.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (origin_ != null) {
      size += CodedOutput
        .computeMessageSize(1, getOrigin());
    }
    if (!getLabelBytes().isEmpty()) {
      size += computeStringSize(2, label_);
    }
    if (bounds_ != null) {
      size += CodedOutput
        .computeMessageSize(3, getBounds());
    }
    if (width_ != 0) {
      size += CodedOutput
        .computeInt32Size(4, width_);
    }
    if (height_ != 0) {
      size += CodedOutput
        .computeInt32Size(5, height_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // The byte argument only selects the package-private builder constructor.
    OptionsBuilder builder = new OptionsBuilder(parent, (byte) 0);
    return builder;
  }

  private static final Options DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Options();
  }

  public static Options getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public Parser
      getParserForType() {
    return PARSER;
  }

  @Override
  public OptionsBuilder newBuilderForType() {
    // toBuilder turns the default instance into an empty builder without merging anything.
    return DEFAULT_INSTANCE.toBuilder();
  }
  @Override
  public OptionsBuilder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new OptionsBuilder((byte) 0): new OptionsBuilder((byte) 0).mergeFrom(this);
  }

  @Override
  public Options getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof Options)) {
      // Objects that are not Options are left to the superclass comparison.
      return super.equals(obj);
    }
    Options other = (Options) obj;

    // Message fields compare presence first, so an unset origin differs from one set to an empty
    // Envelope2.
    if (hasOrigin() != other.hasOrigin()) return false;
    if (hasOrigin()) {
      if (!getOrigin()
          .equals(other.getOrigin())) return false;
    }
    // Labels compare as Strings, so a label held as bytes equals the same text held as a String.
    if (!getLabel()
        .equals(other.getLabel())) return false;
    if (hasBounds() != other.hasBounds()) return false;
    if (hasBounds()) {
      if (!getBounds()
          .equals(other.getBounds())) return false;
    }
    if (getWidth()
        != other.getWidth()) return false;
    if (getHeight()
        != other.getHeight()) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A cached 0 counts as not computed, so a hash that happens to be 0 is recomputed on every
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each included field mixes in its number times 37 and then its value times 53. Origin and
    // bounds count only when set, while label, width and height always count, matching equals.
    int hash = 779;
    hash = hash + Protos.OPTIONS_DESCRIPTOR.hashCode();
    if (hasOrigin()) {
      hash = (37 * hash) + ORIGIN_FIELD_NUMBER;
      hash = (53 * hash) + getOrigin().hashCode();
    }
    hash = (37 * hash) + LABEL_FIELD_NUMBER;
    hash = (53 * hash) + getLabel().hashCode();
    if (hasBounds()) {
      hash = (37 * hash) + BOUNDS_FIELD_NUMBER;
      hash = (53 * hash) + getBounds().hashCode();
    }
    hash = (37 * hash) + WIDTH_FIELD_NUMBER;
    hash = (53 * hash) + getWidth();
    hash = (37 * hash) + HEIGHT_FIELD_NUMBER;
    hash = (53 * hash) + getHeight();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  @Override
  public UnknownFields getUnknownFields() {
    return unknownFields;
  }

}
