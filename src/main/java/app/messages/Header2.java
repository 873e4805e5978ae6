/*
 * Holds a key string, a value string and an optional Range. The stream constructor reads these
 * from input, and HeaderBuilder fills them through the builder constructor. key and value switch
 * lazily between String and oH forms, and each accessor stores back the form it produced. The
 * serialized size in a and the hash in b are computed on first use and reused afterwards. C() and
 * a(oX) check the same conditions in the same order, treating key, value and options as fields 1,
 * 2 and 3.
 */
package app.messages;

import app.messages.oH;
import app.messages.oT;
import app.messages.oX;
import app.messages.oZ;
import app.messages.rD;
import app.messages.rZ;
import app.messages.rm;
import app.messages.ru_2;
import app.messages.rw;
import app.messages.ry;
import app.messages.sA;
import app.messages.so;
import app.messages.sp;
import app.messages.sq;
import app.messages.sr;
import app.messages.th;
import app.messages.ti;
import java.io.IOException;

public final class Header2 
    extends ru_2 implements
    ConfigOrBuilder {
  
  /**
   * Each holds a String or an oH; getKey and getKeyBytes, and their value counterparts, each
   * replace it with the form they return.
   */
  volatile Object key;
  volatile Object value;
  Range options;
  /**
   * HeaderParser builds each instance through the stream constructor.
   */
  static final sA PARSER =
      new HeaderParser();
  /**
   * Has key and value set to "" and no options; toBuilderInternal and HeaderBuilder.mergeFrom
   * compare against it by identity.
   */
  private static final Header2 DEFAULT_INSTANCE =
      new Header2();
  /**
   * A value of -1 means B() has not run yet; B() stores 1 and returns it from then on.
   */
  private byte memoizedIsInitialized = -1;
  private Header2(
      rw builder) {
    super(builder);
  }
  Header2(
      rw builder,
      byte noInit) {
    this(builder);
  }
  private Header2() {
    key = "";
    value = "";
  }
  /**
   * Reads fields until tag 0, or until a(...) returns false for a tag with no case. A null
   * extensionRegistry fails before anything is read. key and value keep their last occurrence,
   * while a repeated options field is merged onto the one read earlier through a RangeBuilder.
   */
  private Header2(
      oT input,
      rm extensionRegistry)
      throws rZ {
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    final ti unknownFieldsBuilder =
        th.a();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.b();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            key = input.l();
            break;
          }
          case 18: {
            value = input.l();
            break;
          }
          case 26: {
            RangeBuilder subBuilder = null;
            if (options != null) {
              subBuilder = options.toBuilder();
            }
            options =
                (Range) input.a(
                    Range.parser(),
                    extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(options);
              options = subBuilder.buildPartial();
            }
            break;
          }
          default: {
            if (!a(
                input,
                unknownFieldsBuilder,
                extensionRegistry,
                tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (rZ e) {
      // Both failure paths rethrow an rZ built around this partly filled message; the finally
      // block still sets e and calls V().
      throw e.a(this);
    } catch (IOException e) {
      throw new rZ(e)
          .a(this);
    } finally {
      this.e = unknownFieldsBuilder.a();
      V();
    }
  }
  Header2(
      oT input,
      rm extensionRegistry,
      byte noInit)
      throws rZ {
    this(input, extensionRegistry);
  }
  public static Header2 
      getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  public static sA parser() {
    return PARSER;
  }
  static boolean alwaysUseFieldBuilders() {
    return false;
  }
  /**
   * Turns a String into an oH with oH.a and stores it back; C() and a(oX) call c() on the result
   * to decide whether to emit the key.
   */
  private oH getKeyBytes() {
    Object ref = key;
    if (ref instanceof String) {
      oH b = oH.a((String) ref);
      key = b;
      return b;
    }
    return (oH) ref;
  }
  private oH getValueBytes() {
    Object ref = value;
    if (ref instanceof String) {
      oH b = oH.a((String) ref);
      value = b;
      return b;
    }
    return (oH) ref;
  }
  /**
   * The default instance gets a fresh builder with no merge; any other message is copied in
   * through HeaderBuilder.mergeFrom.
   */
  private HeaderBuilder toBuilderInternal() {
    if (this == DEFAULT_INSTANCE) {
      return new HeaderBuilder((byte) 0);
    }
    return new HeaderBuilder((byte) 0).mergeFrom(this);
  }
  @Override
  public final boolean B() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;
    memoizedIsInitialized = 1;
    return true;
  }
  /**
   * Returns the cached total in a unless it is -1. Otherwise it adds key and value where their
   * bytes form reports false from c(), options when non-null, and e, then stores the sum.
   */
  @Override
  public final int C() {
    int size = a;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (!getKeyBytes().c()) {
      size += ru_2.a(1, key);
    }
    if (!getValueBytes().c()) {
      size += ru_2.a(2, value);
    }
    if (options != null) {
      size += oX
        .c(3, getOptions());
    }
    size += e.C();
    a = size;
    return size;
  }
  @Override
  public final sA G() {
    return PARSER;
  }
  @Override
  public final sp H() {
    return DEFAULT_INSTANCE.toBuilderInternal();
  }
  @Override
  protected final sp a(ry parent) {
    return new HeaderBuilder(parent, (byte) 0);
  }
  @Override
  public final sr I() {
    return toBuilderInternal();
  }
  @Override
  public final th a() {
    return e;
  }
  /**
   * Writes the same fields C() counts, in the same order, then e.
   */
  @Override
  public final void a(oX output)
      throws oZ {
    if (!getKeyBytes().c()) {
      ru_2.a(output, 1, key);
    }
    if (!getValueBytes().c()) {
      ru_2.a(output, 2, value);
    }
    if (options != null) {
      output.a(3, getOptions());
    }
    e.a(output);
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
   * Compares the String forms of key and value, then options presence and content, then e; any
   * object that is not a Header2 goes to super.equals.
   */
  @Override
  public final boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof Header2)) {
      return super.equals(obj);
    }
    Header2 other = (Header2) obj;
    if (!getKey()
        .equals(other.getKey())) return false;
    if (!getValue()
        .equals(other.getValue())) return false;
    if (hasOptions() != other.hasOptions()) return false;
    if (hasOptions()) {
      if (!getOptions()
          .equals(other.getOptions())) return false;
    }
    if (!e.equals(other.e)) return false;
    return true;
  }
  /**
   * Cached in b, where 0 means not computed, so a hash that works out to 0 is recomputed on every
   * call. Each field mixes in its number times 37 and then its value hash times 53; options count
   * only when present, in line with equals.
   */
  @Override
  public final int hashCode() {
    if (b != 0) {
      return b;
    }
    int hash = MessagesProto.headerDescriptor.hashCode() + 779;
    hash = hash * 37 + 1;
    hash = hash * 53 + getKey().hashCode();
    hash = hash * 37 + 2;
    hash = hash * 53 + getValue().hashCode();
    if (hasOptions()) {
      hash = hash * 37 + 3;
      hash = hash * 53 + getOptions().hashCode();
    }
    hash = hash * 29 + e.hashCode();
    b = hash;
    return hash;
  }
  @Override
  public final sq 
      J() {
    return DEFAULT_INSTANCE;
  }
  @Override
  public final so K() {
    return DEFAULT_INSTANCE;
  }
  /**
   * Never null: missing options yield Range's default instance, so hasOptions is the way to tell
   * absent from default.
   */
  public final Range getOptions() {
    return options == null ? Range.getDefaultInstance() : options;
  }
  public final boolean hasOptions() {
    return options != null;
  }
  /**
   * Converts an oH with d() and stores the String back, the reverse of getKeyBytes.
   */
  public final String getKey() {
    Object ref = key;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      oH bs = (oH) ref;
      String s = bs.d();
      key = s;
      return s;
    }
  }
  public final String getValue() {
    Object ref = value;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      oH bs = (oH) ref;
      String s = bs.d();
      value = s;
      return s;
    }
  }
}
