/*
 * Message type with two 64-bit fields, start time as field 1 and end time as field 2. It is read
 * from a CodedReader by the parsing constructor that ItemParser calls, and built by ItemBuilder2.
 * Writing, size, initialization and hashing skip zero-valued fields or cache results in memo
 * fields. Unrecognised wire fields are kept in unknownFields and written back, compared and hashed
 * with the known ones.
 */
package app.messages;

import java.io.IOException;

public final class Item extends GeneratedMessageBase
  implements MessageOrBuilderType
{
  /**
   * -1 means not yet computed, 1 true and 0 false; no field is required, so only 1 is ever stored.
   */
  private byte memoizedIsInitialized = -1;
  long startTime_;
  long endTime_;
  /**
   * Shared empty message, returned by getDefaultInstance and used by newBuilder to skip a useless
   * merge.
   */
  private static final Item DEFAULT_INSTANCE = new Item();
  static final MessageParser PARSER = new ItemParser();

  private Item(MessageBuilderBase builder)
  {
    super(builder);
  }

  Item(MessageBuilderBase builder, byte marker)
  {
    this(builder);
  }

  private Item()
  {
  }

  /**
   * Reads tags until tag 0 (end of input) or until parseUnknownField returns false. Tag 8 is field
   * 1 and tag 16 is field 2, each a varint (field number shifted left by 3, wire type 0). Any
   * other tag is stored as an unknown field.
   */
  private Item(CodedReader input, ExtensionLookup extensions)
    throws InvalidMessageException
  {
    this();
    if (extensions == null)
      throw new NullPointerException();
    UnknownFieldsBuilder unknownFieldsBuilder = UnknownFields.newBuilder();
    try
    {
      boolean done = false;
      while (!done)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          done = true;
          break;
        case 8:
          this.startTime_ = input.readInt64();
          break;
        case 16:
          this.endTime_ = input.readInt64();
          break;
        default:
          if (!parseUnknownField(input, unknownFieldsBuilder, extensions, tag))
            done = true;
          break;
        }
      }
    }
    catch (InvalidMessageException e)
    {
      // Attaches the partly read message, so ItemBuilder2.mergeFrom can keep the fields read
      // before the failure.
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      // A raw IOException is wrapped, with the partial message attached, the same way.
      throw new InvalidMessageException(e).setUnfinishedMessage(this);
    }
    finally
    {
      // Runs on success and failure alike, so even a partial message carries the unknown fields
      // read so far.
      this.unknownFields = unknownFieldsBuilder.build();
      makeExtensionsImmutable();
    }
  }

  /**
   * The extra byte only selects this package-visible overload; the value is ignored.
   */
  Item(CodedReader input, ExtensionLookup extensions, byte marker)
    throws InvalidMessageException
  {
    this(input, extensions);
  }

  // Field builders are never used.
  static boolean useFieldBuilders()
  {
    return false;
  }

  public static Item getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  public static MessageParser parser()
  {
    return PARSER;
  }

  @Override
  public final MessageParser getParserForType()
  {
    return PARSER;
  }

  @Override
  protected final AccessorTable internalGetFieldAccessorTable()
  {
    return MessageDescriptors.itemAccessors.ensureInitialized(Item.class, ItemBuilder2.class);
  }

  public final long getStartTime()
  {
    return this.startTime_;
  }

  public final long getEndTime()
  {
    return this.endTime_;
  }

  @Override
  public final boolean isInitialized()
  {
    byte b = this.memoizedIsInitialized;
    if (b == 1)
      return true;
    if (b == 0)
      return false;
    // No required fields exist, so the answer is always true once cached.
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedWriter output)
    throws WriteException
  {
    // Zero is the default and is not written; a message with both times 0 writes only its unknown
    // fields. getSerializedSize applies the same rule, so the two stay consistent.
    if (this.startTime_ != 0L)
      output.writeInt64(1, this.startTime_);
    if (this.endTime_ != 0L)
      output.writeInt64(2, this.endTime_);
    this.unknownFields.writeTo(output);
  }

  @Override
  public final int getSerializedSize()
  {
    // -1 marks the size as not yet computed; the cache is valid because the fields never change
    // after building.
    int size = this.memoizedSize;
    if (size != -1)
      return size;
    size = 0;
    if (this.startTime_ != 0L)
      size += CodedWriter.computeInt64Size(1, this.startTime_);
    if (this.endTime_ != 0L)
      size += CodedWriter.computeInt64Size(2, this.endTime_);
    int total = size + this.unknownFields.getSerializedSize();
    this.memoizedSize = total;
    return total;
  }

  @Override
  public final ProtoMessageBuilder newBuilderForType()
  {
    return DEFAULT_INSTANCE.newBuilder();
  }

  private ItemBuilder2 newBuilder()
  {
    // The default instance has nothing to copy, so a fresh builder is returned without a merge.
    if (this == DEFAULT_INSTANCE)
      return new ItemBuilder2((byte)0);
    return new ItemBuilder2((byte)0).mergeFrom(this);
  }

  @Override
  public final LiteMessageBuilder toBuilder()
  {
    return newBuilder();
  }

  @Override
  protected final ProtoMessageBuilder createBuilderForParent(BuilderParent parent)
  {
    return new ItemBuilder2(parent, (byte)0);
  }

  @Override
  public final LiteMessage getDefaultInstanceForType()
  {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final ProtoMessage getDefaultInstanceForType2()
  {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final UnknownFields getUnknownFields()
  {
    return this.unknownFields;
  }

  @Override
  public final boolean equals(Object object)
  {
    if (object == this)
      return true;
    // Non-Item objects are left to the base class's equals.
    if (!(object instanceof Item))
      return super.equals(object);
    Item other = (Item)object;
    if (getStartTime() != other.getStartTime())
      return false;
    if (getEndTime() != other.getEndTime())
      return false;
    return this.unknownFields.equals(other.unknownFields);
  }

  @Override
  public final int hashCode()
  {
    // 0 means not yet computed; a hash that really is 0 is recomputed on every call.
    if (this.memoizedHashCode != 0)
      return this.memoizedHashCode;
    // Folds in the descriptor's hash, then each field number and its value's hash, then the
    // unknown fields, using the multipliers 37, 53 and 29.
    return this.memoizedHashCode = (((((MessageDescriptors.itemDescriptor.hashCode() + 779) * 37 + 1) * 53
        + InternalHash.hashLong(this.startTime_)) * 37 + 2) * 53
        + InternalHash.hashLong(this.endTime_)) * 29 + this.unknownFields.hashCode();
  }
}
