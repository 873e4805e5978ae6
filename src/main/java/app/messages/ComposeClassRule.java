/*
 * Registers the Compose class-name rewrite. It matches the class through its single-value
 * superclass and registers the processor's name with a failure message. After rewriting completes,
 * it adds a ComposeClassProcessor that reports that name.
 */
package app.messages;

import com.fullstory.dexmunger.InstrumentationRewriter;
import com.fullstory.dexmunger.MethodSignature;

public final class ComposeClassRule implements FrameworkListener {
  static final String processorName = ComposeClassProcessor.class.getName();
  /**
   * No-argument getter returning String, added to the matched class by ComposeClassProcessor.
   */
  static final MethodSignature classNameGetter =
      new MethodSignature("_fsGetClass", "Ljava/lang/String;", new String[0]);

  @Override
  public void onRegistered (FrameworkMatcher ff) {
    ff.getClassMatcherWithSuper("Lcom/fullstory/compose/FullStoryClass;",
        "Lcom/fullstory/compose/FullStorySingleValue;");
    ff.registerRewrite(processorName, "Could not process Compose FullStoryClass.");
  }

  @Override
  public void onRewriteComplete (FrameworkMatcher ff, InstrumentationRewriter rw, DexFactory ds) {
    rw.addClassVisitor(new ComposeClassProcessor(this, ff));
  }
}
