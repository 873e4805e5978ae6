/*
 * Redirects static calls to two Typeface factories, createFromAsset(AssetManager, String) and
 * create(Typeface, int), to static shims on InstrumentInjector with the same parameters and return
 * type. visit scans each instruction of a method body and matches invoke targets by class, name
 * and signature. It swaps in a rewritten invoke at the same index and logs each replacement.
 */
package com.fullstory.dexmunger;

import app.messages.InvokeInstruction;
import app.messages.MethodRef;
import app.messages.Logger2;
import app.messages.DexFactory;
import app.messages.Opcode;
import app.messages.Instruction;
import app.messages.MethodBody;
import app.messages.Method;

import java.util.List;

public final class TypefaceShimmer implements MethodVisitor {

    /**
     * Matchers compare a call target's name, return type and parameter descriptors; the defining
     * class is checked separately in visit.
     */
    private static final MethodSignature createFromAssetMatcher = new MethodSignature(
            "createFromAsset", "Landroid/graphics/Typeface;", new String[] {
            "Landroid/content/res/AssetManager;", "Ljava/lang/String;"
    });

    private static final MethodSignature createMatcher = new MethodSignature(
            "create", "Landroid/graphics/Typeface;", new String[] {
            "Landroid/graphics/Typeface;", "I"
    });

    /**
     * Shims keep the original parameter lists, so the same arguments can be passed on unchanged.
     */
    private static final MethodRef typefaceCreateFromAssetShim = new MethodSignature(
            "typefaceCreateFromAsset", "Landroid/graphics/Typeface;", new String[] {
            "Landroid/content/res/AssetManager;", "Ljava/lang/String;"
    }).createMethod("Lcom/fullstory/instrumentation/InstrumentInjector;");

    private static final MethodRef typefaceCreateDerivedShim = new MethodSignature(
            "typefaceCreateDerived", "Landroid/graphics/Typeface;", new String[] {
            "Landroid/graphics/Typeface;", "I"
    }).createMethod("Lcom/fullstory/instrumentation/InstrumentInjector;");

    private DexFactory factory;
    private Logger2    logger;

    public TypefaceShimmer(DexFactory factory, Logger2 logger) {
        this.factory = factory;
        this.logger = logger;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void visit(Method method, MethodBody body, MethodRegistry registry) {
        // Skips the class holding the shims, so calls to Typeface made inside them are not
        // redirected back into the shims.
        if (method.getDefiningClass().equals("Lcom/fullstory/instrumentation/InstrumentInjector;"))
            return;

        List<Instruction> instructions = body.getInstructions();
        for (int i = 0; i < instructions.size(); i++) {
            Instruction insn = instructions.get(i);
            Opcode opcode = insn.getOpcode();
            // Only static invokes are examined, in both the plain and range forms; other opcodes
            // pass through untouched.
            if (opcode == Opcode.INVOKE_STATIC || opcode == Opcode.INVOKE_STATIC_RANGE) {
                InvokeInstruction invokeInsn = (InvokeInstruction)insn;
                MethodRef target = (MethodRef)invokeInsn.getReference();
                if (target.getDefiningClass().equals("Landroid/graphics/Typeface;")) {
                    boolean isCreateFromAsset = createFromAssetMatcher.matchesMethod(target);
                    boolean isCreate = createMatcher.matchesMethod(target);

                    if (isCreateFromAsset || isCreate) {
                        // The two names differ, so at most one matcher is true: create maps to the
                        // derived shim and createFromAsset to the asset shim, resolved through the
                        // factory before use.
                        MethodRef shimMethod = factory.resolveMethodRef(
                                isCreate ? typefaceCreateDerivedShim : typefaceCreateFromAssetShim);
                        Instruction newInsn = InstructionRewriter.rewriteInvoke(logger, invokeInsn,
                                Opcode.INVOKE_STATIC, shimMethod);

                        logger.log("Shim Typeface." + target.getName() + ": " + method.getDefiningClass() + ' ' + method.getName()
                                    + " -> " + shimMethod.getName());
                        // Replacement happens in place at index i, and the loop moves on to the
                        // next instruction.
                        body.replaceInstruction(i, newInsn);
                    }
                }
            }
        }
    }
}
