/*
 * Accumulates a Group2 from an optional Header and three lists. Each list is held either as a
 * plain list (entries_, items_, tags_) or, once one is created, in a ListFieldBuilder that takes
 * it over. bitField0_ marks which plain lists are private ArrayLists this builder may edit; lists
 * adopted from another message or handed to a built message have their bit cleared and are copied
 * before the next edit. mergeFrom(Group2) folds another message in, and the reader-based merge
 * parses a Group2 before taking that path. buildPartial assigns the current header and lists into
 * a new Group2.
 */
package app.messages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GroupBuilder extends MessageBuilderBase implements ConfigOrBuilder {
    /**
     * Bit 0x1 covers entries_, 0x2 items_ and 0x4 tags_. A set bit means the list is a private
     * mutable ArrayList; a clear bit means it may be shared and must be copied before any change.
     */
    private int bitField0_;
    /**
     * Null when no header has been merged; consulted only while headerBuilder_ is null.
     */
    private Header header_;
    private NestedFieldBuilder headerBuilder_;
    /**
     * When any of these is non-null, it owns its field and the matching plain list is set to null.
     */
    private ListFieldBuilder entriesBuilder_;
    private ListFieldBuilder itemsBuilder_;
    private ListFieldBuilder tagsBuilder_;
    /**
     * These start as shared immutable empty lists with their bits clear, so the first edit copies
     * into a fresh ArrayList.
     */
    private List entries_ = Collections.<Route2>emptyList();
    private List items_ = Collections.<Entry>emptyList();
    private List tags_ = Collections.<KeyValue>emptyList();

    private GroupBuilder() {
        // List builders are created here only if Group2.useFieldBuilders() returns true.
        maybeForceBuilders();
    }

    /**
     * The byte is never read; it only gives this package-visible overload its own signature.
     */
    GroupBuilder(byte marker) {
        this();
    }

    private GroupBuilder(BuilderOwner parent) {
        super(parent);
        maybeForceBuilders();
    }

    GroupBuilder(BuilderOwner parent, byte marker) {
        this(parent);
    }

    private GroupBuilder mergeHeader(Header value) {
        // Without a header builder, an existing header_ is merged with value through a fresh
        // Header builder, and a null header_ takes value directly; with a builder, the merge goes
        // to it and onChanged is skipped.
        if (headerBuilder_ == null) {
            if (header_ != null) {
                header_ =
                        Header.newBuilder(header_).mergeFrom(value).buildPartial();
            } else {
                header_ = value;
            }
            onChanged();
        } else {
            headerBuilder_.mergeFrom(value);
        }

        return this;
    }

    /**
     * Parses a complete Group2 and merges it. On a parse error, the partly read message from the
     * exception is merged in the finally block before the IOException is rethrown undeclared
     * through sneakyThrow.
     */
    private GroupBuilder mergeFrom(CodedReader input, ExtensionLookup extensionRegistry) {
        try {
            Group2 parsedMessage = null;
            try {
                parsedMessage =
                        (Group2) Group2.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidMessageException e) {
                parsedMessage = (Group2) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private GroupBuilder mergeFrom(ProtoMessage other) {
        // A Group2 gets the list-aware merge below; other message types use the base class's
        // generic merge.
        if (other instanceof Group2) {
            return mergeFrom((Group2) other);
        } else {
            super.mergeFromMessage(other);
            return this;
        }
    }

    private void maybeForceBuilders() {
        if (Group2.useFieldBuilders()) {
            getEntriesFieldBuilder();
            getItemsFieldBuilder();
            getTagsFieldBuilder();
        }
    }

    /**
     * These four helpers call the base implementation and cast the returned builder to
     * GroupBuilder.
     */
    private GroupBuilder addRepeatedFieldTyped(FieldInfo field, Object value) {
        return (GroupBuilder) super.addRepeatedField(field, value);
    }

    private GroupBuilder setFieldTyped(FieldInfo field, Object value) {
        return (GroupBuilder) super.setField(field, value);
    }

    private GroupBuilder setUnknownFieldsTyped(UnknownFields unknownFields) {
        return (GroupBuilder) super.setUnknownFields(unknownFields);
    }

    private GroupBuilder mergeUnknownFieldsTyped(UnknownFields unknownFields) {
        return (GroupBuilder) super.mergeUnknownFields(unknownFields);
    }

    private Group2 buildChecked() {
        // Throws the exception from newUninitializedException rather than returning a result that
        // reports itself uninitialized.
        Group2 result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedException(result);
        }
        return result;
    }

    private Group2 buildPartial() {
        // The new message receives this builder's own list objects, not copies, so they must be
        // frozen first.
        final Group2 result = new Group2(this, (byte) 0);
        if (headerBuilder_ == null) {
            result.header = header_;
        } else {
            // With a header builder, its build result is used and header_ is ignored.
            result.header = (Header) headerBuilder_.build();
        }
        if (entriesBuilder_ == null) {
            // Wrapping the list and clearing the bit freezes the list the built message keeps. A
            // later edit here copies first, so the built message's contents never change
            // afterwards.
            if (((bitField0_ & 0x00000001) != 0)) {
                entries_ = Collections.unmodifiableList(entries_);
                bitField0_ = (bitField0_ & ~0x00000001);
            }
            result.entries = entries_;
        } else {
            result.entries = entriesBuilder_.build();
        }
        if (itemsBuilder_ == null) {
            if (((bitField0_ & 0x00000002) != 0)) {
                items_ = Collections.unmodifiableList(items_);
                bitField0_ = (bitField0_ & ~0x00000002);
            }
            result.items = items_;
        } else {
            result.items = itemsBuilder_.build();
        }
        if (tagsBuilder_ == null) {
            if (((bitField0_ & 0x00000004) != 0)) {
                tags_ = Collections.unmodifiableList(tags_);
                bitField0_ = (bitField0_ & ~0x00000004);
            }
            result.tags = tags_;
        } else {
            result.tags = tagsBuilder_.build();
        }
        // onBuilt runs once every field has been assigned to the result.
        onBuilt();
        return result;
    }

    private void ensureEntriesIsMutable() {
        // Copy-on-write: only a list without its bit is copied, so repeated calls copy at most
        // once until buildPartial or an adoption clears the bit again.
        if (!((bitField0_ & 0x00000001) != 0)) {
            entries_ = new ArrayList(entries_);
            bitField0_ |= 0x00000001;
        }
    }

    private ListFieldBuilder getEntriesFieldBuilder() {
        if (entriesBuilder_ == null) {
            // The list builder is told through the bit whether the list is already private. The
            // plain list is nulled because from now on the builder owns it, and buildPartial and
            // mergeFrom check the builder before touching entries_.
            entriesBuilder_ = new ListFieldBuilder(entries_,
                    (bitField0_ & 0x00000001) != 0, getParentForChildren(), isClean());
            entries_ = null;
        }
        return entriesBuilder_;
    }

    private void ensureItemsIsMutable() {
        if (!((bitField0_ & 0x00000002) != 0)) {
            items_ = new ArrayList(items_);
            bitField0_ |= 0x00000002;
        }
    }

    private ListFieldBuilder getItemsFieldBuilder() {
        if (itemsBuilder_ == null) {
            // Same hand-over as for entries, using bit 0x2.
            itemsBuilder_ = new ListFieldBuilder(items_,
                    (bitField0_ & 0x00000002) != 0, getParentForChildren(), isClean());
            items_ = null;
        }
        return itemsBuilder_;
    }

    private void ensureTagsIsMutable() {
        if (!((bitField0_ & 0x00000004) != 0)) {
            tags_ = new ArrayList(tags_);
            bitField0_ |= 0x00000004;
        }
    }

    private ListFieldBuilder getTagsFieldBuilder() {
        if (tagsBuilder_ == null) {
            // Same hand-over as for entries, using bit 0x4.
            tagsBuilder_ = new ListFieldBuilder(tags_,
                    (bitField0_ & 0x00000004) != 0, getParentForChildren(), isClean());
            tags_ = null;
        }
        return tagsBuilder_;
    }

    @Override
    public final boolean isInitialized() {
        // Always true, whichever fields are set.
        return true;
    }

    @Override
    public final LiteMessage getLiteDefaultInstance() {
        return Group2.getDefaultInstance();
    }

    @Override
    public final ProtoMessage getDefaultInstanceForType() {
        return Group2.getDefaultInstance();
    }

    public final GroupBuilder mergeFrom(Group2 other) {
        // Merging the shared default instance is recognised by identity and does nothing.
        if (other == Group2.getDefaultInstance()) return this;
        // The header is merged only when the other message has one, so an absent header never
        // clears ours.
        if (other.hasHeader()) {
            mergeHeader(other.getHeader());
        }
        if (entriesBuilder_ == null) {
            if (!other.entries.isEmpty()) {
                // When our list is empty, the other message's list is adopted without copying and
                // the bit cleared, since that list belongs to the other message. Otherwise the
                // list is copied if needed and appended to. For example, empty plus [a, b] shares
                // other's list; adding [c] afterwards copies to a new ArrayList [a, b, c] and
                // leaves other's list as [a, b].
                if (entries_.isEmpty()) {
                    entries_ = other.entries;
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    ensureEntriesIsMutable();
                    entries_.addAll(other.entries);
                }
                onChanged();
            }
        } else {
            if (!other.entries.isEmpty()) {
                // An empty list builder is disposed and the other list adopted. The builder is
                // recreated only if useEntriesFieldBuilder returns true; otherwise the field goes
                // back to plain-list mode.
                if (entriesBuilder_.isEmpty()) {
                    entriesBuilder_.dispose();
                    entriesBuilder_ = null;
                    entries_ = other.entries;
                    bitField0_ = (bitField0_ & ~0x00000001);
                    entriesBuilder_ =
                            Group2.useEntriesFieldBuilder() ?
                                    getEntriesFieldBuilder() : null;
                } else {
                    // A non-empty list builder appends all of the other message's entries itself.
                    entriesBuilder_.addAllMessages(other.entries);
                }
            }
        }
        // items and tags follow exactly the same rules as entries, with bits 0x2 and 0x4.
        if (itemsBuilder_ == null) {
            if (!other.items.isEmpty()) {
                if (items_.isEmpty()) {
                    items_ = other.items;
                    bitField0_ = (bitField0_ & ~0x00000002);
                } else {
                    ensureItemsIsMutable();
                    items_.addAll(other.items);
                }
                onChanged();
            }
        } else {
            if (!other.items.isEmpty()) {
                if (itemsBuilder_.isEmpty()) {
                    itemsBuilder_.dispose();
                    itemsBuilder_ = null;
                    items_ = other.items;
                    bitField0_ = (bitField0_ & ~0x00000002);
                    itemsBuilder_ =
                            Group2.useItemsFieldBuilder() ?
                                    getItemsFieldBuilder() : null;
                } else {
                    itemsBuilder_.addAllMessages(other.items);
                }
            }
        }
        if (tagsBuilder_ == null) {
            if (!other.tags.isEmpty()) {
                if (tags_.isEmpty()) {
                    tags_ = other.tags;
                    bitField0_ = (bitField0_ & ~0x00000004);
                } else {
                    ensureTagsIsMutable();
                    tags_.addAll(other.tags);
                }
                onChanged();
            }
        } else {
            if (!other.tags.isEmpty()) {
                if (tagsBuilder_.isEmpty()) {
                    tagsBuilder_.dispose();
                    tagsBuilder_ = null;
                    tags_ = other.tags;
                    bitField0_ = (bitField0_ & ~0x00000004);
                    tagsBuilder_ =
                            Group2.useTagsFieldBuilder() ?
                                    getTagsFieldBuilder() : null;
                } else {
                    tagsBuilder_.addAllMessages(other.tags);
                }
            }
        }
        // Unknown fields are merged, then onChanged runs once more whatever was copied.
        mergeUnknownFieldsTyped(other.unknownFields);
        onChanged();
        return this;
    }

    /**
     * mergeFromReader, mergeFromLiteReader and mergeFromAbstractReader all reach the private
     * reader merge, so they share its keep-what-was-read behaviour on failure.
     */
    @Override
    public final AbstractProtoBuilder mergeFromReader(
            CodedReader input, ExtensionLookup extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
    }

    @Override
    public final AbstractProtoBuilder mergeFromMessage(ProtoMessage message) {
        return mergeFrom(message);
    }

    @Override
    public final MessageBuilderBase setField(
            FieldInfo field, Object value) {
        return setFieldTyped(field, value);
    }

    @Override
    public final MessageBuilderBase mergeUnknownFields(UnknownFields unknownFields) {
        return mergeUnknownFieldsTyped(unknownFields);
    }

    @Override
    public final TypeInfo getDescriptorForType() {
        return MessagesProto.groupDescriptor;
    }

    @Override
    protected final AccessorTable internalGetFieldAccessorTable() {
        return MessagesProto.groupFieldAccessorTable.ensureAccessorsInitialized(Group2.class, GroupBuilder.class);
    }

    @Override
    public final MessageBuilderBase addRepeatedField(
            FieldInfo field, Object value) {
        return addRepeatedFieldTyped(field, value);
    }

    @Override
    public final MessageBuilderBase setUnknownFields(UnknownFields unknownFields) {
        return setUnknownFieldsTyped(unknownFields);
    }

    @Override
    public final ProtoMessageBuilder mergeMessage(
            ProtoMessage message) {
        return mergeFrom(message);
    }

    @Override
    public final LiteMessageBuilder mergeFromLiteReader(
            CodedReader input, ExtensionLookup extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
    }

    @Override
    public final AbstractLiteBuilder mergeFromAbstractReader(
            CodedReader input, ExtensionLookup extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
    }

    @Override
    public final AbstractProtoBuilder mergeUnknownFieldSet(
            UnknownFields unknownFields) {
        return mergeUnknownFieldsTyped(unknownFields);
    }

    @Override
    public final ProtoMessageBuilder setFieldValue(
            FieldInfo field, Object value) {
        return setFieldTyped(field, value);
    }

    @Override
    public final Object clone() {
        return (GroupBuilder) super.cloneBuilder();
    }

    @Override
    public final ProtoMessageBuilder addRepeatedFieldValue(FieldInfo field, Object value) {
        return addRepeatedFieldTyped(field, value);
    }

    @Override
    public final ProtoMessageBuilder setUnknownFieldSet(
            UnknownFields unknownFields) {
        return setUnknownFieldsTyped(unknownFields);
    }

    @Override
    public final AbstractProtoBuilder cloneAbstractBuilder() {
        return (GroupBuilder) super.cloneBuilder();
    }

    @Override
    public final ProtoMessage buildPartialMessage() {
        // buildPartialMessage skips the initialization check, while buildMessage and buildLite
        // both use buildChecked.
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
        return (GroupBuilder) super.cloneBuilder();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged; the return type
        // only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
