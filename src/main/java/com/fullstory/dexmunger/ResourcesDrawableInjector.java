/*
 * Scans every instruction of each visited method and hands each invoke-virtual or
 * invoke-virtual/range to a shared StaticCallRewriter. That rewriter decides whether the call
 * targets one of six drawable or image-resource methods and redirects it toward a Resources_
 * method of InstrumentInjector. The DexFactory and RewriteLogger given to the constructor are
 * passed along on each call, and methods defined in InstrumentInjector or the Log utility class
 * are left untouched.
 */
package com.fullstory.dexmunger;

import app.messages.DexFactory;
import app.messages.Instruction;
import app.messages.InvokeInstruction;
import app.messages.Method;
import app.messages.MethodBody;
import app.messages.Opcode;
import app.messages.RewriteLogger;

import java.util.List;

/**
 * Redirects virtual calls to the getDrawable(), getDrawableForDensity() and setImageResource() variants
 * to the "Resources_" methods of InstrumentInjector.
 */
public class ResourcesDrawableInjector implements MethodVisitor {
    private static final MethodSignature getDrawableSig = new MethodSignature("getDrawable", "Landroid/graphics/drawable/Drawable;", new String[]{"I"});
    private static final MethodSignature getDrawableThemeSig = new MethodSignature("getDrawable", "Landroid/graphics/drawable/Drawable;", new String[]{"I", "Landroid/content/res/Theme;"});
    private static final MethodSignature getDrawableForDensitySig = new MethodSignature("getDrawableForDensity", "Landroid/graphics/drawable/Drawable;", new String[]{"I", "I"});
    private static final MethodSignature getDrawableForDensityThemeSig = new MethodSignature("getDrawableForDensity", "Landroid/graphics/drawable/Drawable;", new String[]{"I", "I", "Landroid/content/res/Theme;"});
    private static final MethodSignature setImageResourceSig = new MethodSignature("setImageResource", "V", new String[]{"I"});


    /**
     * Matches Context.getDrawable(int), the four Resources getDrawable and getDrawableForDensity
     * variants, and ImageView.setImageResource(int); the same getDrawable(int) signature is reused
     * for both Context and Resources.
     */
    private static final StaticCallRewriter resourcesRewriter = new StaticCallRewriter(ResourcesDrawableInjector.class, "Lcom/fullstory/instrumentation/InstrumentInjector;", "Resources_", getDrawableSig.createMethod("Landroid/content/Context;"), getDrawableSig.createMethod("Landroid/content/res/Resources;"), getDrawableThemeSig.createMethod("Landroid/content/res/Resources;"), getDrawableForDensitySig.createMethod("Landroid/content/res/Resources;"), getDrawableForDensityThemeSig.createMethod("Landroid/content/res/Resources;"), setImageResourceSig.createMethod("Landroid/widget/ImageView;"));
    private final DexFactory dexBuilder;
    private final RewriteLogger context;

    public ResourcesDrawableInjector(DexFactory dexBuilder, RewriteLogger context) {
        this.dexBuilder = dexBuilder;
        this.context = context;
    }

    @Override
    public final void visit(Method methodData, MethodBody methodBody, MethodRegistry calledMethods) {
        Opcode opcode;
        // Code inside these two classes keeps calling the original methods, so the redirect
        // targets are not themselves redirected.
        if (!methodData.getDefiningClass().equals("Lcom/fullstory/instrumentation/InstrumentInjector;") && !methodData.getDefiningClass().equals("Lcom/fullstory/util/Log;")) {
            List instructions = methodBody.getInstructions();
            int insnCount = instructions.size();

            // insnCount is read once before the loop, and each candidate is passed with its index
            // i so the rewriter can work at that position in methodBody.
            for(int i = 0; i < insnCount; ++i) {
                Instruction insn = (Instruction)instructions.get(i);
                opcode = insn.getOpcode();
                if (opcode == Opcode.INVOKE_VIRTUAL || opcode == Opcode.INVOKE_VIRTUAL_RANGE) {
                    InvokeInstruction callInsn = (InvokeInstruction)insn;
                    resourcesRewriter.rewriteStaticCall(this.dexBuilder, this.context, calledMethods, methodData, methodBody, i, callInsn);
                }
            }
        }
    }
}
