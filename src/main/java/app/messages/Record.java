/*
 * Record is an immutable message with five optional nested parts, a label string and a repeated
 * list of Envelope entries, plus the unknown fields in e. The stream constructor fills fields 1 to
 * 7 from tagged input, merging repeated single parts, appending each entry and freezing the list
 * at the end; a(oX) and C() write and size the same fields in number order. The label lives in one
 * volatile field as either a String or an oH, converted lazily and cached in whichever form was
 * last asked for. Equality and hashing test parts through the has* methods, so absent parts differ
 * from present defaults, and ResourceBuilder is the builder type handed out.
 */
package app.messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Record extends ru_2 implements ResourceOrBuilder {
    /**
     * Shared instance with an empty label, no entries and no parts; createBuilder compares against
     * it by identity.
     */
    private static final Record DEFAULT_INSTANCE = new Record();
    static final sA PARSER = new RecordParser();
    /**
     * Cached result of B(): -1 means not yet computed, 1 means initialized.
     */
    private byte memoizedIsInitialized = (byte) -1;
    /**
     * Holds either a String or an oH; the getters replace it with the converted form, and volatile
     * makes each swap visible to other threads.
     */
    volatile Object label;
    /**
     * Raw list of Envelope; the stream constructor leaves it as either the immutable empty default
     * or an unmodifiable wrapper.
     */
    List entries;
    Batch extra;
    Group details;
    Summary summary;
    Attribute2 config;
    Limit info;

    public static Record getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private Record() {
        // The label starts empty and entries starts as the immutable empty list, which the stream
        // parse replaces only when an entry arrives.
        this.label = "";
        this.entries = Collections.emptyList();
    }

    private Record(oT input, rm registry) throws rZ {
        this();
        // Calling getClass on a null registry throws NullPointerException before any input is
        // read.
        registry.getClass();
        ti unknownFields = th.a();
        // Records whether entries has been swapped for a private ArrayList; without it each entry
        // would start a new list and drop the earlier ones.
        boolean entriesMutable = false;
        boolean done = false;
        while (!done) {
            try {
                try {
                    // Tag is the field number times eight plus 2: 10, 18, 26, 34, 42, 50 and 58
                    // map to fields 1 to 7, e.g. 50 = 6*8 + 2 is an Envelope entry.
                    int tag = input.b();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        // Nested messages that were already read are merged with the new ones.
                        LimitBuilder infoBuilder = null;
                        if (this.info != null) {
                            infoBuilder = this.info.toBuilder();
                        }
                        this.info = (Limit) input.a(Limit.parser(), registry);
                        if (infoBuilder != null) {
                            infoBuilder.mergeFrom(this.info);
                            this.info = infoBuilder.buildPartial();
                        }
                    } else if (tag == 18) {
                        // The label is stored as input.l() returns it; a repeated field 2 simply
                        // overwrites, so the last one wins.
                        this.label = input.l();
                    } else if (tag == 26) {
                        // Config, summary, details and extra below use the same copy-then-merge as
                        // info, so a repeated entry combines with the earlier one.
                        Attribute2Builder configBuilder = null;
                        if (this.config != null) {
                            configBuilder = this.config.toBuilder();
                        }
                        this.config = (Attribute2) input.a(Attribute2.parser(), registry);
                        if (configBuilder != null) {
                            configBuilder.mergeFrom(this.config);
                            this.config = configBuilder.buildPartial();
                        }
                    } else if (tag == 34) {
                        SummaryBuilder summaryBuilder = null;
                        if (this.summary != null) {
                            summaryBuilder = this.summary.toBuilder();
                        }
                        this.summary = (Summary) input.a(Summary.parser(), registry);
                        if (summaryBuilder != null) {
                            summaryBuilder.mergeFrom(this.summary);
                            this.summary = summaryBuilder.buildPartial();
                        }
                    } else if (tag == 42) {
                        GroupBuilder detailsBuilder = null;
                        if (this.details != null) {
                            detailsBuilder = this.details.toBuilder();
                        }
                        this.details = (Group) input.a(Group.parser(), registry);
                        if (detailsBuilder != null) {
                            detailsBuilder.mergeFrom(this.details);
                            this.details = detailsBuilder.buildPartial();
                        }
                    } else if (tag == 50) {
                        if (!entriesMutable) {
                            // The first entry replaces the shared immutable empty list with a
                            // private ArrayList.
                            this.entries = new ArrayList();
                            entriesMutable = true;
                        }
                        // Each field-6 entry is parsed as a full Envelope and appended, keeping
                        // input order.
                        this.entries.add((Envelope) input.a(Envelope.parser(), registry));
                    } else if (tag == 58) {
                        BatchBuilder extraBuilder = null;
                        if (this.extra != null) {
                            extraBuilder = this.extra.toBuilder();
                        }
                        // Batch exposes its parser as getParser, unlike the other parts.
                        this.extra = (Batch) input.a(Batch.getParser(), registry);
                        if (extraBuilder != null) {
                            extraBuilder.mergeFrom(this.extra);
                            this.extra = extraBuilder.buildPartial();
                        }
                    } else if (!a(input, unknownFields, registry, tag)) {
                        // Any other tag is handed to a(...) together with unknownFields; a false
                        // return stops reading.
                        done = true;
                    }
                } catch (rZ e) {
                    // Failures always leave as rZ: a checked IOException is wrapped into one, and
                    // both kinds pass this object to e.a before being thrown.
                    throw e.a(this);
                } catch (IOException e) {
                    throw new rZ(e).a(this);
                }
            } catch (Throwable ex) {
                // The failure path also freezes entries and stores unknown fields before
                // rethrowing, so the partly read record ends in the same shape as a complete one.
                if (entriesMutable) {
                    this.entries = Collections.unmodifiableList(this.entries);
                }
                this.e = unknownFields.a();
                V();
                throw ex;
            }
        }
        // Wraps the filled ArrayList as unmodifiable; if no entry arrived, the empty default
        // stays.
        if (entriesMutable) {
            this.entries = Collections.unmodifiableList(this.entries);
        }
        this.e = unknownFields.a();
        V();
    }

    /**
     * Package-level entry used by RecordParser; the byte argument only tells this signature apart
     * from the private one.
     */
    Record(oT input, rm registry, byte b) throws rZ {
        this(input, registry);
    }

    private Record(rw builder) {
        super(builder);
    }

    /**
     * Package-level entry taking a builder; it only runs the superclass constructor.
     */
    Record(rw builder, byte b) {
        this(builder);
    }

    @Override
    protected final rD b() {
        // The accessor table pairs Record with ResourceBuilder, the builder type createBuilder
        // returns.
        return MessagesProto.RECORD_FIELD_ACCESSOR_TABLE.a(Record.class, ResourceBuilder.class);
    }

    public final boolean hasInfo() {
        return this.info != null;
    }

    @Override
    public final Limit getLimit() {
        // Field 1 is stored as info but read through getLimit; absence yields Limit's default
        // instance.
        return this.info == null ? Limit.getDefaultInstance() : this.info;
    }

    public final String getLabel() {
        // Returns the cached String if there is one; otherwise decodes the oH with d() and caches
        // the String for later calls.
        Object obj = this.label;
        if (obj instanceof String) {
            return (String) obj;
        }
        String d = ((oH) obj).d();
        this.label = d;
        return d;
    }

    private oH getLabelBytes() {
        // Mirror of getLabel: converts a String to oH once with oH.a and caches it; the writer and
        // size code read the label through this.
        Object obj = this.label;
        if (!(obj instanceof String)) {
            return (oH) obj;
        }
        oH a = oH.a((String) obj);
        this.label = a;
        return a;
    }

    public final boolean hasConfig() {
        return this.config != null;
    }

    public final Attribute2 getConfig() {
        return this.config == null ? Attribute2.getDefaultInstance() : this.config;
    }

    public final boolean hasSummary() {
        return this.summary != null;
    }

    public final Summary getSummary() {
        return this.summary == null ? Summary.getDefaultInstance() : this.summary;
    }

    public final boolean hasDetails() {
        return this.details != null;
    }

    public final Group getDetails() {
        return this.details == null ? Group.getDefaultInstance() : this.details;
    }

    public final List getEntriesList() {
        // Returns the stored list itself, not a copy.
        return this.entries;
    }

    public final boolean hasExtra() {
        return this.extra != null;
    }

    public final Batch getExtra() {
        return this.extra == null ? Batch.getDefaultInstance() : this.extra;
    }

    @Override
    public final boolean B() {
        // The first call stores 1 without checking any field, so every Record counts as
        // initialized.
        byte b = this.memoizedIsInitialized;
        if (b == (byte) 1) {
            return true;
        }
        if (b == (byte) 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final void a(oX output) throws oZ {
        // Fields go out in number order 1 to 7, each only when set; the label is skipped when
        // getLabelBytes().c() holds, and each entry is written as its own field-6 item.
        if (this.info != null) {
            output.a(1, getLimit());
        }
        if (!getLabelBytes().c()) {
            // Passes the raw label field, which the preceding getLabelBytes call has just left in
            // oH form.
            ru_2.a(output, 2, this.label);
        }
        if (this.config != null) {
            output.a(3, getConfig());
        }
        if (this.summary != null) {
            output.a(4, getSummary());
        }
        if (this.details != null) {
            output.a(5, getDetails());
        }
        for (int i = 0; i < this.entries.size(); i++) {
            output.a(6, (sq) this.entries.get(i));
        }
        if (this.extra != null) {
            output.a(7, getExtra());
        }
        this.e.a(output);
    }

    @Override
    public final int C() {
        // A value other than -1 in the inherited cache is returned at once; otherwise the size
        // sums the same fields a(oX) writes.
        int i = this.a;
        if (i != -1) {
            return i;
        }
        i = this.info != null ? oX.c(1, getLimit()) + 0 : 0;
        if (!getLabelBytes().c()) {
            i += ru_2.a(2, this.label);
        }
        if (this.config != null) {
            i += oX.c(3, getConfig());
        }
        if (this.summary != null) {
            i += oX.c(4, getSummary());
        }
        if (this.details != null) {
            i += oX.c(5, getDetails());
        }
        int i2 = i;
        // Each entry adds its own oX.c(6, ...) term, so three entries add three terms.
        for (i = 0; i < this.entries.size(); i++) {
            i2 += oX.c(6, (sq) this.entries.get(i));
        }
        if (this.extra != null) {
            i2 += oX.c(7, getExtra());
        }
        // Unknown fields are added last, then the total is cached in a.
        i = i2 + this.e.C();
        this.a = i;
        return i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Record)) {
            return super.equals(obj);
        }
        Record record = (Record) obj;
        // Presence of info is compared before values, so an absent part never equals a present
        // default one.
        if (hasInfo() != record.hasInfo()) {
            return false;
        }
        if (hasInfo() && !getLimit().equals(record.getLimit())) {
            return false;
        }
        // The label has no presence flag, so an empty label and one never set compare equal.
        if (!getLabel().equals(record.getLabel())) {
            return false;
        }
        if (hasConfig() != record.hasConfig()) {
            return false;
        }
        if (hasConfig() && !getConfig().equals(record.getConfig())) {
            return false;
        }
        if (hasSummary() != record.hasSummary()) {
            return false;
        }
        if (hasSummary() && !getSummary().equals(record.getSummary())) {
            return false;
        }
        if (hasDetails() != record.hasDetails()) {
            return false;
        }
        if (hasDetails() && !getDetails().equals(record.getDetails())) {
            return false;
        }
        // Entries compare with List.equals, element by element in order.
        if (!this.entries.equals(record.entries)) {
            return false;
        }
        if (hasExtra() != record.hasExtra()) {
            return false;
        }
        // True only when extra matches or is absent on both sides, and the unknown fields in e are
        // equal.
        if (!(hasExtra() && !getExtra().equals(record.getExtra())) && this.e.equals(record.e)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A nonzero b is the cached hash; a hash that works out to 0 is recomputed on every call.
        if (this.b != 0) {
            return this.b;
        }
        int a = MessagesProto.RECORD_DESCRIPTOR.hashCode() + 779;
        if (hasInfo()) {
            a = (((a * 37) + 1) * 53) + getLimit().hashCode();
        }
        // The label always mixes in, even when empty, while entries count only when non-empty; a
        // record with only a label hashes to ((((D + 779)*37 + 2)*53 + label.hashCode())*29 +
        // e.hashCode(), where D is the descriptor hash.
        a = (((a * 37) + 2) * 53) + getLabel().hashCode();
        if (hasConfig()) {
            a = (((a * 37) + 3) * 53) + getConfig().hashCode();
        }
        if (hasSummary()) {
            a = (((a * 37) + 4) * 53) + getSummary().hashCode();
        }
        if (hasDetails()) {
            a = (((a * 37) + 5) * 53) + getDetails().hashCode();
        }
        if (this.entries.size() > 0) {
            a = (((a * 37) + 6) * 53) + this.entries.hashCode();
        }
        if (hasExtra()) {
            a = (((a * 37) + 7) * 53) + getExtra().hashCode();
        }
        a = (a * 29) + this.e.hashCode();
        this.b = a;
        return a;
    }

    @Override
    public final sA G() {
        return PARSER;
    }

    @Override
    public final sp H() {
        // New builders start from the shared default, which createBuilder turns into an empty
        // ResourceBuilder.
        return DEFAULT_INSTANCE.createBuilder();
    }

    private ResourceBuilder createBuilder() {
        // Any instance other than the shared default is copied into the fresh ResourceBuilder
        // through mergeFrom.
        return this == DEFAULT_INSTANCE ? new ResourceBuilder((byte) 0) : new ResourceBuilder((byte) 0).mergeFrom(this);
    }

    @Override
    public final sr I() {
        return createBuilder();
    }

    @Override
    public final sq J() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final so K() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final sp a(ry parent) {
        // Builders made with a parent get that parent through the ResourceBuilder constructor.
        return new ResourceBuilder(parent, (byte) 0);
    }

    @Override
    public final th a() {
        return this.e;
    }

    public static sA parser() {
        return PARSER;
    }
}
