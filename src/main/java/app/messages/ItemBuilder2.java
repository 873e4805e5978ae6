/*
 * Mutable builder for Item, holding start and end times until buildPartial copies them into a new
 * Item. It can merge from another Item, from any message through the base class, or from a stream.
 * A stream merge keeps whatever parsed before a failure. The public overrides only adapt
 * base-class entry points to a few private typed helpers, which Item.newBuilder and Item.toBuilder
 * reach through mergeFrom(Item).
 */
package app.messages;

public final class ItemBuilder2 extends MessageBuilderBase
  implements MessageOrBuilderType
{
  /**
   * Pending field values; 0 is the starting value and is what merges treat as unset.
   */
  private long startTime_;
  private long endTime_;

  private ItemBuilder2()
  {
    Item.useFieldBuilders();
  }

  /**
   * The byte only selects this package-visible overload.
   */
  ItemBuilder2(byte marker)
  {
    this();
  }

  private ItemBuilder2(BuilderParent parent)
  {
    super(parent);
    Item.useFieldBuilders();
  }

  ItemBuilder2(BuilderParent parent, byte marker)
  {
    this(parent);
  }

  private ItemBuilder2 setStartTime(long startTime)
  {
    this.startTime_ = startTime;
    // onChanged notifies the builder's parent, if any, that its content has changed.
    onChanged();
    return this;
  }

  private ItemBuilder2 setEndTime(long endTime)
  {
    this.endTime_ = endTime;
    onChanged();
    return this;
  }

  private Item build()
  {
    // Builds without checks first, then throws if the resulting Item reports that it is not
    // initialized.
    Item item = buildPartial();
    if (!item.isInitialized())
      throw newUninitializedException(item);
    return item;
  }

  /**
   * Parses a whole Item through Item.PARSER, then merges it. On an InvalidMessageException, the
   * unfinished Item attached by Item's parsing constructor is merged before the error is rethrown.
   * Times read before a truncated input therefore survive in this builder.
   */
  private ItemBuilder2 mergeFrom(CodedReader input, ExtensionLookup extensions)
  {
    try
    {
      Item unfinished = null;
      Item parsed;
      try
      {
        try
        {
          parsed = (Item)Item.PARSER.parsePartial(input, extensions);
        }
        catch (InvalidMessageException e)
        {
          // Saves the partial message before rethrowing, because the outer handler needs it to
          // keep the fields read so far.
          unfinished = (Item)e.getUnfinishedMessage();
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
      // Rethrows checked exceptions unchanged although this method declares none.
      throw sneakyThrow(e);
    }
  }

  private ItemBuilder2 mergeFrom(ProtoMessage other)
  {
    // An Item merges field by field; other message types go to the base class's mergeFromMessage.
    if ((other instanceof Item))
      return mergeFrom((Item)other);
    super.mergeFromMessage(other);
    return this;
  }

  private ItemBuilder2 setFieldUnchecked(FieldDesc field, Object value)
  {
    return (ItemBuilder2)super.addRepeatedField(field, value);
  }

  private ItemBuilder2 setFieldValue(FieldDesc field, Object value)
  {
    return (ItemBuilder2)super.setField(field, value);
  }

  private ItemBuilder2 addUnknownFieldsInternal(UnknownFields fields)
  {
    return (ItemBuilder2)super.mergeUnknownFields(fields);
  }

  private ItemBuilder2 setUnknownFields(UnknownFields fields)
  {
    return (ItemBuilder2)super.replaceUnknownFields(fields);
  }

  private Item buildPartial()
  {
    // The new Item is tied to this builder; both times are copied and onBuilt is signalled, with
    // no initialization check.
    Item item = new Item(this, (byte)0);
    item.startTime_ = this.startTime_;
    item.endTime_ = this.endTime_;
    onBuilt();
    return item;
  }

  @Override
  public final boolean isInitialized()
  {
    return true;
  }

  @Override
  public final LiteMessage getDefaultInstanceForType()
  {
    return Item.getDefaultInstance();
  }

  @Override
  public final ProtoMessage getDefaultInstanceForType2()
  {
    return Item.getDefaultInstance();
  }

  public final ItemBuilder2 mergeFrom(Item other)
  {
    // The default instance holds only zero values, so merging it is skipped.
    if (other == Item.getDefaultInstance())
      return this;
    // Zero values are treated as unset. If this builder holds start 100 and other has start 0 and
    // end 250, the result is start 100, end 250.
    if (other.getStartTime() != 0L)
      setStartTime(other.getStartTime());
    if (other.getEndTime() != 0L)
      setEndTime(other.getEndTime());
    // Unknown fields from other are combined with this builder's own.
    addUnknownFieldsInternal(other.unknownFields);
    onChanged();
    return this;
  }

  /**
   * The overrides below all route into mergeFrom(CodedReader, ExtensionLookup),
   * mergeFrom(ProtoMessage), setFieldValue, setFieldUnchecked and the two unknown-field helpers.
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
    return MessageDescriptors.itemDescriptor;
  }

  @Override
  protected final AccessorTable internalGetFieldAccessorTable()
  {
    // Uses the same pairing of Item and this builder class that Item.internalGetFieldAccessorTable
    // uses.
    return MessageDescriptors.itemAccessors.ensureInitialized(Item.class, ItemBuilder2.class);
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
    return (ItemBuilder2)super.cloneGenerated();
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
    return (ItemBuilder2)super.cloneGenerated();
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
    return (ItemBuilder2)super.cloneGenerated();
  }

  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // The cast to T is erased, so any Throwable is rethrown as is; the return type only lets
    // callers write it as a throw statement.
    throw (T) thrown;
  }
}
