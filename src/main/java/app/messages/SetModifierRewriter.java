package app.messages;

import com.fullstory.dexmunger.MethodRegistry;
import com.fullstory.dexmunger.MethodVisitor;
import com.fullstory.dexmunger.TypefaceLog;
import java.util.List;

/**
 * SetModifierRewriter rewrites the LayoutNode::setModifier method by looking for all
 * return-void statements: the first one is taken as the early exit, and every later one
 * gets an InstrumentInjector.compose_nodeChanged() call. Exactly one such rewrite is
 * expected.
 */
class SetModifierRewriter implements MethodVisitor {
  private LayoutNodeTransform owner;
  private final DexFactory hooks;
  private final FrameworkMatcher registry;

  SetModifierRewriter(LayoutNodeTransform outerRule, DexFactory hooks, FrameworkMatcher registry) {
    this.owner = outerRule;
    this.hooks = hooks;
    this.registry = registry;
  }

  @Override public final void visit(
      Method method, MethodBody methodBody, MethodRegistry factoryRegistry) {
    // Only LayoutNode.setModifier(Modifier) is rewritten.
    if (!"Landroidx/compose/ui/node/LayoutNode;".equals(method.getDefiningClass())) {
      return;
    }
    if (!LayoutNodeTransform.setModifierHook.matchesMethodRef(method)) return;

    List<Instruction> instructions = methodBody.getInstructions();
    boolean foundEarlyExit = false;
    int returnRewrites = 0;
    // The first return-void is left intact as the early exit. Every later one is replaced with the
    // notification call.
    for (int i=0; i<instructions.size(); i++) {
      Instruction instruction = instructions.get(i);
      if (instruction.getOpcode() == Opcode.RETURN_VOID) {
        if (foundEarlyExit) {
          returnRewrites++;
  
          // Rewrite the instruction to actually issue the node change notification.
          int registerCount = Preconditions2.getRegisterCount(method, methodBody, 0);
          // Parameters occupy the last registers, so the final one is the Modifier argument, and
          // it is passed as the single argument of the range call.
          int modifierReg = registerCount - 1;
  
          RangeInvokeInstruction replacement = new RangeInvokeInstruction(
              Opcode.INVOKE_STATIC_RANGE, modifierReg, 1, hooks.getMethodRef(owner.nodeChanged));
          Preconditions2.replaceInstruction(methodBody, i, instruction, replacement);
  
          // Move past this.
          i++;
        } else {
          // This must be the early exit.
          foundEarlyExit = true;
        }
      }
    }

    // Zero or several later returns leave the marker unset and are only logged. For example, three
    // return-voids give returnRewrites=2.
    if (foundEarlyExit && returnRewrites == 1) {
      registry.markRewriteSeen(LayoutNodeTransform.setModifierMarkerName);
    } else {
      TypefaceLog.printIfActive("Could not detect setModifier structure: " +
        "foundEarlyExit=" + foundEarlyExit + "; returnRewrites=" + returnRewrites);
    }
  }
}
