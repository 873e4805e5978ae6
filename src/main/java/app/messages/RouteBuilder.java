/*
 * A mutable builder for Route2 that holds position, name and items, either directly or through the
 * optional sub-builders positionBuilder and itemsBuilder. Data enters through mergeFrom(Route2),
 * through mergeFromMessage, or through parseAndMerge, which parses a Route2 and merges it even
 * when parsing fails partway. buildPartial copies the state into a new Route2, taking position and
 * items from a sub-builder when one exists. Bit 0 of bitField tracks whether the plain items list
 * is a private ArrayList or a list shared with a message. The public short-named overrides forward
 * to the private helpers and return this.
 */
package app.messages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RouteBuilder extends rw implements RouteOrBuilder {

    /**
     * Only bit 0 is used. It is set when items is this builder's own ArrayList and cleared when
     * the list may be shared with a built or merged Route2.
     */
    private int bitField;
    private Position position;
    private sG positionBuilder;
    private Object name = "";
    private List items = Collections.emptyList();
    /**
     * When this is non-null, items is null and the list lives inside this object, as set up by
     * getItemsFieldBuilder.
     */
    private sC itemsBuilder;

    private RouteBuilder() {
        this.maybeForceBuilderInitialization();
    }

    RouteBuilder(byte by) {
        this();
    }

    private RouteBuilder(ry parent) {
        super(parent);
        this.maybeForceBuilderInitialization();
    }

    RouteBuilder(ry parent, byte by) {
        this(parent);
    }

    /**
     * Without a sub-builder, an existing position is combined with the incoming one field by field
     * through Position.newBuilder, so a stored value of 4 merged with a value of 0 keeps 4. A
     * missing position adopts the incoming object as it is.
     */
    private RouteBuilder mergePosition(Position position) {
        if (this.positionBuilder == null) {
            if (this.position != null) {
                this.position = Position.newBuilder(this.position).mergeFrom(position).buildPartial();
            } else {
                this.position = position;
            }

            this.q();
        } else {
            this.positionBuilder.b(position);
        }

        return this;
    }

    /**
     * The finally block merges any Route2 obtained, including one read back from the rZ, before
     * the exception is rethrown unchecked.
     */
    private RouteBuilder parseAndMerge(oT input, rm registry) {
        try {
            Route2 route = null;

            try {
                route = (Route2)Route2.PARSER.a(input, registry);
            } catch (rZ ex) {
                route = (Route2)ex.a();
                throw ex.b();
            } finally {
                if (route != null) {
                    this.mergeFrom(route);
                }
            }
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }

        return this;
    }

    private RouteBuilder mergeFromMessage(so other) {
        if (other instanceof Route2) {
            return this.mergeFrom((Route2)other);
        } else {
            super.a(other);
            return this;
        }
    }

    private void maybeForceBuilderInitialization() {
        // Field builders are only created on demand.
        if (false) {
            this.getItemsFieldBuilder();
        }

    }

    private RouteBuilder setFieldInternal(qT field, Object value) {
        return (RouteBuilder)super.b(field, value);
    }

    private RouteBuilder addRepeatedFieldInternal(qT field, Object value) {
        return (RouteBuilder)super.a(field, value);
    }

    private RouteBuilder setUnknownFieldsInternal(th unknownFields) {
        return (RouteBuilder)super.b(unknownFields);
    }

    private RouteBuilder mergeUnknownFieldsInternal(th unknownFields) {
        return (RouteBuilder)super.a(unknownFields);
    }

    private Route2 build() {
        Route2 route = this.buildPartial();
        if (!route.B()) {
            throw c(route);
        }
        return route;
    }

    public final qJ a_() {
        return MessagesProto.routeDescriptor;
    }

    protected final rD b() {
        return MessagesProto.routeFieldAccessorTable.a(Route2.class, RouteBuilder.class);
    }

    public final rw b(qT field, Object value) {
        return this.setFieldInternal(field, value);
    }

    public final rw a(qT field, Object value) {
        return this.addRepeatedFieldInternal(field, value);
    }

    public final sp c(qT field, Object value) {
        return this.addRepeatedFieldInternal(field, value);
    }

    public final sp d(qT field, Object value) {
        return this.setFieldInternal(field, value);
    }

    public final sq i() {
        return this.build();
    }

    public final so h() {
        return this.build();
    }

    public final so g() {
        Route2 route = this.buildPartial();
        return route;
    }

    public final oz a(so other) {
        return this.mergeFromMessage(other);
    }

    public final sp b(so other) {
        return this.mergeFromMessage(other);
    }

    public final boolean B() {
        return true;
    }

    /**
     * Without itemsBuilder, the built Route2 receives this builder's own list. The list is made
     * unmodifiable and bit 0 cleared (1 & -2 = 0), so later merges copy it before adding rather
     * than change the message.
     */
    public final Route2 buildPartial() {
        Route2 route = new Route2(this, (byte)0);
        if (this.positionBuilder == null) {
            route.position = this.position;
        } else {
            route.position = (Position)this.positionBuilder.b();
        }

        route.name = this.name;
        if (this.itemsBuilder == null) {
            if ((this.bitField & 1) != 0) {
                this.items = Collections.unmodifiableList(this.items);
                this.bitField &= -2;
            }

            route.items = this.items;
        } else {
            route.items = this.itemsBuilder.e();
        }

        this.n();
        return route;
    }

    public final sq J() {
        return Route2.getDefaultInstance();
    }

    public final so K() {
        return Route2.getDefaultInstance();
    }

    /**
     * Default values never overwrite: an empty name and an empty items list are skipped, and
     * position is merged only when present. Incoming items are appended after the existing ones.
     */
    public final RouteBuilder mergeFrom(Route2 route) {
        if (route == Route2.getDefaultInstance()) {
            return this;
        } else {
            if (route.hasPosition()) {
                this.mergePosition(route.getPosition());
            }

            if (!route.getName().isEmpty()) {
                // Copies the raw field, so whichever form getName left there, String or oH, is
                // shared with the message.
                this.name = route.name;
                this.q();
            }

            if (this.itemsBuilder == null) {
                if (!route.items.isEmpty()) {
                    // An empty builder adopts the incoming list without copying it, and the
                    // cleared bit 0 marks the list as shared.
                    if (this.items.isEmpty()) {
                        this.items = route.items;
                        this.bitField &= -2;
                    } else {
                        this.ensureItemsMutable();
                        this.items.addAll(route.items);
                    }

                    this.q();
                }
            } else if (!route.items.isEmpty()) {
                if (this.itemsBuilder.c()) {
                    this.itemsBuilder.a();
                    this.itemsBuilder = null;
                    this.items = route.items;
                    this.bitField &= -2;
                    this.itemsBuilder = false ? this.getItemsFieldBuilder() : null;
                } else {
                    this.itemsBuilder.a(route.items);
                }
            }

            this.mergeUnknownFieldsInternal(route.e);
            this.q();
            return this;
        }
    }

    public final oz a(oT input, rm registry) {
        return this.parseAndMerge(input, registry);
    }

    public final oC c(oT input, rm registry) {
        return this.parseAndMerge(input, registry);
    }

    public final sr b(oT input, rm registry) {
        return this.parseAndMerge(input, registry);
    }

    public final sp d(th unknownFields) {
        return setUnknownFieldsInternal(unknownFields);
    }

    public final oz c(th unknownFields) {
        return mergeUnknownFieldsInternal(unknownFields);
    }

    public final rw b(th unknownFields) {
        return setUnknownFieldsInternal(unknownFields);
    }

    public final Object clone() {
        return (RouteBuilder)super.c_();
    }

    public final oz d_() {
        return (RouteBuilder)super.c_();
    }

    public final rw a(th unknownFields) {
        return this.mergeUnknownFieldsInternal(unknownFields);
    }

    public final oC j() {
        return (RouteBuilder)super.c_();
    }

    /**
     * Prefers the sub-builder's current message, then the stored position, then the default
     * instance, so callers never receive null.
     */
    public final Position getPosition() {
        if (this.positionBuilder == null) {
            return this.position == null ? Position.getDefaultInstance() : this.position;
        } else {
            return (Position)this.positionBuilder.a();
        }
    }

    /**
     * Copies a shared list once and sets bit 0. While bit 0 stays set, further appends reuse the
     * same ArrayList.
     */
    private void ensureItemsMutable() {
        if ((this.bitField & 1) == 0) {
            this.items = new ArrayList(this.items);
            this.bitField |= 1;
        }

    }

    /**
     * Passes the current list and its ownership bit to a new sC, then sets items to null, so later
     * reads must go through itemsBuilder.
     */
    private sC getItemsFieldBuilder() {
        if (this.itemsBuilder == null) {
            this.itemsBuilder = new sC(this.items, (this.bitField & 1) != 0, this.p(), this.o());
            this.items = null;
        }

        return this.itemsBuilder;
    }

    /**
     * Rethrows any Throwable without declaring it; throw sneakyThrow(ex) marks the call site as
     * never completing normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
