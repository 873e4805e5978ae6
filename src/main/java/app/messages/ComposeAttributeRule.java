/*
 * Registers the Compose attribute rewrite. On registration it matches the attribute class through
 * its double-value superclass and registers the rewrite name with a failure message. Once
 * rewriting completes, it adds a ComposeAttributeProcessor, which reports that same name when it
 * finds the class.
 */
package app.messages;

import com.fullstory.dexmunger.InstrumentationRewriter;
import com.fullstory.dexmunger.MethodSignature;

public final class ComposeAttributeRule implements FrameworkListener {
  /**
   * The processor's class name is the rewrite key in both registerRewrite and the processor's
   * markRewriteSeen call.
   */
  static final String processorName = ComposeAttributeProcessor.class.getName();
  /**
   * Both added getters take no arguments and return String.
   */
  static final MethodSignature nameGetter =
      new MethodSignature("_fsGetName", "Ljava/lang/String;", new String[0]);
  static final MethodSignature valueGetter =
    new MethodSignature("_fsGetValue", "Ljava/lang/String;", new String[0]);

  @Override
  public void onRegistered (FrameworkMatcher ff) {
    ff.getClassMatcherWithSuper("Lcom/fullstory/compose/FullStoryAttribute;",
        "Lcom/fullstory/compose/FullStoryDoubleValue;");
    ff.registerRewrite(processorName, "Could not process Compose FullStoryAttribute.");
  }

  @Override
  public void onRewriteComplete (FrameworkMatcher ff, InstrumentationRewriter rw, DexFactory ds) {
    rw.addClassVisitor(new ComposeAttributeProcessor(this, ff));
  }
}
