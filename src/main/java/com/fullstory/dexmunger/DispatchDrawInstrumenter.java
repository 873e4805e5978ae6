package com.fullstory.dexmunger;

import app.messages.AccessFlag;
import app.messages.BranchInstruction;
import app.messages.ClassData;
import app.messages.DexFactory;
import app.messages.FiveRegisterInstruction;
import app.messages.Instruction;
import app.messages.InvokeInstruction;
import app.messages.Logger2;
import app.messages.Method;
import app.messages.MethodBody;
import app.messages.MethodBuilder;
import app.messages.MethodRef;
import app.messages.NoRegisterInstruction;
import app.messages.OneRegisterInstruction;
import app.messages.Opcode;
import app.messages.RangeInstruction;

import java.util.List;

/**
 * Routines needed to add/manage dispatchDraw support to a class, comprising:
 * <ul>
 * <li>dispatchDraw override - Added when the class lacks one; it calls the fsSuperDispatchDraw helper</li>
 * <li>drawChild override - Added when the class lacks one; it calls the fsSuperDrawChild helper</li>
 * <li>helper methods - Defines fsSuperDispatchDraw and fsSuperDrawChild helper methods</li>
 * <li>Interface - Adds the FSDispatchDraw interface</li>
 * <li>super calls - Rewrites any super.dispatchDraw (or super.drawChild) calls to call fsSuperDispatchDraw (or fsSuperDrawChild) helpers, which skip the super call while recording</li>
 * </ul>
 */
public final class DispatchDrawInstrumenter {
	
	/**
	 * drawChild(Canvas, View, long) returning boolean. Matching needs this exact name, return type
	 * and parameter list; other overloads are ignored.
	 */
	private static final MethodSignature drawChildRef = new MethodSignature("drawChild", "Z", new String[]{"Landroid/graphics/Canvas;", "Landroid/view/View;", "J"});
	
	private static final MethodSignature dispatchDrawRef = new MethodSignature("dispatchDraw", "V", new String[]{"Landroid/graphics/Canvas;"});
	
	private static final MethodSignature fsSuperDispatchDrawRef = new MethodSignature("fsSuperDispatchDraw", "V", new String[]{"Landroid/graphics/Canvas;"});
	
	private static final MethodSignature fsSuperDrawChildRef = new MethodSignature("fsSuperDrawChild", "Z", new String[]{"Landroid/graphics/Canvas;", "Landroid/view/View;", "J"});
	
	private static final MethodRef isRecordingDispatchDrawRef = new MethodSignature("isRecordingDispatchDraw", "Z", new String[]{"Ljava/lang/Object;", "Landroid/graphics/Canvas;"})
								.createMethod("Lcom/fullstory/instrumentation/InstrumentInjector;");
	
	private static final MethodRef isRecordingDrawChildRef = new MethodSignature("isRecordingDrawChild", "Z", new String[]{"Ljava/lang/Object;", "Landroid/graphics/Canvas;", "Landroid/view/View;", "J"})
			.createMethod("Lcom/fullstory/instrumentation/InstrumentInjector;");
									
	private boolean hasDispatchDraw;
	
	private boolean hasDrawChild;

	private FieldAndRegisterPatcher classBuilder;
	
	private DexFactory referencePool;
	
	private ClassData classDef;
	
	private Logger2 logger;
	
	/**
	 * If false, only the FSDispatchDraw interface is added; no helper methods are added and no super calls are rewritten.
	 * 
	 */
	private final boolean enabled;

	private final MethodSignature superDispatchDrawMethod;
	
	private final MethodSignature superDrawChildMethod;
	
