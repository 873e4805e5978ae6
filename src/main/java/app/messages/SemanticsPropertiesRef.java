/*
 * Holds references to SemanticsProperties.INSTANCE and its getPassword() key getter, which the
 * SemanticsConfiguration handler emits calls to, and requires both at registration; it installs no
 * visitor of its own.
 */
package app.messages;

import com.fullstory.dexmunger.InstrumentationRewriter;
import com.fullstory.dexmunger.MethodSignature;

public final class SemanticsPropertiesRef implements FrameworkListener {

    /**
     * Static INSTANCE field of SemanticsProperties, read with sget-object.
     */
    public static final FieldRef semanticsPropertiesInstance
            = new FieldSignature("INSTANCE", "Landroidx/compose/ui/semantics/SemanticsProperties;").createField("Landroidx/compose/ui/semantics/SemanticsProperties;");

    public static final MethodRef passwordKeyGetter = new MethodSignature("getPassword", "Landroidx/compose/ui/semantics/SemanticsPropertyKey;")
            .createMethod("Landroidx/compose/ui/semantics/SemanticsProperties;");

    @Override
    public final void onRegistered(FrameworkMatcher r) {
        r.requireField(semanticsPropertiesInstance);
        r.requireMethod(passwordKeyGetter);
    }

    /**
     * Empty: this listener only declares requirements.
     */
    @Override
    public final void onRewriteComplete(FrameworkMatcher r, InstrumentationRewriter in, DexFactory f) {
    }
}
