/*
 * Finds calls to Window.setCallback(Window.Callback) and hands an
 * InstrumentInjector.trackWindow(Window) invoke-static to Preconditions2.replaceAt. visit examines
 * virtual and direct invokes and logs every call whose reference is declared on
 * android.view.Window. It rewrites only those calls that also match the setCallback signature.
 * Unlike the other visitors, it does not skip methods defined in InstrumentInjector.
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
import app.messages.Preconditions2;

import java.util.List;

/**
 * Reports windows whose callback is set to InstrumentInjector.trackWindow.
 */
public final class WindowInstrumenter implements MethodVisitor {
	/**
	 * The shim's only parameter is the Window; the callback argument of the original call is not
	 * among its parameters.
	 */
	private static final MethodRef trackWindowRef = new MethodSignature("trackWindow", "V", new String[]{"Landroid/view/Window;"})
												.createMethod("Lcom/fullstory/instrumentation/InstrumentInjector;");
	
	private static final MethodSignature setCallbackRef = new MethodSignature("setCallback", "V", new String[]{"Landroid/view/Window$Callback;"});
	
	private DexFactory referencePool;
	
	private Logger2 logger;
	
	/**
	 * Creates a new WindowInstrumenter
	 * 
	 * @param referencePool The global intern pool
	 * @param logger The Logger to use to log these rewrites
	 */
	public WindowInstrumenter(DexFactory referencePool, Logger2 logger) {
		this.referencePool = referencePool;
		this.logger = logger;
	}
	
	/**
	 * See MethodVisitor.visit()
	 */	
	@Override
	public final void visit(Method methodRef, MethodBody methodBody, MethodRegistry methodRegistry) {
		final List<Instruction> methodInstructions = methodBody.getInstructions();

		for (int i = 0; i < methodInstructions.size(); i++) {
			final Instruction instruction = methodInstructions.get(i);

			// Direct invokes are included along with virtual ones; static, super and interface
			// invokes are never examined.
			if(instruction.getOpcode() == Opcode.INVOKE_VIRTUAL || instruction.getOpcode() == Opcode.INVOKE_VIRTUAL_RANGE || instruction.getOpcode() == Opcode.INVOKE_DIRECT || instruction.getOpcode() == Opcode.INVOKE_DIRECT_RANGE) {
				final InvokeInstruction invocationInstruction = (InvokeInstruction)instruction;
				final MethodRef invokedMethod = (MethodRef)invocationInstruction.getReference();
				
				// The descriptor comparison is exact: a call whose reference names a subclass of
				// Window is neither logged nor rewritten.
				if(invokedMethod.getDefiningClass().equals("Landroid/view/Window;")) {
					logger.log("WINDOW: "+invokedMethod.getDefiningClass()+"."+invokedMethod.getName());
					if(setCallbackRef.matchesMethod(invokedMethod)) {
						final MethodRef shimMethodRef = referencePool.intern(trackWindowRef);
						// Built from the original invocation, then passed to replaceAt without the
						// original instruction, unlike the four-argument form used for WebView URL
						// loads.
						Instruction invoke = InstructionRewriter.createInvoke(logger, invocationInstruction, Opcode.INVOKE_STATIC, shimMethodRef); 
						
						logger.log("Shim Window."+invokedMethod.getName()+": " + methodRef.getDefiningClass() + " " + methodRef.getName() + " -> " + shimMethodRef.getName());
						
						// replaceAt returns the index to continue the scan from
						i = Preconditions2.replaceAt(methodBody, i, invoke);
					}						
				}
			}			
		} // instruction loop
	}
}
