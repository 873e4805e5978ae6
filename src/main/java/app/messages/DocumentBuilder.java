/*
 * Accumulates a Document's three lists (items, refs, extras) and its title and summary, then turns
 * them into a Document through buildPartial or buildChecked. Each list lives either in its plain
 * field or, once its get...FieldBuilder method has run, in the matching sC, with the plain field
 * set to null. mergeFrom and buildPartial branch on which of the two holders is active. Plain
 * lists are adopted from merged messages without copying and are copied only before an in-place
 * change, as tracked by bitField0. Stream input is parsed into a Document first and then merged
 * the same way.
 */
package app.messages;

import app.messages.oC;
import app.messages.oH;
import app.messages.oT;
import app.messages.oz;
import app.messages.qJ;
import app.messages.qT;
import app.messages.rD;
import app.messages.rZ;
import app.messages.rm;
import app.messages.rw;
import app.messages.ry;
import app.messages.sC;
import app.messages.so;
import app.messages.sp;
import app.messages.sq;
import app.messages.sr;
import app.messages.th;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DocumentBuilder
    extends rw
    implements DocumentOrBuilder {
  /**
   * Starts as the shared immutable empty list and may later be the very list a merged or built
   * Document holds, so ensureItemsIsMutable must run before any in-place change; refs and extras
   * follow the same scheme under bits 2 and 4.
   */
  private List items =
      Collections.emptyList();
  /**
   * Null until getItemsFieldBuilder runs; from then on it holds the items and the items field
   * stays null.
   */
  private sC itemsBuilder;
  /**
   * Both title and summary hold either a String or an oH and are handed by reference to built
   * messages; getSummary stores back the String form it computes.
   */
  private Object title = "";
  private Object summary = "";
  private List refs =
      Collections.emptyList();
  private sC refsBuilder;
  private List extras =
      Collections.emptyList();
  private sC extrasBuilder;
  // Bits 1, 2 and 4 mark items, refs and extras as privately owned mutable lists.
  private int bitField0;
  private DocumentBuilder() {
    maybeForceBuilderInitialization();
  }
  /**
   * Forwards to the private constructor; the byte argument is not read.
   */
  DocumentBuilder(byte noInit) {
    this();
  }
  private DocumentBuilder(ry parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  DocumentBuilder(ry parent, byte noInit) {
    this(parent);
  }
  /**
   * Parses a Document with Document.PARSER and merges it into this builder; on rZ the Document
   * from e.a() is kept and e.b() is thrown.
   */
  private DocumentBuilder mergeFromStream(
      oT input,
      rm extensionRegistry) {
    try {
      Document parsedMessage = null;
      try {
        parsedMessage = (Document) Document.PARSER.a(input, extensionRegistry);
      } catch (rZ e) {
        parsedMessage = (Document) e.a();
        throw e.b();
      } finally {
        // Runs on success and on rZ alike, so a Document obtained from the exception is merged
        // before e.b() propagates.
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    } catch (Throwable thrown) {
      // Any throwable, including a checked one from e.b(), passes through sneakyThrow unchanged,
      // so the method declares no exceptions.
      throw sneakyThrow(thrown);
    }
  }
  /**
   * A Document takes the typed field-by-field path; any other message goes to the superclass's
   * a(so).
   */
  private DocumentBuilder mergeFromMessage(so other) {
    if (other instanceof Document) {
      return mergeFrom((Document) other);
    } else {
      super.a(other);
      return this;
    }
  }
  private DocumentBuilder 
      setFieldValue(qT field, Object value) {
    return (DocumentBuilder) 
        super.b(field, value);
  }
  private DocumentBuilder 
      addRepeatedValue(qT field, Object value) {
    return (DocumentBuilder) 
        super.a(field, value);
  }
  private DocumentBuilder setUnknownFields(
      th unknownFields) {
    return (DocumentBuilder) super.b(unknownFields);
  }
  private DocumentBuilder mergeUnknownFields(
      th unknownFields) {
    return (DocumentBuilder) super.a(unknownFields);
  }
  /**
   * Creates all three sC holders up front only when Document.alwaysUseFieldBuilders() returns
   * true; otherwise each appears on its first request.
   */
  private void maybeForceBuilderInitialization() {
    if (Document.alwaysUseFieldBuilders()) {
      getItemsFieldBuilder();
      getRefsFieldBuilder();
      getExtrasFieldBuilder();
    }
  }
  /**
   * Builds without checks, then throws what c(result) returns if the Document's B() is false; this
   * builder's own B() plays no part.
   */
  private Document buildChecked() {
    Document result = buildPartial();
    if (!result.B()) {
      throw c(
          result);
    }
    return result;
  }
  /**
   * Copies into a fresh ArrayList once and records ownership in bit 1; later calls do nothing
   * until mergeFrom adopts another list or buildPartial freezes this one and clears the bit.
   */
  private void ensureItemsIsMutable() {
    if ((bitField0 & 0x00000001) == 0) {
      items = new ArrayList(items);
      bitField0 |= 0x00000001;
    }
  }
  /**
   * Moves the current items into a new sC, passing whether the list is already owned, and nulls
   * items so that every later read and merge goes through itemsBuilder.
   */
  private sC 
      getItemsFieldBuilder() {
    if (itemsBuilder == null) {
      itemsBuilder = new sC(
              items,
              ((bitField0 & 0x00000001) != 0),
              p(),
              o());
      items = null;
    }
    return itemsBuilder;
  }
  private void ensureRefsIsMutable() {
    if ((bitField0 & 0x00000002) == 0) {
      refs = new ArrayList(refs);
      bitField0 |= 0x00000002;
    }
  }
  private sC 
      getRefsFieldBuilder() {
    if (refsBuilder == null) {
      refsBuilder = new sC(
              refs,
              ((bitField0 & 0x00000002) != 0),
              p(),
              o());
      refs = null;
    }
    return refsBuilder;
  }
  private void ensureExtrasIsMutable() {
    if ((bitField0 & 0x00000004) == 0) {
      extras = new ArrayList(extras);
      bitField0 |= 0x00000004;
    }
  }
  private sC 
      getExtrasFieldBuilder() {
    if (extrasBuilder == null) {
      extrasBuilder = new sC(
              extras,
              ((bitField0 & 0x00000004) != 0),
              p(),
              o());
      extras = null;
    }
    return extrasBuilder;
  }
  @Override
  public final boolean B() {
    return true;
  }
  @Override
  public final sq 
      J() {
    return Document.getDefaultInstance();
  }
  /**
   * Returns at once for the default instance, compared by identity. Each non-empty list in other
   * is appended, or adopted whole when ours is empty. title and summary are overwritten only by
   * non-empty values, and unknown fields are merged last. For example, items [a] merged with [b,
   * c] gives [a, b, c], while an empty title in other leaves ours unchanged.
   */
  public final DocumentBuilder mergeFrom(Document other) {
    if (other == Document.getDefaultInstance()) return this;
    if (itemsBuilder == null) {
      if (!other.items.isEmpty()) {
        if (items.isEmpty()) {
          // Adopts other's list without copying and clears bit 1, so the next in-place change
          // copies first instead of altering other's list.
          items = other.items;
          bitField0 = (bitField0 & ~0x00000001);
        } else {
          ensureItemsIsMutable();
          items.addAll(other.items);
        }
        q();
      }
    } else {
      if (!other.items.isEmpty()) {
        // When itemsBuilder.c() is true, the holder is discarded after itemsBuilder.a() and the
        // other list is adopted as in the plain case. A new holder is then created only if
        // Document.alwaysUseItemsFieldBuilder() returns true.
        if (itemsBuilder.c()) {
          itemsBuilder.a();
          itemsBuilder = null;
          items = other.items;
          bitField0 = (bitField0 & ~0x00000001);
          itemsBuilder = 
            Document.alwaysUseItemsFieldBuilder() ?
               getItemsFieldBuilder() : null;
        } else {
          itemsBuilder.a(other.items);
        }
      }
    }
    if (!other.getTitle().isEmpty()) {
      title = other.title;
      q();
    }
    if (!other.getSummary().isEmpty()) {
      summary = other.summary;
      q();
    }
    if (refsBuilder == null) {
      if (!other.refs.isEmpty()) {
        if (refs.isEmpty()) {
          refs = other.refs;
          bitField0 = (bitField0 & ~0x00000002);
        } else {
          ensureRefsIsMutable();
          refs.addAll(other.refs);
        }
        q();
      }
    } else {
      if (!other.refs.isEmpty()) {
        if (refsBuilder.c()) {
          refsBuilder.a();
          refsBuilder = null;
          refs = other.refs;
          bitField0 = (bitField0 & ~0x00000002);
          refsBuilder = 
            Document.alwaysUseRefsFieldBuilder() ?
               getRefsFieldBuilder() : null;
        } else {
          refsBuilder.a(other.refs);
        }
      }
    }
    if (extrasBuilder == null) {
      if (!other.extras.isEmpty()) {
        if (extras.isEmpty()) {
          extras = other.extras;
          bitField0 = (bitField0 & ~0x00000004);
        } else {
          ensureExtrasIsMutable();
          extras.addAll(other.extras);
        }
        q();
      }
    } else {
      if (!other.extras.isEmpty()) {
        if (extrasBuilder.c()) {
          extrasBuilder.a();
          extrasBuilder = null;
          extras = other.extras;
          bitField0 = (bitField0 & ~0x00000004);
          extrasBuilder = 
            Document.alwaysUseExtrasFieldBuilder() ?
               getExtrasFieldBuilder() : null;
        } else {
          extrasBuilder.a(other.extras);
        }
      }
    }
    mergeUnknownFields(other.e);
    q();
    return this;
  }
  /**
   * Hands the lists and strings to the new Document by reference. An owned plain list is wrapped
   * unmodifiable and its bit cleared first, so the Document cannot change it, and any later edit
   * through this builder copies the list before writing. When a holder is active, its e() supplies
   * the list instead.
   */
  public final Document buildPartial() {
    Document result = new Document(this, (byte) 0);
    List items;
    if (itemsBuilder == null) {
      if ((bitField0 & 0x00000001) != 0) {
        this.items = Collections.unmodifiableList(this.items);
        bitField0 = (bitField0 & ~0x00000001);
      }
      items = this.items;
    } else {
      items = itemsBuilder.e();
    }
    result.items = items;
    result.title = title;
    result.summary = summary;
    List refs;
    if (refsBuilder == null) {
      if ((bitField0 & 0x00000002) != 0) {
        this.refs = Collections.unmodifiableList(this.refs);
        bitField0 = (bitField0 & ~0x00000002);
      }
      refs = this.refs;
    } else {
      refs = refsBuilder.e();
    }
    result.refs = refs;
    List extras;
    if (extrasBuilder == null) {
      if ((bitField0 & 0x00000004) != 0) {
        this.extras = Collections.unmodifiableList(this.extras);
        bitField0 = (bitField0 & ~0x00000004);
      }
      extras = this.extras;
    } else {
      extras = extrasBuilder.e();
    }
    result.extras = extras;
    n();
    return result;
  }
  /**
   * The stream overrides a, b and c taking oT and rm all funnel into mergeFromStream and differ
   * only in declared return type.
   */
  @Override
  public final oz a(
      oT input,
      rm extensionRegistry)
      {
    return mergeFromStream(input, extensionRegistry);
  }
  /**
   * The set, add, merge and unknown-field overrides below forward to the private helpers, so each
   * behaviour has a single implementation.
   */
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
    return MessagesProto.documentDescriptor;
  }
  @Override
  protected final rD 
      b() {
    return MessagesProto.documentFieldAccessor
        .a(
            Document.class,
            DocumentBuilder.class);
  }
  /**
   * clone, d_ and j each return super.c_() cast to DocumentBuilder.
   */
  @Override
  public final Object clone() {
    return (DocumentBuilder) super.c_();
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
    return Document.getDefaultInstance();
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
  /**
   * g builds without the check; h and i go through buildChecked and may throw.
   */
  @Override
  public final so g() {
    return buildPartial();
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
  public final oz d_() {
    return (DocumentBuilder) super.c_();
  }
  @Override
  public final oC j() {
    return (DocumentBuilder) super.c_();
  }
  /**
   * A non-String value is converted with d() and stored back, so later calls return the cached
   * String until mergeFrom assigns summary again.
   */
  @Override
  public final String getSummary() {
    Object ref = summary;
    if (!(ref instanceof String)) {
      String s = ((oH) ref).d();
      summary = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable is thrown as is; the declared
    // RuntimeException result is never produced and only lets callers write throw
    // sneakyThrow(...).
    throw (T) thrown;
  }
}
