/*
 * Message with an optional Envelope2 meta, a title string, a list of integer codes and an int
 * level, with its unknown fields kept in e. The stream constructor, reached through GroupParser,
 * reads codes either one value per record or as a packed, length-prefixed run. It makes the list
 * read-only once reading ends. C() computes the total size and, along the way, the byte length of
 * the packed codes that a(oX) needs for its length prefix, so a(oX) calls C() before writing.
 * ConfigBuilder2 is the builder paired with Group in the accessor table and in the builder
 * factories.
 */
package app.messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Group extends ru_2
    implements ConfigOrBuilder {
  private Group(rw builder) {
    super(builder);
  }

  Group(rw builder, byte unused) {
    this(builder);
  }

  private Group() {
    title_ = "";
    // Starts as a shared immutable empty list; the parser swaps in a new ArrayList before the
    // first add.
    codes_ = Collections.emptyList();
  }

  private Group(oT input, rm extensionRegistry) throws rZ {
    this();
    extensionRegistry.getClass();
    // Bit 0x4 records whether codes_ is already the parser's own ArrayList.
    int mutable_bitField0_ = 0;
    ti unknownFields =
        th.a();
    try {
      boolean done = false;
      while (!done) {
        // Tag 10 is field 1 (meta) and 18 is field 2 (title), both length-delimited. Tag 24 is
        // field 3 as one varint, 26 is field 3 as a packed run, and 32 is field 4 (level) as a
        // varint.
        int tag = input.b();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
          Envelope2Builder subBuilder = null;
            // A second field-1 record is combined with the earlier meta through its builder rather
            // than replacing it.
            if (meta_ != null) {
              subBuilder = meta_.toBuilder();
            }
            meta_ = (Envelope2) input.a(Envelope2.getParser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(meta_);
              meta_ = subBuilder.buildPartial();
            }

            break;
          }
          case 18: {
            String s = input.l();

            title_ = s;
            break;
          }
          case 24: {
            int rawValue = input.o();
            // For input carrying code 5 and then code 7, the first value creates the list and sets
            // the bit and the second just appends, giving [5, 7].
            if (!((mutable_bitField0_ & 0x00000004) != 0)) {
              codes_ = new ArrayList();
              mutable_bitField0_ |= 0x00000004;
            }
            codes_.add(rawValue);
            break;
          }
          case 26: {
            // Packed encoding: a length-delimited run of values.
            int length = input.c(input.t());
            while(input.v() > 0) {
              int rawValue = input.o();
              if (!((mutable_bitField0_ & 0x00000004) != 0)) {
                codes_ = new ArrayList();
                mutable_bitField0_ |= 0x00000004;
              }
              codes_.add(rawValue);
            }
            input.d(length);
            break;
          }
          case 32: {
            level_ = input.n();
            break;
          }
          default: {
            if (!a(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (rZ e) {
      throw e.a(this);
    } catch (IOException e) {
      throw new rZ(e).a(this);
    } finally {
      // Runs even after a failure; codes_ is wrapped read-only only when the parser created it,
      // since the empty default list needs no wrapping.
      if (((mutable_bitField0_ & 0x00000004) != 0)) {
        codes_ = Collections.unmodifiableList(codes_);
      }

      this.e = unknownFields.a();
      V();
    }
  }

  Group(oT input, rm extensionRegistry, byte unused) throws rZ {
    this(input, extensionRegistry);
  }

  // Constant flag read by the builder constructors.
  static boolean useFieldBuilders() {
    return false;
  }

  @Override
  protected final 
      rD b() {
    return MessageDescriptors.groupAccessorTable
        .a(Group.class, ConfigBuilder2.class);
  }

  Envelope2 meta_;

  public final boolean hasMeta() {
    return meta_ != null;
  }

  public final Envelope2 getMeta() {
    return meta_ == null ? Envelope2.getDefaultInstance() : meta_;
  }

  volatile Object title_;

  public final String getTitle() {
    Object ref = title_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      oH bs =
          (oH) ref;
      String s = bs.d();
      title_ = s;
      return s;
    }
  }

  private oH getTitleBytes() {
    Object ref = title_;
    if (ref instanceof String) {
      oH b =
          oH.a((String) ref);
      title_ = b;
      return b;
    } else {
      return (oH) ref;
    }
  }

  private static final rX
      codes_converter_ = new GroupKindConverter();

  /**
   * Holds raw integers; getCodesList wraps them with codes_converter_, which turns each into a
   * GroupKind.
   */
  List<Integer> codes_;
  private List getCodesList() {
    return new rW(codes_, codes_converter_);
  }

  int level_;

  public final int getLevel() {
    return level_;
  }

  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean B() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Only 1 is ever stored, so this returns true on every call.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void a(oX output)
                      throws oZ {
    // Must come first: C() sets codesMemoizedSerializedSize, the length prefix written below.
    C();
    if (meta_ != null) {
      output.a(1, getMeta());
    }
    if (!getTitleBytes().c()) {
      ru_2.a(output, 2, title_);
    }
    // Codes are written as one packed record (tag 26, then the byte length, then each value); an
    // empty list writes no tag or length.
    if (getCodesList().size() > 0) {
      output.b(26);
      output.b(codesMemoizedSerializedSize);
    }
    for (int i = 0; i < codes_.size(); i++) {
      output.a(codes_.get(i));
    }
    // level is omitted when it is 0.
    if (level_ != 0) {
      output.c(4, level_);
    }
    e.a(output);
  }
  /**
   * Byte length of the packed code values alone, without tag or prefix; it is valid only after C()
   * has run.
   */
  private int codesMemoizedSerializedSize;

  @Override
  public final int C() {
    int size = a;
    if (size != -1) return size;

    size = 0;
    if (meta_ != null) {
      size += oX
        .c(1, getMeta());
    }
    if (!getTitleBytes().c()) {
      size += ru_2.a(2, title_);
    }
    // dataSize sums the size of each code. A non-empty list then adds 1 for tag 26 and
    // oX.g(dataSize) for the length prefix, matching what a() writes.
    int dataSize = 0;
    for (int i = 0; i < codes_.size(); i++) {
      dataSize += oX
        .i(codes_.get(i));
    }
    size += dataSize;
    if (!getCodesList().isEmpty()) {  size += 1;
      size += oX
          .g(dataSize);
    }
    codesMemoizedSerializedSize = dataSize;
    if (level_ != 0) {
      size += oX
        .f(4, level_);
    }
    size += e.C();
    a = size;
    return size;
  }

  @Override
  public final th a() {
    return e;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof Group)) {
      return super.equals(obj);
    }
    Group other = (Group) obj;

    // meta presence is compared before its value, so a null meta differs from one set to the
    // default instance.
    if (hasMeta() != other.hasMeta()) return false;
    if (hasMeta()) {
      if (!getMeta()
          .equals(other.getMeta())) return false;
    }
    if (!getTitle()
        .equals(other.getTitle())) return false;
    // codes are compared as raw integer lists, in order.
    if (!codes_.equals(other.codes_)) return false;
    if (getLevel()
        != other.getLevel()) return false;
    if (!e.equals(other.e)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // A nonzero stored hash is reused as is.
    if (b != 0) return b;
    int hash = 41;
    hash = (19 * hash) + MessageDescriptors.groupDescriptor.hashCode();
    if (hasMeta()) {
      hash = (37 * hash) + 1;
      hash = (53 * hash) + getMeta().hashCode();
    }
    hash = (37 * hash) + 2;
    hash = (53 * hash) + getTitle().hashCode();
    // codes and meta change the hash only when present, while title and level always do.
    if (codes_.size() > 0) {
      hash = (37 * hash) + 3;
      hash = (53 * hash) + codes_.hashCode();
    }
    hash = (37 * hash) + 4;
    hash = (53 * hash) + getLevel();
    hash = (29 * hash) + e.hashCode();
    b = hash;
    return hash;
  }

  @Override
  public final sp H() {
    return DEFAULT_INSTANCE.newBuilderInstance();
  }

  @Override
  protected final sp a(
      ry parent) {
    return new ConfigBuilder2(parent, (byte) 0);
  }

  @Override
  public final sr I() {
    return newBuilderInstance();
  }

  public final ConfigBuilder2
  newBuilderInstance() {
    // The default instance yields an empty ConfigBuilder2; any other instance is merged into a
    // fresh one.
    return this == DEFAULT_INSTANCE
        ? new ConfigBuilder2((byte)0)
        : new ConfigBuilder2((byte)0).mergeFrom(this);
  }

  public static ConfigBuilder2 newBuilder(Group prototype) {
    // Starts from an empty builder and merges prototype into it.
    return DEFAULT_INSTANCE.newBuilderInstance().mergeFrom(prototype);
  }

  public static Group getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Group DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Group();
  }

  @Override
  public final sq J() {
    return DEFAULT_INSTANCE;
  }
  
  public static sA parser() {
    return PARSER;
  }

  @Override
  public final sA G() {
    return PARSER;
  }

  @Override
  public final so K() {
    return DEFAULT_INSTANCE;
  }

  static final sA
      PARSER = new GroupParser();

  }
