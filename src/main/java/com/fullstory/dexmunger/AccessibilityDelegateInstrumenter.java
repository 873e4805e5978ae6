/*
 * Rewrites method bodies so that reading or setting a view's accessibility delegate goes through
 * static shims on InstrumentInjector. visit scans each instruction of every method not defined in
 * InstrumentInjector. Virtual calls matching setAccessibilityDelegate(AccessibilityDelegate) or
 * getAccessibilityDelegate(), and static ViewCompat calls matching
 * getAccessibilityDelegateInternal(View), are each replaced in place by an invoke-static to the
 * matching shim. The constructor resolves the registry's mapped names for ViewCompat and
 * getAccessibilityDelegateInternal once, so both mapped and fixed androidx forms are recognised.
 * Shim references are interned in the shared pool before they are used.
 */
package com.fullstory.dexmunger;

import app.messages.DexFactory;
import app.messages.Instruction;
import app.messages.InvokeInstruction;
import app.messages.Logger2;
import app.messages.Method;
import app.messages.MethodBody;
import app.messages.MethodRef;
import app.messages.Opcode;

import java.util.List;

/**
 * Redirects View AccessibilityDelegate calls to InstrumentInjector shims
 */
public final class AccessibilityDelegateInstrumenter implements MethodVisitor {
	
	/**
	 * Signatures carry only a name, a return descriptor and parameter descriptors; a defining
	 * class is attached only through createMethod, and the virtual branch of visit checks no
	 * class.
	 */
	private static final MethodSignature setDelegateRef = new MethodSignature("setAccessibilityDelegate", "V", new String[]{"Landroid/view/View$AccessibilityDelegate;"});
	
	private static final MethodSignature getDelegateRef = new MethodSignature("getAccessibilityDelegate", "Landroid/view/View$AccessibilityDelegate;", new String[0]);
	
	/**
	 * Static form of the delegate lookup, with the View as its one parameter; it is tested only
	 * after the call's defining class has been accepted as ViewCompat.
	 */
	private static final MethodSignature getDelegateInternalRef = new MethodSignature("getAccessibilityDelegateInternal", "Landroid/view/View$AccessibilityDelegate;", new String[]{"Landroid/view/View;"});

	/**
	 * The setter shim adds a leading Object parameter ahead of the delegate, so the original
	 * argument list, receiver first, still fits once the call becomes an invoke-static.
	 */
	private static final MethodRef shimSetDelegateRef = new MethodSignature("setAccessibilityDelegate", "V", new String[]{"Ljava/lang/Object;", "Landroid/view/View$AccessibilityDelegate;"})
														.createMethod("Lcom/fullstory/instrumentation/InstrumentInjector;");

	/**
	 * A single Object parameter fits both the virtual getAccessibilityDelegate call (its receiver)
	 * and the static internal call (its View argument), which is why one helper serves both
	 * rewrites.
	 */
	private static final MethodRef shimGetDelegateRef = new MethodSignature("getAccessibilityDelegate", "Landroid/view/View$AccessibilityDelegate;", new String[]{"Ljava/lang/Object;"})
														.createMethod("Lcom/fullstory/instrumentation/InstrumentInjector;");

	private final DexFactory referencePool;
	
	private final Logger2 logger;
	
	private final String viewCompatClassName;
	
	private final String getDelegateInternalName;
	
	private final MethodSignature getDelegateInternalRef2;
	
	/**
	 * Creates a AccessibilityDelegateInstrumenter to rewrite AccessibilityDelegate tracking.
	 * 
	 * @param referencePool The global intern pool
	 * @param registry The global class registry
	 * @param logger The Logger to use to log these rewrites
	 */
	public AccessibilityDelegateInstrumenter(DexFactory referencePool, ClassRegistry registry, Logger2 logger) {
		this.referencePool = referencePool;
		this.logger = logger;
				
		// look up the mapped names of ViewCompat and getAccessibilityDelegateInternal
		final String compatClass = registry.getMappedName("ViewCompat");
		// Null when the registry has no mapping; the converted name is compared against defining
		// class descriptors in visit.
		this.viewCompatClassName = compatClass == null ? null : TypefaceLog.toInternalName(compatClass);
		this.getDelegateInternalName = registry.getMappedName("getAccessibilityDelegateInternal");
		// Built only when both mapped names exist; otherwise it stays null and visit relies on the
		// fixed name in getDelegateInternalRef alone.
		this.getDelegateInternalRef2 = viewCompatClassName != null && getDelegateInternalName != null ? new MethodSignature(getDelegateInternalName, "Landroid/view/View$AccessibilityDelegate;", new String[]{"Landroid/view/View;"}) : null;
	}
	
