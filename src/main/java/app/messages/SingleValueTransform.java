package app.messages;

import com.fullstory.dexmunger.InstrumentationRewriter;
import com.fullstory.dexmunger.MethodSignature;

/**
 * Common transform shared between IdTransform and TagTransform.  This pass requires
 * the getValue() method of the FullStorySingleValue composable.
 */
public final class SingleValueTransform
    implements FrameworkListener {
  /**
   * getValue() is declared on the shared supertype. IdRewriter and TagRewriter both build their
   * getters by calling through this reference.
   */
  public static final MethodRef singleValue =
      new MethodSignature("getValue", "Ljava/lang/String;", new String[0])
          .createMethod("Lcom/fullstory/compose/FullStorySingleValue;");

  /**
   * This is required once here instead of in each of IdTransform and TagTransform.
   */
  @Override public final void onRegistered(FrameworkMatcher registry) {
    registry.requireMethod(singleValue);
  }

  /**
   * No key is registered, so nothing is expected to be marked seen.
   */
  @Override public final void onRewriteComplete(FrameworkMatcher registry,
      InstrumentationRewriter rewriter, DexFactory hooks) {
    // no rewriting needed
  }
}
