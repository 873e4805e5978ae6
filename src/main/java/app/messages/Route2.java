/*
 * An immutable message holding an optional Position, a name and a list of items read with
 * Record2's parser, with a shared empty DEFAULT_INSTANCE. The parsing constructor fills these
 * fields from input and a(oX) writes them. C() and hashCode cache their results in inherited
 * fields, and newBuilderInternal turns an instance into a RouteBuilder. The name is stored either
 * as a String or as oH, and each accessor caches the form it converts to in the volatile field.
 */
package app.messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Route2 extends ru_2 implements RouteOrBuilder {
    private static final Route2 DEFAULT_INSTANCE = new Route2();

    static final sA PARSER = new RouteParser();
    List items;
    Position position;
    /**
     * Holds either a String or an oH; getName and getNameBytes replace it with the converted form.
     */
    volatile Object name;
    private byte memoizedIsInitialized = -1;

    private Route2(rw builder) {
        super(builder);
    }

    Route2(rw builder, byte by) {
        this(builder);
    }

    private Route2() {
        this.name = "";
        this.items = Collections.emptyList();
    }

    /**
     * Reads until tag 0, or until a() declines a tag. A repeated tag 10 merges the new Position
     * into the one already read rather than replacing it. Tag 18 replaces the name, and each tag
     * 26 appends one item.
     */
    private Route2(oT input, rm registry) throws rZ {
        this();
        if (registry == null) {
            throw new NullPointerException();
        }
        ti unknownFieldsBuilder = th.a();
        boolean done = false;
        // The items list stays the shared empty list until the first item arrives, when it is
        // replaced by a new ArrayList, so a message without items allocates no list.
        boolean itemsMutable = false;

        try {
            while (!done) {
                int tag = input.b();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        PositionBuilder positionBuilder = null;
                        if (this.position != null) {
                            positionBuilder = this.position.toBuilder();
                        }

                        this.position = (Position)input.a(Position.parser(), registry);
                        if (positionBuilder != null) {
                            positionBuilder.mergeFrom(this.position);
                            this.position = positionBuilder.buildPartial();
                        }
                        break;
                    }
                    case 18:
                        this.name = input.l();
                        break;
                    case 26:
                        if (!itemsMutable) {
                            this.items = new ArrayList();
                            itemsMutable = true;
                        }

                        this.items.add(input.a(Record2.getParser(), registry));
                        break;
                    default:
                        if (!this.a(input, unknownFieldsBuilder, registry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (rZ ex) {
            throw ex.a(this);
        } catch (IOException ex) {
            throw (new rZ(ex)).a(this);
        } finally {
            // Runs even when parsing fails, so a partly read message also gets its list wrapped as
            // unmodifiable and its e set.
            if (itemsMutable) {
                this.items = Collections.unmodifiableList(this.items);
            }

            this.e = unknownFieldsBuilder.a();
            this.V();
        }
    }

    Route2(oT input, rm registry, byte by) throws rZ {
        this(input, registry);
    }

    public static Route2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private RouteBuilder newBuilderInternal() {
        return this == DEFAULT_INSTANCE ? new RouteBuilder((byte)0) : (new RouteBuilder((byte)0)).mergeFrom(this);
    }

    protected rD b() {
        return MessagesProto.routeFieldAccessorTable.a(Route2.class, RouteBuilder.class);
    }

    public final boolean B() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        } else if (initialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    public void a(oX output) throws oZ {
        // A position is written whenever one was set, even if it equals the default instance. The
        // name is skipped when getNameBytes().c() holds, and that call also switches name to its
        // oH form. Items are written in list order.
        if (this.position != null) {
            output.a(1, this.getPosition());
        }

        if (!this.getNameBytes().c()) {
            ru_2.a(output, 2, this.name);
        }

        for(int i = 0; i < this.items.size(); ++i) {
            output.a(3, (sq)this.items.get(i));
        }

        this.e.a(output);
    }

    public int C() {
        // A value of -1 in a means not yet computed. Each part is counted under the same
        // conditions a(oX) uses to write it.
        int size = this.a;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (this.position != null) {
                size = 0 + oX.c(1, this.getPosition());
            }

            if (!this.getNameBytes().c()) {
                size += ru_2.a(2, this.name);
            }

            for(int i = 0; i < this.items.size(); ++i) {
                size += oX.c(3, (sq)this.items.get(i));
            }

            size += this.e.C();
            this.a = size;
            return size;
        }
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof Route2)) {
            return super.equals(object);
        } else {
            Route2 route = (Route2)object;
            // Presence is compared first, so a Route2 whose position is the default instance
            // differs from one with no position at all.
            if (this.hasPosition() != route.hasPosition()) {
                return false;
            } else if (this.hasPosition() && !this.getPosition().equals(route.getPosition())) {
                return false;
            } else if (!this.getName().equals(route.getName())) {
                return false;
            } else if (!this.items.equals(route.items)) {
                return false;
            } else {
                return this.e.equals(route.e);
            }
        }
    }

    public int hashCode() {
        if (this.b != 0) {
            return this.b;
        } else {
            // Position and items enter the hash only when present or non-empty, while the name is
            // always mixed in after the constant 2. The result is cached in b, where 0 means not
            // yet computed.
            int hash = MessagesProto.routeDescriptor.hashCode() + 779;
            if (this.hasPosition()) {
                hash = ((hash * 37 + 1) * 53 + this.getPosition().hashCode());
            }

            hash = hash * 37 + 2;
            hash = hash * 53 + this.getName().hashCode();
            if (this.items.size() > 0) {
                hash = (hash * 37 + 3) * 53 + this.items.hashCode();
            }

            hash = hash * 29 + this.e.hashCode();
            this.b = hash;
            return hash;
        }
    }

    public static sA parser() {
        return PARSER;
    }

    public sA G() {
        return PARSER;
    }

    /**
     * The call goes to the default instance, so the returned builder always starts empty,
     * whichever instance H() is called on.
     */
    public sp H() {
        return DEFAULT_INSTANCE.newBuilderInternal();
    }

    public sr I() {
        return newBuilderInternal();
    }

    public sq J() {
        return getDefaultInstance();
    }

    public so K() {
        return getDefaultInstance();
    }

    protected sp a(ry parent) {
        return new RouteBuilder(parent, (byte)0);
    }

    public th a() {
        return this.e;
    }

    public boolean hasPosition() {
        return this.position != null;
    }

    public Position getPosition() {
        return this.position == null ? Position.getDefaultInstance() : this.position;
    }

    /**
     * An oH value is decoded once with d() and the String is stored back, so later calls return it
     * directly.
     */
    public String getName() {
        Object value = this.name;
        if (value instanceof String) {
            return (String)value;
        } else {
            oH bytes = (oH)value;
            String text = bytes.d();
            this.name = text;
            return text;
        }
    }

    /**
     * Performs the reverse conversion: a String is turned into oH with oH.a and cached, which is
     * the form a(oX) and C() pass on.
     */
    private oH getNameBytes() {
        Object n = this.name;
        if (n instanceof String) {
            oH n2 = oH.a((String)n);
            this.name = n2;
            return n2;
        } else {
            return (oH)n;
        }
    }

    public List getItems() {
        return this.items;
    }
}
