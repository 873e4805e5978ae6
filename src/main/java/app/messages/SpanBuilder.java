/*
 * Accumulates a key and two numbers and produces PageEntry instances, copying name into key,
 * startLine into pageNumber and startColumn into totalCount. Merging from a PageEntry overwrites
 * only the fields that are set there. Stream merges parse a full PageEntry through its PARSER
 * before merging it. buildUnchecked performs no validation, and build adds the B() check.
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
import app.messages.so;
import app.messages.sp;
import app.messages.sq;
import app.messages.sr;
import app.messages.th;

public final class SpanBuilder extends rw implements ConfigOrBuilder {

    /**
     * Starts as an empty String; a merge may store the PageEntry's key field in whatever form that
     * field holds.
     */
    private Object name;
    private int startLine;
    private int startColumn;


    /**
     * The constructors start name as an empty String and leave both numbers at 0.
     */
    private SpanBuilder() {
        super();
        this.name = "";
        PageEntry.alwaysUseFieldBuilders();
    }

    private SpanBuilder(ry parent) {
        super(parent);
        this.name = "";
        PageEntry.alwaysUseFieldBuilders();
    }

    SpanBuilder(ry parent,
                byte b) {
        this(parent);
    }

    SpanBuilder(byte b)

    {
        this();
    }


    @Override
    public final qJ a_() {
        return MessageDescriptors.pageEntryDescriptor;
    }

    @Override
    protected final rD b() {
        return MessageDescriptors.pageEntryFieldAccessorTable.a(PageEntry.class,
                SpanBuilder.class);
    }

    @Override
    public final boolean B() {
        return true;
    }

    private SpanBuilder setFieldTyped(qT field, Object obj) {
        return (SpanBuilder) super.b(field,
                obj);
    }

    private SpanBuilder setRepeatedFieldTyped(qT field, Object obj) {
        return (SpanBuilder) super.a(field,
                obj);
    }

    @Override
    public final rw b(qT field, Object obj) {
        return setFieldTyped(field,
                obj);
    }

    @Override
    public final rw a(qT field, Object obj) {
        return setRepeatedFieldTyped(
                field,
                obj);
    }

    @Override
    public final rw b(th unknownFields) {
        return setUnknownFieldsTyped(unknownFields);
    }

    @Override
    public final rw a(th unknownFields) {
        return mergeUnknownFieldsTyped(unknownFields);
    }

    private SpanBuilder setUnknownFieldsTyped(th unknownFields) {
        return (SpanBuilder) super.b(unknownFields);
    }

    private SpanBuilder mergeUnknownFieldsTyped(th unknownFields) {
        return (SpanBuilder) super.a(unknownFields);
    }

    /**
     * A result whose B() is false is not returned; the object from c(y) is thrown instead.
     */
    private PageEntry build() {
        PageEntry y = buildUnchecked();
        if (y.B()) {
            return y;
        }
        throw c(y);
    }

    @Override
    public final so g() {
        return buildUnchecked();
    }

    private PageEntry buildUnchecked() {
        PageEntry y = new PageEntry(this,
                (byte) 0);
        // Fields are copied as they are, with no defaults applied beyond those the constructors
        // set.
        y.key = this.name;
        y.pageNumber = this.startLine;
        y.totalCount = this.startColumn;
        n();
        return y;
    }

    @Override
    public final so K() {
        return PageEntry.getDefaultInstance();
    }

    @Override
    public final oz a(so other) {
        return mergeFromMessage(other);
    }

    private SpanBuilder mergeFromMessage(so other) {
        if (other instanceof PageEntry) {
            return mergeFromSpan((PageEntry) other);
        }
        super.a(other);
        return this;
    }

    public final SpanBuilder mergeFromSpan(PageEntry y) {
        // Identity check: merging the shared default instance changes nothing.
        if (y == PageEntry.getDefaultInstance()) {
            return this;
        }
        // Emptiness is tested through getKey(), but the raw key field is copied, so name may
        // receive a non-String form.
        if (!y.getKey().isEmpty()) {
            this.name = y.key;
            q();
        }
        // Zero counts as unset. Example: with startLine 5, merging a pageNumber of 0 keeps 5,
        // while merging a pageNumber of 7 makes it 7.
        if (y.getPageNumber() != 0) {
            setStartLine(y.getPageNumber());
        }
        // Same rule for totalCount: only a non-zero value overwrites startColumn.
        if (y.getTotalCount() != 0) {
            setStartColumn(y.getTotalCount());
        }
        mergeUnknownFieldsTyped(y.e);
        q();
        return this;
    }

    @Override
    public final oz a(oT input, rm registry) {
        return mergeFromStream(input, registry);
    }

    /**
     * Stores the value and then calls q(), as the name change in mergeFromSpan does.
     */
    private SpanBuilder setStartLine(int i) {
        this.startLine = i;
        q();
        return this;
    }

    private SpanBuilder setStartColumn(int i) {
        this.startColumn = i;
        q();
        return this;
    }

    private SpanBuilder mergeFromStream(oT input, rm registry) {
        try {
            PageEntry parsedMessage = null;
            PageEntry parsed;
            try {
                try {
                    parsed = (PageEntry) PageEntry.PARSER.a(input, registry);
                } catch (rZ e) {
                    // The value from the exception is merged before rethrowing, so data read
                    // before the failure is kept.
                    parsedMessage = (PageEntry) e.a();
                    throw e.b();
                }
            } catch (Throwable e) {
                if (parsedMessage != null) {
                    mergeFromSpan(parsedMessage);
                }
                throw e;
            }
            if (parsed != null) {
                mergeFromSpan(parsed);
            }
            return this;
        } catch (Throwable undeclared) {
            // Rethrows any Throwable, checked ones included, through the erased cast in
            // sneakyThrow.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The cast to T is erased, so a checked exception leaves without being declared; the return
     * type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable)
            throws T {
        throw (T) throwable;
    }

    @Override
    public final Object clone() {
        return (SpanBuilder) super.c_();
    }

    @Override
    public final oz d_() {
        return (SpanBuilder) super.c_();
    }

    @Override
    public final sr b(oT input, rm registry) {
        return mergeFromStream(input, registry);
    }

    /**
     * Validated build; g() above returns the unchecked one.
     */
    @Override
    public final so h() {
        return build();
    }

    @Override
    public final oC j() {
        return (SpanBuilder) super.c_();
    }

    @Override
    public final oC c(oT input,
                      rm registry) {
        return mergeFromStream(input, registry);
    }

    @Override
    public final sq i() {
        return build();
    }

    @Override
    public final sp b(so other) {
        return mergeFromMessage(other);
    }

    @Override
    public final sp c(qT field, Object obj) {
        return setRepeatedFieldTyped(field, obj);
    }

    @Override
    public final sp d(qT field, Object obj) {
        return setFieldTyped(field,
                obj);
    }

    @Override
    public final oz c(th unknownFields) {
        return mergeUnknownFieldsTyped(unknownFields);
    }

    @Override
    public final sp d(th unknownFields) {
        return setUnknownFieldsTyped(unknownFields);
    }

    @Override
    public final sq J() {
        return PageEntry.getDefaultInstance();
    }
}
