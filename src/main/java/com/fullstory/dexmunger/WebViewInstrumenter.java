/*
 * Rewrites method bodies so that WebView client access and URL loads go through static
 * InstrumentInjector shims. visit walks each instruction of methods outside InstrumentInjector and
 * looks only at invoke-virtual calls. setWebViewClient and getWebViewClient are replaced
 * one-for-one by invoke-static calls to shims that take the WebView as an extra first parameter.
 * Calls whose name is in the URL-load set are passed to Preconditions2.replaceAt together with a
 * trackWebView(WebView) call. Every rewrite requires the registry held by the
 * InstrumentationRewriter to report the call's defining class as a WebView; matching calls on
 * other classes are only logged.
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

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Redirects WebView URL loads and WebViewClient access to InstrumentInjector shims
 */
public final class WebViewInstrumenter implements MethodVisitor {	
	/**
	 * The tracking call takes only the WebView; unlike the client shims, it is passed to replaceAt
	 * along with the original invocation rather than swapped in through replaceInstruction.
	 */
	private static final MethodRef trackWebViewRef = new MethodSignature("trackWebView", "V", new String[]{"Landroid/webkit/WebView;"})
												.createMethod("Lcom/fullstory/instrumentation/InstrumentInjector;");
	
	private static final MethodSignature setWebViewClientRef = new MethodSignature("setWebViewClient", "V", new String[]{"Landroid/webkit/WebViewClient;"});
	
	private static final MethodSignature getWebViewClientRef = new MethodSignature("getWebViewClient", "Landroid/webkit/WebViewClient;", new String[0]);
	
	private static final MethodRef shimSetWebViewClientRef = new MethodSignature("setWebViewClient", "V", new String[]{"Landroid/webkit/WebView;", "Landroid/webkit/WebViewClient;"})
			.createMethod("Lcom/fullstory/instrumentation/InstrumentInjector;");

	private static final MethodRef shimGetWebViewClientRef = new MethodSignature("getWebViewClient", "Landroid/webkit/WebViewClient;", new String[]{"Landroid/webkit/WebView;"})
			.createMethod("Lcom/fullstory/instrumentation/InstrumentInjector;");

	/**
	 * Names of the WebView methods that load a URL
	 */
	private static final Set urlLoadMethodNames = new HashSet(); 
	
	/**
	 * Only its registry is read, to decide whether a call's defining class is a WebView or a
	 * subclass of one.
	 */
	private final InstrumentationRewriter config;
	
	private final DexFactory referencePool;
	
	private final Logger2 logger;
	
	static {
		urlLoadMethodNames.add("loadUrl");
		urlLoadMethodNames.add("loadDataWithBaseURL");
		urlLoadMethodNames.add("postUrl");
		urlLoadMethodNames.add("loadData");		
	}
	
	/**
	 * Creates a new WebViewInstrumenter
	 * 
	 * @param config The rewriter whose class registry identifies WebView classes
	 * @param referencePool The global intern pool
	 * @param logger The Logger to use to log these rewrites
	 */
	public WebViewInstrumenter(InstrumentationRewriter config, DexFactory referencePool, Logger2 logger) {
		this.config = config;
		this.referencePool = referencePool;
		this.logger = logger;
	}
	
	/**
	 * See MethodVisitor.visit())
	 */
	@Override
	public final void visit(Method methodRef, MethodBody methodBody, MethodRegistry methodRegistry) {
		// never rewrite calls inside InstrumentInjector itself
		if(methodRef.getDefiningClass().equals("Lcom/fullstory/instrumentation/InstrumentInjector;")) return;

		final List<Instruction> methodInstructions = methodBody.getInstructions();

		for (int i = 0; i < methodInstructions.size(); i++) {
			final Instruction instruction = methodInstructions.get(i);
			final Opcode opcode = instruction.getOpcode();

			// Only virtual invokes are considered, so a super call to one of these methods from a
			// WebView subclass is not rewritten.
			if((opcode == Opcode.INVOKE_VIRTUAL || opcode == Opcode.INVOKE_VIRTUAL_RANGE)) {
				final InvokeInstruction invocationInstruction = (InvokeInstruction)instruction;
				final MethodRef invokedMethod = (MethodRef)invocationInstruction.getReference();
				final String definingClassType = invokedMethod.getDefiningClass();
				
				// only calls on WebView or its subclasses are rewritten
				Instruction invoke = null;
				// Names outside the URL-load set are checked against the client setter and getter;
				// any other call hits the bare continue below and is neither rewritten nor logged.
				if(!urlLoadMethodNames.contains(invokedMethod.getName())) {
					if(setWebViewClientRef.matchesMethod(invokedMethod)) {				
						// The check uses the defining class of the reference: a setter referenced
						// on a WebView subclass still qualifies, while a same-shaped setter on an
						// unrelated class falls through to the skip log.
						if(config.registry.isWebView(definingClassType)) {
							final MethodRef shimMethodRef = referencePool.intern(shimSetWebViewClientRef);
							invoke = InstructionRewriter.createInvoke(logger, invocationInstruction, Opcode.INVOKE_STATIC, shimMethodRef); 
							
							logger.log("Shim WebView."+invokedMethod.getName()+": " + methodRef.getDefiningClass() + " " + methodRef.getName() + " -> " + shimMethodRef.getName());
							methodBody.replaceInstruction(i, invoke);
							// continue bypasses the skip log at the bottom of the loop body.
							continue;
						}						
					} else if(getWebViewClientRef.matchesMethod(invokedMethod)) {										
						if(config.registry.isWebView(definingClassType)) {
							final MethodRef shimMethodRef = referencePool.intern(shimGetWebViewClientRef);
							invoke = InstructionRewriter.createInvoke(logger, invocationInstruction, Opcode.INVOKE_STATIC, shimMethodRef); 
							
							logger.log("Shim WebView."+invokedMethod.getName()+": " + methodRef.getDefiningClass() + " " + methodRef.getName() + " -> " + shimMethodRef.getName());
							methodBody.replaceInstruction(i, invoke);
							continue;
						}						
					} else {
						continue;
					}
				} else if(config.registry.isWebView(definingClassType)) { // load* case
					// The tracking shim is interned in the shared pool like the client shims.
					final MethodRef shimMethodRef = referencePool.intern(trackWebViewRef);
					invoke = InstructionRewriter.createInvoke(logger, invocationInstruction, Opcode.INVOKE_STATIC, shimMethodRef); 
					
					logger.log("Shim WebView."+invokedMethod.getName()+": " + methodRef.getDefiningClass() + " " + methodRef.getName() + " -> " + shimMethodRef.getName());
					
					// replaceAt returns the index to continue the scan from
					i = Preconditions2.replaceAt(methodBody, i, invocationInstruction, invoke);
					continue;
				}
				// Reached only when a name or signature matched but the defining class is not a
				// WebView; no instruction changes in that case.
				logger.log("Skipping rewrite of method " + invokedMethod.getName() + " on class " + definingClassType + " - not a WebView and does not extend WebView");
			}
		} // instruction loop
	}
}
