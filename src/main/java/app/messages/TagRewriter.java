/*
 * For the FullStoryTag class only, adds _fsGetTag(), built from the inherited FullStorySingleValue
 * getValue() reference. It then marks TagTransform's rewrite key, which is the class name of this
 * rewriter, and adds the FSTag interface.
 */
package app.messages;

import com.fullstory.dexmunger.ClassProcessor;
import com.fullstory.dexmunger.ClassVisitor;

/*
 * Add _fsGetTag() and FSTag.
 */
class TagRewriter implements ClassVisitor {
  private final FrameworkMatcher registry;

  TagRewriter(TagTransform outer, FrameworkMatcher registry) {
    this.registry = registry;
  }

  @Override public final void visit(ClassProcessor processor, DexFactory hooks, ClassData data) {
    if (!"Lcom/fullstory/compose/FullStoryTag;".equals(data.getType())) return;

    // add _fsGetTag()
    FsAccessorFactory.addObjectGetter(
        processor, hooks, SingleValueTransform.singleValue, TagTransform.tagGetter);
    registry.markRewriteSeen(TagTransform.fullStoryTagClassName);
    processor.addInterface("Lcom/fullstory/instrumentation/frameworks/compose/FSTag;");
  }
}