	/**
	 * Rewrites a getAccessibilityDelegate invocation to call the InstrumentInjector shim
	 * 
	 * @param methodRef The method ref we're processing along with (as a convenience for logging)
	 * @param methodBody The method def we're processing
	 * @param i The index within the method body we're currently examining
	 * @param invocation The invocation instruction we're considering
	 * @param invokedMethod The invoked method
	 */
	private void rewriteToShim(Method methodRef, MethodBody methodBody, int i, InvokeInstruction invocation, MethodRef invokedMethod) {		
		// Interning yields the pool's canonical reference for the shim before it is placed in the
		// new instruction.
		final MethodRef shimMethodRef = referencePool.intern(shimGetDelegateRef);
		final Instruction invoke = InstructionRewriter.createInvoke(logger, invocation, Opcode.INVOKE_STATIC, shimMethodRef);
		logger.log("Shim View."+invokedMethod.getName()+": " + methodRef.getDefiningClass() + " " + methodRef.getName() + " -> " + shimMethodRef.getName());
		// The shim call takes index i in place of the original, so the caller's loop carries on
		// from the next index.
		methodBody.replaceInstruction(i, invoke);
	}
	
	/**
	 * See MethodVisitor.visit()
	 */	
	@Override
	public final void visit(Method methodRef, MethodBody methodBody, MethodRegistry methodRegistry) {
		// never rewrite calls inside InstrumentInjector itself
		if(methodRef.getDefiningClass().equals("Lcom/fullstory/instrumentation/InstrumentInjector;")) return;

		final List<Instruction> methodInstructions = methodBody.getInstructions();

		// The size is re-read on each pass, and every rewrite in this loop is a one-for-one
		// replacement at the current index.
		for (int i = 0; i < methodInstructions.size(); i++) {
			final Instruction instruction = methodInstructions.get(i);
			final Opcode opcode = instruction.getOpcode();

			// Only virtual invokes are checked for the setter and getter; super, direct and
			// interface invokes of the same methods are left unchanged.
			if((opcode == Opcode.INVOKE_VIRTUAL || opcode == Opcode.INVOKE_VIRTUAL_RANGE)) {
				final InvokeInstruction invocationInstruction = (InvokeInstruction)instruction;
				final MethodRef invokedMethod = (MethodRef)invocationInstruction.getReference();
				
				if(setDelegateRef.matchesMethod(invokedMethod)) {
					final MethodRef shimMethodRef = referencePool.intern(shimSetDelegateRef);
					final Instruction invoke = InstructionRewriter.createInvoke(logger, invocationInstruction, Opcode.INVOKE_STATIC, shimMethodRef); 

					logger.log("Shim View."+invokedMethod.getName()+": " + methodRef.getDefiningClass() + " " + methodRef.getName() + " -> " + shimMethodRef.getName());
					methodBody.replaceInstruction(i, invoke);
				} else if(getDelegateRef.matchesMethod(invokedMethod)) {
					rewriteToShim(methodRef, methodBody, i, invocationInstruction, invokedMethod);
				}
			} else if(instruction.getOpcode() == Opcode.INVOKE_STATIC || instruction.getOpcode() == Opcode.INVOKE_STATIC_RANGE) {
				final InvokeInstruction invocationInstruction = (InvokeInstruction)instruction;
				final MethodRef invokedMethod = (MethodRef)invocationInstruction.getReference();
				final String definingClassType = invokedMethod.getDefiningClass();
				
				// Static calls qualify only when declared on the mapped ViewCompat name or on the
				// androidx ViewCompat descriptor.
				if((viewCompatClassName != null && viewCompatClassName.equals(definingClassType)) || "Landroidx/core/view/ViewCompat;".equals(definingClassType) || "Landroidx/core/view/ViewCompat;".equals(definingClassType)) {
					// Either the mapped method name or the plain getAccessibilityDelegateInternal
					// name is accepted.
					if((getDelegateInternalRef2 != null && getDelegateInternalRef2.matchesMethod(invokedMethod)) || getDelegateInternalRef.matchesMethod(invokedMethod)) {
						rewriteToShim(methodRef, methodBody, i, invocationInstruction, invokedMethod);
					}
				}
			}
		} // instruction loop
	}
}
