/*
 * Requires the click modifier's setLayoutNode and getLayoutNode methods, registers a rewrite keyed
 * by ClickModifierRewriter's class name and, once rewriting completes, adds that rewriter as a
 * class visitor. It also exposes the _fsSetLayoutNode and _fsGetLayoutNode hook signatures, which
 * use the same WeakReference parameter and return types as the required methods.
 */
package app.messages;

import com.fullstory.dexmunger.InstrumentationRewriter;
import com.fullstory.dexmunger.MethodSignature;

/**
 * Rule for the layout node accessors of FullStoryClickModifier.
 */
public final class ComposeClickModifierRule implements FrameworkListener {
  /**
   * Key passed to registerRewrite; it is the rewriter's class name, not this rule's.
   */
  static final String processorName = ClickModifierRewriter.class.getName();
  static final MethodSignature setLayoutNodeHook =
      new MethodSignature("_fsSetLayoutNode", "V",
          new String[]{"Ljava/lang/ref/WeakReference;"});
  static final MethodSignature getLayoutNodeHook =
      new MethodSignature("_fsGetLayoutNode", "Ljava/lang/ref/WeakReference;", new String[0]);

  /**
   * Owned by the click modifier class and public, unlike the hook signatures.
   */
  public static final MethodRef setLayoutNodeRef =
      new MethodSignature("setLayoutNode", "V", new String[]{"Ljava/lang/ref/WeakReference;"})
          .createMethod("Lcom/fullstory/compose/FullStoryClickModifier;");

  public static final MethodRef getLayoutNodeRef =
      new MethodSignature("getLayoutNode", "Ljava/lang/ref/WeakReference;", new String[0])
          .createMethod("Lcom/fullstory/compose/FullStoryClickModifier;");


  @Override
  public void onRegistered (FrameworkMatcher ff) {
    // Both methods are declared required before the rewrite is registered.
    ff.requireMethod(setLayoutNodeRef);
    ff.requireMethod(getLayoutNodeRef);
    ff.registerRewrite(processorName, "Could not process Compose FullStoryClickModifier.");
  }

  @Override
  public void onRewriteComplete (FrameworkMatcher ff, InstrumentationRewriter rw, DexFactory ds) {
    rw.addClassVisitor(new ClickModifierRewriter(this, ff));
  }
}
