/*
 * Requires that SemanticsModifier declares getSemanticsConfiguration, registers the
 * SemanticsModifier rewrite under the handler's class name with a failure message, and installs
 * that handler once matching completes.
 */
package app.messages;

import com.fullstory.dexmunger.InstrumentationRewriter;
import com.fullstory.dexmunger.MethodSignature;

public final class ComposeSemanticsModifierRule implements FrameworkListener {
    static final String handlerClassName = ComposeSemanticsModifierHandler.class.getName();

    /**
     * Describes getSemanticsConfiguration() on SemanticsModifier returning SemanticsConfiguration;
     * the handler shown here does not call it, it is only passed to requireMethod.
     */
    public static final MethodRef getSemanticsConfigMethod = new MethodSignature("getSemanticsConfiguration", "Landroidx/compose/ui/semantics/SemanticsConfiguration;").createMethod("Landroidx/compose/ui/semantics/SemanticsModifier;");

    @Override
    public final void onRegistered(FrameworkMatcher r) {
        r.requireMethod(getSemanticsConfigMethod);
        r.registerRewrite(handlerClassName,
                "Could not process Compose SemanticsModifier.");
    }

    @Override
    public final void onRewriteComplete(FrameworkMatcher r, InstrumentationRewriter in, DexFactory f) {
        in.addClassVisitor(new ComposeSemanticsModifierHandler(this, r));
    }
}
