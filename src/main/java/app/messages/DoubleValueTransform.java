/*
 * Registers getValue0() and getValue1() on FullStoryDoubleValue, both String getters with no
 * arguments, as required methods. That is all it does: onRewriteComplete installs no visitor, so
 * no class is changed.
 */
package app.messages;

import com.fullstory.dexmunger.InstrumentationRewriter;
import com.fullstory.dexmunger.MethodSignature;

/*
 * Witness that FSDoubleValues have the expected getter implementation.
 */
public final class DoubleValueTransform implements FrameworkListener {
  public static final MethodRef doubleValue0 = new MethodSignature("getValue0",
      "Ljava/lang/String;", new String[0]).createMethod("Lcom/fullstory/compose/FullStoryDoubleValue;");
  public static final MethodRef doubleValue1 = new MethodSignature("getValue1",
      "Ljava/lang/String;", new String[0]).createMethod("Lcom/fullstory/compose/FullStoryDoubleValue;");

  @Override public final void onRegistered(FrameworkMatcher registry) {
    registry.requireMethod(doubleValue0);
    registry.requireMethod(doubleValue1);
  }

  @Override public final void onRewriteComplete(FrameworkMatcher registry,
      InstrumentationRewriter rewriter, DexFactory hooks) {
    // no common rewriter
  }
}
