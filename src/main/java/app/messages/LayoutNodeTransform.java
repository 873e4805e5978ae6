/*
 * Declares the signatures and method references the LayoutNode rewrite uses. onRegistered requires
 * the LayoutNode accessors, the canvas conversions and setModifier, and it registers three rewrite
 * keys: one for the class, one for its draw method and one for setModifier. Once matching
 * completes, onRewriteComplete installs DrawRewriter as a class visitor and SetModifierRewriter as
 * a method visitor. SetModifierRewriter gets hooks through its constructor because its visit
 * method is not handed one.
 */
package app.messages;

import com.fullstory.dexmunger.InstrumentationRewriter;
import com.fullstory.dexmunger.MethodSignature;

/**
 * Finds Compose's LayoutNode.
 *
 * Rewrites its draw and setModifier methods and adds FSComposeLayoutNode.
 */
public final class LayoutNodeTransform implements FrameworkListener {
  /**
   * Rewrite keys are class names. DrawRewriter marks this key and, separately, the key with the
   * _DRAW suffix, so the draw method is tracked apart from the class.
   */
  static final String layoutNodeClassName = DrawRewriter.class.getName();
  static final String drawMarkerName =
      DrawRewriter.class.getName() + "_DRAW";
  static final String setModifierMarkerName =
      SetModifierRewriter.class.getName();
  /**
   * Takes Object, and the generated body casts the argument to a Compose Canvas.
   */
  static final MethodSignature composeDrawHook =
      new MethodSignature("_fsComposeDraw", "V", new String[]{"Ljava/lang/Object;"});
  /**
   * The draw method is recognised under either of these two names, each taking a Compose Canvas
   * and returning void.
   */
  private static final MethodSignature drawUiDebug =
      new MethodSignature("draw$ui_debug", "V", new String[]{"Landroidx/compose/ui/graphics/Canvas;"});
  private static final MethodSignature drawUiRelease =
      new MethodSignature("draw$ui_release", "V", new String[]{"Landroidx/compose/ui/graphics/Canvas;"});
  /**
   * This is only a signature; DrawRewriter binds it to InstrumentInjector and passes the node, the
   * Compose canvas and the Android canvas.
   */
  static final MethodSignature shouldDraw =
      new MethodSignature("compose_shouldDraw", "Z",
          new String[]{"Ljava/lang/Object;", "Ljava/lang/Object;", "Landroid/graphics/Canvas;"});
  static final MethodSignature outerLayoutNodeWrapperGetter =
      new MethodSignature("_fsGetOuterLayoutNodeWrapper",
      "Lcom/fullstory/instrumentation/frameworks/compose/FSComposeLayoutNodeWrapper;", new String[0]);
  static final MethodSignature parentGetter =
      new MethodSignature("_fsGetParent", "Lcom/fullstory/instrumentation/frameworks/compose/FSComposeLayoutNode;", new String[0]);
  static final MethodSignature modifierGetter =
      new MethodSignature("_fsGetModifier", "Lcom/fullstory/instrumentation/frameworks/compose/FSComposeModifier;", new String[0]);
  static final MethodSignature coordinatesGetter =
      new MethodSignature("_fsGetCoordinates", "Lcom/fullstory/instrumentation/frameworks/compose/FSComposeLayoutCoordinates;", new String[0]);
  static final MethodSignature widthGetter =
      new MethodSignature("_fsGetWidth", "I", new String[0]);
  static final MethodSignature heightGetter =
      new MethodSignature("_fsGetHeight", "I", new String[0]);
  static final MethodSignature canvasWrapper =
      new MethodSignature("_fsWrapCanvas",
          "Lcom/fullstory/instrumentation/frameworks/compose/FSComposeCanvas;",
          new String[]{"Landroid/graphics/Canvas;"});
  /**
   * The parameter is declared as FSComposeSemanticsModifier, but the generated body tests it
   * against Compose's SemanticsModifier and returns null on a mismatch.
   */
  static final MethodSignature semanticsConfigurationGetter =
      new MethodSignature("_fsGetSemanticsConfiguration",
          "Lcom/fullstory/instrumentation/frameworks/compose/FSComposeSemanticsConfiguration;",
          new String[]{"Lcom/fullstory/instrumentation/frameworks/compose/FSComposeSemanticsModifier;"});

