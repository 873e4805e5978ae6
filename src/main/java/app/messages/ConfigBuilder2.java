/*
 * Assembles a Group from mutable state: a header held directly or through headerBuilder, a name, a
 * list of items and an int mode. Values arrive through setMode, mergeFrom(Group), mergeFromMessage
 * or parseAndMerge, which parses a Group from input and merges it. buildPartial copies the current
 * state into a new Group, and build also rejects a result whose B() is false. The items list is
 * shared with built and merged messages until bit 0 of bitField shows that the builder holds its
 * own ArrayList copy. The public short-named overrides only forward to the private helpers.
 */
package app.messages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConfigBuilder2 extends rw implements ConfigOrBuilder {
    /**
     * When bit 0 is set, items is an ArrayList this builder created and may change in place. When
     * it is clear, the list may be shared and must be copied before anything is added.
     */
    private int bitField;
    private Envelope2 header;
    private sG headerBuilder;
    private int mode;
    private Object name = "";
    private List items = Collections.emptyList();

    private ConfigBuilder2() {
    }

    ConfigBuilder2(byte by) {
        this();
    }

    private ConfigBuilder2(ry parent) {
        super(parent);
    }

    ConfigBuilder2(ry parent, byte by) {
        this(parent);
    }

    private ConfigBuilder2 setMode(int n) {
        this.mode = n;
        this.q();
        return this;
    }

    /**
     * With no headerBuilder, an existing header is combined field by field with envelope2 through
     * a fresh Envelope2 builder, and a missing header simply takes envelope2. Otherwise the merge
     * goes to headerBuilder.
     */
    private ConfigBuilder2 mergeHeader(Envelope2 envelope2) {
        if (this.headerBuilder == null) {
            if (this.header != null) {
                this.header = Envelope2.newBuilder(this.header).mergeFrom(envelope2).buildPartial();
            } else {
                this.header = envelope2;
            }
            this.q();
        } else {
            this.headerBuilder.b(envelope2);
        }
        return this;
    }

    /**
     * The finally block merges whatever Group is available, including one read back from the rZ,
     * even when parsing fails. Fields read before the error therefore still reach this builder,
     * and the error then leaves through sneakyThrow.
     */
    private ConfigBuilder2 parseAndMerge(oT input, rm registry) {
        try {
            Group group = null;

            try {
                group = (Group)Group.PARSER.a(input, registry);
            } catch (rZ ex) {
                group = (Group)ex.a();
                throw ex.b();
            } finally {
                if (group != null) {
                    this.mergeFrom(group);
                }
            }
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }

        return this;
    }

    private ConfigBuilder2 mergeFromMessage(so other) {
        if (other instanceof Group) {
            return this.mergeFrom((Group)other);
        } else {
            super.a(other);
            return this;
        }
    }

    private ConfigBuilder2 setFieldInternal(qT field, Object value) {
        return (ConfigBuilder2)super.b(field, value);
    }

    private ConfigBuilder2 addRepeatedFieldInternal(qT field, Object value) {
        return (ConfigBuilder2)super.a(field, value);
    }

    private ConfigBuilder2 setUnknownFieldsInternal(th unknownFields) {
        return (ConfigBuilder2)super.b(unknownFields);
    }

    private ConfigBuilder2 mergeUnknownFieldsInternal(th unknownFields) {
        return (ConfigBuilder2)super.a(unknownFields);
    }

    private Group build() {
        Group group = this.buildPartial();
        if (!group.B()) {
            throw c(group);
        }
        return group;
    }

    public final qJ a_() {
        return MessagesProto.groupDescriptor;
    }

    protected final rD b() {
        return MessagesProto.groupFieldAccessorTable.a(Group.class, ConfigBuilder2.class);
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
        Group group = this.buildPartial();
        return group;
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
     * The builder's items list becomes the Group's codes directly. Wrapping it as unmodifiable and
     * clearing bit 0 (bitField 1 & -2 = 0) makes the next merge copy the list instead of changing
     * the one the Group now holds.
     */
    public final Group buildPartial() {
        Group group = new Group(this, (byte)0);
        if (this.headerBuilder == null) {
            group.meta = this.header;
        } else {
            group.meta = (Envelope2)this.headerBuilder.b();
        }

        group.title = this.name;
        if ((this.bitField & 1) != 0) {
            this.items = Collections.unmodifiableList(this.items);
            this.bitField &= -2;
        }

        group.codes = this.items;
        group.level = this.mode;
        this.n();
        return group;
    }

    public final sq J() {
        return Group.getDefaultInstance();
    }

    public final so K() {
        return Group.getDefaultInstance();
    }

    /**
     * Only non-default values are merged: a present meta, a non-empty title, non-empty codes and a
     * non-zero level. Merging a Group whose level is 0 leaves an earlier mode of 3 unchanged, and
     * merging the default instance returns at once.
     */
    public final ConfigBuilder2 mergeFrom(Group group) {
        if (group == Group.getDefaultInstance()) {
            return this;
        } else {
            if (group.hasMeta()) {
                this.mergeHeader(group.getMeta());
            }

            if (!group.getTitle().isEmpty()) {
                this.name = group.title;
                this.q();
            }

            if (!group.codes.isEmpty()) {
                // An empty builder list adopts the incoming list without copying it and clears bit
                // 0. A non-empty list is copied first if needed and the codes are appended, so
                // merging codes [a] and then [b] yields [a, b].
                if (this.items.isEmpty()) {
                    this.items = group.codes;
                    this.bitField &= -2;
                } else {
                    this.ensureItemsMutable();
                    this.items.addAll(group.codes);
                }

                this.q();
            }

            if (group.getLevel() != 0) {
                this.setMode(group.getLevel());
            }

            this.mergeUnknownFieldsInternal(group.e);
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
        return this.setUnknownFieldsInternal(unknownFields);
    }

    public final oz c(th unknownFields) {
        return this.mergeUnknownFieldsInternal(unknownFields);
    }

    public final rw b(th unknownFields) {
        return this.setUnknownFieldsInternal(unknownFields);
    }

    public final Object clone() {
        return (ConfigBuilder2)super.c_();
    }

    public final oz d_() {
        return (ConfigBuilder2)super.c_();
    }

    public final rw a(th unknownFields) {
        return this.mergeUnknownFieldsInternal(unknownFields);
    }

    public final oC j() {
        return (ConfigBuilder2)super.c_();
    }

    /**
     * Copies at most once while bit 0 stays set; buildPartial clears the bit again when it hands
     * the list out.
     */
    private void ensureItemsMutable() {
        if ((this.bitField & 1) == 0) {
            this.items = new ArrayList(this.items);
            this.bitField |= 1;
        }

    }

    /**
     * The generic cast lets any Throwable, checked or not, leave methods that declare none.
     * Writing throw sneakyThrow(ex) tells the compiler the statement never completes normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
