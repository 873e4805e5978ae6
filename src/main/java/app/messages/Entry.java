/*
 * Message holding a name string, an optional Envelope2 options value and a label string, with its
 * unknown fields kept in e. Instances come from three places: from EntryBuilder through the rw
 * constructor, from the stream constructor that EntryParser calls, or as the shared
 * DEFAULT_INSTANCE. The string fields switch lazily between String and oH forms, so each form is
 * produced once per value. a(oX) and C() skip the same fields, so the size C() computes covers the
 * same fields a(oX) writes. equals and hashCode use the same fields, and both count options only
 * when it is present.
 */
package app.messages;

import java.io.IOException;

public final class Entry extends ru_2
    implements ConfigOrBuilder {
  private Entry(rw builder) {
    super(builder);
  }

  Entry(rw builder, byte unused) {
    this(builder);
  }

  private Entry() {
    // Strings start empty and options_ stays null, so hasOptions() is false on a fresh instance.
    name_ = "";
    label_ = "";
  }

  private Entry(oT input, rm extensionRegistry) throws rZ {
    this();
    // Calling getClass throws NullPointerException before any input is read when extensionRegistry
    // is null.
    extensionRegistry.getClass();
    ti unknownFields =
        th.a();
    try {
      boolean done = false;
      while (!done) {
        // Each tag is the field number shifted left by three plus a wire type: 10 is field 1, 18
        // is field 2 and 26 is field 3, all length-delimited, while 0 ends the loop.
        int tag = input.b();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            String s = input.l();

            name_ = s;
            break;
          }
          case 18: {
          Envelope2Builder subBuilder = null;
            // If an earlier field-2 record already set options_, that value becomes a builder and
            // the newly read value is passed to its mergeFrom, so repeated records are combined
            // rather than the last one replacing the first.
            if (options_ != null) {
              subBuilder = options_.toBuilder();
            }
            options_ = (Envelope2) input.a(Envelope2.getParser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(options_);
              options_ = subBuilder.buildPartial();
            }

            break;
          }
          case 26: {
            String s = input.l();

            label_ = s;
            break;
          }
          default: {
            // Any other tag goes to the inherited a(...) together with unknownFields; a false
            // result stops the loop.
            if (!a(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (rZ e) {
      // Both failure paths attach this partly filled instance through a(this); an IOException is
      // first wrapped in a new rZ.
      throw e.a(this);
    } catch (IOException e) {
      throw new rZ(e).a(this);
    } finally {

      // Runs even on failure, so e holds the unknown fields gathered up to the point where parsing
      // stopped.
      this.e = unknownFields.a();
      V();
    }
  }

  Entry(oT input, rm extensionRegistry, byte unused) throws rZ {
    this(input, extensionRegistry);
  }

  // Constant flag read by the builder constructors.
  static boolean useFieldBuilders() {
    return false;
  }

  @Override
  protected final 
      rD b() {
    return MessageDescriptors.entryAccessorTable
        .a(Entry.class, EntryBuilder.class);
  }

  /**
   * Holds either a String or an oH; the two accessors below replace one form with the other on
   * first use.
   */
  volatile Object name_;

  public final String getName() {
    Object ref = name_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      // An oH value is converted once with d() and the String is stored back, so later calls take
      // the first branch.
      oH bs =
          (oH) ref;
      String s = bs.d();
      name_ = s;
      return s;
    }
  }

  private oH getNameBytes() {
    Object ref = name_;
    if (ref instanceof String) {
      oH b =
          oH.a((String) ref);
      name_ = b;
      return b;
    } else {
      return (oH) ref;
    }
  }

  Envelope2 options_;

  public final boolean hasOptions() {
    return options_ != null;
  }

  public final Envelope2 getOptions() {
    return options_ == null ? Envelope2.getDefaultInstance() : options_;
  }

  volatile Object label_;

  public final String getLabel() {
    Object ref = label_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      oH bs =
          (oH) ref;
      String s = bs.d();
      label_ = s;
      return s;
    }
  }

  private oH getLabelBytes() {
    Object ref = label_;
    if (ref instanceof String) {
      oH b =
          oH.a((String) ref);
      label_ = b;
      return b;
    } else {
      return (oH) ref;
    }
  }

  /**
   * -1 means not yet checked, 1 means true and 0 means false; this method only ever stores 1, so
   * it always returns true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean B() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void a(oX output)
                      throws oZ {
    // Fields are written in number order 1, 2, 3 and then the unknown fields; each string is
    // skipped when c() on its oH form is true.
    if (!getNameBytes().c()) {
      ru_2.a(output, 1, name_);
    }
    if (options_ != null) {
      output.a(2, getOptions());
    }
    if (!getLabelBytes().c()) {
      ru_2.a(output, 3, label_);
    }
    e.a(output);
  }

  @Override
  public final int C() {
    // A value other than -1 in a is a size computed earlier and is returned without recounting.
    int size = a;
    if (size != -1) return size;

    size = 0;
    if (!getNameBytes().c()) {
      size += ru_2.a(1, name_);
    }
    if (options_ != null) {
      size += oX
        .c(2, getOptions());
    }
    if (!getLabelBytes().c()) {
      size += ru_2.a(3, label_);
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
    if (!(obj instanceof Entry)) {
      return super.equals(obj);
    }
    Entry other = (Entry) obj;

    if (!getName()
        .equals(other.getName())) return false;
    // Presence is compared first, so an Entry whose options_ is the default instance differs from
    // one whose options_ is null.
    if (hasOptions() != other.hasOptions()) return false;
    if (hasOptions()) {
      if (!getOptions()
          .equals(other.getOptions())) return false;
    }
    if (!getLabel()
        .equals(other.getLabel())) return false;
    if (!e.equals(other.e)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // A nonzero stored hash is reused; a computed hash that happens to be 0 is recomputed on every
    // call.
    if (b != 0) return b;
    int hash = 41;
    hash = (19 * hash) + MessageDescriptors.entryDescriptor.hashCode();
    hash = (37 * hash) + 1;
    hash = (53 * hash) + getName().hashCode();
    if (hasOptions()) {
      hash = (37 * hash) + 2;
      hash = (53 * hash) + getOptions().hashCode();
    }
    hash = (37 * hash) + 3;
    hash = (53 * hash) + getLabel().hashCode();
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
    return new EntryBuilder(parent, (byte) 0);
  }

  @Override
  public final sr I() {
    return newBuilderInstance();
  }
  public static Entry getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Entry DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Entry();
  }
  @Override
  public final sq J() {
    return DEFAULT_INSTANCE;
  }
  private EntryBuilder newBuilderInstance() {
    // The default instance gets an empty builder; any other instance is copied in through
    // mergeFrom.
    return this == DEFAULT_INSTANCE
        ? new EntryBuilder((byte) 0)
        : new EntryBuilder((byte) 0).mergeFrom(this);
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
      PARSER = new EntryParser();

  }
