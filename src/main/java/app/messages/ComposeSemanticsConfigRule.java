/*
 * Declares the signatures the password rewrite of SemanticsConfiguration relies on, requires the
 * contains method at registration, registers the rewrite and later installs its handler.
 */
package app.messages;

import com.fullstory.dexmunger.InstrumentationRewriter;
import com.fullstory.dexmunger.MethodSignature;

public final class ComposeSemanticsConfigRule implements FrameworkListener {
    static final String handlerClassName = ComposeSemanticsConfigHandler.class.getName();

    /**
     * No parameters and a Z (boolean) return; the handler adds it as a public method.
     */
    static final MethodSignature isPasswordMethod
            = new MethodSignature("_fsIsPassword", "Z");

    /**
     * Called by the generated method with the password key.
     */
    static final MethodRef containsMethod = new MethodSignature("contains", "Z", "Landroidx/compose/ui/semantics/SemanticsPropertyKey;")
            .createMethod("Landroidx/compose/ui/semantics/SemanticsConfiguration;");

    @Override
    public final void onRegistered(FrameworkMatcher r) {
        r.requireMethod(containsMethod);
        r.registerRewrite(handlerClassName,
                "Could not process Compose SemanticsConfiguration.");
    }

    @Override
    public final void onRewriteComplete(FrameworkMatcher r, InstrumentationRewriter in, DexFactory f) {
        in.addClassVisitor(new ComposeSemanticsConfigHandler(this, r));
    }
}
