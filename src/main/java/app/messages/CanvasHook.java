/*
 * Registers a class matcher for the Compose Canvas type and a rewrite tag with its failure
 * message. In onRewriteComplete it installs a CanvasRewriter that shares the same FrameworkMatcher
 * and marks that tag when it handles Canvas.
 */
package app.messages;

import com.fullstory.dexmunger.InstrumentationRewriter;

public final class CanvasHook implements FrameworkListener {
    static final String canvasTag = CanvasRewriter.class.getName();

    @Override
    public final void onRegistered(FrameworkMatcher frameworkMatcher) {
        frameworkMatcher.getClassMatcher("Landroidx/compose/ui/graphics/Canvas;");
        frameworkMatcher.registerRewrite(canvasTag, "Could not process Compose Canvas.");
    }

    @Override
    public final void onRewriteComplete(
            FrameworkMatcher frameworkMatcher,
            InstrumentationRewriter instrumentationRewriter,
            DexFactory resolver) {
        instrumentationRewriter.addClassVisitor(new CanvasRewriter(this, frameworkMatcher, (byte) 0));
    }
}
