/*
 * Message holding twenty-five numbered fields: twenty-three ints and two strings. An instance
 * comes from one of three places: the stream-reading constructor reached through
 * ConfigurationParser, ConfigurationBuilder.buildPartial, or the shared all-default
 * DEFAULT_INSTANCE. Serialization in a(oX) and sizing in C() walk fields 1 to 25 in order. Both
 * skip any field still at its default, which is 0, an UNSET constant's a(), or an empty string.
 * Each of the two strings is held as either a String or an oH byte form and converted lazily in
 * whichever direction a caller needs. C() caches its result in the inherited field a, and
 * hashCode() caches its result in the inherited field b.
 */
package app.messages;

import java.io.IOException;
import java.util.Objects;

public final class Configuration2 extends ru_2 implements ConfigOrBuilder {
    /**
     * Shared all-default message; newBuilderForType and the builder's mergeFrom compare against it
     * by identity to skip copying.
     */
    private static final Configuration2 DEFAULT_INSTANCE;
    /**
     * Parser returned by getParser and G(); the builder's stream merge also decodes through it.
     */
    static final sA PARSER;
    /**
     * -1 means not yet checked; B() stores 1 on its first call, and this class never stores 0.
     */
    private byte memoizedIsInitialized;
    int mcc;
    int mnc;
    /**
     * Holds either a String or an oH byte form. getLocale and localeBytes each swap in the form
     * they need and cache it, and volatile makes the swapped reference visible to other threads.
     */
    volatile Object locale;
    int layoutDirection;
    int touchscreenType;
    int keyboardType;
    int keyboardHidden;
    int hardKeyboardHidden;
    int navigation;
    int screenLayoutSize;
    int screenLayoutLong;
    int screenRound;
    int wideColorGamut;
    int hdr;
    int orientation;
    int uiModeType;
    int uiModeNight;
    int density;
    int touchscreen;
    int keysHidden;
    int keyboard;
    int navHidden;
    int navigationHidden;
    int screenWidthDp;
    /**
     * Same String-or-oH storage and lazy swapping as locale, used for field 25.
     */
    volatile Object qualifier;

    /**
     * Sets up the empty state used by DEFAULT_INSTANCE and as the starting point for parsing: both
     * strings empty, every number 0, and initialization not yet checked.
     */
    private Configuration2() {
        this.memoizedIsInitialized = (byte) -1;
        this.locale = "";
        this.layoutDirection = 0;
        this.screenLayoutSize = 0;
        this.screenLayoutLong = 0;
        this.screenRound = 0;
        this.wideColorGamut = 0;
        this.hdr = 0;
        this.orientation = 0;
        this.uiModeType = 0;
        this.uiModeNight = 0;
        this.touchscreen = 0;
        this.keysHidden = 0;
        this.keyboard = 0;
        this.navHidden = 0;
        this.navigationHidden = 0;
        this.qualifier = "";
    }

