/*
 * Redirects static calls to android.util.Log's d, e, i, v and w methods to the log_ methods of the
 * same letter on InstrumentInjector, which take identical parameters and return int. A static
 * table maps each accepted Log signature to its injector reference. visit scans a method's
 * instructions, looks up each Log call in that table, and swaps in a rebuilt invoke-static that
 * targets the injector, logging every swap.
 */
package com.fullstory.dexmunger;

import app.messages.InvokeInstruction;
import app.messages.Logger2;
import app.messages.DexFactory;
import app.messages.MethodRef;
import app.messages.Method;
import app.messages.MethodBody;
import app.messages.Opcode;
import app.messages.Instruction;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 
 * Shims android.util.Log calls to the matching InstrumentInjector log methods
 *
 */
public final class LogCallRewriter implements MethodVisitor{

	/**
	 * Descriptor arrays shared by the signatures below; each injector uses the same array as the
	 * Log signature it replaces, so argument order and types carry over unchanged.
	 */
	private static final String[] TWO_STRING_PARAMS = {"Ljava/lang/String;","Ljava/lang/String;"};
	private static final String[] STRING_STRING_THROWABLE_PARAMS = {"Ljava/lang/String;","Ljava/lang/String;","Ljava/lang/Throwable;"};
	private static final String[] STRING_THROWABLE_PARAMS = {"Ljava/lang/String;","Ljava/lang/Throwable;"};
	
	private static final MethodSignature debugSig = new MethodSignature("d","I",TWO_STRING_PARAMS);
	private static final MethodRef debugInjector = new MethodSignature("log_d","I",TWO_STRING_PARAMS).createMethod("Lcom/fullstory/instrumentation/InstrumentInjector;");
	
	private static final MethodSignature debugThrowableSig = new MethodSignature("d","I",STRING_STRING_THROWABLE_PARAMS);
	private static final MethodRef debugThrowableInjector = new MethodSignature("log_d","I",STRING_STRING_THROWABLE_PARAMS).createMethod("Lcom/fullstory/instrumentation/InstrumentInjector;");
	
	private static final MethodSignature errorSig = new MethodSignature("e","I",TWO_STRING_PARAMS);
	private static final MethodRef errorInjector = new MethodSignature("log_e","I",TWO_STRING_PARAMS).createMethod("Lcom/fullstory/instrumentation/InstrumentInjector;");
	
	private static final MethodSignature errorThrowableSig = new MethodSignature("e","I",STRING_STRING_THROWABLE_PARAMS);
	private static final MethodRef errorThrowableInjector = new MethodSignature("log_e","I",STRING_STRING_THROWABLE_PARAMS).createMethod("Lcom/fullstory/instrumentation/InstrumentInjector;");
	
	private static final MethodSignature infoSig = new MethodSignature("i","I",TWO_STRING_PARAMS);
	private static final MethodRef infoInjector = new MethodSignature("log_i","I",TWO_STRING_PARAMS).createMethod("Lcom/fullstory/instrumentation/InstrumentInjector;");
	
	private static final MethodSignature infoThrowableSig = new MethodSignature("i","I",STRING_STRING_THROWABLE_PARAMS);
	private static final MethodRef infoThrowableInjector = new MethodSignature("log_i","I",STRING_STRING_THROWABLE_PARAMS).createMethod("Lcom/fullstory/instrumentation/InstrumentInjector;");
	
	private static final MethodSignature verboseSig = new MethodSignature("v","I",TWO_STRING_PARAMS);
	private static final MethodRef verboseInjector = new MethodSignature("log_v","I",TWO_STRING_PARAMS).createMethod("Lcom/fullstory/instrumentation/InstrumentInjector;");
	
	private static final MethodSignature verboseThrowableSig = new MethodSignature("v","I",STRING_STRING_THROWABLE_PARAMS);
	private static final MethodRef verboseThrowableInjector = new MethodSignature("log_v","I",STRING_STRING_THROWABLE_PARAMS).createMethod("Lcom/fullstory/instrumentation/InstrumentInjector;");
	
	private static final MethodSignature warnSig = new MethodSignature("w","I",TWO_STRING_PARAMS);
	private static final MethodRef warnInjector = new MethodSignature("log_w","I",TWO_STRING_PARAMS).createMethod("Lcom/fullstory/instrumentation/InstrumentInjector;");
	
	private static final MethodSignature warnThrowableSig = new MethodSignature("w","I",STRING_STRING_THROWABLE_PARAMS);
	private static final MethodRef warnThrowableInjector = new MethodSignature("log_w","I",STRING_STRING_THROWABLE_PARAMS).createMethod("Lcom/fullstory/instrumentation/InstrumentInjector;");
	
