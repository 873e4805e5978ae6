/*
 * Assembles a Record from a name, a list of entries and five sub-messages: Limit, Attribute2,
 * Metadata, Group and Batch. Each sub-message is held as a plain value, or in its sG field when
 * that field is non-null. getLimit, buildPartial and the merge helpers all check the sG field
 * first. The entries list is either shared with a source Record, a private ArrayList marked by bit
 * 0 of flags, or owned by itemsBuilder after getItemsFieldBuilder, which then sets items to null.
 * buildPartial wraps a private list as unmodifiable before handing it to the Record.
 */
package app.messages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResourceBuilder extends rw implements ResourceOrBuilder {
  // Bit 0 set: items holds a private mutable copy.
  private int flags;
  
  /**
   * Holds either a String or a byte form. It is copied from Record.label and back without
   * conversion.
   */
  private Object name = "";
  
  /**
   * Starts as the shared empty list and can point at another Record's entries until
   * ensureItemsIsMutable copies it. It is null once getItemsFieldBuilder has moved the list into
   * itemsBuilder.
   */
  private List items = Collections.emptyList();
  
  /**
   * When non-null, this holds the entries, and the paths below check it before touching items.
   */
  private sC itemsBuilder;
  
  /**
   * Null means unset, in which case getLimit returns Limit.getDefaultInstance().
   */
  private Limit limit;
  
  private sG limitBuilder;
  
  private Attribute2 quota;
  
  private sG quotaBuilder;
  
  private Metadata metadata;
  
  private sG metadataBuilder;
  
  private Group settings;
  
  private sG settingsBuilder;
  
  private Batch options;
  
  private sG optionsBuilder;
  
  @Override
  protected final rD b() {
    return MessagesProto.recordFieldAccessorTable
      .a(Record.class, ResourceBuilder.class);
  }
  
  private ResourceBuilder() {
    // Creates itemsBuilder up front only when Record.access$7200() returns true.
    maybeForceBuilderInitialization();
  }
  
  ResourceBuilder(byte b) {
    this();
  }
  
  private ResourceBuilder(ry parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  
  ResourceBuilder(ry parent, byte b) {
    this(parent);
  }
  
  private void maybeForceBuilderInitialization() {
    if (Record.access$7200())
      getItemsFieldBuilder(); 
  }
  
  @Override
  public final qJ a_() {
    return MessagesProto.recordDescriptor;
  }
  
  @Override
  public final sq J() {
    return Record.getDefaultInstance();
  }
  
  @Override
  public final so K() {
    return Record.getDefaultInstance();
  }
  
  private Record build() {
    Record result = buildPartial();
    if (!result.B())
      throw c(result); 
    return result;
  }
  
  @Override
  public final so h() {
    return build();
  }
  
  @Override
  public final sq i() {
    return build();
  }
  
  private Record buildPartial() {
    Record result = new Record(this, (byte)0);
    // Each sub-message is taken from its sG field when that field is set, and otherwise from the
    // plain field, which may be null.
    if (this.limitBuilder == null) {
      result.info = this.limit;
    } else {
      result.info = (Limit)this.limitBuilder.b();
    } 
    result.label = this.name;
    if (this.quotaBuilder == null) {
      result.config = this.quota;
    } else {
      result.config = (Attribute2)this.quotaBuilder.b();
    } 
    if (this.metadataBuilder == null) {
      result.summary = this.metadata;
    } else {
      result.summary = (Metadata)this.metadataBuilder.b();
    } 
    if (this.settingsBuilder == null) {
      result.details = this.settings;
    } else {
      result.details = (Group)this.settingsBuilder.b();
    } 
    if (this.itemsBuilder == null) {
      // A private copy is wrapped unmodifiable and bit 0 is cleared. A later append then copies
      // the list again through ensureItemsIsMutable instead of changing the list the Record now
      // holds.
      if ((this.flags & 0x1) != 0) {
        this.items = Collections.unmodifiableList(this.items);
        this.flags &= 0xFFFFFFFE;
      } 
      result.entries = this.items;
    } else {
      result.entries = this.itemsBuilder.e();
    } 
    if (this.optionsBuilder == null) {
      result.extra = this.options;
    } else {
      result.extra = (Batch)this.optionsBuilder.b();
    } 
    n();
    return result;
  }
  
  @Override
  public final so g() {
    return buildPartial();
  }
  
  private ResourceBuilder mergeFrom(so other) {
    if (other instanceof Record)
      return mergeFrom((Record)other); 
    super.a(other);
    return this;
  }
  
  @Override
  public final oz a(so other) {
    return mergeFrom(other);
  }
  
  @Override
  public final sp b(so other) {
    return mergeFrom(other);
  }
  
  public final ResourceBuilder mergeFrom(Record other) {
    if (other == Record.getDefaultInstance())
      return this; 
    // The merge helpers combine sub-messages field by field rather than replacing them.
    if (other.hasInfo())
      mergeLimit(other.getInfo()); 
    // Only a non-empty label replaces the current name.
    if (!other.getLabel().isEmpty()) {
      this.name = other.label;
      q();
    } 
    if (other.hasConfig())
      mergeQuota(other.getConfig()); 
    if (other.hasSummary())
      mergeMetadata(other.getSummary()); 
    if (other.hasDetails())
      mergeSettings(other.getDetails()); 
    if (this.itemsBuilder == null) {
      // If this builder has no entries yet, it adopts other's list without copying and clears bit
      // 0, so the first later append copies it. Otherwise it copies its list if needed and
      // appends. For example, [a] merged with [b, c] gives [a, b, c].
      if (!other.entries.isEmpty()) {
        if (this.items.isEmpty()) {
          this.items = other.entries;
          this.flags &= 0xFFFFFFFE;
        } else {
          ensureItemsIsMutable();
          this.items.addAll(other.entries);
        } 
        q();
      } 
    } else if (!other.entries.isEmpty()) {
      // When itemsBuilder.c() is true, the code calls itemsBuilder.a() and nulls the field, and
      // items takes other's list. itemsBuilder is recreated only when Record.access$7300() returns
      // true. Otherwise, other's entries go to itemsBuilder.a(...).
      if (this.itemsBuilder.c()) {
        this.itemsBuilder.a();
        this.itemsBuilder = null;
        this.items = other.entries;
        this.flags &= 0xFFFFFFFE;
        this.itemsBuilder = Record.access$7300() ? 
          getItemsFieldBuilder() : null;
      } else {
        this.itemsBuilder.a(other.entries);
      } 
    } 
    if (other.hasExtra())
      mergeOptions(other.getExtra()); 
    mergeUnknownFields(other.e);
    q();
    return this;
  }
  
  @Override
  public final boolean B() {
    return true;
  }
  
  private ResourceBuilder mergeFrom(oT input, rm extensionRegistry) {
    try {
      Record parsedMessage = null;
      try {
        parsedMessage = (Record)Record.PARSER.a(input, extensionRegistry);
      } catch (rZ e) {
        // On a parse error, the partial Record is taken from the exception and e.b() is thrown.
        // The finally block still merges whatever was read.
        parsedMessage = (Record)e.a();
        throw e.b();
      } finally {
        if (parsedMessage != null)
          mergeFrom(parsedMessage); 
      } 
      return this;
    } catch (Throwable thrown) {
      // Rethrows the original throwable unchanged, so a checked rZ escapes this undeclared method.
      throw rethrowUnchecked(thrown);
    } 
  }
  
  @Override
  public final oz a(oT input, rm extensionRegistry) {
    return mergeFrom(input, extensionRegistry);
  }
  
  @Override
  public final sr b(oT input, rm extensionRegistry) {
    return mergeFrom(input, extensionRegistry);
  }
  
  @Override
  public final oC c(oT input, rm extensionRegistry) {
    return mergeFrom(input, extensionRegistry);
  }
  
  private void ensureItemsIsMutable() {
    // Copies only while bit 0 is clear, so repeated appends before the next freeze copy once.
    if ((this.flags & 0x1) == 0) {
      this.items = new ArrayList<>(this.items);
      this.flags |= 0x1;
    } 
  }
  
  private sC getItemsFieldBuilder() {
    if (this.itemsBuilder == null) {
      // Passes the current list along with whether it is a private copy, then sets items to null
      // so later paths read the entries through itemsBuilder.
      this.itemsBuilder = new sC(this.items, (this.flags & 0x1) != 0, p(), o());
      this.items = null;
    } 
    return this.itemsBuilder;
  }
  
  @Override
  public final Limit getLimit() {
    // Returns limitBuilder's current message when one exists. Otherwise it returns the stored
    // Limit, or the default instance for null, so callers never get null from this path.
    if (this.limitBuilder == null) {
      if (this.limit == null)
        return Limit.getDefaultInstance(); 
      return this.limit;
    } 
    return (Limit)this.limitBuilder.a();
  }
  
  private ResourceBuilder mergeLimit(Limit value) {
    if (this.limitBuilder == null) {
      if (this.limit != null) {
        // Combines the existing and incoming Limits through LimitBuilder, so a non-zero incoming
        // value wins. For example, 5 merged with 0 stays 5, while 5 merged with 7 becomes 7.
        this
          .limit = Limit.newBuilder(this.limit).mergeFrom(value).buildPartial();
      } else {
        // With no earlier Limit, the given instance is stored as is, without copying.
        this.limit = value;
      } 
      q();
    } else {
      this.limitBuilder.b(value);
    } 
    return this;
  }
  
  /**
   * mergeMetadata, mergeSettings, mergeOptions and mergeQuota follow the mergeLimit pattern: they
   * pass the value to the sG field when set, merge into the existing value, or store the value
   * directly when nothing is held.
   */
  private ResourceBuilder mergeMetadata(Metadata value) {
    if (this.metadataBuilder == null) {
      if (this.metadata != null) {
        this.metadata = Metadata.newBuilder(this.metadata).mergeFrom(value).buildPartial();
      } else {
        this.metadata = value;
      } 
      q();
    } else {
      this.metadataBuilder.b(value);
    } 
    return this;
  }
  
  private ResourceBuilder mergeSettings(Group value) {
    if (this.settingsBuilder == null) {
      if (this.settings != null) {
        this.settings = Group.newBuilder(this.settings).mergeFrom(value).buildPartial();
      } else {
        this.settings = value;
      } 
      q();
    } else {
      this.settingsBuilder.b(value);
    } 
    return this;
  }
  
  private ResourceBuilder mergeOptions(Batch value) {
    if (this.optionsBuilder == null) {
      if (this.options != null) {
        this.options = Batch.newBuilder(this.options).mergeFrom(value).buildPartial();
      } else {
        this.options = value;
      } 
      q();
    } else {
      this.optionsBuilder.b(value);
    } 
    return this;
  }
  
  private ResourceBuilder mergeQuota(Attribute2 value) {
    if (this.quotaBuilder == null) {
      if (this.quota != null) {
        this.quota = Attribute2.newBuilder(this.quota).mergeFrom(value).buildPartial();
      } else {
        this.quota = value;
      } 
      q();
    } else {
      this.quotaBuilder.b(value);
    } 
    return this;
  }
  
  private ResourceBuilder setField(qT field, Object value) {
    return (ResourceBuilder)super.a(field, value);
  }
  
  private ResourceBuilder addRepeatedField(qT field, Object value) {
    return (ResourceBuilder)super.b(field, value);
  }
  
  private ResourceBuilder setUnknownFields(th unknownFields) {
    return (ResourceBuilder)super.b(unknownFields);
  }
  
  private ResourceBuilder mergeUnknownFields(th unknownFields) {
    return (ResourceBuilder)super.a(unknownFields);
  }
  
  @Override
  public final rw a(qT field, Object value) {
    return setField(field, value);
  }
  
  @Override
  public final sp c(qT field, Object value) {
    return setField(field, value);
  }
  
  @Override
  public final rw b(qT field, Object value) {
    return addRepeatedField(field, value);
  }
  
  @Override
  public final sp d(qT field, Object value) {
    return addRepeatedField(field, value);
  }
  
  @Override
  public final rw b(th unknownFields) {
    return setUnknownFields(unknownFields);
  }
  
  @Override
  public final sp d(th unknownFields) {
    return setUnknownFields(unknownFields);
  }
  
  @Override
  public final rw a(th unknownFields) {
    return mergeUnknownFields(unknownFields);
  }
  
  @Override
  public final oz c(th unknownFields) {
    return mergeUnknownFields(unknownFields);
  }
  
  @Override
  public final Object clone() {
    // clone, d_ and j all return the result of super.c_(), cast to ResourceBuilder.
    return (ResourceBuilder)super.c_();
  }
  
  @Override
  public final oz d_() {
    return (ResourceBuilder)super.c_();
  }
  
  @Override
  public final oC j() {
    return (ResourceBuilder)super.c_();
  }
  
  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable arg1) throws T {
    throw (T)arg1;
  }
}
