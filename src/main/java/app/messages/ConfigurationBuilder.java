/*
 * Mutable counterpart of Configuration2 that mirrors its twenty-five fields. It fills them by
 * merging another message or a decoded stream, and buildPartial copies them into a new message.
 * Every mutation calls q() after storing its value. Merging copies only non-default values, so a
 * merge can add or change fields but can never clear one back to 0 or empty. Stream merges decode
 * through Configuration2.PARSER. On a parse error, the fields read before the failure are merged
 * in and then the error is rethrown.
 */
package app.messages;

public final class ConfigurationBuilder extends rw implements ConfigOrBuilder {
    private int mcc;
    private int mnc;
    /**
     * Like the message's fields, locale and qualifier hold either a String or an oH byte form;
     * merging and building copy the reference without converting it.
     */
    private Object locale;
    private int layoutDirection;
    private int touchscreenType;
    private int keyboardType;
    private int keyboardHidden;
    private int hardKeyboardHidden;
    private int navigation;
    private int screenLayoutSize;
    private int screenLayoutLong;
    private int screenRound;
    private int wideColorGamut;
    private int hdr;
    private int orientation;
    private int uiModeType;
    private int uiModeNight;
    private int density;
    private int touchscreen;
    private int keysHidden;
    private int keyboard;
    private int navHidden;
    private int navigationHidden;
    private int screenWidthDp;
    private Object qualifier;
    
