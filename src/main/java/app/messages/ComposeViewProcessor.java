/*
 * Class visitor that acts only on AndroidComposeView. It adds a _fsGetRoot getter built from
 * getRoot, reports the rewrite and adds the instrumentation's compose view interface.
 */
package app.messages;

import com.fullstory.dexmunger.ClassProcessor;
import com.fullstory.dexmunger.ClassVisitor;

class ComposeViewProcessor implements ClassVisitor {
  // The injector is notified of rewriters that processed classes.
  private final FrameworkMatcher injector;

  ComposeViewProcessor(ComposeViewRule rule, FrameworkMatcher ff) {
    injector = ff;
  }

  @Override
  public void visit(ClassProcessor c, DexFactory ds, ClassData type) {
    // Compared against the converted name from ComposeClassNames, the same name ComposeViewRule
    // uses as the owner of getRoot.
    if (!ComposeClassNames.androidComposeViewName.equals(type.getType())) {
      return;
    }

    FsAccessorFactory.addObjectGetter(
        c, ds, ComposeViewRule.rootGetter, ComposeViewRule.rootHook);

    injector.markRewriteSeen(ComposeViewRule.processorName);
    c.addInterface("Lcom/fullstory/instrumentation/frameworks/compose/FSComposeView;");
  }
}
