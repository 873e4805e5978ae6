/*
 * Matches Compose's LayoutNodeWrapper and registers a rewrite key for it, then installs
 * TransparencyRewriter, which adds _fsIsTransparent().
 */
package app.messages;

import com.fullstory.dexmunger.InstrumentationRewriter;
import com.fullstory.dexmunger.MethodSignature;

/*
 * Add FSComposeLayoutNodeWrapper and _fsIsTransparent() to LayoutNodeWrapper.
 */
public final class LayoutNodeWrapperTransform implements FrameworkListener {
  /**
   * The key is the rewriter's class name, and TransparencyRewriter marks it in both of its
   * branches.
   */
  static final String layoutNodeWrapperClassName = TransparencyRewriter.class.getName();
  static final MethodSignature transparencyGetter =
      new MethodSignature("_fsIsTransparent", "Z", new String[0]);

  /**
   * Not passed to requireMethod, because TransparencyRewriter falls back to a constant false
   * getter when no isTransparent() is found.
   */
  static final MethodRef isTransparent =
      new MethodSignature("isTransparent", "Z", new String[0]).createMethod(
          "Landroidx/compose/ui/node/LayoutNodeWrapper;");

  @Override public final void onRegistered(FrameworkMatcher registry) {
    registry.getClassMatcher("Landroidx/compose/ui/node/LayoutNodeWrapper;");

    registry.registerRewrite(layoutNodeWrapperClassName,
        "Could not process Compose LayoutNodeWrapper.");
  }

  @Override public final void onRewriteComplete(FrameworkMatcher registry,
      InstrumentationRewriter rewriter, DexFactory hooks) {
    rewriter.addClassVisitor(new TransparencyRewriter(this, registry));
  }
}