	/**
	 * Creates a DispatchDrawInstrumenter.
	 * 
	 * @param classBuilder The ClassDataBuilder for the class being processed
	 * @param referencePool The global intern pool
	 * @param classDef The ClassDef for the class being processed
	 * @param registry The global class registry
	 * @param frameworkDetector The FrameworkDetector instance (not used here)
	 * @param logger The Logger to use to log these rewrites
	 * @param enabled Whether or not to add the helper methods and rewrite dispatchDraw, drawChild super calls
	 */
	public DispatchDrawInstrumenter(FieldAndRegisterPatcher classBuilder, DexFactory referencePool, ClassData classDef, ClassRegistry registry, FrameworkDetector frameworkDetector, Logger2 logger, final boolean enabled) {
		this.classBuilder = classBuilder;
		this.referencePool = referencePool;
		this.classDef = classDef;
		this.logger = logger;
		this.enabled = enabled;
		
		// Both helper signatures are null when disabled. Every later use must sit behind an
		// enabled check. The name is derived from this class's type, and the added overrides reach
		// the helper by invoke-virtual, so a shared name would let a subclass's helper answer a
		// superclass's call.
		this.superDispatchDrawMethod = enabled ? fsSuperDispatchDrawRef.withNameSuffix(classDef.getType()) : null;
		this.superDrawChildMethod = enabled ? fsSuperDrawChildRef.withNameSuffix(classDef.getType()) : null;
	}
	
	/**
	 * Returns true if the class is (or extends) "DrawChildContainer".
	 * 
	 * @param classDef the class to check
	 * @param registry the class registry to check against
	 * @return true if DrawChildContainer, false otherwise
	 */
	protected static boolean isDrawChildContainer(ClassData classDef, ClassRegistry registry) {
		// Compose classes are excluded by this subtype test, not by name, so subclasses of
		// DrawChildContainer are excluded too.
		return registry.isSubtypeOf(classDef.getType(), "Landroidx/compose/ui/platform/DrawChildContainer;");
	}
	
	/**
	 * Returns true if the given method is a dispatchDraw or drawChild override that must be instrumented.
	 * 
	 * @param classDef The class I'm checking instrumentation requirements for
	 * @param methodRef The method reference I'm checking for the need to instrument
	 * @param registry The global class registry to determine whether or not this class is of interest
	 * @return true if dispatchDraw instrumentation is needed, false otherwise
	 */
	public static boolean needsDispatchInstrumentation(ClassData classDef, Method methodRef, ClassRegistry registry) {
		// Compose's DrawChildContainer and its subclasses are never instrumented
		if(isDrawChildContainer(classDef, registry)) {
			// Exclusion wins over a matching signature, so these classes never report
			// instrumentation needs.
			return false;
		}
		
		return drawChildRef.matchesMethodRef(methodRef) || dispatchDrawRef.matchesMethodRef(methodRef);
	}
	
	/**
	 * Returns true if we know this object overrides any version of dispatch draw
	 * 
	 * @return true if this class declares dispatchDraw or drawChild, false otherwise
	 */
	private boolean hasOverrides() {
		return hasDispatchDraw || hasDrawChild;
	}
	
	/**
	 * Adjusts the register index for dispatchDraw and drawChild methods only
	 * 
	 * @param methodRef The reference of the thing we're checking
	 * @param register The raw index
	 * @return The adjusted index for dispatchDraw and drawChild, the raw index for any other method
	 */
	protected final int adjustRegisterIndex(final Method methodRef, final int register) {
		return dispatchDrawRef.matchesMethodRef(methodRef) ||
			   drawChildRef.matchesMethodRef(methodRef) ? FieldAndRegisterPatcher.adjustAccessFlags(methodRef, register) : register;
	}

