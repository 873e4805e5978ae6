/*
 * Acts only on Compose's LayoutCoordinates class. It emits a public _fsGetBoundsInParent() that
 * passes this to the static boundsInParent helper and returns the result only when it is an
 * FSComposeRect, and null otherwise. It then marks the rewrite key that BoundsInParentTransform
 * registered and adds the FSComposeLayoutCoordinates interface.
 */
package app.messages;

import com.fullstory.dexmunger.ClassProcessor;
import com.fullstory.dexmunger.ClassVisitor;

/*
 * Add FSComposeLayoutCoordinates, _fsGetBoundsInParent().
 */
class BoundsInParentRewriter implements ClassVisitor {
  private final FrameworkMatcher registry;

  BoundsInParentRewriter(BoundsInParentTransform outer, FrameworkMatcher registry) {
    this.registry = registry;
  }

  @Override public final void visit(ClassProcessor processor, DexFactory hooks, ClassData data) {
    if (!"Landroidx/compose/ui/layout/LayoutCoordinates;".equals(data.getType())) return;

    {
      // Three registers: v0 and v1 are scratch, and v2 holds this because the getter takes no
      // arguments.
      MethodBuilder builder = new MethodBuilder(3);
      MethodReference boundsRef = hooks.getMethodRef(BoundsInParentTransform.boundsInParent);
      int registers = 3;
      int p0 = registers - 1; // the last register holds this
      builder.addInstruction(new InvokeInstruction(Opcode.INVOKE_STATIC, 1, p0, 0, 0, 0, 0, boundsRef));
      builder.addInstruction(new RegisterInstruction(Opcode.MOVE_RESULT_OBJECT, 0));

      String pairType = BoundsInParentTransform.boundsInParentGetter.getReturnType();
      // The type test sends an unexpected result to cond_0, which returns null instead of failing
      // at the check-cast.
      builder.addInstruction(new InstanceOfInstruction(Opcode.INSTANCE_OF, 1, 0, hooks.getTypeRef(pairType)));
      builder.addInstruction(new BranchInstruction(Opcode.IF_EQZ, 1, builder.getLabel("cond_0")));
      builder.addInstruction(new MoveInstruction(Opcode.MOVE_OBJECT, 1, 0));
      builder.addInstruction(new CheckCastInstruction(Opcode.CHECK_CAST, 1, hooks.getTypeRef(pairType)));
      builder.addInstruction(new RegisterInstruction(Opcode.RETURN_OBJECT, 1));
      builder.addLabel("cond_0");
      builder.addInstruction(new LiteralInstruction(Opcode.CONST_4, 1, 0));
      builder.addInstruction(new RegisterInstruction(Opcode.RETURN_OBJECT, 1));

      processor.emitInstruction(BoundsInParentTransform.boundsInParentGetter,
          AccessFlag.PUBLIC.getValue(), builder.getMethodImplementation());
    }

    // Reached only for the matching class, after the getter has been emitted.
    registry.markRewriteSeen(BoundsInParentTransform.layoutCoordinatesClassName);
    processor.addInterface(
        "Lcom/fullstory/instrumentation/frameworks/compose/FSComposeLayoutCoordinates;");
  }
}
