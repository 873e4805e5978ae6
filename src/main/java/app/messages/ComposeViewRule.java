/*
 * Registers the AndroidComposeView rewrite. It requires getRoot, registers the processor's name
 * with a failure message and, once rewriting completes, adds a ComposeViewProcessor.
 */
package app.messages;

import com.fullstory.dexmunger.InstrumentationRewriter;
import com.fullstory.dexmunger.MethodSignature;

public final class ComposeViewRule implements FrameworkListener {
  static final String processorName = ComposeViewProcessor.class.getName();
  /**
   * The hook returns the instrumentation's layout node type, while getRoot returns the Compose
   * LayoutNode.
   */
  static final MethodSignature rootHook =
      new MethodSignature(
          "_fsGetRoot", "Lcom/fullstory/instrumentation/frameworks/compose/FSComposeLayoutNode;",
          new String[0]);

  /**
   * Owned by the class name from ComposeClassNames, the same one the processor matches.
   */
  static final MethodRef rootGetter =
      new MethodSignature("getRoot", "Landroidx/compose/ui/node/LayoutNode;", new String[0])
          .createMethod(ComposeClassNames.androidComposeViewName);

  @Override
  public void onRegistered (FrameworkMatcher ff) {
    ff.requireMethod(rootGetter);
    ff.registerRewrite(processorName, "Could not process Compose View.");
  }

  @Override
  public void onRewriteComplete (FrameworkMatcher ff, InstrumentationRewriter rw, DexFactory ds) {
    rw.addClassVisitor(new ComposeViewProcessor(this, ff));
  }
}