  /**
   * These are the sources for the getters above, each paired with its _fsGet signature in
   * DrawRewriter; for example, getParent$ui_release backs _fsGetParent.
   */
  static final MethodRef outerLayoutNodeWrapper =
      new MethodSignature("getOuterLayoutNodeWrapper$ui_release",
          "Landroidx/compose/ui/node/LayoutNodeWrapper;", new String[0]).createMethod(
              "Landroidx/compose/ui/node/LayoutNode;");
  static final MethodRef layoutNodeParent =
      new MethodSignature("getParent$ui_release",
          "Landroidx/compose/ui/node/LayoutNode;", new String[0]).createMethod(
              "Landroidx/compose/ui/node/LayoutNode;");
  static final MethodRef layoutNodeModifier =
      new MethodSignature("getModifier",
          "Landroidx/compose/ui/Modifier;", new String[0]).createMethod(
              "Landroidx/compose/ui/node/LayoutNode;");
  static final MethodRef layoutNodeCoordinates =
      new MethodSignature("getCoordinates",
          "Landroidx/compose/ui/layout/LayoutCoordinates;", new String[0]).createMethod(
              "Landroidx/compose/ui/node/LayoutNode;");
  static final MethodRef layoutNodeWidth =
      new MethodSignature("getWidth",
          "I", new String[0]).createMethod(
          "Landroidx/compose/ui/node/LayoutNode;");
  static final MethodRef layoutNodeHeight =
      new MethodSignature("getHeight",
          "I", new String[0]).createMethod(
          "Landroidx/compose/ui/node/LayoutNode;");
  /**
   * Converts an Android canvas into a Compose Canvas and backs _fsWrapCanvas.
   */
  public static final MethodRef composeCanvas =
      new MethodSignature("Canvas",
          "Landroidx/compose/ui/graphics/Canvas;",
          new String[]{"Landroid/graphics/Canvas;"}).createMethod(
          "Landroidx/compose/ui/graphics/AndroidCanvas_androidKt;");
  /**
   * Unwraps an AndroidCanvas to its Android canvas, which becomes the third argument of
   * shouldDraw.
   */
  public static final MethodRef internalCanvas =
      new MethodSignature("getInternalCanvas",
          "Landroid/graphics/Canvas;", new String[0]).createMethod(
          "Landroidx/compose/ui/graphics/AndroidCanvas;");

  static final MethodSignature setModifierHook =
      new MethodSignature("setModifier", "V",
          new String[]{"Landroidx/compose/ui/Modifier;"});
  /**
   * setModifier(Modifier) bound to LayoutNode, required in onRegistered alongside the setModifier
   * rewrite key.
   */
  private static final MethodRef layoutNodeClass =
      setModifierHook.createMethod("Landroidx/compose/ui/node/LayoutNode;");

  /**
   * An instance field, not static; SetModifierRewriter reads it through the owner it is
   * constructed with.
   */
  MethodRef nodeChanged = new MethodSignature("compose_nodeChanged", "V", new String[]{"Ljava/lang/Object;"})
      .createMethod("Lcom/fullstory/instrumentation/InstrumentInjector;");

  /**
   * The defining class is checked first, so a matching draw signature on any other class is
   * rejected.
   */
  public static boolean isComposeDraw(Method method) {
    if (!"Landroidx/compose/ui/node/LayoutNode;".equals(method.getDefiningClass())) {
      return false;
    }
    return drawUiDebug.matchesMethodRef(method) ||
        drawUiRelease.matchesMethodRef(method);
  }

  /**
   * For example, draw$ui_release becomes __fsActual_draw$ui_release.
   */
  public static String actualMethodName(Method method) {
    return "__fsActual_" + method.getName();
  }

  @Override public final void onRegistered(FrameworkMatcher registry) {
    // verify necessary preconditions
    registry.requireMethod(outerLayoutNodeWrapper);
    registry.requireMethod(layoutNodeParent);
    registry.requireMethod(layoutNodeModifier);
    registry.requireMethod(layoutNodeCoordinates);
    registry.requireMethod(layoutNodeWidth);
    registry.requireMethod(layoutNodeHeight);
    registry.requireMethod(composeCanvas);
    registry.requireMethod(internalCanvas);

    // register the rewrite for the LayoutNode class
    registry.registerRewrite(layoutNodeClassName,
        "Could not process Compose LayoutNode.");

    // register the rewrite for the draw method
    registry.registerRewrite(drawMarkerName,
        "Could not process the draw method on LayoutNode.");

    // setModifier method rewriter
    registry.requireMethod(layoutNodeClass);
    // SetModifierRewriter marks this key only when it finds an early exit followed by exactly one
    // rewritten return.
    registry.registerRewrite(setModifierMarkerName,
        "Could not process the setModifier method on LayoutNode.");
  }

  @Override public final void onRewriteComplete(FrameworkMatcher registry,
      InstrumentationRewriter rewriter, DexFactory hooks) {
    rewriter.addClassVisitor(new DrawRewriter(this, registry));
    rewriter.addMethodVisitor(new SetModifierRewriter(this, hooks, registry));
  }
}
