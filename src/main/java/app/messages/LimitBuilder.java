/*
 * Collects one int value for a Limit and copies it into the result in buildPartial. The value
 * comes from another Limit through mergeFrom, where a non-zero value overwrites, or from parsed
 * input, which is merged even when parsing fails part way. ResourceBuilder.mergeLimit uses
 * newBuilder, mergeFrom and buildPartial in that order to combine two Limits. The one-letter
 * overrides forward to the private typed methods.
 */
package app.messages;

public final class LimitBuilder extends rw implements ConfigOrBuilder {
  /**
   * Starts at 0, the same default that Limit skips when writing.
   */
  private int value;
  
  @Override
  protected final rD b() {
    return MessagesProto.limitFieldAccessorTable
      .a(Limit.class, LimitBuilder.class);
  }
  
  private LimitBuilder() {}
  
  LimitBuilder(byte b) {
    this();
  }
  
  private LimitBuilder(ry parent) {
    super(parent);
  }
  
  LimitBuilder(ry parent, byte b) {
    this(parent);
  }
  
  @Override
  public final qJ a_() {
    return MessagesProto.limitDescriptor;
  }
  
  @Override
  public final sq J() {
    return Limit.getDefaultInstance();
  }
  
  @Override
  public final so K() {
    return Limit.getDefaultInstance();
  }
  
  /**
   * Runs buildPartial, then checks B(). When B() is false, it throws whatever c(result) returns.
   */
  private Limit build() {
    Limit result = buildPartial();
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
  
  public final Limit buildPartial() {
    Limit result = new Limit(this, (byte)0);
    // Writes straight into the package-private field of the new Limit.
    result.value = this.value;
    n();
    return result;
  }
  
  @Override
  public final so g() {
    return buildPartial();
  }
  
  /**
   * Another Limit takes the typed merge. Any other so goes to the superclass merge.
   */
  private LimitBuilder mergeFrom(so other) {
    if (other instanceof Limit)
      return mergeFrom((Limit)other); 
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
  
  public final LimitBuilder mergeFrom(Limit other) {
    // Merging the default instance would change nothing, so the method returns at once.
    if (other == Limit.getDefaultInstance())
      return this; 
    // A value of 0 counts as unset. For example, merging a Limit with 0 into a builder holding 5
    // keeps 5, while merging 7 gives 7.
    if (other.getValue() != 0)
      setValue(other.getValue()); 
    mergeUnknownFields(other.e);
    q();
    return this;
  }
  
  @Override
  public final boolean B() {
    // The builder has no conditions to check, so this returns true.
    return true;
  }
  
  private LimitBuilder mergeFrom(oT input, rm extensionRegistry) {
    try {
      Limit parsedMessage = null;
      try {
        parsedMessage = (Limit)Limit.PARSER.a(input, extensionRegistry);
      } catch (rZ e) {
        // On a parse error, the partial Limit is taken from the exception and e.b() is thrown. The
        // finally block still merges the partial Limit first.
        parsedMessage = (Limit)e.a();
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
  
  /**
   * The only setter for value, and it is used by mergeFrom.
   */
  private LimitBuilder setValue(int value) {
    this.value = value;
    q();
    return this;
  }
  
  private LimitBuilder setField(qT field, Object value) {
    return (LimitBuilder)super.a(field, value);
  }
  
  private LimitBuilder addRepeatedField(qT field, Object value) {
    return (LimitBuilder)super.b(field, value);
  }
  
  private LimitBuilder setUnknownFields(th unknownFields) {
    return (LimitBuilder)super.b(unknownFields);
  }
  
  private LimitBuilder mergeUnknownFields(th unknownFields) {
    return (LimitBuilder)super.a(unknownFields);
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
    // clone, d_ and j all return the result of super.c_(), cast to LimitBuilder.
    return (LimitBuilder)super.c_();
  }
  
  @Override
  public final oz d_() {
    return (LimitBuilder)super.c_();
  }
  
  @Override
  public final oC j() {
    return (LimitBuilder)super.c_();
  }
  
  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable arg1) throws T {
    throw (T)arg1;
  }
}
