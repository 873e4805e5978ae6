/*
 * Represents a message with a string name (field 1) and an int type (field 2), plus any input
 * fields the parsing constructor did not recognise, which it keeps in this.e. The parsing
 * constructor reads tags until tag 0. AttributeBuilder fills new instances through buildPartial.
 * a(oX) writes only the fields that differ from their defaults, and C() sizes only those same
 * fields. The name is held as either a String or an oH and is converted lazily in each direction.
 * The serialised size and the hash code are cached in inherited fields after their first
 * computation and are not recomputed, even if a field changes later.
 */
package app.messages;

import java.io.IOException;

public final class Attribute extends ru_2 implements ConfigOrBuilder {
  /**
   * Holds either a String or an oH. getName and getNameBytes each store back the form they
   * produce, so a repeated call does not convert again. Because the field is volatile, the swapped
   * value is visible to other threads.
   */
  volatile Object name;
  
  /**
   * Stores the raw number read from input, with no check against AttributeType.
   */
  int type;
  
  /**
   * Starts at -1. Only B() assigns it, and it only ever sets it to 1.
   */
  private byte memoizedIsInitialized = -1;
  
  private Attribute(rw builder) {
    super(builder);
  }
  
  /**
   * Used by DEFAULT_INSTANCE and as the starting state for parsing.
   */
  private Attribute() {
    this.name = "";
    this.type = 0;
  }
  
  @Override
  protected final rD b() {
    return MessagesProto.attributeFieldAccessorTable.a(Attribute.class, AttributeBuilder.class);
  }
  
  /**
   * Decodes the oH form once with d() and caches the resulting String, so later calls return it
   * directly.
   */
  public final String getName() {
    Object ref = this.name;
    if (ref instanceof String)
      return (String)ref; 
    oH bs = (oH)ref;
    String s = bs.d();
    this.name = s;
    return s;
  }
  
  private oH getNameBytes() {
    Object ref = this.name;
    if (ref instanceof String) {
      oH b = oH.a((String)ref);
      this.name = b;
      return b;
    } 
    return (oH)ref;
  }
  
  public final int getType() {
    return this.type;
  }
  
  @Override
  public final boolean B() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized == 1)
      return true; 
    if (isInitialized == 0)
      return false; 
    // On the first call this records 1, so later calls return true from the cached byte.
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public final void a(oX output) throws oZ {
    // a(oX) and C() use the same emptiness test for the name, so the computed size matches the
    // written bytes.
    if (!getNameBytes().c())
      a(output, 1, this.name); 
    if (this.type != AttributeType.UNKNOWN.a())
      output.b(2, this.type); 
    this.e.a(output);
  }
  
  @Override
  public final int C() {
    // this.a caches the size. A value of -1 means the size is not yet computed; once set, it is
    // returned without reading the fields again.
    int size = this.a;
    if (size != -1)
      return size; 
    size = 0;
    if (!getNameBytes().c())
      size += a(1, this.name); 
    if (this.type != AttributeType.UNKNOWN.a())
      size += oX.h(2, this.type); 
    size += this.e.C();
    this.a = size;
    return size;
  }
  
  @Override
  public final boolean equals(Object obj) {
    if (obj == this)
      return true; 
    // Any object that is not an Attribute is passed to the superclass equals.
    if (!(obj instanceof Attribute))
      return super.equals(obj); 
    Attribute other = (Attribute)obj;
    // Compares the names as Strings, so a String form and an oH form of the same text compare
    // equal.
    if (!getName().equals(other.getName()))
      return false; 
    if (this.type != other.type)
      return false; 
    if (!this.e.equals(other.e))
      return false; 
    return true;
  }
  
  @Override
  public final int hashCode() {
    // A value of 0 in this.b means no hash is cached, so a hash that happens to come out as 0 is
    // recomputed on every call.
    if (this.b != 0)
      return this.b; 
    int hash = MessagesProto.attributeDescriptor.hashCode() + 779;
    hash = (hash * 37) + 1;
    hash = (hash * 53) + getName().hashCode();
    hash = (hash * 37) + 2;
    hash = (hash * 53) + this.type;
    hash = (hash * 29) + this.e.hashCode();
    this.b = hash;
    return hash;
  }
  
  private Attribute(oT input, rm extensionRegistry) throws rZ {
    this();
    // getClass() throws NullPointerException when extensionRegistry is null.
    extensionRegistry.getClass();
    ti unknownFields = th.a();
    try {
      boolean done = false;
      while (!done) {
        int n;
        // Tag 0 ends the loop. Each tag is the field number times 8 plus the wire type: 1×8+2
        // gives 10 for name, and 2×8+0 gives 16 for type.
        int tag = input.b();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10:
            this.name = input.l();
            break;
          case 16:
            n = input.o();
            this.type = n;
            break;
          default:
            // Any other tag goes to a(...). If that returns false, parsing stops.
            if (!a(input, unknownFields, extensionRegistry, tag))
              done = true; 
            break;
        } 
      } 
    } catch (rZ e) {
      // Attaches the partly read message to the exception. AttributeBuilder.mergeFrom later
      // recovers it with e.a() and merges it.
      throw e.a(this);
    } catch (IOException e) {
      throw (new rZ(e))
        .a(this);
    } finally {
      // Runs even when parsing fails, so this.e holds whatever was collected before the error.
      this.e = unknownFields.a();
      V();
    } 
  }
  
  public final AttributeBuilder toBuilder() {
    // The default instance gets a fresh empty builder. Any other instance is copied into a new
    // builder through mergeFrom.
    return (this == DEFAULT_INSTANCE) ? 
      new AttributeBuilder((byte)0) : 
      (new AttributeBuilder((byte)0)).mergeFrom(this);
  }
  
  @Override
  protected final sp a(ry parent) {
    AttributeBuilder builder = new AttributeBuilder(parent, (byte)0);
    return builder;
  }
  
  public static Attribute getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  public static AttributeBuilder newBuilder(Attribute prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  
  private static final Attribute DEFAULT_INSTANCE = new Attribute();
  
  public static sA parser() {
    return PARSER;
  }
  
  static final sA PARSER = new AttributeParser();
  
  Attribute(oT input, rm extensionRegistry, byte b) throws rZ {
    this(input, extensionRegistry);
  }
  
  Attribute(rw builder, byte b) {
    this(builder);
  }
  
  @Override
  public final sA G() {
    return PARSER;
  }
  
  @Override
  public final sp H() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  
  @Override
  public final sr I() {
    return toBuilder();
  }
  
  @Override
  public final sq J() {
    return DEFAULT_INSTANCE;
  }
  
  @Override
  public final so K() {
    return DEFAULT_INSTANCE;
  }
  
  @Override
  public final th a() {
    return this.e;
  }
}
