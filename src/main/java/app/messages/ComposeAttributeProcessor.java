/*
 * Class visitor that acts only on the Compose attribute class. It adds name and value getters,
 * reports the rewrite as applied and makes the class implement the instrumentation's attribute
 * interface.
 */
package app.messages;

import com.fullstory.dexmunger.ClassProcessor;
import com.fullstory.dexmunger.ClassVisitor;

class ComposeAttributeProcessor implements ClassVisitor {
  // The injector is notified of rewriters that processed classes.
  private final FrameworkMatcher injector;

  ComposeAttributeProcessor(ComposeAttributeRule rule, FrameworkMatcher ff) {
    injector = ff;
  }

  @Override
  public void visit(ClassProcessor c, DexFactory ds, ClassData type) {
    // Every other class is left unchanged and nothing is reported for it.
    if (!"Lcom/fullstory/compose/FullStoryAttribute;".equals(type.getType())) {
      return;
    }

    // _fsGetName is built from doubleValue0 and _fsGetValue from doubleValue1.
    FsAccessorFactory.addObjectGetter(
        c, ds, DoubleValueTransform.doubleValue0, ComposeAttributeRule.nameGetter);
    FsAccessorFactory.addObjectGetter(
        c, ds, DoubleValueTransform.doubleValue1, ComposeAttributeRule.valueGetter);

    injector.markRewriteSeen(ComposeAttributeRule.processorName);
    // The interface is added only after both getters exist on the class.
    c.addInterface("Lcom/fullstory/instrumentation/frameworks/compose/FSAttribute;");
  }
}