    /**
     * Reads tagged fields until it sees tag 0 or until the unknown-field handler says to stop.
     * Each tag equals the field number times 8 plus a wire type. For example, 8 is field 1 with
     * type 0, 26 is field 3 with type 2, 184 is field 23 with type 0, and 202 is field 25 with
     * type 2. When a tag repeats, the later value overwrites the earlier one, so the last
     * occurrence wins.
     */
    private Configuration2(final oT input, final rm extensionRegistry) throws rZ {
        this();
        // A null registry fails here, before any input is read.
        Objects.requireNonNull(extensionRegistry);
        // Collects fields this switch does not recognize; they are attached to the message at the
        // end, whether parsing succeeds or fails.
        final ti unknownFields = th.a();
        boolean done = false;
        while (!done) {
            try {
                try {
                    final int readTag = input.b();
                    switch (readTag) {
                        // Tag 0 marks the end of input and ends the loop normally.
                        case 0: {
                            done = true;
                            break;
                        }
                        case 8: {
                            this.mcc = input.n();
                            continue;
                        }
                        case 16: {
                            this.mnc = input.n();
                            continue;
                        }
                        case 26: {
                            // Stores whatever object l() returns without converting it; getLocale
                            // decodes it on first use.
                            this.locale = input.l();
                            continue;
                        }
                        case 32: {
                            this.layoutDirection = input.o();
                            continue;
                        }
                        case 40: {
                            this.touchscreenType = input.n();
                            continue;
                        }
                        case 48: {
                            this.keyboardType = input.n();
                            continue;
                        }
                        case 56: {
                            this.keyboardHidden = input.n();
                            continue;
                        }
                        case 64: {
                            this.hardKeyboardHidden = input.n();
                            continue;
                        }
                        case 72: {
                            this.navigation = input.n();
                            continue;
                        }
                        case 80: {
                            this.screenLayoutSize = input.o();
                            continue;
                        }
                        case 88: {
                            this.screenLayoutLong = input.o();
                            continue;
                        }
                        case 96: {
                            this.screenRound = input.o();
                            continue;
                        }
                        case 104: {
                            this.wideColorGamut = input.o();
                            continue;
                        }
                        case 112: {
                            this.hdr = input.o();
                            continue;
                        }
                        case 120: {
                            this.orientation = input.o();
                            continue;
                        }
                        case 128: {
                            this.uiModeType = input.o();
                            continue;
                        }
                        case 136: {
                            this.uiModeNight = input.o();
                            continue;
                        }
                        case 144: {
                            this.density = input.n();
                            continue;
                        }
                        case 152: {
                            this.touchscreen = input.o();
                            continue;
                        }
                        case 160: {
                            this.keysHidden = input.o();
                            continue;
                        }
                        case 168: {
                            this.keyboard = input.o();
                            continue;
                        }
                        case 176: {
                            this.navHidden = input.o();
                            continue;
                        }
                        case 184: {
                            this.navigationHidden = input.o();
                            continue;
                        }
                        case 192: {
                            this.screenWidthDp = input.n();
                            continue;
                        }
                        case 202: {
                            // Stored unconverted like locale; getQualifier decodes it on first
                            // use.
                            this.qualifier = input.l();
                            continue;
                        }
                        default: {
                            // An unrecognized tag is handed to the inherited a(...) along with
                            // unknownFields; a false return ends the loop just as tag 0 does.
                            if (!a(input, unknownFields, extensionRegistry, readTag)) {
                                done = true;
                                continue;
                            }
                            continue;
                        }
                    }
                }
                catch (final rZ e) {
                    // Attaches this partly filled message to the error, so a caller can recover
                    // the fields read so far; the builder's stream merge does this through e.a().
                    throw e.a(this);
                }
                catch (final IOException e2) {
                    // I/O failures are wrapped in rZ so callers deal with a single exception type,
                    // and the partial message is attached the same way.
                    throw new rZ(e2).a(this);
                }
            }
            catch (final Throwable t) {
                // Unknown fields are stored and V() is called even on failure, so the partial
                // message carried by the exception is completed the same way as a fully parsed
                // one.
                this.e = unknownFields.a();
                V();
                throw t;
            }
        }
        this.e = unknownFields.a();
        V();
    }

    static {
        // Built with the no-argument constructor, so every field holds its default value.
        DEFAULT_INSTANCE = new Configuration2();
        PARSER = new ConfigurationParser();
    }

