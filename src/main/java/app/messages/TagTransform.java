package app.messages;

import com.fullstory.dexmunger.InstrumentationRewriter;
import com.fullstory.dexmunger.MethodSignature;

/**
 * Finds the Tag component of the FullStoryTag composable.
 *
 * Rewrites the FullStoryTag composable to add an FSTag interface and _fsGetTag().
 */
public final class TagTransform implements FrameworkListener {
  /**
   * The rewriter's class name is the key for both registerRewrite and markRewriteSeen. TagRewriter
   * must use this same constant.
   */
  static final String fullStoryTagClassName = TagRewriter.class.getName();
  static final MethodSignature tagGetter =
      new MethodSignature("_fsGetTag", "Ljava/lang/String;", new String[0]);

  /**
   * The matcher ties FullStoryTag to its FullStorySingleValue supertype, which declares the
   * getValue() that the new getter calls.
   */
  @Override public final void onRegistered(FrameworkMatcher registry) {
    // match the FullStoryTag class with its FullStorySingleValue supertype
    registry.getClassMatcherWithSuper("Lcom/fullstory/compose/FullStoryTag;",
        "Lcom/fullstory/compose/FullStorySingleValue;");

    // TagRewriter marks this key only after it has rewritten FullStoryTag.
    registry.registerRewrite(fullStoryTagClassName,
        "Could not process Compose FullStoryTag.");
  }

  @Override public final void onRewriteComplete(FrameworkMatcher registry,
      InstrumentationRewriter rewriter, DexFactory hooks) {
    // add a rewriter to supply an _fsGetTag() method
    rewriter.addClassVisitor(new TagRewriter(this, registry));
  }
}
