/*
 * For the FullStoryClickModifier class only, adds a getter hook and a setter hook that forward to
 * the layout-node accessors named in ComposeClickModifierRule. It then marks that rule's rewrite
 * key and adds the FSClickModifier interface.
 */
package app.messages;

import com.fullstory.dexmunger.ClassProcessor;
import com.fullstory.dexmunger.ClassVisitor;

class ClickModifierRewriter implements ClassVisitor {
  private final FrameworkMatcher registry;

  ClickModifierRewriter(ComposeClickModifierRule rule, FrameworkMatcher registry) {
    this.registry = registry;
  }

  @Override public final void visit(ClassProcessor processor, DexFactory hooks, ClassData data) {
    if (!"Lcom/fullstory/compose/FullStoryClickModifier;".equals(data.getType())) return;

    // add the getter hook
    FsAccessorFactory.addObjectGetter(
        processor, hooks, ComposeClickModifierRule.getLayoutNodeRef,
        ComposeClickModifierRule.getLayoutNodeHook);

    // add the setter hook, forwarding its argument
    MethodBuilder setMethod = new MethodBuilder(2);
    MethodReference setRef = hooks.getMethodRef(ComposeClickModifierRule.setLayoutNodeRef);
    // Two registers: v0 holds this and v1 the hook's single argument, which is passed straight
    // through as invoke-virtual {v0, v1}.
    setMethod.addInstruction(new InvokeInstruction(Opcode.INVOKE_VIRTUAL, 2, 0, 1, 0, 0, 0, setRef));
    setMethod.addInstruction(new SimpleInstruction(Opcode.RETURN_VOID));
    processor.emitInstruction(ComposeClickModifierRule.setLayoutNodeHook,
        AccessFlag.PUBLIC.getValue(), setMethod.getMethodImplementation());

    registry.markRewriteSeen(ComposeClickModifierRule.processorName);
    processor.addInterface("Lcom/fullstory/instrumentation/frameworks/compose/FSClickModifier;");
  }
}
