/*
 * Class visitor that acts only on the Compose class-name class. It adds a _fsGetClass getter built
 * from SingleValueTransform.singleValue, reports the rewrite as applied and adds the
 * instrumentation's class interface.
 */
package app.messages;

import com.fullstory.dexmunger.ClassProcessor;
import com.fullstory.dexmunger.ClassVisitor;

class ComposeClassProcessor implements ClassVisitor {
  // The injector is notified of rewriters that processed classes.
  private final FrameworkMatcher injector;

  ComposeClassProcessor(ComposeClassRule rule, FrameworkMatcher ff) {
    injector = ff;
  }

  @Override
  public void visit(ClassProcessor c, DexFactory ds, ClassData type) {
    if (!"Lcom/fullstory/compose/FullStoryClass;".equals(type.getType())) {
      return;
    }

    FsAccessorFactory.addObjectGetter(
        c, ds, SingleValueTransform.singleValue, ComposeClassRule.classNameGetter);

    // Reported under the key ComposeClassRule registers, after the getter is in place.
    injector.markRewriteSeen(ComposeClassRule.processorName);
    c.addInterface("Lcom/fullstory/instrumentation/frameworks/compose/FSClass;");
  }
}