    /**
     * The starting state matches Configuration2's defaults: both strings empty and every number 0.
     */
    private ConfigurationBuilder() {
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
     * Same defaults as the no-argument constructor, with a parent passed to the superclass.
     */
    private ConfigurationBuilder(final ry parent) {
        super(parent);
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
    
    @Override
    public final qJ a_() {
        return ConfigurationProto.configurationDescriptor;
    }
    
    @Override
    protected final rD b() {
        return ConfigurationProto.configurationFieldAccessorTable.a(Configuration2.class, ConfigurationBuilder.class);
    }
    
    /**
     * All typed setters are private, and within this class only mergeFrom calls them. Each one
     * stores the value, calls q(), and returns this for chaining.
     */
    private ConfigurationBuilder setMcc(final int value) {
        this.mcc = value;
        this.q();
        return this;
    }
    
    private ConfigurationBuilder setMnc(final int value) {
        this.mnc = value;
        this.q();
        return this;
    }
    
    private ConfigurationBuilder setLayoutDirection(final int value) {
        this.layoutDirection = value;
        this.q();
        return this;
    }
    
    private ConfigurationBuilder setTouchscreenType(final int value) {
        this.touchscreenType = value;
        this.q();
        return this;
    }
    
    private ConfigurationBuilder setKeyboardType(final int value) {
        this.keyboardType = value;
        this.q();
        return this;
    }
    
    private ConfigurationBuilder setKeyboardHidden(final int value) {
        this.keyboardHidden = value;
        this.q();
        return this;
    }
    
    private ConfigurationBuilder setHardKeyboardHidden(final int value) {
        this.hardKeyboardHidden = value;
        this.q();
        return this;
    }
    
    private ConfigurationBuilder setNavigation(final int value) {
        this.navigation = value;
        this.q();
        return this;
    }
    
    private ConfigurationBuilder setScreenLayoutSize(final int value) {
        this.screenLayoutSize = value;
        this.q();
        return this;
    }
    
    private ConfigurationBuilder setScreenLayoutLong(final int value) {
        this.screenLayoutLong = value;
        this.q();
        return this;
    }
    
    private ConfigurationBuilder setScreenRound(final int value) {
        this.screenRound = value;
        this.q();
        return this;
    }
    
    private ConfigurationBuilder setWideColorGamut(final int value) {
        this.wideColorGamut = value;
        this.q();
        return this;
    }
    
    private ConfigurationBuilder setHdr(final int value) {
        this.hdr = value;
        this.q();
        return this;
    }
    
    private ConfigurationBuilder setOrientation(final int value) {
        this.orientation = value;
        this.q();
        return this;
    }
    
    private ConfigurationBuilder setUiModeType(final int value) {
        this.uiModeType = value;
        this.q();
        return this;
    }
    
    private ConfigurationBuilder setUiModeNight(final int value) {
        this.uiModeNight = value;
        this.q();
        return this;
    }
    
    private ConfigurationBuilder setDensity(final int value) {
        this.density = value;
        this.q();
        return this;
    }
    
    private ConfigurationBuilder setTouchscreen(final int value) {
        this.touchscreen = value;
        this.q();
        return this;
    }
    
    private ConfigurationBuilder setKeysHidden(final int value) {
        this.keysHidden = value;
        this.q();
        return this;
    }
    
    private ConfigurationBuilder setKeyboard(final int value) {
        this.keyboard = value;
        this.q();
        return this;
    }
    
    private ConfigurationBuilder setNavHidden(final int value) {
        this.navHidden = value;
        this.q();
        return this;
    }
    
    private ConfigurationBuilder setNavigationHidden(final int value) {
        this.navigationHidden = value;
        this.q();
        return this;
    }
    
    private ConfigurationBuilder setScreenWidthDp(final int value) {
        this.screenWidthDp = value;
        this.q();
        return this;
    }
    
    /**
     * Overwrites this builder's value with every field of other that is non-zero or non-empty, and
     * leaves a field alone when other holds 0 or an empty string. Example: if this builder has mcc
     * 310, merging an other with mcc 0 keeps 310, while merging one with mcc 311 sets 311. Unknown
     * fields are merged in, not replaced.
     */
    public final ConfigurationBuilder mergeFrom(final Configuration2 other) {
        // The default instance holds only defaults, so returning early skips the whole field walk
        // and the final q() call.
        if (other == Configuration2.getDefaultInstance()) {
            return this;
        }
        if (other.getMcc() != 0) {
            this.setMcc(other.getMcc());
        }
        if (other.getMnc() != 0) {
            this.setMnc(other.getMnc());
        }
        if (!other.getLocale().isEmpty()) {
            // The getLocale call in the test has already cached a String in other.locale, so the
            // object copied here is that String.
            this.locale = other.locale;
            this.q();
        }
        if (other.layoutDirection != 0) {
            this.setLayoutDirection(other.getLayoutDirection());
        }
        if (other.getTouchscreenType() != 0) {
            this.setTouchscreenType(other.getTouchscreenType());
        }
        if (other.getKeyboardType() != 0) {
            this.setKeyboardType(other.getKeyboardType());
        }
        if (other.getKeyboardHidden() != 0) {
            this.setKeyboardHidden(other.getKeyboardHidden());
        }
        if (other.getHardKeyboardHidden() != 0) {
            this.setHardKeyboardHidden(other.getHardKeyboardHidden());
        }
        if (other.getNavigation() != 0) {
            this.setNavigation(other.getNavigation());
        }
        if (other.screenLayoutSize != 0) {
            this.setScreenLayoutSize(other.getScreenLayoutSize());
        }
        if (other.screenLayoutLong != 0) {
            this.setScreenLayoutLong(other.getScreenLayoutLong());
        }
        if (other.screenRound != 0) {
            this.setScreenRound(other.getScreenRound());
        }
        if (other.wideColorGamut != 0) {
            this.setWideColorGamut(other.getWideColorGamut());
        }
        if (other.hdr != 0) {
            this.setHdr(other.getHdr());
        }
        if (other.orientation != 0) {
            this.setOrientation(other.getOrientation());
        }
        if (other.uiModeType != 0) {
            this.setUiModeType(other.getUiModeType());
        }
        if (other.uiModeNight != 0) {
            this.setUiModeNight(other.getUiModeNight());
        }
        if (other.getDensity() != 0) {
            this.setDensity(other.getDensity());
        }
        if (other.touchscreen != 0) {
            this.setTouchscreen(other.getTouchscreen());
        }
        if (other.keysHidden != 0) {
            this.setKeysHidden(other.getKeysHidden());
        }
        if (other.keyboard != 0) {
            this.setKeyboard(other.getKeyboard());
        }
        if (other.navHidden != 0) {
            this.setNavHidden(other.getNavHidden());
        }
        if (other.navigationHidden != 0) {
            this.setNavigationHidden(other.getNavigationHidden());
        }
        if (other.getScreenWidthDp() != 0) {
            this.setScreenWidthDp(other.getScreenWidthDp());
        }
        if (!other.getQualifier().isEmpty()) {
            // As with locale, the getQualifier check has already cached a String in
            // other.qualifier before it is copied.
            this.qualifier = other.qualifier;
            this.q();
        }
        this.mergeUnknownFields(other.e);
        this.q();
        return this;
    }
    
    /**
     * Always true; building never depends on any field having been set.
     */
    @Override
    public final boolean B() {
        return true;
    }
    
    /**
     * Decodes a full message from input through PARSER and merges it in. On rZ, the partial
     * message from e.a() is merged before the error from e.b() propagates, so fields read before
     * the failure are kept. The outer catch passes any Throwable through rethrow unchanged.
     */
    private ConfigurationBuilder mergeFrom(final oT input, final rm extensionRegistry) {
        try {
            Configuration2 partialMessage = null;
            final Configuration2 parsedMessage;
            try {
                try {
                    parsedMessage = (Configuration2)Configuration2.PARSER.a(input, extensionRegistry);
                }
                catch (final rZ e) {
                    partialMessage = (Configuration2)e.a();
                    throw e.b();
                }
            }
            catch (final Throwable failure) {
                // keep whatever was read before the failure
                if (partialMessage != null) {
                    this.mergeFrom(partialMessage);
                }
                throw failure;
            }
            // A non-null check before merging the decoded message.
            if (parsedMessage != null) {
                this.mergeFrom(parsedMessage);
            }
            return this;
        }
        catch (final Throwable t) {
            // rethrow lets any Throwable, checked ones included, leave a method that declares
            // none; because the generic cast is erased, the original object propagates unchanged.
            throw rethrow(t);
        }
    }
    
    /**
     * a, b and c are three typed entry points for the same stream merge.
     */
    @Override
    public final oz a(final oT input, final rm extensionRegistry) {
        return this.mergeFrom(input, extensionRegistry);
    }
    
    @Override
    public final sr b(final oT input, final rm extensionRegistry) {
        return this.mergeFrom(input, extensionRegistry);
    }
    
    @Override
    public final oC c(final oT input, final rm extensionRegistry) {
        return this.mergeFrom(input, extensionRegistry);
    }
    
    @Override
    public final sq J() {
        return Configuration2.getDefaultInstance();
    }
    
    @Override
    public final so K() {
        return Configuration2.getDefaultInstance();
    }
    
    /**
     * clone, d_ and j all return a builder copied by super.c_(), cast back to this class.
     */
    @Override
    public final Object clone() {
        return (ConfigurationBuilder)super.c_();
    }
    
    @Override
    public final oz d_() {
        return (ConfigurationBuilder)super.c_();
    }
    
    @Override
    public final oC j() {
        return (ConfigurationBuilder)super.c_();
    }
    
    /**
     * i() and h() build with the initialization check, while g() returns buildPartial without it.
     */
    @Override
    public final sq i() {
        return this.build();
    }
    
    @Override
    public final so h() {
        return this.build();
    }
    
    @Override
    public final so g() {
        return this.buildPartial();
    }
    
    /**
     * Configuration2.B() always returns true, so the c(result) branch is never reached and build
     * returns the same result as buildPartial.
     */
    private Configuration2 build() {
        final Configuration2 result = this.buildPartial();
        if (!result.B()) {
            throw c(result);
        }
        return result;
    }
    
    /**
     * Creates a new message and copies every field into it. The ints are copied by value, so later
     * setter calls on this builder do not reach the returned message. The two string fields share
     * the builder's stored objects.
     */
    public final Configuration2 buildPartial() {
        final Configuration2 result = new Configuration2(this, (byte)0);
        result.mcc = this.mcc;
        result.mnc = this.mnc;
        result.locale = this.locale;
        result.layoutDirection = this.layoutDirection;
        result.touchscreenType = this.touchscreenType;
        result.keyboardType = this.keyboardType;
        result.keyboardHidden = this.keyboardHidden;
        result.hardKeyboardHidden = this.hardKeyboardHidden;
        result.navigation = this.navigation;
        result.screenLayoutSize = this.screenLayoutSize;
        result.screenLayoutLong = this.screenLayoutLong;
        result.screenRound = this.screenRound;
        result.wideColorGamut = this.wideColorGamut;
        result.hdr = this.hdr;
        result.orientation = this.orientation;
        result.uiModeType = this.uiModeType;
        result.uiModeNight = this.uiModeNight;
        result.density = this.density;
        result.touchscreen = this.touchscreen;
        result.keysHidden = this.keysHidden;
        result.keyboard = this.keyboard;
        result.navHidden = this.navHidden;
        result.navigationHidden = this.navigationHidden;
        result.screenWidthDp = this.screenWidthDp;
        result.qualifier = this.qualifier;
        this.n();
        return result;
    }
    
    /**
     * A Configuration2 uses the typed field-by-field merge; any other message type goes to the
     * superclass's generic merge.
     */
    private ConfigurationBuilder mergeFromAny(final so messageType) {
        if (messageType instanceof Configuration2) {
            return this.mergeFrom((Configuration2)messageType);
        }
        super.a(messageType);
        return this;
    }
    
    @Override
    public final oz a(final so messageType) {
        return this.mergeFromAny(messageType);
    }
    
    @Override
    public final sp b(final so messageType) {
        return this.mergeFromAny(messageType);
    }
    
    /**
     * The four private wrappers below call the superclass and cast its result back to
     * ConfigurationBuilder for chaining.
     */
    private ConfigurationBuilder setFieldValue(final qT field, final Object newValue) {
        return (ConfigurationBuilder)super.b(field, newValue);
    }
    
    private ConfigurationBuilder setRepeatedFieldValue(final qT field, final Object ignored) {
        return (ConfigurationBuilder)super.a(field, ignored);
    }
    
    private ConfigurationBuilder setUnknownFields(final th unknownFields) {
        return (ConfigurationBuilder)super.b(unknownFields);
    }
    
    private ConfigurationBuilder mergeUnknownFields(final th unknownFields) {
        return (ConfigurationBuilder)super.a(unknownFields);
    }
    
    /**
     * a(qT, Object) and c(qT, Object) route to the repeated-field setter, while b and d route to
     * the single-field setter.
     */
    @Override
    public final rw a(final qT field, final Object value) {
        return this.setRepeatedFieldValue(field, value);
    }
    
    @Override
    public final rw b(final qT field, final Object value) {
        return this.setFieldValue(field, value);
    }
    
    @Override
    public final sp c(final qT field, final Object value) {
        return this.setRepeatedFieldValue(field, value);
    }
    
    @Override
    public final sp d(final qT field, final Object value) {
        return this.setFieldValue(field, value);
    }
    
    /**
     * a(th) and c(th) merge the given unknown fields into the existing ones, while b(th) and d(th)
     * replace them.
     */
    @Override
    public final rw a(final th unknownFields) {
        return this.mergeUnknownFields(unknownFields);
    }
    
    @Override
    public final rw b(final th unknownFields) {
        return this.setUnknownFields(unknownFields);
    }
    
    @Override
    public final oz c(final th unknownFields) {
        return this.mergeUnknownFields(unknownFields);
    }
    
    @Override
    public final sp d(final th unknownFields) {
        return this.setUnknownFields(unknownFields);
    }
    
    /**
     * Package-level constructors used by Configuration2; the byte argument is ignored and only
     * sets them apart from the private signatures.
     */
    ConfigurationBuilder(final byte b) {
        this();
    }
    
    ConfigurationBuilder(final ry parent, final byte b) {
        this(parent);
    }
    
    /**
     * Throws x cast to the inferred T, so callers can write "throw rethrow(t)" without declaring a
     * checked exception; it never actually returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable x) throws T {
        throw (T)x;
    }
}
