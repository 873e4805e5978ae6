/*
 * Represents a message that carries one int value (field 1), plus any input fields the parsing
 * constructor did not recognise, which it keeps in this.e. The parsing constructor reads tags
 * until tag 0. LimitBuilder creates new instances through buildPartial. a(oX) writes the value
 * only when it is non-zero, and C() sizes it under the same condition. The serialised size and the
 * hash code are cached in inherited fields on first use.
 */
package app.messages;

import java.io.IOException;

public final class Limit extends ru_2 implements ConfigOrBuilder {
  /**
   * Zero is the default value and is never written out.
   */
  int value;
  
  /**
   * Starts at -1. Only B() assigns it, and it only ever sets it to 1.
   */
  private byte memoizedIsInitialized = -1;
  
  private Limit(rw builder) {
    super(builder);
  }
  
  /**
   * Leaves value at 0. Used by DEFAULT_INSTANCE and as the starting state for parsing.
   */
  private Limit() {}
  
  @Override
  protected final rD b() {
    return MessagesProto.limitFieldAccessorTable.a(Limit.class, LimitBuilder.class);
  }
  
  public final int getValue() {
    return this.value;
  }
  
  @Override
  public final boolean B() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized == 1)
      return true; 
    if (isInitialized == 0)
      return false; 
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public final void a(oX output) throws oZ {
    int i = this.value;
    // Skipping 0 here and in C() keeps the written bytes and the computed size in agreement.
    if (i != 0)
      output.c(1, i); 
    this.e.a(output);
  }
  
  @Override
  public final int C() {
    // this.a caches the size. A value of -1 means it has not been computed.
    int size = this.a;
    if (size != -1)
      return size; 
    size = 0;
    int i = this.value;
    if (i != 0)
      size += oX.f(1, i); 
    size += this.e.C();
    this.a = size;
    return size;
  }
  
  @Override
  public final boolean equals(Object obj) {
    if (obj == this)
      return true; 
    if (!(obj instanceof Limit))
      return super.equals(obj); 
    Limit other = (Limit)obj;
    if (getValue() != other.getValue())
      return false; 
    if (!this.e.equals(other.e))
      return false; 
    return true;
  }
  
  @Override
  public final int hashCode() {
    // A value of 0 means no hash is cached, so a hash that equals 0 is recomputed on every call.
    if (this.b != 0)
      return this.b; 
    int hash = MessagesProto.limitDescriptor.hashCode() + 779;
    hash = (hash * 37) + 1;
    // Mixes the descriptor hash, field number 1, the value and this.e using fixed multipliers.
    // These are the same inputs equals compares, so equal messages hash alike.
    hash = (hash * 53) + getValue();
    hash = (hash * 29) + this.e.hashCode();
    this.b = hash;
    return hash;
  }
  
  private Limit(oT input, rm extensionRegistry) throws rZ {
    this();
    // getClass() throws NullPointerException when extensionRegistry is null.
    extensionRegistry.getClass();
    ti unknownFields = th.a();
    try {
      boolean done = false;
      while (!done) {
        int n;
        int tag = input.b();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 8 is field 1 with wire type 0 (1×8+0), the same field number a(oX) writes.
          case 8:
            n = input.n();
            this.value = n;
            break;
          default:
            // Any other tag goes to a(...). If that returns false, parsing stops.
            if (!a(input, unknownFields, extensionRegistry, tag))
              done = true; 
            break;
        } 
      } 
    } catch (rZ e) {
      // Attaches the partly read message to the exception so that LimitBuilder.mergeFrom can
      // recover it.
      throw e.a(this);
    } catch (IOException e) {
      throw (new rZ(e))
        .a(this);
    } finally {
      // Runs even when parsing fails, so this.e keeps what was collected before the error.
      this.e = unknownFields.a();
      V();
    } 
  }
  
  public final LimitBuilder toBuilder() {
    // The default instance gets a fresh builder. Any other instance is copied in through
    // mergeFrom.
    return (this == DEFAULT_INSTANCE) ? 
      new LimitBuilder((byte)0) : 
      (new LimitBuilder((byte)0)).mergeFrom(this);
  }
  
  @Override
  protected final sp a(ry parent) {
    LimitBuilder builder = new LimitBuilder(parent, (byte)0);
    return builder;
  }
  
  public static Limit getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  public static LimitBuilder newBuilder(Limit prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  
  private static final Limit DEFAULT_INSTANCE = new Limit();
  
  public static sA parser() {
    return PARSER;
  }
  
  static final sA PARSER = new LimitParser();
  
  Limit(oT input, rm extensionRegistry, byte b) throws rZ {
    this(input, extensionRegistry);
  }
  
  Limit(rw builder, byte b) {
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
