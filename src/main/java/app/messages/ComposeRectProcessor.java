/*
 * Class visitor that acts only on the Compose geometry Rect class. It adds four float getters, for
 * left, top, width and height, each built from the matching Rect getter, then reports the rewrite
 * and adds the instrumentation's rect interface.
 */
package app.messages;

import com.fullstory.dexmunger.ClassProcessor;
import com.fullstory.dexmunger.ClassVisitor;

class ComposeRectProcessor implements ClassVisitor {
  // The injector is notified of rewriters that processed classes.
  private final FrameworkMatcher injector;

  ComposeRectProcessor(ComposeRectRule rule, FrameworkMatcher ff) {
    injector = ff;
  }

  @Override
  public void visit(ClassProcessor c, DexFactory ds, ClassData type) {
    if (!"Landroidx/compose/ui/geometry/Rect;".equals(type.getType())) {
      return;
    }

    // addPrimitiveGetter is used because each source getter returns a float rather than an object.
    FsAccessorFactory.addPrimitiveGetter(
        c, ds, ComposeRectRule.rectGetLeft, ComposeRectRule.leftGetter);
    FsAccessorFactory.addPrimitiveGetter(
        c, ds, ComposeRectRule.rectGetTop, ComposeRectRule.topGetter);
    FsAccessorFactory.addPrimitiveGetter(
        c, ds, ComposeRectRule.rectGetWidth, ComposeRectRule.widthGetter);
    FsAccessorFactory.addPrimitiveGetter(
        c, ds, ComposeRectRule.rectGetHeight, ComposeRectRule.heightGetter);

    // Reported only after all four getters are added; if no Rect class is visited, the rewrite
    // stays unreported.
    injector.markRewriteSeen(ComposeRectRule.processorName);
    c.addInterface("Lcom/fullstory/instrumentation/frameworks/compose/FSComposeRect;");
  }
}