	/**
	 * Only w has a (String, Throwable) entry here, so w has three entries while d, e, i and v have
	 * two each, eleven in all.
	 */
	private static final MethodSignature warnCauseSig = new MethodSignature("w","I",STRING_THROWABLE_PARAMS);
	private static final MethodRef warnCauseInjector = new MethodSignature("log_w","I",STRING_THROWABLE_PARAMS).createMethod("Lcom/fullstory/instrumentation/InstrumentInjector;");
	
	
	/**
	 * Raw map from MethodSignature keys to injector MethodRefs, filled once in the static block
	 * and only read afterwards; lookups walk its keys with matchesMethod instead of calling get
	 * with a call's reference.
	 */
	private static final Map injectorMap = new HashMap();
    static {
    	injectorMap.put(debugSig, debugInjector);
    	injectorMap.put(debugThrowableSig, debugThrowableInjector);
    	injectorMap.put(errorSig , errorInjector);
    	injectorMap.put(errorThrowableSig, errorThrowableInjector);
    	injectorMap.put(infoSig, infoInjector);
    	injectorMap.put(infoThrowableSig, infoThrowableInjector);
    	injectorMap.put(verboseSig, verboseInjector);
    	injectorMap.put(verboseThrowableSig, verboseThrowableInjector);
    	injectorMap.put(warnSig,warnInjector);
    	injectorMap.put(warnThrowableSig,  warnThrowableInjector);
    	injectorMap.put(warnCauseSig, warnCauseInjector);
    }

    private DexFactory referenceResolver;
    private Logger2 logger;

    
    public LogCallRewriter(DexFactory referenceResolver, Logger2 logger){
        this.referenceResolver = referenceResolver;
        this.logger = logger;
    }


    /**
     * Methods of InstrumentInjector and of the Log wrapper are left alone; if their own code calls
     * Log, shimming those calls would route them back into the injector.
     */
    @Override
    public final void visit(Method method, MethodBody methodBody, MethodRegistry registry) {
    
    	//Don't rewrite calls within the InstrumentInjector
    	if(method.getDefiningClass().equals("Lcom/fullstory/instrumentation/InstrumentInjector;")) return;
    	
    	//Don't rewrite calls within the Log wrapper
    	if(method.getDefiningClass().equals("Lcom/fullstory/util/Log;")) return;
    	
    	// The loop bound is fixed before any replacement, and each match is replaced at its own
    	// index, so the scan relies on replaceInstruction keeping the list's length.
    	List instructions = methodBody.getInstructions();
    	int length = instructions.size();
    	for (int index = 0;index < length;index++) {
    		Instruction instruction = (Instruction) instructions.get(index);
    		// Only invoke-static and its range form can reach Log's static methods, so every other
    		// instruction is passed over.
    		if (instruction.getOpcode() != Opcode.INVOKE_STATIC && instruction.getOpcode() != Opcode.INVOKE_STATIC_RANGE) {
    			continue;
    		} else {
    			InvokeInstruction e = (InvokeInstruction)instruction;
    			MethodRef ref = (MethodRef) e.getReference();
    			// Calls are filtered by defining class first, so a static d(String, String) on any
    			// class other than android.util.Log is never rewritten.
    			if(!ref.getDefiningClass().equals("Landroid/util/Log;")) continue;
    			
    			MethodSignature sig = null;
    			MethodRef injector = null;
    			// Linear search over the eleven signatures, where the first one that matchesMethod
    			// accepts supplies the injector; for example Log.w(String, Throwable) fits
    			// warnCauseSig and maps to InstrumentInjector.log_w(String, Throwable).
    			for(Iterator i = injectorMap.keySet().iterator(); i.hasNext(); ) {
    				MethodSignature signature = (MethodSignature)i.next();
    				if(signature.matchesMethod(ref)) {
    					sig = signature;
    					injector = (MethodRef) injectorMap.get(signature);
    					break;
    				}
    			}
    			
    			// Log calls with no table entry, such as other methods or other overloads, are
    			// left unchanged.
    			if(sig == null || injector == null) continue;
    			
    			// The injector reference goes through the resolver's internMethodReference, and
    			// that result is used both in the new instruction and in the log message.
    			MethodRef rewritten = this.referenceResolver.internMethodReference(injector);
    			// The opcode stays invoke-static and only the target changes, so the rebuilt
    			// instruction can keep the original call's arguments.
    			Instruction replacement = InstructionRewriter.rebuildInvoke(this.logger, e, Opcode.INVOKE_STATIC, rewritten);
    			this.logger.log("Shim Log."+ref.getName()+": " + method.getDefiningClass() + " " + method.getName() + " -> " + rewritten.getName());
    			// The swap happens in place at the current index, after the log line is written.
    			methodBody.replaceInstruction(index, replacement);
    		}
    	}
    }
}
