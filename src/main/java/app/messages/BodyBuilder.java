/*
 * Accumulates Part2 items and unknown fields and produces Body2 instances. The items live either
 * in the plain list or, once getItemsFieldBuilder has run, inside the sC helper, never in both,
 * because that method nulls the list. Bit 1 of bitField0 records whether the plain list is a
 * private ArrayList this builder may edit. Merging shares a message's list without copying and
 * clears the bit, and buildPartial freezes the list and clears it too, so the first later edit
 * copies first. Stream merges parse a full Body2 through its PARSER and then merge it in.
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
import app.messages.sC;
import app.messages.so;
import app.messages.sp;
import app.messages.sq;
import app.messages.sr;
import app.messages.th;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BodyBuilder extends rw implements ConfigOrBuilder {

    /**
     * Only bit 1 is used; when set, items is a mutable copy owned by this builder.
     */
    private int bitField0;
    private List items;
    private sC itemsBuilder;


    private BodyBuilder() {
        super();
        this.items = Collections.emptyList();
        maybeForceBuilderInitialization();
    }

    private BodyBuilder(ry parent) {
        super(parent);
        this.items = Collections.emptyList();
        maybeForceBuilderInitialization();
    }

    BodyBuilder(ry parent,
                byte b) {
        this(parent);
    }

    BodyBuilder(byte b)

    {
        this();
    }


    private void maybeForceBuilderInitialization() {
        // Body2.alwaysUseFieldBuilders returns false, so the helper is created only on demand.
        if (Body2.alwaysUseFieldBuilders()) {
            getItemsFieldBuilder();
        }
    }

    @Override
    public final qJ a_() {
        return MessageDescriptors.bodyDescriptor;
    }

    @Override
    protected final rD b() {
        return MessageDescriptors.bodyFieldAccessorTable.a(Body2.class,
                BodyBuilder.class);
    }

    @Override
    public final boolean B() {
        return true;
    }

    private BodyBuilder setFieldTyped(qT field, Object obj) {
        return (BodyBuilder) super.b(field,
                obj);
    }

    private BodyBuilder setRepeatedFieldTyped(qT field, Object obj) {
        return (BodyBuilder) super.a(field,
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

    private BodyBuilder setUnknownFieldsTyped(th unknownFields) {
        return (BodyBuilder) super.b(unknownFields);
    }

    private BodyBuilder mergeUnknownFieldsTyped(th unknownFields) {
        return (BodyBuilder) super.a(unknownFields);
    }

    /**
     * Body2.B always returns true, so this returns the buildPartial result and the throw is not
     * reached.
     */
    private Body2 build() {
        Body2 body = buildPartial();
        if (body.B()) {
            return body;
        }
        throw c(body);
    }

    @Override
    public final so g() {
        return buildPartial();
    }

    private void ensureItemsIsMutable() {
        // Copying before the first edit keeps a list shared with a Body2 from being changed under
        // it.
        if ((this.bitField0 & 1) == 0) {
            this.items = new ArrayList(this.items);
            this.bitField0 |= 1;
        }
    }

    private sC getItemsFieldBuilder() {
        if (this.itemsBuilder == null) {
            // The plain list and its ownership bit go into the helper, and items is nulled so no
            // code edits the old list.
            this.itemsBuilder = new sC(this.items,
                    (this.bitField0 & 1) != 0,
                    p(),
                    o());
            this.items = null;
        }
        return this.itemsBuilder;
    }

    @Override
    public final so K() {
        return Body2.getDefaultInstance();
    }

    @Override
    public final oz a(so other) {
        return mergeFromMessage(other);
    }

    private BodyBuilder mergeFromMessage(so other) {
        if (other instanceof Body2) {
            return mergeFromBody((Body2) other);
        }
        super.a(other);
        return this;
    }

    public final BodyBuilder mergeFromBody(Body2 body) {
        // Identity check: merging the shared empty instance changes nothing, not even unknown
        // fields.
        if (body == Body2.getDefaultInstance()) {
            return this;
        }
        if (this.itemsBuilder == null) {
            if (!body.items.isEmpty()) {
                // An empty builder list is replaced by the message's own list without copying; the
                // cleared bit makes ensureItemsIsMutable copy it before any later add.
                if (this.items.isEmpty()) {
                    this.items = body.items;
                    this.bitField0 &= -2;
                } else {
                    ensureItemsIsMutable();
                    this.items.addAll(body.items);
                }
                q();
            }
        } else if (!body.items.isEmpty()) {
            // When c() holds, the helper is discarded through a() and the builder goes back to
            // sharing the message's list; alwaysUseFieldBuildersForMerge returns false, so
            // itemsBuilder ends up null.
            if (this.itemsBuilder.c()) {
                this.itemsBuilder.a();
                this.itemsBuilder = null;
                this.items = body.items;
                this.bitField0 &= -2;
                this.itemsBuilder = Body2.alwaysUseFieldBuildersForMerge() ? getItemsFieldBuilder() : null;
            } else {
                this.itemsBuilder.a(body.items);
            }
        }
        mergeUnknownFieldsTyped(body.e);
        q();
        return this;
    }

    @Override
    public final oz a(oT input, rm registry) {
        return mergeFromStream(input, registry);
    }

    private BodyBuilder mergeFromStream(oT input,
                                        rm registry) {
        try {
            Body2 parsedMessage = null;
            Body2 parsed;
            try {
                try {
                    parsed = (Body2) Body2.PARSER.a(input, registry);
                } catch (rZ e) {
                    // Whatever the exception yields is kept as a Body2 and merged before
                    // rethrowing, so items read before the failure are not lost.
                    parsedMessage = (Body2) e.a();
                    throw e.b();
                }
            } catch (Throwable e) {
                if (parsedMessage != null) {
                    mergeFromBody(parsedMessage);
                }
                throw e;
            }
            if (parsed != null) {
                mergeFromBody(parsed);
            }
            return this;
        } catch (Throwable undeclared) {
            // Rethrows any Throwable, checked ones included, without declaring them.
            throw sneakyThrow(undeclared);
        }
    }

    public final Body2 buildPartial() {
        Body2 body = new Body2(this,
                (byte) 0);
        sC builder = this.itemsBuilder;
        List list;
        if (builder == null) {
            if ((this.bitField0 & 1) != 0) {
                // Freezing the list and clearing the bit hands the list to the new message; any
                // later edit here copies it instead of mutating what the message holds.
                this.items = Collections.unmodifiableList(this.items);
                this.bitField0 &= -2;
            }
            list = this.items;
        } else {
            // With a helper active, items is null, so the list must come from the helper.
            list = builder.e();
        }
        body.items = list;
        n();
        return body;
    }

    /**
     * The cast to T is erased at runtime, so checked exceptions pass through a method that
     * declares none; the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable)
            throws T {
        throw (T) throwable;
    }

    @Override
    public final Object clone() {
        return (BodyBuilder) super.c_();
    }

    @Override
    public final oz d_() {
        return (BodyBuilder) super.c_();
    }

    @Override
    public final sr b(oT input, rm registry) {
        return mergeFromStream(input, registry);
    }

    @Override
    public final so h() {
        return build();
    }

    @Override
    public final oC j() {
        return (BodyBuilder) super.c_();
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
        return Body2.getDefaultInstance();
    }
}
