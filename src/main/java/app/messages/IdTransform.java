package app.messages;

import com.fullstory.dexmunger.InstrumentationRewriter;
import com.fullstory.dexmunger.MethodSignature;

/**
 * Finds the Id component of the FullStoryId composable.
 *
 * Rewrites the FullStoryId composable to add an FSId interface and _fsGetId().
 */
public final class IdTransform implements FrameworkListener {
  /**
   * The rewriter's class name is the key for both registerRewrite and markRewriteSeen. IdRewriter
   * must use this same constant.
   */
  static final String fullStoryIdClassName = IdRewriter.class.getName();
  static final MethodSignature idGetter =
      new MethodSignature("_fsGetId", "Ljava/lang/String;", new String[0]);

  /**
   * The matcher ties FullStoryId to its FullStorySingleValue supertype, which declares the
   * getValue() that the new getter calls.
   */
  @Override public final void onRegistered(FrameworkMatcher registry) {
    // match the FullStoryId class with its FullStorySingleValue supertype
    registry.getClassMatcherWithSuper("Lcom/fullstory/compose/FullStoryId;",
        "Lcom/fullstory/compose/FullStorySingleValue;");

    // IdRewriter marks this key only after it has rewritten FullStoryId.
    registry.registerRewrite(fullStoryIdClassName,
        "Could not process Compose FullStoryId.");
  }

  @Override public final void onRewriteComplete(FrameworkMatcher registry,
      InstrumentationRewriter rewriter, DexFactory hooks) {
    // add a rewriter to supply an _fsGetId() method
    rewriter.addClassVisitor(new IdRewriter(this, registry));
  }
}
