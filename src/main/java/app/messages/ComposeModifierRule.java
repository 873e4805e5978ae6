/*
 * Registers the Modifier rewrite under the handler's class name with a failure message, then, once
 * matching completes, installs the handler that performs it.
 */
package app.messages;

import com.fullstory.dexmunger.InstrumentationRewriter;

public final class ComposeModifierRule implements FrameworkListener {
    /**
     * Key shared with the handler, which reports under the same name.
     */
    static final String handlerClassName = ComposeModifierHandler.class.getName();

    @Override
    public final void onRegistered(FrameworkMatcher r) {
        r.getClassMatcher("Landroidx/compose/ui/Modifier;");
        r.registerRewrite(handlerClassName,
                "Could not process Compose Modifier.");
    }

    @Override
    public final void onRewriteComplete(FrameworkMatcher r, InstrumentationRewriter in, DexFactory f) {
        in.addClassVisitor(new ComposeModifierHandler(this, r));
    }
}
