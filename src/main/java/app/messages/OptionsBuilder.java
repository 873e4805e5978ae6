/*
 * Collects field values for an Options message and turns them into one through buildPartial, which
 * creates the instance and then copies each field into it. Values arrive through mergeFrom, either
 * from another Options or from an encoded stream. A stream is first parsed with Options.PARSER and
 * then merged, so both paths share the same merge rules. Each change calls onChanged. The nested
 * origin and bounds come from a FieldBuilder when one is present, and from the plain fields
 * otherwise.
 */
package app.messages;

public final class OptionsBuilder extends BaseBuilder implements ConfigOrBuilder {

  @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() {
    return Protos.OPTIONS_FIELD_TABLE.ensureFieldAccessorsInitialized(Options.class, OptionsBuilder.class);
  }
  
  private OptionsBuilder() {
  }

  // Non-private entry point for Options.
  OptionsBuilder(byte unused) {
    this();
  }

  private OptionsBuilder(BuilderParent parent) {
    super(parent);
  }

  // Non-private entry point for Options.
  OptionsBuilder(BuilderParent parent, byte unused) {
    this(parent);
  }

  @Override
  public DescriptorType getDescriptorForType() {
    return Protos.OPTIONS_DESCRIPTOR;
  }

  @Override
  public Options getDefaultInstanceForType() {
    return Options.getDefaultInstance();
  }

  @Override
  public Options build() {
    Options result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public Options buildPartial() {
    // The instance is created first and its fields are assigned afterwards. A nested FieldBuilder,
    // when present, is built at this point so the message receives a built message rather than the
    // builder itself.
    Options result = new Options(this, (byte) 0);
    if (originBuilder == null) { result.origin_ = origin_; } else { result.origin_ = (Envelope2) originBuilder.build(); }
    // The label reference is copied as it is, String or ByteString, and Options converts it on
    // demand.
    result.label_ = label_;
    if (boundsBuilder == null) { result.bounds_ = bounds_; } else { result.bounds_ = (Options2) boundsBuilder.build(); }
    result.width_ = width_;
    result.height_ = height_;
    onBuilt();
    return result;
  }

  @Override
  public OptionsBuilder clone() {
    return (OptionsBuilder) super.clone();
  }
  @Override
  public OptionsBuilder setField(FieldDescriptor field, Object value) {
    return (OptionsBuilder)super.setField(field, value);
  }
  @Override
  public OptionsBuilder addRepeatedField(FieldDescriptor field, Object value) {
    return (OptionsBuilder)super.addRepeatedField(field, value);
  }
  @Override
  public OptionsBuilder setUnknownFields(UnknownFields unknownFields) {
    return (OptionsBuilder)super.setUnknownFields(unknownFields);
  }
  @Override
  public OptionsBuilder mergeUnknownFields(UnknownFields unknownFields) {
    return (OptionsBuilder)super.mergeUnknownFields(unknownFields);
  }
  @Override
  public OptionsBuilder mergeFrom(Message other) {
    // An Options takes the typed merge below, and any other message goes through the generic
    // superclass merge.
    if (other instanceof Options) {
      return mergeFrom((Options)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public OptionsBuilder mergeFrom(Options other) {
    // Merging the shared default instance would change nothing, so the method returns at once.
    if (other == Options.getDefaultInstance()) return this;
    if (other.hasOrigin()) {
      mergeOrigin(other.getOrigin())
          ;
    }
    // Scalars overwrite only when the source holds a non-default value, so merging cannot clear a
    // field. For example, with width 5 here and 0 in other, width stays 5.
    if (!other.getLabel().isEmpty()) {
      // The getLabel call above has already converted other.label_ to a String, so a String is
      // what gets copied.
      label_ = other.label_;
      onChanged();
    }
    if (other.hasBounds()) {
      mergeBounds(other.getBounds())
          ;
    }
    if (other.getWidth() != 0) {
      setWidth(other.getWidth());
    }
    if (other.getHeight() != 0) {
      setHeight(other.getHeight());
    }
    // Unknown fields from other are merged in, not replaced.
    this.mergeUnknownFields(other.unknownFields);
    onChanged();
    return this;
  }

  @Override
  public boolean isInitialized() {
    return true;
  }

  @Override
  public OptionsBuilder mergeFrom(
      CodedInput input,
      ExtensionRegistry extensionRegistry) {
    try {
      Options parsedMessage = null;
      try {
        // A whole Options is parsed first and merged afterwards, so this builder stays unchanged
        // until the finally step.
        parsedMessage = (Options) Options.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (ParseException e) {
        // On a parse failure, the partly read message is still merged in the finally block before
        // the unwrapped exception propagates.
        parsedMessage = (Options) e.getUnfinishedMessage();
        throw e.unwrap();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    } catch (Throwable thrown) {
      // Every throwable, checked ones included, leaves unwrapped even though this method declares
      // no exceptions.
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked because of erasure, so the original throwable is thrown
    // unchanged. The declared return type lets callers write throw rethrow(...).
    throw (T) thrown;
  }

  private Envelope2 origin_ = null;
  private FieldBuilder originBuilder;

  /**
   * Without a FieldBuilder, an existing origin is merged with value into a new Envelope2, and an
   * absent origin is simply replaced. With a FieldBuilder, value is handed to it instead.
   */
  private OptionsBuilder mergeOrigin(Envelope2 value) {
    if (originBuilder == null) {
      if (origin_ != null) {
        origin_ =
          Envelope2.newBuilder(origin_).mergeFrom(value).buildPartial();
      } else {
        origin_ = value;
      }
      onChanged();
    } else {
      originBuilder.setMessage(value);
    }
    
    return this;
  }

  private Object label_ = "";
 

  private Options2 bounds_ = null;
  private FieldBuilder boundsBuilder;

  /**
   * The bounds field follows the same merge rule as mergeOrigin.
   */
  private OptionsBuilder mergeBounds(Options2 value) {
    if (boundsBuilder == null) {
      if (bounds_ != null) {
        bounds_ =
          Options2.newBuilder(bounds_).mergeFrom(value).buildPartial();
      } else {
        bounds_ = value;
      }
      onChanged();
    } else {
      boundsBuilder.setMessage(value);
    }
    
    return this;
  }

  private int width_;
  private OptionsBuilder setWidth(int value) {
    
    width_ = value;
    onChanged();
    return this;
  }


  private int height_;
  private OptionsBuilder setHeight(int value) {
    
    height_ = value;
    onChanged();
    return this;
  }


}
