/*
 * Carries one of two alternative kinds, a nested Document or a string, plus an optional Range
 * options. kindCase records which kind is set, and every reader of kind checks it first. Reading a
 * new kind replaces the old one, except that a second Document merges onto a first. Instances come
 * from the stream constructor through ReferenceParser or parseFrom, or from a builder. Size, hash
 * and initialisation results are computed once and cached, as in Header2.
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
import java.io.InputStream;

public final class Reference
    extends ru_2 implements
    NodeOrBuilder {
  
  /**
   * 0 means no kind, 1 a Document in kind, 2 a String or oH in kind; NodeCase.forNumber maps it
   * for getNodeCase and equals.
   */
  int kindCase = 0;
  Object kind;
  Range options;
  static final sA PARSER =
      new ReferenceParser();
  private static final Reference DEFAULT_INSTANCE =
      new Reference();
  private byte memoizedIsInitialized = -1;
  private Reference(
      rw builder) {
    super(builder);
  }
  Reference(
      rw builder,
      byte noInit) {
    this(builder);
  }
  private Reference() {
  }
  /**
   * Reads fields until tag 0, or until a(...) rejects an unmatched tag. A null extensionRegistry
   * fails before reading. A string read at any point replaces kind and sets kindCase to 2.
   * Repeated options merge onto the earlier value through a RangeBuilder.
   */
  private Reference(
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
            DocumentBuilder subBuilder = null;
            // Only a kind that is already a Document is merged with the new one; a previous string
            // is simply dropped.
            if (kindCase == 1) {
              subBuilder = ((Document) kind).toBuilder();
            }
            kind = input.a(
                  Document.parser(),
                  extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((Document) kind);
              kind = subBuilder.buildPartial();
            }
            kindCase = 1;
            break;
          }
          case 18: {
            String s = input.l();
            kindCase = 2;
            kind = s;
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
      // Both failure paths rethrow an rZ built around this partly parsed message; the finally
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
  Reference(
      oT input,
      rm extensionRegistry,
      byte noInit)
      throws rZ {
    this(input, extensionRegistry);
  }
  /**
   * Reads a Reference from the InputStream through ru_2.a and PARSER.
   */
  public static Reference parseFrom(InputStream input)
      throws IOException {
    return (Reference) ru_2.a(PARSER, input);
  }
  public static Reference 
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
   * Yields an empty string unless kindCase is 2; in that case a stored oH is converted with d()
   * and written back to kind.
   */
  private String getStringValue() {
    Object ref = "";
    if (kindCase == 2) {
      ref = kind;
    }
    if (ref instanceof String) {
      return (String) ref;
    } else {
      oH bs = (oH) ref;
      String s = bs.d();
      if (kindCase == 2) {
        kind = s;
      }
      return s;
    }
  }
  /**
   * The default instance gets a fresh NodeBuilder; others are copied in through mergeFromNode.
   */
  private NodeBuilder toBuilderInternal() {
    if (this == DEFAULT_INSTANCE) {
      return new NodeBuilder((byte) 0);
    }
    return new NodeBuilder((byte) 0).mergeFromNode(this);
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
   * Counts kind as field 1 or 2 according to kindCase, options as field 3 when present, plus e,
   * and caches the total in a unless it is already set.
   */
  @Override
  public final int C() {
    int size = a;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (kindCase == 1) {
      size += oX
        .c(1,
           (Document) kind);
    }
    if (kindCase == 2) {
      size += ru_2.a(2, kind);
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
    return new NodeBuilder(parent, (byte) 0);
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
   * Writes fields in the same order and under the same conditions C() uses, then e.
   */
  @Override
  public final void a(oX output)
      throws oZ {
    if (kindCase == 1) {
      output.a(1,
          (Document) kind);
    }
    if (kindCase == 2) {
      ru_2.a(output, 2, kind);
    }
    if (options != null) {
      output.a(3, getOptions());
    }
    e.a(output);
  }
  @Override
  protected final rD 
      b() {
    return MessagesProto.referenceFieldAccessor
        .a(
            Reference.class,
            NodeBuilder.class);
  }
  /**
   * Options are compared first, then the kind cases, then only the value of the active kind. Two
   * references with no kind, equal options and equal e are therefore equal.
   */
  @Override
  public final boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof Reference)) {
      return super.equals(obj);
    }
    Reference other = (Reference) obj;
    if (hasOptions() != other.hasOptions()) return false;
    if (hasOptions()) {
      if (!getOptions()
          .equals(other.getOptions())) return false;
    }
    if (!NodeCase.forNumber(kindCase)
        .equals(NodeCase.forNumber(
            other.kindCase))) return false;
    switch (kindCase) {
      case 2:
        if (!getStringValue()
            .equals(other.getStringValue())) return false;
        break;
      case 1:
        if (!getMessageValue()
            .equals(other.getMessageValue())) return false;
        break;
      case 0:
      default:
    }
    if (!e.equals(other.e)) return false;
    return true;
  }
  /**
   * Options mix in before the kind here. The kind adds its field number, 1 or 2, times 37 and its
   * value hash times 53, and nothing when kindCase is 0. Like Header2, a result of 0 is not
   * cached.
   */
  @Override
  public final int hashCode() {
    if (b != 0) {
      return b;
    }
    int hash = MessagesProto.referenceDescriptor.hashCode() + 779;
    if (hasOptions()) {
      hash = hash * 37 + 3;
      hash = hash * 53 + getOptions().hashCode();
    }
    switch (kindCase) {
      case 2:
        hash = hash * 37 + 2;
        hash = hash * 53 + getStringValue().hashCode();
        break;
      case 1:
        hash = hash * 37 + 1;
        hash = hash * 53 + getMessageValue().hashCode();
        break;
      case 0:
      default:
    }
    hash = hash * 29 + e.hashCode();
    b = hash;
    return hash;
  }
  @Override
  public final NodeCase getNodeCase() {
    return NodeCase.forNumber(
        kindCase);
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
   * Never null: missing options yield Range's default instance.
   */
  public final Range getOptions() {
    return options == null ? Range.getDefaultInstance() : options;
  }
  public final boolean hasOptions() {
    return options != null;
  }
  /**
   * Returns the default Document whenever kindCase is not 1, so a string kind is never cast to
   * Document.
   */
  public final Document getMessageValue() {
    return kindCase == 1 ?
      (Document) kind : Document.getDefaultInstance();
  }
}
