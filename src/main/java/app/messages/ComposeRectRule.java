/*
 * Registers the Compose Rect rewrite. It requires the four Rect getters the processor reads,
 * registers the processor's name with a failure message and, once rewriting completes, adds a
 * ComposeRectProcessor. The hook signatures and Rect references are package-private so the
 * processor can pair them.
 */
package app.messages;

import com.fullstory.dexmunger.InstrumentationRewriter;
import com.fullstory.dexmunger.MethodSignature;

/**
 * Rule which captures the geometry values from rects and makes them accessible to the instrumentation.
 */
public final class ComposeRectRule implements FrameworkListener {
  static final String processorName = ComposeRectProcessor.class.getName();
  /**
   * Each hook takes no arguments and returns a float, the same F return type as the Rect getter it
   * is paired with.
   */
  static final MethodSignature leftGetter = new MethodSignature("_fsGetLeft", "F", new String[0]);
  static final MethodSignature topGetter  = new MethodSignature("_fsGetTop", "F", new String[0]);
  static final MethodSignature widthGetter = new MethodSignature("_fsGetWidth", "F", new String[0]);
  static final MethodSignature heightGetter  = new MethodSignature("_fsGetHeight", "F", new String[0]);

  /**
   * No-argument float getters on Rect, the sources for the four hooks.
   */
  static final MethodRef rectGetLeft =
      new MethodSignature("getLeft", "F", new String[0]).createMethod("Landroidx/compose/ui/geometry/Rect;");
  static final MethodRef rectGetTop =
      new MethodSignature("getTop", "F", new String[0]).createMethod("Landroidx/compose/ui/geometry/Rect;");
  static final MethodRef rectGetWidth =
      new MethodSignature("getWidth", "F", new String[0]).createMethod("Landroidx/compose/ui/geometry/Rect;");
  static final MethodRef rectGetHeight =
      new MethodSignature("getHeight", "F", new String[0]).createMethod("Landroidx/compose/ui/geometry/Rect;");


  @Override
  public void onRegistered (FrameworkMatcher ff) {
    // All four source getters are required before the rewrite is registered.
    ff.requireMethod(rectGetLeft);
    ff.requireMethod(rectGetTop);
    ff.requireMethod(rectGetWidth);
    ff.requireMethod(rectGetHeight);

    ff.registerRewrite(processorName, "Could not process Compose Rect.");
  }

  @Override
  public void onRewriteComplete (FrameworkMatcher ff, InstrumentationRewriter rw, DexFactory ds) {
    // The processor is given this rule and the matcher, which it keeps to report the rewrite.
    rw.addClassVisitor(new ComposeRectProcessor(this, ff));
  }
}
