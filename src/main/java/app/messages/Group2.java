/*
 * Holds a message made of an optional Header and three lists (Route2 entries, Entry items,
 * KeyValue tags), plus unknown fields. The parsing constructor, reached through PARSER, reads
 * tagged fields from a CodedReader and gathers each repeated field into an ArrayList that is
 * wrapped unmodifiable at the end. GroupBuilder fills the same package-visible fields through the
 * builder constructor. Writing, size and hashCode walk the fields in the same order, field numbers
 * 1 to 4 and then unknown fields, and size and hash are cached in inherited memo fields after the
 * first computation.
 */
package app.messages;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Group2 extends
        GeneratedMessageBase
        implements ConfigOrBuilder {

  /**
   * Shared empty instance; getDefaultInstance, newBuilderInternal and GroupBuilder.mergeFrom
   * compare against it by identity.
   */
  private static final Group2 defaultInstance = new Group2();

  static final MessageParser PARSER =
      new GroupParser2();

  /**
   * -1 means not yet computed and 1 means initialized; isInitialized stores only 1.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * These lists are package-visible so GroupBuilder.buildPartial can assign them; they start as
   * shared empty lists and are replaced only when an element is parsed or a builder supplies one.
   */
  List entries;
  List items;
  List tags;
  /**
   * Null means absent; hasHeader tests this and getHeader substitutes the default instance.
   */
  Header header;

  private Group2() {
    entries = Collections.emptyList();
    items = Collections.emptyList();
    tags = Collections.emptyList();
  }

  private Group2(
      CodedReader input,
      ExtensionLookup extensionRegistry)
      throws InvalidMessageException {
    this();
    // A null registry is rejected before any input is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bits 0x1, 0x2 and 0x4 record whether entries, items and tags have been switched to a fresh
    // ArrayList during this parse.
    int mutable_bitField0_ = 0;
    UnknownFieldsBuilder unknownFields =
        UnknownFields.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag packs the field number and wire type as (field << 3) | type. Cases 10, 18, 26 and
        // 34 are fields 1 to 4 with type 2, length-delimited; for example, 26 = (3 << 3) | 2. Case
        // 0 ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Unrecognized tags are kept in unknownFields; a false return ends parsing.
            if (!parseUnknownField(input, unknownFields,
                    extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            HeaderBuilder subBuilder = null;
            // A repeated occurrence of field 1 is merged into the header already read instead of
            // replacing it.
            if (header != null) {
              subBuilder = header.toBuilder();
            }
            header = (Header) input.readMessage(Header.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(header);
              header = subBuilder.buildPartial();
            }
            break;
          }
          case 18: {
            // The first element of this field replaces the shared empty list with a mutable
            // ArrayList; later elements append to it.
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
              entries = new ArrayList();
              mutable_bitField0_ |= 0x00000001;
            }
            entries.add(
                (Route2) input.readMessage(Route2.parser(), extensionRegistry));
            break;
          }
          case 26: {
            if (!((mutable_bitField0_ & 0x00000002) != 0)) {
              items = new ArrayList();
              mutable_bitField0_ |= 0x00000002;
            }
            items.add(
                (Entry) input.readMessage(Entry.parser(), extensionRegistry));
            break;
          }
          case 34: {
            if (!((mutable_bitField0_ & 0x00000004) != 0)) {
              tags = new ArrayList();
              mutable_bitField0_ |= 0x00000004;
            }
            tags.add(
                (KeyValue) input.readMessage(KeyValue.parser(), extensionRegistry));
            break;
          }
        }
      }
    } catch (InvalidMessageException e) {
      // The partly built message is attached so callers can still recover what was read.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other IO failures are wrapped into InvalidMessageException with the partial message
      // attached as well.
      throw new InvalidMessageException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even a partial message holds unmodifiable lists;
      // untouched lists stay the shared empty ones.
      if (((mutable_bitField0_ & 0x00000001) != 0)) {
        entries = Collections.unmodifiableList(entries);
      }
      if (((mutable_bitField0_ & 0x00000002) != 0)) {
        items = Collections.unmodifiableList(items);
      }
      if (((mutable_bitField0_ & 0x00000004) != 0)) {
        tags = Collections.unmodifiableList(tags);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  Group2(
      CodedReader input,
      ExtensionLookup extensionRegistry,
      byte marker)
      throws InvalidMessageException {
    this(input, extensionRegistry);
  }

  private Group2(MessageBuilderBase builder) {
    super(builder);
  }

  Group2(MessageBuilderBase builder, byte marker) {
    this(builder);
  }

  public static Group2 parseFrom(InputStream input)
      throws IOException {
    return (Group2)GeneratedMessageBase.parseWithIOException(PARSER, input);
  }

  public static Group2 getDefaultInstance() {
    return defaultInstance;
  }

  // Switches read by GroupBuilder; field builders are never forced.
  static boolean useFieldBuilders() {
    return false;
  }

  static boolean useEntriesFieldBuilder() {
    return false;
  }

  static boolean useItemsFieldBuilder() {
    return false;
  }

  static boolean useTagsFieldBuilder() {
    return false;
  }

  /**
   * The default instance gets a fresh empty builder; any other message gets a builder already
   * merged with its own fields.
   */
  private GroupBuilder newBuilderInternal() {
    return this == defaultInstance
            ? new GroupBuilder((byte) 0)
            : new GroupBuilder((byte) 0).mergeFrom(this);
  }

  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // With no checks to run, the first call stores 1, so later calls return at the first test.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final int getSerializedSize() {
    // memoizedSize caches the result, with -1 meaning not computed; the cache relies on the fields
    // not changing after construction.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (header != null) {
      size += CodedWriter
              .computeMessageSize(1, getHeader());
    }
    // computeMessageSize counts each element as its own framed field, with tag, length prefix and
    // body, so three entries add three framed messages.
    for (int i = 0; i < entries.size(); i++) {
      size += CodedWriter
              .computeMessageSize(2, (LiteMessage)entries.get(i));
    }
    for (int i = 0; i < items.size(); i++) {
      size += CodedWriter
              .computeMessageSize(3, (LiteMessage)items.get(i));
    }
    for (int i = 0; i < tags.size(); i++) {
      size += CodedWriter
              .computeMessageSize(4, (LiteMessage)tags.get(i));
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public final MessageParser getParserForType() {
    return PARSER;
  }

  @Override
  public final ProtoMessageBuilder newBuilderForType() {
    return defaultInstance.newBuilderInternal();
  }

  @Override
  public final LiteMessageBuilder toBuilder() {
    return newBuilderInternal();
  }

  @Override
  public final LiteMessage getLiteDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final ProtoMessage getDefaultInstanceForType() {
    return defaultInstance;
  }

  @Override
  protected final ProtoMessageBuilder newBuilderForParent(BuilderOwner parent) {
    return new GroupBuilder(parent, (byte) 0);
  }

  @Override
  public final UnknownFields getUnknownFields() {
    return this.unknownFields;
  }

  @Override
  public final void writeTo(CodedWriter output)
          throws CodedWriteException {
    // Writes in the same order getSerializedSize counts: an absent header and empty lists produce
    // no bytes, and unknown fields come last.
    if (header != null) {
      output.writeMessage(1, getHeader());
    }
    for (int i = 0; i < entries.size(); i++) {
      output.writeMessage(2, (LiteMessage)entries.get(i));
    }
    for (int i = 0; i < items.size(); i++) {
      output.writeMessage(3, (LiteMessage)items.get(i));
    }
    for (int i = 0; i < tags.size(); i++) {
      output.writeMessage(4, (LiteMessage)tags.get(i));
    }
    unknownFields.writeTo(output);
  }

  @Override
  protected final AccessorTable internalGetAccessorTable() {
    return MessagesProto.groupFieldAccessorTable
            .ensureAccessorsInitialized(Group2.class,
                    GroupBuilder.class);
  }

  public final boolean hasHeader() {
    return header != null;
  }

  public final Header getHeader() {
    return header == null ? Header.getDefaultInstance() : header;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof Group2)) {
      // Objects that are not Group2 fall through to the base class comparison.
      return super.equals(obj);
    }
    Group2 other = (Group2) obj;

    boolean result = true;
    // Presence is compared before value, so an absent header and an explicitly set default header
    // are unequal.
    result = result && (hasHeader() == other.hasHeader());
    if (hasHeader()) {
      result = result && getHeader()
              .equals(other.getHeader());
    }
    result = result && entries
            .equals(other.entries);
    result = result && items
            .equals(other.items);
    result = result && tags
            .equals(other.tags);
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  public final List getEntries() {
    return entries;
  }

  @Override
  public final int hashCode() {
    // 0 means not cached. Each present field mixes in its number times 37 and its value times 53,
    // and unknown fields are mixed in times 29. With nothing set, the hash runs 41, then 19·41 + d
    // = 779 + d, then 29·(779 + d) + u, where d and u are the descriptor and unknown-field hashes.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + MessagesProto.groupDescriptor.hashCode();
    if (hasHeader()) {
      hash = (37 * hash) + 1;
      hash = (53 * hash) + getHeader().hashCode();
    }
    // Empty lists add nothing, consistent with equals, where two empty lists compare equal.
    if (entries.size() > 0) {
      hash = (37 * hash) + 2;
      hash = (53 * hash) + entries.hashCode();
    }
    if (items.size() > 0) {
      hash = (37 * hash) + 3;
      hash = (53 * hash) + items.hashCode();
    }
    if (tags.size() > 0) {
      hash = (37 * hash) + 4;
      hash = (53 * hash) + tags.hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }
}
