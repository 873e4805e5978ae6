/*
 * Accumulates field values for an Options2 message and turns them into one. mergeFrom(Options2)
 * copies only the fields that differ from their defaults. The reader-based merge parses a whole
 * Options2 and then sends it through that same path. buildPartial copies the accumulated fields
 * into a new Options2. The nested extra Toggle lives in extra_, or in optionsBuilder_ when that is
 * non-null, and both mergeOptions and buildPartial pick the branch by testing optionsBuilder_ for
 * null. Most overrides forward framework calls to a few private helpers, which cast the base-class
 * result to ConfigBuilder4.
 */
package app.messages;

public final class ConfigBuilder4 extends
        MessageBuilderBase
        implements ConfigOrBuilder {
  /**
   * Both constructors call Options2.forceFieldBuilders after base construction; only this one
   * hands an owner to MessageBuilderBase.
   */
  private ConfigBuilder4(BuilderOwner parent) {
    super(parent);
    Options2.forceFieldBuilders();
  }
  private ConfigBuilder4() {
    Options2.forceFieldBuilders();
  }

  /**
   * The byte argument is never read; it only gives this package-visible overload a signature
   * distinct from the private constructor it delegates to.
   */
  ConfigBuilder4(byte marker) {
    this();
  }

  /**
   * Same pattern as above: the byte only selects this overload, which delegates to the private
   * parent constructor.
   */
  ConfigBuilder4(BuilderOwner parent, byte marker) {
    this(parent);
  }

  @Override
  public final TypeInfo getDescriptorForType() {
    return MessagesProto.optionsDescriptor;
  }

  @Override
  protected final AccessorTable internalGetFieldAccessorTable()
  {
    return MessagesProto.optionsFieldAccessorTable
        .ensureAccessorsInitialized(Options2.class, ConfigBuilder4.class);
  }

  //Options设置等级
  private int level_ = 0;
  //Options设置大小
  private int size_ ;
  //Options设置标签
  private Object label_ = "";
  //Options设置启用
  private boolean enabled_ ;
  //Options设置嵌套
  private Toggle extra_ ;

  /**
   * When non-null, this nested builder holds extra in place of extra_, so merges go into it and
   * buildPartial builds from it.
   */
  private NestedFieldBuilder optionsBuilder_;
  private int depth_ ;
  private boolean hidden_ ;

  //等级的设置条
  private ConfigBuilder4 setPage(int value) {
    
    // No range check: any int, zero and negatives included, is stored as given.
    level_ = value;
    onChanged();
    return this;
  }

  //大小的设置条
  private ConfigBuilder4 setTotal(int value) {
    
    size_ = value;
    onChanged();
    return this;
  }


  //启用的设置条
  private ConfigBuilder4 setEnabled(boolean value) {
    
    enabled_ = value;
    onChanged();
    return this;
  }

  private ConfigBuilder4 mergeOptions(Toggle value) {
    // Without a nested builder, an existing extra_ is merged field by field with value through a
    // fresh Toggle builder, while a null extra_ simply takes value itself rather than a merged
    // copy.
    if (optionsBuilder_ == null) {
        extra_ = extra_ != null
              ? Toggle.newBuilder(extra_).mergeFrom(value).buildPartial() : value;
        onChanged();
    } else {
      // With a nested builder, the merge goes straight to it and onChanged is not called here.
      optionsBuilder_.mergeFrom(value);
    }

    return this;
  }

  //嵌套的设置条
  private ConfigBuilder4 setLimit(int value) {
    
    depth_ = value;
    onChanged();
    return this;
  }

  //隐藏的设置条
  private ConfigBuilder4 setActive(boolean value) {
    
    hidden_ = value;
    onChanged();
    return this;
  }

  private ConfigBuilder4 mergeFrom(
      CodedReader input,
      ExtensionLookup extensionRegistry) {
    // The whole message is parsed before anything is merged. If parsing fails, the partly read
    // message carried by the exception is still merged in the finally block, and then the
    // underlying IOException is rethrown. Fields read before the error therefore stay in this
    // builder.
    try {
      Options2 parsedMessage = null;
      try {
        parsedMessage = (Options2) Options2.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidMessageException e) {
        parsedMessage = (Options2) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    } catch (Throwable thrown) {
      // Any Throwable, checked or not, propagates unchanged through sneakyThrow, so this method
      // needs no throws clause.
      throw sneakyThrow(thrown);
    }
  }

  private ConfigBuilder4 mergeFrom(ProtoMessage other) {
    // Options2 takes the field-by-field path below; any other message type falls back to the
    // generic merge in MessageBuilderBase.
    if (other instanceof Options2) {
      return mergeFrom((Options2)other);
    } else {
      super.mergeFromMessage(other);
      return this;
    }
  }

  private ConfigBuilder4 addRepeatedFieldTyped(
      FieldInfo field, Object value) {
    // These four helpers call the base implementation and cast the returned builder to
    // ConfigBuilder4.
    return (ConfigBuilder4)super.addRepeatedField(field, value);
  }
  private ConfigBuilder4 setFieldTyped(
      FieldInfo field, Object value) {
    return (ConfigBuilder4)super.setField(field, value);
  }
  private ConfigBuilder4 setUnknownFieldsTyped(
      UnknownFields unknownFields) {
    return (ConfigBuilder4)super.setUnknownFields(unknownFields);
  }
  private ConfigBuilder4 mergeUnknownFieldsTyped(
      UnknownFields unknownFields) {
    return (ConfigBuilder4)super.mergeUnknownFields(unknownFields);
  }

  private Options2 buildChecked() {
    // The result is built without checks first, and if it reports itself uninitialized, the
    // exception from newUninitializedException is thrown instead of returning it.
    Options2 result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedException(result);
    }
    return result;
  }

  @Override
  public final boolean isInitialized() {
    // Always true, whichever fields are set.
    return true;
  }

  @Override
  public final LiteMessage getLiteDefaultInstance() {
    return Options2.getDefaultInstance();
  }

  @Override
  public final ProtoMessage getDefaultInstanceForType() {
    return Options2.getDefaultInstance();
  }

  public final ConfigBuilder4 mergeFrom(Options2 other) {
    // Merging the shared default instance is recognised by identity and does nothing, not even
    // onChanged.
    if (other == Options2.getDefaultInstance()) return this;
    // A scalar is copied only when it differs from its default (0, empty label, false). For
    // example, a builder with level 5 merged with level 0 keeps 5, and merged with level 3 becomes
    // 3. A merge can therefore never reset a field to its default.
    if (other.level != 0) {
      setPage(other.getLevel());
    }
    if (other.getSize() != 0) {
      setTotal(other.getSize());
    }
    if (!other.getLabel().isEmpty()) {
      // label_ takes the other message's raw label object rather than the String returned by
      // getLabel.
      label_ = other.label;
      onChanged();
    }
    if (other.isEnabled() != false) {
      setEnabled(other.isEnabled());
    }
    // A present extra is merged into the current one, not substituted for it.
    if (other.hasExtra()) {
      mergeOptions(other.getExtra());
    }
    if (other.getDepth() != 0) {
      setLimit(other.getDepth());
    }
    if (other.isHidden() != false) {
      setActive(other.isHidden());
    }
    // Unknown fields are merged, then onChanged runs once more whatever was copied.
    mergeUnknownFieldsTyped(other.unknownFields);
    onChanged();
    return this;
  }

  @Override
  public final AbstractProtoBuilder mergeFromReader(
      CodedReader input,
      ExtensionLookup extensionRegistry) {
    return mergeFrom(input, extensionRegistry);
  }

  @Override
  public final AbstractProtoBuilder mergeFromMessage(ProtoMessage message) {
    return mergeFrom(message);
  }

  @Override
  public final MessageBuilderBase setField(FieldInfo field, Object value)
  {
    return setFieldTyped(field, value);
  }

  @Override
  public final MessageBuilderBase mergeUnknownFields(UnknownFields unknownFields) {
    return mergeUnknownFieldsTyped(unknownFields);
  }

  @Override
  public final MessageBuilderBase addRepeatedField(FieldInfo field, Object value)
  {
    return addRepeatedFieldTyped(field, value);
  }

  @Override
  public final MessageBuilderBase setUnknownFields(UnknownFields unknownFields) {
    return setUnknownFieldsTyped(unknownFields);
  }

  @Override
  public final ProtoMessageBuilder mergeMessage(ProtoMessage message) {
    return mergeFrom(message);
  }

  @Override
  public final LiteMessageBuilder mergeFromLiteReader(
      CodedReader input,
      ExtensionLookup extensionRegistry) {
    return mergeFrom(input, extensionRegistry);
  }

  @Override
  public final AbstractLiteBuilder mergeFromAbstractReader(
      CodedReader input,
      ExtensionLookup extensionRegistry) {
    return mergeFrom(input, extensionRegistry);
  }

  @Override
  public final AbstractProtoBuilder mergeUnknownFieldSet(
      UnknownFields unknownFields) {
    return mergeUnknownFieldsTyped(unknownFields);
  }

  @Override
  public final ProtoMessageBuilder setFieldValue(FieldInfo field,
      Object value) {
    return setFieldTyped(field, value);
  }

  @Override
  public final Object clone()
  {
    return (ConfigBuilder4)super.cloneBuilder();
  }

  public final Options2 buildPartial() {

    // Copies the current values into a new Options2 without any initialization check.
    final Options2 result = new Options2(this, (byte) 0);
    result.level = level_;
    result.size = size_;
    result.label = label_;
    result.enabled = enabled_;
    // extra comes from the nested builder when one exists; otherwise extra_ is used, which may be
    // null.
    if (optionsBuilder_ == null) {
        result.extra = extra_;
    } else {
      result.extra = (Toggle) optionsBuilder_.build();
    }
    result.depth = depth_;
    result.hidden = hidden_;
    // onBuilt runs only after every field has been assigned to the result.
    onBuilt();
    return result;
  }

  @Override
  public final ProtoMessageBuilder addRepeatedFieldValue(FieldInfo field,
      Object value) {
    return addRepeatedFieldTyped(field, value);
  }

  @Override
  public final ProtoMessageBuilder setUnknownFieldSet(UnknownFields unknownFields) {
    return setUnknownFieldsTyped(unknownFields);
  }

  @Override
  public final AbstractProtoBuilder cloneAbstractBuilder() {
    return (ConfigBuilder4)super.cloneBuilder();
  }

  @Override
  public final ProtoMessage buildPartialMessage() {
    // buildPartialMessage skips the check, while buildMessage and buildLite both go through
    // buildChecked.
    return buildPartial();
  }

  @Override
  public final ProtoMessage buildMessage() {
    return buildChecked();
  }

  @Override
  public final LiteMessage buildLite() {
    return buildChecked();
  }

  @Override
  public final AbstractLiteBuilder cloneLiteBuilder() {
    return (ConfigBuilder4)super.cloneBuilder();
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original Throwable is thrown unchanged; the RuntimeException
    // return type only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }

}
