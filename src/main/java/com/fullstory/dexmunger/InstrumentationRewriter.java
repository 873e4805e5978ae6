/*
 * Assembles the rewriting pass for one class: the constructor hands the class and its helpers to
 * ClassProcessor, registers eight method visitors in a fixed order, then lets each framework
 * matcher that the detector reports attach its own hooks. rewriteSuperInvoke is a protected helper
 * that turns a super call into a virtual call on the method resolved from this class.
 */
package com.fullstory.dexmunger;

import app.messages.InvokeInstruction;
import app.messages.MethodRef;
import app.messages.ResolvedMethod;
import app.messages.Logger2;
import app.messages.FrameworkMatcher;
import app.messages.DexFactory;
import app.messages.Opcode;
import app.messages.Instruction;
import app.messages.ClassData;

import java.util.Collection;

public class InstrumentationRewriter extends ClassProcessor {

    public InstrumentationRewriter(DexFactory referenceResolver, ClassData classDef, ClassRegistry registry, FrameworkDetector frameworkDetector, Logger2 context){
        super(referenceResolver, classDef, registry, frameworkDetector, context);
        this.addMethodVisitor(new TypefaceShimmer(referenceResolver, context));
        this.addMethodVisitor(new AccessibilityDelegateInstrumenter(referenceResolver, registry, context));
        // This visitor alone is given the rewriter itself as well as the resolver.
        this.addMethodVisitor(new WebViewInstrumenter(this, referenceResolver, context));
        this.addMethodVisitor(new ThreadHandlerRewriter(referenceResolver, context));
        this.addMethodVisitor(new WindowInstrumenter(referenceResolver, context));
        this.addMethodVisitor(new LogCallRewriter(referenceResolver, context));
        this.addMethodVisitor(new ResourcesDrawableInjector(referenceResolver, context));
        this.addMethodVisitor(new OuterThisPatcher());

        // Keys with no handler are skipped, and each matcher found is notified with this rewriter
        // and the resolver only after all built-in visitors are registered.
        for(String handlerKey : (Collection<String>) frameworkDetector.getHandlerKeys()){
            FrameworkMatcher frameworkMatcher = frameworkDetector.getHandler(handlerKey);
            if(frameworkMatcher != null){
                frameworkMatcher.notifyListeners(this, referenceResolver);
            }
        }

    }

    protected final Instruction rewriteSuperInvoke(InvokeInstruction superMethod, MethodRef calledMethod){

        ResolvedMethod methodRef = this.classDef.resolveMethod(calledMethod);

        Opcode opcode = superMethod.getOpcode();

        // Only invoke-super and its range form are accepted; any other opcode aborts the rewrite
        // with a RuntimeException.
        if(opcode != Opcode.INVOKE_SUPER && opcode != Opcode.INVOKE_SUPER_RANGE){
            throw new RuntimeException("Unexpected opcode: " + opcode);
        }
        
        // Rebuilt as invoke-virtual against the resolved method, so the call is dispatched through
        // the receiver's class instead of going straight to the superclass implementation.
        return InstructionRewriter.rebuildInvoke(this.context, superMethod, Opcode.INVOKE_VIRTUAL, methodRef);
    }

}
