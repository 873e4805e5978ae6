/*
 * Mutable builder for Count messages, holding the count value until buildPartial copies it into a
 * new Count. It can merge from another Count, from any message through the base class, or from a
 * stream. A stream merge keeps whatever parsed before a failure. The many overrides are thin
 * adapters that route base-class entry points to a few private typed helpers.
 */
package app.messages;

public final class ItemBuilder extends MessageBuilderBase
  implements MessageOrBuilderType
{
  /**
   * Pending count value; 0 is both the starting value and the value merges treat as unset.
   */
  private int count_;

  private ItemBuilder()
  {
    Count.useFieldBuilders();
  }

  /**
   * The byte only selects this package-visible overload.
   */
  ItemBuilder(byte marker)
  {
    this();
  }

  private ItemBuilder(BuilderParent parent)
  {
    super(parent);
    Count.useFieldBuilders();
  }

  ItemBuilder(BuilderParent parent, byte marker)
  {
    this(parent);
  }

  private ItemBuilder setCount(int count)
  {
    this.count_ = count;
    onChanged();
    return this;
  }

  /**
   * Parses a whole Count from the stream, then merges it field by field. On a parse failure, the
   * partly read Count is merged first and the error is rethrown, so fields read before the failure
   * stay in this builder.
   */
  private ItemBuilder mergeFrom(CodedReader input, ExtensionLookup extensions)
  {
    try
    {
      Count unfinished = null;
      Count parsed;
      try
      {
        try
        {
          parsed = (Count)Count.PARSER.parsePartial(input, extensions);
        }
        catch (InvalidMessageException e)
        {
          // Saves the partial message before rethrowing, because the outer handler needs it to
          // keep the fields read so far.
          unfinished = (Count)e.getUnfinishedMessage();
          throw e.unwrapIOException();
        }
      }
      catch (Throwable e)
      {
        // Keep whatever was read before the failure.
        if (unfinished != null)
          mergeFrom(unfinished);
        throw e;
      }
      if (parsed != null)
        mergeFrom(parsed);
      return this;
    }
    catch (Throwable e)
    {
      // Lets checked exceptions such as IOException escape, although this method declares none.
      throw sneakyThrow(e);
    }
  }

  private ItemBuilder mergeFrom(ProtoMessage other)
  {
    // A Count merges field by field; any other message type goes to the base class's
    // mergeFromMessage.
    if ((other instanceof Count))
      return mergeFrom((Count)other);
    super.mergeFromMessage(other);
    return this;
  }

  private ItemBuilder setFieldUnchecked(FieldDesc field, Object value)
  {
    return (ItemBuilder)super.addRepeatedField(field, value);
  }

  private ItemBuilder setFieldValue(FieldDesc field, Object value)
  {
    return (ItemBuilder)super.setField(field, value);
  }

  private ItemBuilder addUnknownFieldsInternal(UnknownFields fields)
  {
    return (ItemBuilder)super.mergeUnknownFields(fields);
  }

  private ItemBuilder setUnknownFields(UnknownFields fields)
  {
    return (ItemBuilder)super.replaceUnknownFields(fields);
  }

  private Count build()
  {
    Count count = buildPartial();
    // Unlike buildPartial, this throws if the built Count reports that it is not initialized.
    if (!count.isInitialized())
      throw newUninitializedException(count);
    return count;
  }

  @Override
  public final boolean isInitialized()
  {
    return true;
  }

  @Override
  public final LiteMessage getDefaultInstanceForType()
  {
    return Count.getDefaultInstance();
  }

  @Override
  public final ProtoMessage getDefaultInstanceForType2()
  {
    return Count.getDefaultInstance();
  }

  public final ItemBuilder mergeFrom(Count other)
  {
    // Merging the default instance would change nothing, so it returns at once.
    if (other == Count.getDefaultInstance())
      return this;
    // A zero count counts as unset. If this builder holds 5, merging a Count with 0 keeps 5, while
    // merging one with 7 sets 7.
    if (other.getCount() != 0)
      setCount(other.getCount());
    // Unknown fields are combined with this builder's existing ones.
    addUnknownFieldsInternal(other.unknownFields);
    onChanged();
    return this;
  }

  /**
   * The overrides below all funnel stream merges into mergeFrom(CodedReader, ExtensionLookup) and
   * message merges into mergeFrom(ProtoMessage), so merge behaviour only needs changing in those
   * helpers.
   */
  @Override
  public final AbstractProtoBuilder mergeFromStream(CodedReader input, ExtensionLookup extensions)
  {
    return mergeFrom(input, extensions);
  }

  @Override
  public final AbstractProtoBuilder mergeFromMessage(ProtoMessage other)
  {
    return mergeFrom(other);
  }

  @Override
  public final MessageBuilderBase setField(FieldDesc field, Object value)
  {
    return setFieldValue(field, value);
  }

  @Override
  public final MessageBuilderBase replaceUnknownFields(UnknownFields fields)
  {
    return setUnknownFields(fields);
  }

  @Override
  public final MessageDesc getDescriptorForType()
  {
    return MessageDescriptors.countDescriptor;
  }

  @Override
  protected final AccessorTable internalGetFieldAccessorTable()
  {
    // Pairs the Count message class with this builder class for the field accessor table.
    return MessageDescriptors.countAccessors.ensureInitialized(Count.class, ItemBuilder.class);
  }

  @Override
  public final MessageBuilderBase addRepeatedField(FieldDesc field, Object value)
  {
    return setFieldUnchecked(field, value);
  }

  @Override
  public final MessageBuilderBase mergeUnknownFields(UnknownFields fields)
  {
    return addUnknownFieldsInternal(fields);
  }

  @Override
  public final ProtoMessageBuilder mergeMessage(ProtoMessage other)
  {
    return mergeFrom(other);
  }

  @Override
  public final LiteMessageBuilder mergeFromInput(CodedReader input, ExtensionLookup extensions)
  {
    return mergeFrom(input, extensions);
  }

  @Override
  public final AbstractLiteBuilder mergeFromLite(CodedReader input, ExtensionLookup extensions)
  {
    return mergeFrom(input, extensions);
  }

  @Override
  public final AbstractProtoBuilder setUnknownFieldsOnAbstract(UnknownFields fields)
  {
    return setUnknownFields(fields);
  }

  @Override
  public final ProtoMessageBuilder setFieldOnBuilder(FieldDesc field, Object value)
  {
    return setFieldValue(field, value);
  }

  @Override
  public final Object clone()
  {
    return (ItemBuilder)super.cloneGenerated();
  }

  /**
   * Creates a Count tied to this builder, copies the pending count into it and then calls onBuilt;
   * no initialization check is made.
   */
  public final Count buildPartial()
  {
    Count count = new Count(this, (byte)0);
    count.count_ = this.count_;
    onBuilt();
    return count;
  }

  @Override
  public final ProtoMessageBuilder addRepeatedFieldOnBuilder(FieldDesc field, Object value)
  {
    return setFieldUnchecked(field, value);
  }

  @Override
  public final ProtoMessageBuilder mergeUnknownFieldsOnBuilder(UnknownFields fields)
  {
    return addUnknownFieldsInternal(fields);
  }

  @Override
  public final AbstractProtoBuilder clearBuilder()
  {
    return (ItemBuilder)super.cloneGenerated();
  }

  @Override
  public final ProtoMessage buildPartialMessage()
  {
    return buildPartial();
  }

  @Override
  public final ProtoMessage buildMessage()
  {
    return build();
  }

  @Override
  public final LiteMessage buildLite()
  {
    return build();
  }

  @Override
  public final AbstractLiteBuilder cloneBuilder()
  {
    return (ItemBuilder)super.cloneGenerated();
  }

  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // The cast to T is erased at runtime, so any Throwable is rethrown unchanged. The
    // RuntimeException return type lets callers write it as a throw statement.
    throw (T) thrown;
  }
}
