/*
 * Rewrites Compose's LayoutNode. It replaces the body of its draw method with a guard that, for an
 * AndroidCanvas, asks InstrumentInjector.compose_shouldDraw whether to go on before calling the
 * renamed original. It also adds an _fsComposeDraw hook that calls that original without the
 * guard. It then adds forwarding getters, a canvas wrapper and a semantics configuration getter,
 * marks the LayoutNode rewrite key and adds FSComposeLayoutNode. The draw marker is set separately
 * and only when a draw method is found, while everything after it is added regardless.
 */
package app.messages;

import com.fullstory.dexmunger.ClassProcessor;
import com.fullstory.dexmunger.ClassVisitor;
import com.fullstory.dexmunger.MethodSignature;
import com.fullstory.dexmunger.TypefaceLog;

class DrawRewriter implements ClassVisitor {

  private final FrameworkMatcher registry;

  DrawRewriter(LayoutNodeTransform outerRule, FrameworkMatcher registry) {
    this.registry = registry;
  }

  /**
   * Each call builds a new reference, and two built from the same draw method compare equal under
   * ActualDrawMethod.compareTo.
   */
  private MethodRef actualDrawRef(Method drawMethod) {
    return new ActualDrawMethod(this, drawMethod);
  }

  @Override public final void visit(ClassProcessor processor, DexFactory hooks, ClassData data) {
    if (!"Landroidx/compose/ui/node/LayoutNode;".equals(data.getType())) return;

    // rewrite the draw method
    {
      // Takes the first method that isComposeDraw accepts, which is either the debug or the
      // release variant of draw.
      Method drawMethod = null;
      for (Method m : data.getMethods()) {
        if (LayoutNodeTransform.isComposeDraw(m)) {
          drawMethod = m;
          break;
        }
      }
      if (drawMethod == null) {
        TypefaceLog.printIfActive(
            "Cannot find draw method for " + data.getType());
      } else {
        registry.markRewriteSeen(LayoutNodeTransform.drawMarkerName);

        /*
         *  if (canvas instanceof AndroidCanvas) {
         *    if (!InstrumentInjector.compose_shouldDraw(this, canvas, canvas.getInternalCanvas())) {
         *      return;
         *    }
         *  }
         *  actualDraw(canvas);
         */
        MethodBuilder dbuilder = new MethodBuilder(3);
        // Registers: v0 is scratch, v1 is this and v2 is the canvas argument. A canvas that is not
        // an AndroidCanvas skips the hook and goes straight to cond_0 to draw.
        dbuilder.addInstruction(new InstanceOfInstruction(Opcode.INSTANCE_OF, 0, 2,
            hooks.getTypeRef("Landroidx/compose/ui/graphics/AndroidCanvas;")));
        dbuilder.addInstruction(new BranchInstruction(Opcode.IF_EQZ, 0, dbuilder.getLabel("cond_0")));
        dbuilder.addInstruction(new MoveInstruction(Opcode.MOVE_OBJECT, 0, 2));
        dbuilder.addInstruction(new CheckCastInstruction(Opcode.CHECK_CAST, 0, hooks.getTypeRef("Landroidx/compose/ui/graphics/AndroidCanvas;")));

        // call form: internalCanvas()
        MethodReference asRef = hooks.getMethodRef(LayoutNodeTransform.internalCanvas);
        // v0 holds the cast AndroidCanvas and is then overwritten with its internal Android
        // canvas.
        dbuilder.addInstruction(new InvokeInstruction(Opcode.INVOKE_VIRTUAL, 1, 0, 0, 0, 0, 0, asRef));
        dbuilder.addInstruction(new RegisterInstruction(Opcode.MOVE_RESULT_OBJECT, 0));

        MethodReference methodRef = hooks.getMethodRef(LayoutNodeTransform.shouldDraw.createMethod(
            "Lcom/fullstory/instrumentation/InstrumentInjector;"));
        // Passes this, the Compose canvas and the Android canvas in that order, matching the
        // (Object, Object, Canvas) shape of shouldDraw. A false result returns without drawing.
        dbuilder.addInstruction(new InvokeInstruction(Opcode.INVOKE_STATIC, 3, 1, 2, 0, 0, 0, methodRef));
        dbuilder.addInstruction(new RegisterInstruction(Opcode.MOVE_RESULT, 0));
        dbuilder.addInstruction(new BranchInstruction(Opcode.IF_NEZ, 0, dbuilder.getLabel("cond_0")));
        dbuilder.addInstruction(new SimpleInstruction(Opcode.RETURN_VOID));
        dbuilder.addLabel("cond_0");
        // Calls the same class, parameters and return type under the name __fsActual_ plus the
        // draw method's name, for example __fsActual_draw$ui_release.
        MethodReference drawRef = hooks.getMethodRef(actualDrawRef(drawMethod));
        dbuilder.addInstruction(new InvokeInstruction(Opcode.INVOKE_VIRTUAL, 2, 1, 2, 0, 0, 0, drawRef));
        dbuilder.addInstruction(new SimpleInstruction(Opcode.RETURN_VOID));

        // replace the draw method's body with the dbuilder
        processor.emitInstruction(new MethodSignature(
            drawMethod.getName(), drawMethod.getReturnType(),
            (String[]) drawMethod.getParameterTypes().toArray(new String[0])),
            drawMethod.accessFlags, dbuilder.getMethodImplementation());

        // add FSComposeDraw and the _fsComposeDraw(Object) method
        processor.addInterface("Lcom/fullstory/instrumentation/frameworks/compose/FSComposeDraw;");
        {
          MethodBuilder fbuilder = new MethodBuilder(3);
          // v2 holds the Object argument. Copying it to v0 and casting to Canvas makes a
          // non-Canvas argument throw ClassCastException before any drawing.
          fbuilder.addInstruction(new MoveInstruction(Opcode.MOVE_OBJECT, 0, 2));
          fbuilder.addInstruction(new CheckCastInstruction(Opcode.CHECK_CAST, 0, hooks.getTypeRef("Landroidx/compose/ui/graphics/Canvas;")));

          MethodReference dref = hooks.getMethodRef(actualDrawRef(drawMethod));
          // Unlike the replaced draw body, this path never consults shouldDraw.
          fbuilder.addInstruction(new InvokeInstruction(Opcode.INVOKE_VIRTUAL,
              2, 1, 0, 0, 0, 0, dref));
          fbuilder.addInstruction(new SimpleInstruction(Opcode.RETURN_VOID));
          {
            processor.emitInstruction(LayoutNodeTransform.composeDrawHook,
                AccessFlag.PUBLIC.getValue(), fbuilder.getMethodImplementation());
          }
        }
      }
    }

    // add _fsGetOuterLayoutNodeWrapper() and the other getters
    FsAccessorFactory.addObjectGetter(
        processor, hooks, LayoutNodeTransform.outerLayoutNodeWrapper,
        LayoutNodeTransform.outerLayoutNodeWrapperGetter);
    FsAccessorFactory.addObjectGetter(
        processor, hooks, LayoutNodeTransform.layoutNodeParent,
        LayoutNodeTransform.parentGetter);
    FsAccessorFactory.addObjectGetter(
        processor, hooks, LayoutNodeTransform.layoutNodeModifier,
        LayoutNodeTransform.modifierGetter);
    FsAccessorFactory.addObjectGetter(
        processor, hooks, LayoutNodeTransform.layoutNodeCoordinates,
        LayoutNodeTransform.coordinatesGetter);
    // Width and height return int, so they use the primitive variant of the getter factory.
    FsAccessorFactory.addPrimitiveGetter(
        processor, hooks, LayoutNodeTransform.layoutNodeWidth,
        LayoutNodeTransform.widthGetter);
    FsAccessorFactory.addPrimitiveGetter(
        processor, hooks, LayoutNodeTransform.layoutNodeHeight,
        LayoutNodeTransform.heightGetter);

    // add _fsWrapCanvas(Canvas)
    {
      MethodBuilder fbuilder = new MethodBuilder(3);
      // Registers: v0 is scratch, v1 is this and v2 is the Android canvas. The static Canvas
      // factory wraps it, and the result is returned unchanged.
      MethodReference calledWrapRef = hooks.getMethodRef(LayoutNodeTransform.composeCanvas);
      fbuilder.addInstruction(new InvokeInstruction(Opcode.INVOKE_STATIC, 1, 2, 0, 0, 0, 0, calledWrapRef));
      fbuilder.addInstruction(new RegisterInstruction(Opcode.MOVE_RESULT_OBJECT, 0));
      fbuilder.addInstruction(new RegisterInstruction(Opcode.RETURN_OBJECT, 0));
      {
        processor.emitInstruction(LayoutNodeTransform.canvasWrapper,
            AccessFlag.PUBLIC.getValue(), fbuilder.getMethodImplementation());
      }
    }

    // add the semanticsConfiguration getter
    {
      MethodBuilder gbuilder = new MethodBuilder(4);

      // Registers: v0 and v1 are scratch, v2 is this and v3 is the modifier argument. Either
      // failed type test jumps to cond_0.
      gbuilder.addInstruction(new InstanceOfInstruction(Opcode.INSTANCE_OF, 0, 3,
          hooks.getTypeRef("Landroidx/compose/ui/semantics/SemanticsModifier;")));
      gbuilder.addInstruction(new BranchInstruction(Opcode.IF_EQZ, 0, gbuilder.getLabel("cond_0")));
      gbuilder.addInstruction(new MoveInstruction(Opcode.MOVE_OBJECT, 0, 3));
      gbuilder.addInstruction(new CheckCastInstruction(Opcode.CHECK_CAST, 0,
          hooks.getTypeRef("Landroidx/compose/ui/semantics/SemanticsModifier;")));

      // call form: getSemanticsConfiguration()
      MethodReference useRef = hooks.getMethodRef(ComposeSemanticsModifierRule.getSemanticsConfigMethod);
      // Invoked through the interface, since v0 now holds a SemanticsModifier.
      gbuilder.addInstruction(new InvokeInstruction(Opcode.INVOKE_INTERFACE, 1, 0, 0, 0, 0, 0, useRef));
      gbuilder.addInstruction(new RegisterInstruction(Opcode.MOVE_RESULT_OBJECT, 0));

      gbuilder.addInstruction(new InstanceOfInstruction(Opcode.INSTANCE_OF, 1, 0,
          hooks.getTypeRef("Lcom/fullstory/instrumentation/frameworks/compose/FSComposeSemanticsConfiguration;")));
      gbuilder.addInstruction(new BranchInstruction(Opcode.IF_EQZ, 1, gbuilder.getLabel("cond_0")));
      gbuilder.addInstruction(new MoveInstruction(Opcode.MOVE_OBJECT, 1, 0));
      gbuilder.addInstruction(new CheckCastInstruction(Opcode.CHECK_CAST, 1,
          hooks.getTypeRef("Lcom/fullstory/instrumentation/frameworks/compose/FSComposeSemanticsConfiguration;")));
      gbuilder.addInstruction(new RegisterInstruction(Opcode.RETURN_OBJECT, 1));

      gbuilder.addLabel("cond_0");
      // Shared exit for both failed type tests, and it returns null.
      gbuilder.addInstruction(new LiteralInstruction(Opcode.CONST_4, 1, 0));
      gbuilder.addInstruction(new RegisterInstruction(Opcode.RETURN_OBJECT, 1));

      {
        processor.emitInstruction(LayoutNodeTransform.semanticsConfigurationGetter,
            AccessFlag.PUBLIC.getValue(), gbuilder.getMethodImplementation());
      }
    }

    // Reached whether or not a draw method was found; only the draw marker depends on that.
    registry.markRewriteSeen(LayoutNodeTransform.layoutNodeClassName);
    processor.addInterface(
        "Lcom/fullstory/instrumentation/frameworks/compose/FSComposeLayoutNode;");
  }
}