	/**
	 * Adds appropriate dispatchDraw-related instrumentation methods to the class
	 * 
	 */
	public final void instrumentDrawMethods() {
		// check if this class has a dispatchDraw or drawChild of its own.
		for(Method methodRef : classDef.getMethods()) {
			// Only methods declared in this class count; inherited dispatchDraw or drawChild do
			// not set these flags.
			if (dispatchDrawRef.matchesMethodRef(methodRef)) {
				hasDispatchDraw = true;
			}

			if(drawChildRef.matchesMethodRef(methodRef)) {
				hasDrawChild = true;
			}			
		} // method loop

		// only process this class if it declares dispatchDraw or drawChild
		if(hasOverrides()) {
			// The interface is added whenever an override is declared, even when enabled is false.
			classBuilder.addInterface("Lcom/fullstory/instrumentation/FSDispatchDraw;");
			
			if(enabled) {
				// Three registers: v0 holds the call result, v1 is this (p0) and v2 is the canvas
				// (p1). The static call passes v1 and v2.
				final MethodBuilder fsSuperDispatchDraw = new MethodBuilder(3);
				
				// if(isRecordingDispatchDraw(p0, p1)) {
				fsSuperDispatchDraw.addInstruction(new FiveRegisterInstruction(Opcode.INVOKE_STATIC, 2, 1, 2, 0, 0, 0, referencePool.intern(isRecordingDispatchDrawRef)));
				// The boolean from isRecordingDispatchDraw lands in v0.
				fsSuperDispatchDraw.addInstruction(new OneRegisterInstruction(Opcode.MOVE_RESULT, 0));
				// Zero (not recording) jumps to the super call. Non-zero falls through to the
				// early return.
				fsSuperDispatchDraw.addInstruction(new BranchInstruction(Opcode.IF_EQZ, 0, fsSuperDispatchDraw.getLabel("cond_0")));
				//     return;
				fsSuperDispatchDraw.addInstruction(new NoRegisterInstruction(Opcode.RETURN_VOID));
				
				// } else {
				fsSuperDispatchDraw.addLabel("cond_0");

				//     super.dispatchDraw(p1);
				final MethodSignature methodSig = dispatchDrawRef;
				// Built on the direct superclass so invoke-super resolves starting there, never in
				// this class.
				final MethodRef superDispatchDrawRef = methodSig.createMethod(classDef.getSuperclass());
				// Range start 1, count 2 covers v1..v2, i.e. this and canvas.
				fsSuperDispatchDraw.addInstruction(new RangeInstruction(Opcode.INVOKE_SUPER_RANGE, 1, 2, referencePool.intern(superDispatchDrawRef)));
				// }
				
				fsSuperDispatchDraw.addInstruction(new NoRegisterInstruction(Opcode.RETURN_VOID));
				
				// Added even when the class declares its own dispatchDraw, so rewritten super
				// calls always have a target.
				classBuilder.addMethod(superDispatchDrawMethod, AccessFlag.PUBLIC.getValue(), fsSuperDispatchDraw.getMethodImplementation());
				
				// fsSuperDrawChild(Canvas canvas, View child, long drawingTime);
				final MethodBuilder fsSuperDrawChild = new MethodBuilder(6);
				// if(isRecordingDrawChild(this, canvas, child, drawingTime)) {
				fsSuperDrawChild.addInstruction(new RangeInstruction(Opcode.INVOKE_STATIC_RANGE, 1, 5, referencePool.intern(isRecordingDrawChildRef)));
				// Six registers: v0 for results, v1 this, v2 canvas, v3 child, v4 and v5 the long
				// drawingTime, since wide values take two registers.
				fsSuperDrawChild.addInstruction(new OneRegisterInstruction(Opcode.MOVE_RESULT, 0));
				// On fall-through v0 still holds the true from isRecordingDrawChild, so returning
				// v0 returns true without a second constant.
				fsSuperDrawChild.addInstruction(new BranchInstruction(Opcode.IF_EQZ, 0, fsSuperDrawChild.getLabel("cond_0")));

				//     return true;
				fsSuperDrawChild.addInstruction(new OneRegisterInstruction(Opcode.RETURN, 0));

				// } else {
				fsSuperDrawChild.addLabel("cond_0");
				//     return super.drawChild(canvas, child, drawingTime);
				final MethodSignature superDrawChild = drawChildRef;
				final MethodRef superDrawChildRef = superDrawChild.createMethod(classDef.getSuperclass());
				// Range start 1, count 5 passes v1..v5: this, canvas, child and both halves of
				// drawingTime.
				fsSuperDrawChild.addInstruction(new RangeInstruction(Opcode.INVOKE_SUPER_RANGE, 1, 5, referencePool.intern(superDrawChildRef)));
				// The superclass result is reused in v0 and returned unchanged.
				fsSuperDrawChild.addInstruction(new OneRegisterInstruction(Opcode.MOVE_RESULT, 0));
				fsSuperDrawChild.addInstruction(new OneRegisterInstruction(Opcode.RETURN, 0));
				// }
				
				classBuilder.addMethod(superDrawChildMethod, AccessFlag.PUBLIC.getValue(), fsSuperDrawChild.getMethodImplementation());

				// add the drawChild, dispatchDraw overrides. 						
				if(!hasDrawChild) {
					// The override is added only when absent. A declared drawChild is kept and its
					// super call is rewritten instead.
					logger.log("Adding: " + classDef + " drawChild");
					
					// Same six-register layout as fsSuperDrawChild. v0 receives the helper's
					// boolean.
					final MethodBuilder drawChildOverride = new MethodBuilder(6);
					// The helper is invoked virtually on this class's type, so it runs through the
					// suffixed helper defined above.
					drawChildOverride.addInstruction(new RangeInstruction(Opcode.INVOKE_VIRTUAL_RANGE, 1, 5, referencePool.intern(superDrawChildMethod.createMethod(classDef.getType()))));
					drawChildOverride.addInstruction(new OneRegisterInstruction(Opcode.MOVE_RESULT, 0));
					drawChildOverride.addInstruction(new OneRegisterInstruction(Opcode.RETURN, 0));
					
					// Uses the plain drawChild signature so it overrides the inherited method.
					classBuilder.addMethod(drawChildRef, AccessFlag.PUBLIC.getValue(), drawChildOverride.getMethodImplementation());				
				}
				
				if(!hasDispatchDraw) {
					logger.log("Adding: " + classDef + " dispatchDraw");
					// Two registers and no locals: v0 is this and v1 is the canvas.
					final MethodBuilder dispatchOverride = new MethodBuilder(2);
					// Register count 2 with v0, v1 passes this and canvas to the helper.
					dispatchOverride.addInstruction(new FiveRegisterInstruction(
							Opcode.INVOKE_VIRTUAL, 2, 0, 1, 0, 0, 0,
							referencePool.intern(superDispatchDrawMethod.createMethod(classDef.getType()))));
					dispatchOverride.addInstruction(new NoRegisterInstruction(Opcode.RETURN_VOID));
					
					classBuilder.addMethod(dispatchDrawRef, AccessFlag.PUBLIC.getValue(), dispatchOverride.getMethodImplementation());				
				}
			}
		}
	}
		