    /**
     * Used by buildPartial; it only hands the builder to the superclass, and buildPartial assigns
     * every field afterwards.
     */
    private Configuration2(final rw builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    public static Configuration2 getDefaultInstance() {
        return Configuration2.DEFAULT_INSTANCE;
    }

    public static sA getParser() {
        return Configuration2.PARSER;
    }

    public final int getMcc() {
        return this.mcc;
    }

    public final int getMnc() {
        return this.mnc;
    }

    /**
     * Returns the String form. A byte form is decoded through d() once, and the String is written
     * back so later calls skip decoding.
     */
    public final String getLocale() {
        final Object ref = this.locale;
        if (ref instanceof String) {
            return (String)ref;
        }
        final String s = ((oH)ref).d();
        this.locale = s;
        return s;
    }

    /**
     * Inverse of getLocale: a String is encoded once through oH.a and the bytes are cached, so
     * a(oX) and C() reuse them without re-encoding.
     */
    private oH localeBytes() {
        final Object ref = this.locale;
        if (ref instanceof String) {
            final oH bytes = oH.a((String)ref);
            this.locale = bytes;
            return bytes;
        }
        return (oH)ref;
    }

    public final int getLayoutDirection() {
        return this.layoutDirection;
    }

    public final int getTouchscreenType() {
        return this.touchscreenType;
    }

    public final int getKeyboardType() {
        return this.keyboardType;
    }

    public final int getKeyboardHidden() {
        return this.keyboardHidden;
    }

    public final int getHardKeyboardHidden() {
        return this.hardKeyboardHidden;
    }

    public final int getNavigation() {
        return this.navigation;
    }

    public final int getScreenLayoutSize() {
        return this.screenLayoutSize;
    }

    public final int getScreenLayoutLong() {
        return this.screenLayoutLong;
    }

    public final int getScreenRound() {
        return this.screenRound;
    }

    public final int getWideColorGamut() {
        return this.wideColorGamut;
    }

    public final int getHdr() {
        return this.hdr;
    }

    public final int getOrientation() {
        return this.orientation;
    }

    public final int getUiModeType() {
        return this.uiModeType;
    }

    public final int getUiModeNight() {
        return this.uiModeNight;
    }

    public final int getDensity() {
        return this.density;
    }

    public final int getTouchscreen() {
        return this.touchscreen;
    }

    public final int getKeysHidden() {
        return this.keysHidden;
    }

    public final int getKeyboard() {
        return this.keyboard;
    }

    public final int getNavHidden() {
        return this.navHidden;
    }

    public final int getNavigationHidden() {
        return this.navigationHidden;
    }

    public final int getScreenWidthDp() {
        return this.screenWidthDp;
    }

    public final String getQualifier() {
        final Object ref = this.qualifier;
        if (ref instanceof String) {
            return (String)ref;
        }
        final String s = ((oH)ref).d();
        this.qualifier = s;
        return s;
    }

    private oH qualifierBytes() {
        final Object ref = this.qualifier;
        if (ref instanceof String) {
            final oH bytes = oH.a((String)ref);
            this.qualifier = bytes;
            return bytes;
        }
        return (oH)ref;
    }

    @Override
    protected final rD b() {
        return ConfigurationProto.configurationFieldAccessorTable.a(Configuration2.class, ConfigurationBuilder.class);
    }

    /**
     * memoizedIsInitialized is only ever set to -1 or 1 in this class, so the 0 branch is never
     * taken and every call returns true.
     */
    @Override
    public final boolean B() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes each field that differs from its default in number order, then appends the unknown
     * fields. Plain ints go through c(), the ints compared against an UNSET constant go through
     * b(), and the strings go through ru_2.a. Example: a message whose only non-default field is
     * mcc = 310 writes a single field-1 entry and nothing else.
     */
    @Override
    public final void a(final oX output) throws oZ {
        if (this.mcc != 0) {
            output.c(1, this.mcc);
        }
        if (this.mnc != 0) {
            output.c(2, this.mnc);
        }
        // As a side effect, localeBytes() may replace a String in locale with its cached byte
        // form.
        if (!this.localeBytes().c()) {
            ru_2.a(output, 3, this.locale);
        }
        // The default here is LAYOUT_DIRECTION_UNSET's a(), not a literal; the other enum-style
        // fields follow the same pattern, each with its own constant.
        if (this.layoutDirection != LayoutDirection.LAYOUT_DIRECTION_UNSET.a()) {
            output.b(4, this.layoutDirection);
        }
        if (this.touchscreenType != 0) {
            output.c(5, this.touchscreenType);
        }
        if (this.keyboardType != 0) {
            output.c(6, this.keyboardType);
        }
        if (this.keyboardHidden != 0) {
            output.c(7, this.keyboardHidden);
        }
        if (this.hardKeyboardHidden != 0) {
            output.c(8, this.hardKeyboardHidden);
        }
        if (this.navigation != 0) {
            output.c(9, this.navigation);
        }
        if (this.screenLayoutSize != ScreenLayoutSize.SCREEN_LAYOUT_SIZE_UNSET.a()) {
            output.b(10, this.screenLayoutSize);
        }
        if (this.screenLayoutLong != ScreenLayoutLong.SCREEN_LAYOUT_LONG_UNSET.a()) {
            output.b(11, this.screenLayoutLong);
        }
        if (this.screenRound != ScreenRound.SCREEN_ROUND_UNSET.a()) {
            output.b(12, this.screenRound);
        }
        if (this.wideColorGamut != WideColorGamut.WIDE_COLOR_GAMUT_UNSET.a()) {
            output.b(13, this.wideColorGamut);
        }
        if (this.hdr != Hdr.HDR_UNSET.a()) {
            output.b(14, this.hdr);
        }
        if (this.orientation != Orientation.ORIENTATION_UNSET.a()) {
            output.b(15, this.orientation);
        }
        if (this.uiModeType != UiModeType.UI_MODE_TYPE_UNSET.a()) {
            output.b(16, this.uiModeType);
        }
        if (this.uiModeNight != UiModeNight.UI_MODE_NIGHT_UNSET.a()) {
            output.b(17, this.uiModeNight);
        }
        if (this.density != 0) {
            output.c(18, this.density);
        }
        if (this.touchscreen != Touchscreen.TOUCHSCREEN_UNSET.a()) {
            output.b(19, this.touchscreen);
        }
        if (this.keysHidden != KeysHidden.KEYS_HIDDEN_UNSET.a()) {
            output.b(20, this.keysHidden);
        }
        if (this.keyboard != Keyboard.KEYBOARD_UNSET.a()) {
            output.b(21, this.keyboard);
        }
        if (this.navHidden != NavHidden.NAV_HIDDEN_UNSET.a()) {
            output.b(22, this.navHidden);
        }
        if (this.navigationHidden != Navigation.NAVIGATION_UNSET.a()) {
            output.b(23, this.navigationHidden);
        }
        if (this.screenWidthDp != 0) {
            output.c(24, this.screenWidthDp);
        }
        if (!this.qualifierBytes().c()) {
            ru_2.a(output, 25, this.qualifier);
        }
        // Unknown fields collected during parsing are written last, so they survive a parse
        // followed by a re-write.
        this.e.a(output);
    }

    /**
     * Returns the cached size in a unless it is -1. Otherwise it adds up the same per-field sizes
     * that a(oX) writes, under the same skip conditions, then adds the unknown fields' size and
     * caches the total. The skip conditions here must stay in step with a(oX), or the computed
     * size will not match the bytes actually written.
     */
    @Override
    public final int C() {
        int size = this.a;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.mcc != 0) {
            size += oX.f(1, this.mcc);
        }
        if (this.mnc != 0) {
            size += oX.f(2, this.mnc);
        }
        if (!this.localeBytes().c()) {
            size += ru_2.a(3, this.locale);
        }
        if (this.layoutDirection != LayoutDirection.LAYOUT_DIRECTION_UNSET.a()) {
            size += oX.h(4, this.layoutDirection);
        }
        if (this.touchscreenType != 0) {
            size += oX.f(5, this.touchscreenType);
        }
        if (this.keyboardType != 0) {
            size += oX.f(6, this.keyboardType);
        }
        if (this.keyboardHidden != 0) {
            size += oX.f(7, this.keyboardHidden);
        }
        if (this.hardKeyboardHidden != 0) {
            size += oX.f(8, this.hardKeyboardHidden);
        }
        if (this.navigation != 0) {
            size += oX.f(9, this.navigation);
        }
        if (this.screenLayoutSize != ScreenLayoutSize.SCREEN_LAYOUT_SIZE_UNSET.a()) {
            size += oX.h(10, this.screenLayoutSize);
        }
        if (this.screenLayoutLong != ScreenLayoutLong.SCREEN_LAYOUT_LONG_UNSET.a()) {
            size += oX.h(11, this.screenLayoutLong);
        }
        if (this.screenRound != ScreenRound.SCREEN_ROUND_UNSET.a()) {
            size += oX.h(12, this.screenRound);
        }
        if (this.wideColorGamut != WideColorGamut.WIDE_COLOR_GAMUT_UNSET.a()) {
            size += oX.h(13, this.wideColorGamut);
        }
        if (this.hdr != Hdr.HDR_UNSET.a()) {
            size += oX.h(14, this.hdr);
        }
        if (this.orientation != Orientation.ORIENTATION_UNSET.a()) {
            size += oX.h(15, this.orientation);
        }
        if (this.uiModeType != UiModeType.UI_MODE_TYPE_UNSET.a()) {
            size += oX.h(16, this.uiModeType);
        }
        if (this.uiModeNight != UiModeNight.UI_MODE_NIGHT_UNSET.a()) {
            size += oX.h(17, this.uiModeNight);
        }
        if (this.density != 0) {
            size += oX.f(18, this.density);
        }
        if (this.touchscreen != Touchscreen.TOUCHSCREEN_UNSET.a()) {
            size += oX.h(19, this.touchscreen);
        }
        if (this.keysHidden != KeysHidden.KEYS_HIDDEN_UNSET.a()) {
            size += oX.h(20, this.keysHidden);
        }
        if (this.keyboard != Keyboard.KEYBOARD_UNSET.a()) {
            size += oX.h(21, this.keyboard);
        }
        if (this.navHidden != NavHidden.NAV_HIDDEN_UNSET.a()) {
            size += oX.h(22, this.navHidden);
        }
        if (this.navigationHidden != Navigation.NAVIGATION_UNSET.a()) {
            size += oX.h(23, this.navigationHidden);
        }
        if (this.screenWidthDp != 0) {
            size += oX.f(24, this.screenWidthDp);
        }
        if (!this.qualifierBytes().c()) {
            size += ru_2.a(25, this.qualifier);
        }
        // Nothing in this class clears the cached size, so fields must not change once C() has
        // run.
        this.a = size + this.e.C();
        return this.a;
    }

