/*
 * Collects a key, a value and an optional Range and produces a Header2 by assigning its fields
 * directly. mergeFrom copies only non-empty strings and merges options instead of replacing them.
 * Parsed stream input is merged the same way through mergeFromStream. Options sit in options
 * unless optionsBuilder is set, and mergeOptions and buildPartialInternal both check which one
 * applies.
 */
package app.messages;

import app.messages.oC;
import app.messages.oT;
import app.messages.oz;
import app.messages.qJ;
import app.messages.qT;
import app.messages.rD;
import app.messages.rZ;
import app.messages.rm;
import app.messages.rw;
import app.messages.ry;
import app.messages.sG;
import app.messages.so;
import app.messages.sp;
import app.messages.sq;
import app.messages.sr;
import app.messages.th;

public final class HeaderBuilder
    extends rw
    implements ConfigOrBuilder {
  private Object key = "";
  private Object value = "";
  private Range options;
  private sG optionsBuilder;
  /**
   * Calls Header2.alwaysUseFieldBuilders() and discards the result.
   */
  private HeaderBuilder() {
    Header2.alwaysUseFieldBuilders();
  }
  HeaderBuilder(byte noInit) {
    this();
  }
  private HeaderBuilder(ry parent) {
    super(parent);
    Header2.alwaysUseFieldBuilders();
  }
  HeaderBuilder(ry parent, byte noInit) {
    this(parent);
  }
  /**
   * Parses a Header2 with Header2.PARSER and merges it. On rZ, the message from e.a() is still
   * merged in the finally block before e.b() propagates unchecked through sneakyThrow.
   */
  private HeaderBuilder mergeFromStream(
      oT input,
      rm extensionRegistry) {
    try {
      Header2 parsedMessage = null;
      try {
        parsedMessage = (Header2) Header2.PARSER.a(input, extensionRegistry);
      } catch (rZ e) {
        parsedMessage = (Header2) e.a();
        throw e.b();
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
  /**
   * A Header2 takes the typed path; other messages go to the superclass's a(so).
   */
  private HeaderBuilder mergeFromMessage(so other) {
    if (other instanceof Header2) {
      return mergeFrom((Header2) other);
    } else {
      super.a(other);
      return this;
    }
  }
  private HeaderBuilder 
      setFieldValue(qT field, Object value) {
    return (HeaderBuilder) 
        super.b(field, value);
  }
  private HeaderBuilder 
      addRepeatedValue(qT field, Object value) {
    return (HeaderBuilder) 
        super.a(field, value);
  }
  private HeaderBuilder setUnknownFields(
      th unknownFields) {
    return (HeaderBuilder) super.b(unknownFields);
  }
  private HeaderBuilder mergeUnknownFields(
      th unknownFields) {
    return (HeaderBuilder) super.a(unknownFields);
  }
  /**
   * Throws what c(result) returns when the new Header2's B() is false.
   */
  private Header2 buildChecked() {
    Header2 result = buildPartialInternal();
    if (!result.B()) {
      throw c(result);
    }
    return result;
  }
  /**
   * Hands key, value and options to the new Header2 by reference; when optionsBuilder is set, its
   * b() result replaces options.
   */
  private Header2 buildPartialInternal() {
    Header2 result = new Header2(this, (byte) 0);
    result.key = key;
    result.value = value;
    if (optionsBuilder == null) {
      result.options = options;
    } else {
      result.options = (Range) optionsBuilder.b();
    }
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
    return Header2.getDefaultInstance();
  }
  /**
   * Returns unchanged for the default instance. A non-empty key or value in other overwrites ours,
   * options are merged through mergeOptions, and unknown fields are merged last. For example, ours
   * key k1 value v1 merged with other key k2 and an empty value gives key k2, value v1.
   */
  public final HeaderBuilder mergeFrom(Header2 other) {
    if (other == Header2.getDefaultInstance()) return this;
    if (!other.getKey().isEmpty()) {
      // Copies the raw field rather than getKey(), so whichever String or oH form other holds is
      // shared.
      key = other.key;
      q();
    }
    if (!other.getValue().isEmpty()) {
      value = other.value;
      q();
    }
    if (other.hasOptions()) {
      mergeOptions(other.getOptions());
    }
    mergeUnknownFields(other.e);
    q();
    return this;
  }
  /**
   * h goes through buildChecked; g builds without the check.
   */
  @Override
  public final so h() {
    return buildChecked();
  }
  @Override
  public final so g() {
    return buildPartialInternal();
  }
  /**
   * The stream overrides a, b and c end in mergeFromStream; the set, add and unknown-field
   * overrides forward to the private helpers.
   */
  @Override
  public final oz a(
      oT input,
      rm extensionRegistry)
      {
    return mergeFromStream(input, extensionRegistry);
  }
  @Override
  public final rw 
      b(qT field, Object newValue) {
    return setFieldValue(field, newValue);
  }
  @Override
  public final rw a(
      th unknownFields) {
    return mergeUnknownFields(unknownFields);
  }
  @Override
  public final qJ 
      a_() {
    return MessagesProto.headerDescriptor;
  }
  @Override
  protected final rD 
      b() {
    return MessagesProto.headerFieldAccessor
        .a(
            Header2.class,
            HeaderBuilder.class);
  }
  /**
   * clone, d_ and j each return super.c_() cast to HeaderBuilder.
   */
  @Override
  public final Object clone() {
    return (HeaderBuilder) super.c_();
  }
  @Override
  public final rw a(qT field, Object value) {
    return addRepeatedValue(field, value);
  }
  @Override
  public final oz a(so other) {
    return mergeFromMessage(other);
  }
  @Override
  public final rw b(th unknownFields) {
    return setUnknownFields(unknownFields);
  }
  @Override
  public final so 
      K() {
    return Header2.getDefaultInstance();
  }
  @Override
  public final sp d(qT field, Object newValue) {
    return setFieldValue(field, newValue);
  }
  @Override
  public final oz c(th unknownFields) {
    return mergeUnknownFields(unknownFields);
  }
  @Override
  public final sp d(th unknownFields) {
    return setUnknownFields(unknownFields);
  }
  @Override
  public final sr b(
      oT input,
      rm extensionRegistry) {
    return mergeFromStream(input, extensionRegistry);
  }
  @Override
  public final oC c(
      oT input,
      rm extensionRegistry) {
    return mergeFromStream(input, extensionRegistry);
  }
  @Override
  public final sp b(so other) {
    return mergeFromMessage(other);
  }
  @Override
  public final sp c(qT field, Object value) {
    return addRepeatedValue(field, value);
  }
  @Override
  public final sq i() {
    return buildChecked();
  }
  @Override
  public final oz d_() {
    return (HeaderBuilder) super.c_();
  }
  @Override
  public final oC j() {
    return (HeaderBuilder) super.c_();
  }
  /**
   * Without optionsBuilder, existing options are combined with other through a fresh Range builder
   * and rebuilt, or other is adopted when none is set. With optionsBuilder, the merge goes to
   * optionsBuilder.b(other).
   */
  private HeaderBuilder mergeOptions(Range other) {
    if (optionsBuilder == null) {
      if (options != null) {
        options = Range.newBuilder(options).mergeFrom(other).buildPartial();
      } else {
        options = other;
      }
      q();
    } else {
      optionsBuilder.b(other);
    }
    return this;
  }
  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The erased cast throws the original throwable unchanged.
    throw (T) thrown;
  }
}
