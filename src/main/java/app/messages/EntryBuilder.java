/*
 * Collects name, options and label for an Entry and builds Entry instances from them. Values
 * arrive through mergeFrom(Entry), through mergeFromStream, which parses a full Entry with
 * Entry.PARSER and merges it, or through the superclass setters reached by the bridge overrides.
 * options lives either in options_ or, when optionsBuilder_ is set, in that nested builder. Both
 * the merge and the build check optionsBuilder_ first and then use only one of the two.
 * buildPartialInstance copies the current state into a new Entry, and h() and i() also check that
 * Entry with B().
 */
package app.messages;

public final class EntryBuilder extends rw
    implements ConfigOrBuilder {
  private Object name_ = "";

  private Envelope2 options_;
  /**
   * When non-null, this takes over from options_: merges go into it and builds read the result of
   * its b().
   */
  private sG optionsBuilder_;

  private Object label_ = "";

  private EntryBuilder() {
    Entry.useFieldBuilders();
  }

  EntryBuilder(byte unused) {
    this();
  }

  private EntryBuilder(
      ry parent) {
    super(parent);
    Entry.useFieldBuilders();
  }

  EntryBuilder(
      ry parent,
      byte unused) {
    this(parent);
  }

  private EntryBuilder mergeOptions(Envelope2 value) {
    // With no nested builder, a second options value is combined with the first through a fresh
    // Envelope2 builder; a first value is stored as is.
    if (optionsBuilder_ == null) {
      if (options_ != null) {
        options_ =
          Envelope2.newBuilder(options_).mergeFrom(value).buildPartial();
      } else {
        options_ = value;
      }
      q();
    } else {
      optionsBuilder_.b(value);
    }

    return this;
  }

  private Entry buildChecked() {
    Entry result = buildPartialInstance();
    if (!result.B()) {
      throw c(result);
    }
    return result;
  }

  private EntryBuilder mergeFromStream(
      oT input,
      rm extensionRegistry) {
    try {
      Entry parsedMessage = null;
      try {
        // If parsing throws rZ, the partial Entry carried by the exception is merged in the
        // finally block before e.b() propagates.
        parsedMessage = (Entry) Entry.PARSER
            .a(input, extensionRegistry);
      } catch (rZ e) {
        parsedMessage = (Entry) e.a();
        throw e.b();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    } catch (Throwable thrown) {
      // Rethrown unchanged through sneakyThrow, so callers see the original throwable.
      throw sneakyThrow(thrown);
    }
  }
  private EntryBuilder assignField(qT field, Object value) {
    return (EntryBuilder) super.b(field, value);
  }

  private EntryBuilder updateField(qT field, Object value) {
    return (EntryBuilder) super.a(field, value);
  }

  private EntryBuilder replaceUnknownFields(
      th unknownFields) {
    return (EntryBuilder) super.b(unknownFields);
  }

  private EntryBuilder mergeUnknownFields(
      th unknownFields) {
    return (EntryBuilder) super.a(unknownFields);
  }
  private Entry buildPartialInstance() {
    Entry result = new Entry(this, (byte) 0);
    result.name_ = name_;
    // Reads options from whichever holder is active, the same choice mergeOptions makes.
    if (optionsBuilder_ == null) {
      result.options_ = options_;
    } else {
      result.options_ = (Envelope2) optionsBuilder_.b();
    }
    result.label_ = label_;
    n();
    return result;
  }

  @Override
  public final boolean B() {
    return true;
  }
  @Override
  public final sq
  J() {
    return Entry.getDefaultInstance();
  }

  @Override
  public final so K() {
    return Entry.getDefaultInstance();
  }

  public final EntryBuilder mergeFrom(Entry other) {
    // The default instance has nothing to contribute, so merging it does nothing.
    if (other == Entry.getDefaultInstance()) return this;
    // Strings replace the builder's only when non-empty; merging an Entry with an empty label
    // leaves the current label in place.
    if (!other.getName().isEmpty()) {
      name_ = other.name_;
      q();
    }
    // options is merged, not replaced: when options is already present, both values are combined
    // through mergeOptions.
    if (other.hasOptions()) {
      mergeOptions(other.getOptions());
    }
    if (!other.getLabel().isEmpty()) {
      label_ = other.label_;
      q();
    }
    mergeUnknownFields(other.e);
    q();
    return this;
  }
  @Override
  public final oz a(
      oT input,
      rm extensionRegistry) {
    return mergeFromStream(input, extensionRegistry);
  }
  @Override
  public final oz a(so other) {
    return mergeFromMessage(other);
  }

  private EntryBuilder mergeFromMessage(so other) {
    // Entry arguments take the field-by-field path; other messages fall back to the superclass
    // a(so).
    if (other instanceof Entry) {
      return mergeFrom((Entry)other);
    } else {
      super.a(other);
      return this;
    }
  }

  /**
   * As with the other (qT, Object) overloads, a and c go to super.a through updateField, while b
   * and d go to super.b through assignField.
   */
  @Override
  public final rw a(qT field, Object value) {
    return updateField(field, value);
  }

  @Override
  public final rw a(th unknownFields) {
    return mergeUnknownFields(unknownFields);
  }

  @Override
  public final qJ a_() {
    return MessageDescriptors.entryDescriptor;
  }

  @Override
  protected final rD b() {
    return MessageDescriptors.entryAccessorTable
        .a(Entry.class, EntryBuilder.class);
  }

  @Override
  public final rw b(qT field, Object value) {
    return assignField(field, value);
  }

  @Override
  public final rw b(
      th unknownFields) {
    return replaceUnknownFields(unknownFields);
  }

  @Override
  public final sp b(so other) {
    return mergeFromMessage(other);
  }

  @Override
  public final sr b(
      oT input,
      rm extensionRegistry) {
    return mergeFromStream(input, extensionRegistry);
  }

  @Override
  public final oC c(
      oT input, rm extensionRegistry) {
    return mergeFromStream(input, extensionRegistry);
  }

  @Override
  public final oz c(th unknownFields) {
    return mergeUnknownFields(unknownFields);
  }

  @Override
  public final sp c(
      qT field, Object value) {
    return updateField(field, value);
  }

  @Override
  public final Object clone() {
    return (EntryBuilder) super.c_();
  }

  @Override
  public final sp d(
      qT field, Object value) {
    return assignField(field, value);
  }

  @Override
  public final sp d(
      th unknownFields) {
    return replaceUnknownFields(unknownFields);
  }

  @Override
  public final oz d_() {
    return (EntryBuilder) super.c_();
  }

  @Override
  public final so g() {
    // g() skips the B() check that h() and i() perform through buildChecked.
    return buildPartialInstance();
  }

  @Override
  public final so h() {
    return buildChecked();
  }

  @Override
  public final sq i() {
    return buildChecked();
  }

  @Override
  public final oC j() {
    return (EntryBuilder) super.c_();
  }

  // Rethrows any throwable unchanged; the overridden parse methods declare no exceptions.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