    /**
     * Compares all twenty-five fields plus the unknown fields. Strings are compared through their
     * getters, so a String and a byte form holding the same text count as equal. Any object that
     * is not a Configuration2 falls through to super.equals.
     */
    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Configuration2)) {
            return super.equals(obj);
        }
        final Configuration2 other = (Configuration2)obj;
        return this.mcc == other.mcc && this.mnc == other.mnc && this.getLocale().equals(other.getLocale()) && this.layoutDirection == other.layoutDirection && this.touchscreenType == other.touchscreenType && this.keyboardType == other.keyboardType && this.keyboardHidden == other.keyboardHidden && this.hardKeyboardHidden == other.hardKeyboardHidden && this.navigation == other.navigation && this.screenLayoutSize == other.screenLayoutSize && this.screenLayoutLong == other.screenLayoutLong && this.screenRound == other.screenRound && this.wideColorGamut == other.wideColorGamut && this.hdr == other.hdr && this.orientation == other.orientation && this.uiModeType == other.uiModeType && this.uiModeNight == other.uiModeNight && this.density == other.density && this.touchscreen == other.touchscreen && this.keysHidden == other.keysHidden && this.keyboard == other.keyboard && this.navHidden == other.navHidden && this.navigationHidden == other.navigationHidden && this.screenWidthDp == other.screenWidthDp && this.getQualifier().equals(other.getQualifier()) && this.e.equals(other.e);
    }

    /**
     * A cached value of 0 means the hash has not been computed, so a message whose hash really is
     * 0 recomputes it on every call.
     */
    @Override
    public final int hashCode() {
        if (this.b != 0) {
            return this.b;
        }
        // Starts from 41 and mixes in the descriptor's hash: 19 * 41 = 779, plus that hash. Then,
        // for each field, it multiplies by 37 and adds the field number, multiplies by 53 and adds
        // the value, and it finishes with 29 times the previous hash plus the unknown fields'
        // hash. These are exactly the fields equals compares, so equal messages always get equal
        // hashes.
        int hash = 41;
        hash = 19 * hash + ConfigurationProto.configurationDescriptor.hashCode();
        hash = 37 * hash + 1;
        hash = 53 * hash + this.mcc;
        hash = 37 * hash + 2;
        hash = 53 * hash + this.mnc;
        hash = 37 * hash + 3;
        // Going through getLocale hashes the decoded String, so the String and byte forms of the
        // same text hash alike.
        hash = 53 * hash + this.getLocale().hashCode();
        hash = 37 * hash + 4;
        hash = 53 * hash + this.layoutDirection;
        hash = 37 * hash + 5;
        hash = 53 * hash + this.touchscreenType;
        hash = 37 * hash + 6;
        hash = 53 * hash + this.keyboardType;
        hash = 37 * hash + 7;
        hash = 53 * hash + this.keyboardHidden;
        hash = 37 * hash + 8;
        hash = 53 * hash + this.hardKeyboardHidden;
        hash = 37 * hash + 9;
        hash = 53 * hash + this.navigation;
        hash = 37 * hash + 10;
        hash = 53 * hash + this.screenLayoutSize;
        hash = 37 * hash + 11;
        hash = 53 * hash + this.screenLayoutLong;
        hash = 37 * hash + 12;
        hash = 53 * hash + this.screenRound;
        hash = 37 * hash + 13;
        hash = 53 * hash + this.wideColorGamut;
        hash = 37 * hash + 14;
        hash = 53 * hash + this.hdr;
        hash = 37 * hash + 15;
        hash = 53 * hash + this.orientation;
        hash = 37 * hash + 16;
        hash = 53 * hash + this.uiModeType;
        hash = 37 * hash + 17;
        hash = 53 * hash + this.uiModeNight;
        hash = 37 * hash + 18;
        hash = 53 * hash + this.density;
        hash = 37 * hash + 19;
        hash = 53 * hash + this.touchscreen;
        hash = 37 * hash + 20;
        hash = 53 * hash + this.keysHidden;
        hash = 37 * hash + 21;
        hash = 53 * hash + this.keyboard;
        hash = 37 * hash + 22;
        hash = 53 * hash + this.navHidden;
        hash = 37 * hash + 23;
        hash = 53 * hash + this.navigationHidden;
        hash = 37 * hash + 24;
        hash = 53 * hash + this.screenWidthDp;
        hash = 37 * hash + 25;
        hash = 53 * hash + this.getQualifier().hashCode();
        hash = 29 * hash + this.e.hashCode();
        this.b = hash;
        return hash;
    }

    public static ConfigurationBuilder newBuilderFrom(final Configuration2 prototype) {
        // Starts from an empty builder and copies in the prototype's non-default fields and its
        // unknown fields.
        return Configuration2.DEFAULT_INSTANCE.newBuilderForType().mergeFrom(prototype);
    }

    @Override
    public final sA G() {
        return Configuration2.PARSER;
    }

    public final ConfigurationBuilder newBuilderForType() {
        // The default instance has nothing to copy, so it gets a plain empty builder with no
        // merge.
        if (this == Configuration2.DEFAULT_INSTANCE) {
            return new ConfigurationBuilder((byte)0);
        }
        return new ConfigurationBuilder((byte)0).mergeFrom(this);
    }

    /**
     * Always returns an empty builder, whatever this message holds.
     */
    @Override
    public final sp H() {
        return Configuration2.DEFAULT_INSTANCE.newBuilderForType();
    }

    /**
     * Unlike H(), this returns a builder already filled from this message.
     */
    @Override
    public final sr I() {
        return this.newBuilderForType();
    }

    /**
     * Both K() and J() return the shared DEFAULT_INSTANCE, never this message.
     */
    @Override
    public final so K() {
        return Configuration2.DEFAULT_INSTANCE;
    }

    @Override
    public final sq J() {
        return Configuration2.DEFAULT_INSTANCE;
    }

    /**
     * Builds a ConfigurationBuilder tied to a parent, which the builder's parent constructor
     * passes on to its superclass.
     */
    @Override
    protected final sp a(final ry parent) {
        return new ConfigurationBuilder(parent, (byte)0);
    }

    /**
     * Returns e, the unknown-field set that a(oX), C(), equals and hashCode also read.
     */
    @Override
    public final th a() {
        return this.e;
    }

    /**
     * Package-level entry for ConfigurationBuilder.buildPartial; the byte argument is ignored and
     * only sets this signature apart from the private one.
     */
    Configuration2(final rw builder, final byte b) {
        this(builder);
    }

    /**
     * Package-level entry for ConfigurationParser.a; the byte argument is ignored and only sets
     * this signature apart from the private one.
     */
    Configuration2(final oT input, final rm extensionRegistry, final byte b) throws rZ {
        this(input, extensionRegistry);
    }
}
