/*
 * Registers the LayoutCoordinates matcher, the boundsInParent requirement and a rewrite key with
 * its failure message. Once matching completes, it installs BoundsInParentRewriter, which builds
 * the getter declared here.
 */
package app.messages;

import com.fullstory.dexmunger.InstrumentationRewriter;
import com.fullstory.dexmunger.MethodSignature;

/**
 * Finds Compose's LayoutCoordinates.
 *
 * Rewrites it to add FSComposeLayoutCoordinates and _fsGetBoundsInParent().
 */
public final class BoundsInParentTransform implements FrameworkListener {
  /**
   * The rewrite key is the rewriter's class name, and the rewriter passes the same constant to
   * markRewriteSeen.
   */
  static final String layoutCoordinatesClassName = BoundsInParentRewriter.class.getName();
  static final MethodSignature boundsInParentGetter =
      new MethodSignature("_fsGetBoundsInParent", "Lcom/fullstory/instrumentation/frameworks/compose/FSComposeRect;", new String[0]); 
  /**
   * This is the static boundsInParent function on LayoutCoordinatesKt, and it takes the
   * coordinates as its single argument; the generated getter calls it with this.
   */
  static final  MethodRef boundsInParent =
      new MethodSignature("boundsInParent", "Landroidx/compose/ui/geometry/Rect;", new String[]{"Landroidx/compose/ui/layout/LayoutCoordinates;"}).createMethod("Landroidx/compose/ui/layout/LayoutCoordinatesKt;");


  @Override public final void onRegistered(FrameworkMatcher registry) {
    registry.getClassMatcher("Landroidx/compose/ui/layout/LayoutCoordinates;");

    registry.requireMethod(boundsInParent);

    registry.registerRewrite(layoutCoordinatesClassName,
        "Could not process Compose LayoutNode.");
  }

  @Override public final void onRewriteComplete(FrameworkMatcher registry,
      InstrumentationRewriter rewriter, DexFactory hooks) {
    rewriter.addClassVisitor(new BoundsInParentRewriter(this, registry));
  }
}
