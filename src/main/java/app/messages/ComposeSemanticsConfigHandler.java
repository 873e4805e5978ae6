/*
 * Gives the Compose SemanticsConfiguration class a generated boolean method that tells whether the
 * configuration holds the password semantics key, then adds an interface to that class and reports
 * the rewrite. The method body is assembled as Dalvik instructions from references interned
 * through the factory and declared in the two rule classes.
 */
package app.messages;

import com.fullstory.dexmunger.ClassProcessor;
import com.fullstory.dexmunger.ClassVisitor;

class ComposeSemanticsConfigHandler implements ClassVisitor {
    private final FrameworkMatcher r;

    ComposeSemanticsConfigHandler(ComposeSemanticsConfigRule rule, FrameworkMatcher r) {
        this.r = r;
    }

    @Override
    public final void visit(ClassProcessor cp, DexFactory f, ClassData cd) {
        if (!"Landroidx/compose/ui/semantics/SemanticsConfiguration;".equals(cd.getType()))
            return;

        // _fsIsPassword(): return this.contains(SemanticsProperties.INSTANCE.getPassword())
        MethodImplementationBuilder mi = new MethodImplementationBuilder(2);
        // Two registers: with no parameters, this sits in the last one, v1, so v0 is free for the
        // temporary values.
        BuilderFieldRef SemanticsPropertiesRegister = f.internFieldReference(SemanticsPropertiesRef.semanticsPropertiesInstance);
        mi.addInstruction(new Instruction21c(Opcode.SGET_OBJECT, 0, SemanticsPropertiesRegister));

        BuilderMethodRef SemanticsProperties_getPasswordKeyRef = f.internMethodReference(SemanticsPropertiesRef.passwordKeyGetter);
        mi.addInstruction(new Instruction35c(Opcode.INVOKE_VIRTUAL, 1, 0, 0, 0, 0, 0, SemanticsProperties_getPasswordKeyRef));

        mi.addInstruction(new Instruction11x(Opcode.MOVE_RESULT_OBJECT, 0));

        BuilderMethodRef SemanticsConfiguration_containsRef = f.internMethodReference(ComposeSemanticsConfigRule.containsMethod);
        // Two arguments: v1 (this) as the receiver and v0 (the password key) as the contains
        // argument.
        mi.addInstruction(new Instruction35c(Opcode.INVOKE_VIRTUAL, 2, 1, 0, 0, 0, 0, SemanticsConfiguration_containsRef));

        mi.addInstruction(new Instruction11x(Opcode.MOVE_RESULT, 0));

        mi.addInstruction(new Instruction11x(Opcode.RETURN, 0));

        cp.addMethod(ComposeSemanticsConfigRule.isPasswordMethod, AccessFlag.PUBLIC.getValue(), mi.getMethodImplementation());
        r.markRewriteSeen(ComposeSemanticsConfigRule.handlerClassName);

        cp.addInterface("Lcom/fullstory/instrumentation/frameworks/compose/FSComposeSemanticsConfiguration;");
    }
}