	/**
	 * If we're looking at anything that looks like a super.dispatchDraw, super.drawChild invocation, we rewrite the invocation to call
	 * fsSuperDispatchDraw and fsSuperDrawChild, respectively, instead.
	 * 
	 * @param methodRef Method signature that I need to check
	 * @param methodBody I'll read and rewrite the content of the code block just given
	 */
	protected final void rewriteSuperCalls(Method methodRef, MethodBody methodBody) {
		// The enabled check must come before the matches calls, because the helper signatures are
		// null when disabled. The helpers themselves are excluded, or their own super call would
		// be redirected back into them and recurse. Nothing happens unless instrumentDrawMethods
		// has already set the override flags.
		if(hasOverrides() && enabled && !superDispatchDrawMethod.matchesMethodRef(methodRef) && !superDrawChildMethod.matchesMethodRef(methodRef)) {
			final List<Instruction> instructions = methodBody.getInstructions();
			for (int j = 0; j < instructions.size(); j++) {					
				Instruction instruction = instructions.get(j);
				Instruction rewrite = null; // for now
				final Opcode opcode = instruction.getOpcode();

				// The reference type is checked before the cast, so invoke-super on a non-method
				// reference is left alone.
				if((opcode == Opcode.INVOKE_SUPER || opcode == Opcode.INVOKE_SUPER_RANGE) && ((InvokeInstruction)instruction).getReference() instanceof MethodRef) {
					final InvokeInstruction invokeInstruction = (InvokeInstruction)instruction;
					final MethodRef invokedMethodRef = (MethodRef)invokeInstruction.getReference();
					
					// dispatchDraw and drawChild have different names, so at most one of these two
					// checks produces a rewrite.
					if(dispatchDrawRef.matchesMethod(invokedMethodRef)) {
						logger.log("Processing: " + this.classDef + ":" + methodRef.getName() + " call to super.dispatchDraw");
						rewrite = classBuilder.rewriteSuperInvoke(invokeInstruction, superDispatchDrawMethod.createMethod(classDef.getType()));
					} 
					
					if(drawChildRef.matchesMethod(invokedMethodRef)) {
						logger.log("Processing: " + this.classDef + ":" + methodRef.getName() + " call to super.drawChild");
						rewrite = classBuilder.rewriteSuperInvoke(invokeInstruction, superDrawChildMethod.createMethod(classDef.getType()));
					}						
				} 
				
				// Only matched instructions are replaced. All others keep their original position
				// and content.
				if(rewrite != null) methodBody.replaceInstruction(j, rewrite);
			}
		}
	}
}
