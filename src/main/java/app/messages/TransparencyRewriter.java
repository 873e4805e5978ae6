/*
 * For LayoutNodeWrapper only, adds _fsIsTransparent(). When the class declares isTransparent(),
 * the getter is built from it; otherwise the getter always returns false. In both cases the
 * rewrite key is marked and FSComposeLayoutNodeWrapper is added.
 */
package app.messages;

import com.fullstory.dexmunger.ClassProcessor;
import com.fullstory.dexmunger.ClassVisitor;
import com.fullstory.dexmunger.MethodSignature;

class TransparencyRewriter implements ClassVisitor {
  private final FrameworkMatcher registry;

  TransparencyRewriter(LayoutNodeWrapperTransform outer, FrameworkMatcher registry) {
    this.registry = registry;
  }

  @Override public final void visit(ClassProcessor processor, DexFactory hooks, ClassData data) {
    if (!"Landroidx/compose/ui/node/LayoutNodeWrapper;".equals(data.getType())) return;

    Method fieldMethod = null;
    // Stops at the first method that matches the isTransparent() reference.
    for (Method m : data.getMethods()) {
      // Find the isTransparent() method.
      if (Preconditions2.matches(LayoutNodeWrapperTransform.isTransparent, m)) {
        fieldMethod = m;
        break;
      }
    }

    if (fieldMethod != null) {
      FsAccessorFactory.addPrimitiveGetter(
          processor, hooks, fieldMethod, LayoutNodeWrapperTransform.transparencyGetter);
    } else {
      /*
       * Without an isTransparent() method, always return false.
       */
      MethodSignature methodSig = LayoutNodeWrapperTransform.transparencyGetter;

      // Two registers: v0 receives the constant 0, which a boolean return reads as false, and v1
      // holds this.
      MethodBuilder builder = new MethodBuilder(2);
      builder.addInstruction(new LiteralInstruction(Opcode.CONST_4, 0, 0));
      builder.addInstruction(new RegisterInstruction(Opcode.RETURN, 0));

      processor.emitInstruction(methodSig,
          AccessFlag.PUBLIC.getValue(), builder.getMethodImplementation());
    }

    registry.markRewriteSeen(LayoutNodeWrapperTransform.layoutNodeWrapperClassName);
    processor.addInterface(
        "Lcom/fullstory/instrumentation/frameworks/compose/FSComposeLayoutNodeWrapper;");
  }
}
