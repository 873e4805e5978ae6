/*
 * Collects a name and a type for an Attribute and copies them into the result in buildPartial.
 * Values come either from another Attribute through mergeFrom, where only non-default fields
 * overwrite, or from parsed input. Parsed input is merged even when parsing fails part way. Most
 * of the one-letter overrides just forward to the private typed methods, so the merge and build
 * entry points share one path each.
 */
package app.messages;

public final class AttributeBuilder extends rw implements ConfigOrBuilder {
  /**
   * Holds either a String or an oH. It is copied as is from Attribute.name and handed to the
   * result without conversion.
   */
  private Object name = "";
  
  private int type = 0;
  
  @Override
  protected final rD b() {
    return MessagesProto.attributeFieldAccessorTable
      .a(Attribute.class, AttributeBuilder.class);
  }
  
  private AttributeBuilder() {}
  
  AttributeBuilder(byte b) {
    this();
  }
  
  private AttributeBuilder(ry parent) {
    super(parent);
  }
  
  AttributeBuilder(ry parent, byte b) {
    this(parent);
  }
  
  @Override
  public final qJ a_() {
    return MessagesProto.attributeDescriptor;
  }
  
  @Override
  public final sq J() {
    return Attribute.getDefaultInstance();
  }
  
  @Override
  public final so K() {
    return Attribute.getDefaultInstance();
  }
  
  /**
   * Runs buildPartial, then checks B(). When B() is false, it throws whatever c(result) returns.
   */
  private Attribute build() {
    Attribute result = buildPartial();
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
  
  public final Attribute buildPartial() {
    Attribute result = new Attribute(this, (byte)0);
    // Writes straight into the package-private fields of the new Attribute, bypassing its parsing
    // and defaults.
    result.name = this.name;
    result.type = this.type;
    n();
    return result;
  }
  
  @Override
  public final so g() {
    return buildPartial();
  }
  
  /**
   * Another Attribute takes the typed merge below. Any other so goes to the superclass merge.
   */
  private AttributeBuilder mergeFrom(so other) {
    if (other instanceof Attribute)
      return mergeFrom((Attribute)other); 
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
  
  public final AttributeBuilder mergeFrom(Attribute other) {
    // Merging the default instance would change nothing, so the method returns at once.
    if (other == Attribute.getDefaultInstance())
      return this; 
    // Only a non-empty name replaces this builder's name. For example, merging name "" with type 3
    // into name "a" with type 1 gives name "a" with type 3.
    if (!other.getName().isEmpty()) {
      this.name = other.name;
      q();
    } 
    // A type of 0 counts as unset and is not copied.
    if (other.type != 0)
      setType(other.getType()); 
    mergeUnknownFields(other.e);
    q();
    return this;
  }
  
  @Override
  public final boolean B() {
    // The builder has no conditions to check, so this returns true without inspecting any field.
    return true;
  }
  
  private AttributeBuilder mergeFrom(oT input, rm extensionRegistry) {
    try {
      Attribute parsedMessage = null;
      try {
        parsedMessage = (Attribute)Attribute.PARSER.a(input, extensionRegistry);
      } catch (rZ e) {
        // On a parse error, the partial message is taken from the exception and e.b() is thrown.
        // The finally block still merges that partial message, so fields read before the error
        // stay in this builder.
        parsedMessage = (Attribute)e.a();
        throw e.b();
      } finally {
        if (parsedMessage != null)
          mergeFrom(parsedMessage); 
      } 
      return this;
    } catch (Throwable thrown) {
      // Rethrows the original throwable unchanged. A checked rZ therefore escapes this method even
      // though the method declares no exceptions.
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
   * The only setter for type, and it is used by mergeFrom.
   */
  private AttributeBuilder setType(int value) {
    this.type = value;
    q();
    return this;
  }
  
  private AttributeBuilder setField(qT field, Object value) {
    return (AttributeBuilder)super.a(field, value);
  }
  
  private AttributeBuilder addRepeatedField(qT field, Object value) {
    return (AttributeBuilder)super.b(field, value);
  }
  
  private AttributeBuilder setUnknownFields(th unknownFields) {
    return (AttributeBuilder)super.b(unknownFields);
  }
  
  private AttributeBuilder mergeUnknownFields(th unknownFields) {
    return (AttributeBuilder)super.a(unknownFields);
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
    // clone, d_ and j all return the result of super.c_(), cast to this builder type.
    return (AttributeBuilder)super.c_();
  }
  
  @Override
  public final oz d_() {
    return (AttributeBuilder)super.c_();
  }
  
  @Override
  public final oC j() {
    return (AttributeBuilder)super.c_();
  }
  
  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable arg1) throws T {
    throw (T)arg1;
  }
}
