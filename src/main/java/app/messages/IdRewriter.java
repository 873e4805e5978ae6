/*
 * For the FullStoryId class only, adds _fsGetId(), built from the inherited FullStorySingleValue
 * getValue() reference. It then marks IdTransform's rewrite key, which is the class name of this
 * rewriter, and adds the FSId interface.
 */
package app.messages;

import com.fullstory.dexmunger.ClassProcessor;
import com.fullstory.dexmunger.ClassVisitor;

/*
 * Add _fsGetId() and FSId.
 */
class IdRewriter implements ClassVisitor {
  private final FrameworkMatcher registry;

  IdRewriter(IdTransform rule, FrameworkMatcher registry) {
    this.registry = registry;
  }

  @Override public final void visit(ClassProcessor processor, DexFactory hooks, ClassData data) {
    if (!"Lcom/fullstory/compose/FullStoryId;".equals(data.getType())) return;

    // add _fsGetId()
    FsAccessorFactory.addObjectGetter(
        processor, hooks, SingleValueTransform.singleValue, IdTransform.idGetter);

    registry.markRewriteSeen(IdTransform.fullStoryIdClassName);
    processor.addInterface(
        "Lcom/fullstory/instrumentation/frameworks/compose/FSId;");
  }
}
