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
 * Routines needed to add/manage fsSuperDraw in a class
 */
public final class DrawInstrumenter {
	
	private static final MethodSignature drawRef = new MethodSignature("draw", "V", new String[]{"Landroid/graphics/Canvas;"});
	
	private static final MethodRef isRecordingDrawRef = new MethodSignature("isRecordingDraw", "Z", new String[]{"Ljava/lang/Object;", "Landroid/graphics/Canvas;"})
								.createMethod("Lcom/fullstory/instrumentation/InstrumentInjector;");
									
	private static final MethodSignature fsSuperDrawRef = new MethodSignature("fsSuperDraw", "V", new String[]{"Landroid/graphics/Canvas;"});
	
	private boolean drawFound;
	
	private boolean superDrawCalled;

	private FieldAndRegisterPatcher classBuilder;
	
	private DexFactory referencePool;
	
	private ClassData classDef;
	
	private Logger2 logger;

	private final boolean enabled;

	private MethodSignature fsSuperDrawMethod;

	/**
	 * Creates a DrawInstrumenter
	 * 
	 * @param classBuilder The ClassDataBuilder for the class being processed
	 * @param referencePool The global intern pool
	 * @param classDef The ClassDef for the class being processed
	 * @param registry The global class registry
	 * @param frameworkDetector The FrameworkDetector instance (not used here)
	 * @param logger The Logger to use to log these rewrites
	 * @param enabled Whether or not to perform fsSuperDraw injection
	 */
	public DrawInstrumenter(FieldAndRegisterPatcher classBuilder, DexFactory referencePool, ClassData classDef, ClassRegistry registry, FrameworkDetector frameworkDetector, Logger2 logger, final boolean enabled) {
		this.classBuilder = classBuilder;
		this.referencePool = referencePool;
		this.classDef = classDef;
		this.logger = logger;
		this.enabled = enabled;
		
		// Null when disabled; every use below is guarded by enabled.
		this.fsSuperDrawMethod = enabled ? fsSuperDrawRef.withNameSuffix(classDef.getType()) : null;
	}
	
	/**
	 * Returns true if the given method is a draw override that must be instrumented.
	 * 
	 * @param classDef The class I'm checking instrumentation requirements for
	 * @param methodRef The method reference I'm checking for the need to instrument
	 * @param registry The global class registry to determine whether or not this class is of interest
	 * @return true if draw instrumentation is needed, false otherwise
	 */
	public static boolean needsDrawInstrumentation(ClassData classDef, Method methodRef, ClassRegistry registry) {
		// Compose's DrawChildContainer and its subclasses are never instrumented
		if(DispatchDrawInstrumenter.isDrawChildContainer(classDef, registry)) {
			return false;
		}
		
		// Only the draw(Canvas) override returning void matches; other draw overloads are ignored.
		return drawRef.matchesMethodRef(methodRef);
	}

	/**
	 * If the class declares draw, adds the FSDraw interface to the class
	 * 
	 */
	public final void instrumentDraw() {
		// Only methods declared here count; an inherited draw does not set drawFound.
		for(final Method methodRef : classDef.getMethods()) {
			if (drawRef.matchesMethodRef(methodRef)) {
				drawFound = true;
			}
		} // method loop
		
		if(drawFound) {
			// The interface is added whenever draw is declared, regardless of enabled.
			classBuilder.addInterface("Lcom/fullstory/instrumentation/FSDraw;");
		}
	}
		
	/**
	 * If we're looking at anything that looks like a super.draw invocation, we rewrite the invocation to call fsSuperDraw instead.
	 * 
	 * @param methodRef Method signature that I need to check
	 * @param methodBody I'll read and rewrite the content of the code block just given
	 */
	protected final void rewriteSuperDraw(Method methodRef, MethodBody methodBody) {
		// Depends on instrumentDraw having set drawFound. Otherwise nothing is rewritten.
		if(drawFound && enabled) {			
			final List<Instruction> instructions = methodBody.getInstructions();
			for (int j = 0; j < instructions.size(); j++) {					
				Instruction instruction = instructions.get(j);
				Instruction rewrite = null; // for now
				final Opcode opcode = instruction.getOpcode();

				// The reference type is checked before the cast, so non-method references are
				// skipped.
				if((opcode == Opcode.INVOKE_SUPER || opcode == Opcode.INVOKE_SUPER_RANGE) && ((InvokeInstruction)instruction).getReference() instanceof MethodRef) {
					final InvokeInstruction invokeInstruction = (InvokeInstruction)instruction;
					final MethodRef invokedMethodRef = (MethodRef)invokeInstruction.getReference();
					
					if(drawRef.matchesMethod(invokedMethodRef)) {
						// Recorded so addFsSuperDraw knows the helper is needed.
						superDrawCalled = true;
						logger.log("Processing: " + this.classDef + ":" + methodRef.getName() + " call to super.draw");
						rewrite = classBuilder.rewriteSuperInvoke(invokeInstruction, fsSuperDrawMethod.createMethod(classDef.getType())); 
					} 
				} 
				
				if(rewrite != null) methodBody.replaceInstruction(j, rewrite);
			}
		}
	}
	
	/**
	 * If a super.draw call was discovered in the body of one or more methods of this class, we need to add
	 * a helper method
	 * 
	 */
	protected final void addFsSuperDraw() {
		// Must run after rewriteSuperDraw has visited every method; before that superDrawCalled is
		// false and no helper is added.
		if(superDrawCalled && enabled) {
			logger.log("Adding fsSuperDraw() to " + classDef);
			// fsSuperDraw(Canvas) returns early while recording, otherwise calls super.draw
			final MethodBuilder fsSuperDraw = new MethodBuilder(3);
			
			// if(isRecordingDraw(p0, p1)) {
			fsSuperDraw.addInstruction(new FiveRegisterInstruction(Opcode.INVOKE_STATIC, 2, 1, 2, 0, 0, 0, referencePool.intern(isRecordingDrawRef)));
			// Three registers: v0 result, v1 this, v2 canvas. The static call passes v1 and v2,
			// and the result lands in v0.
			fsSuperDraw.addInstruction(new OneRegisterInstruction(Opcode.MOVE_RESULT, 0));
			// Zero (not recording) jumps to the super call. Otherwise the helper returns early.
			fsSuperDraw.addInstruction(new BranchInstruction(Opcode.IF_EQZ, 0, fsSuperDraw.getLabel("cond_0")));
			//     return;
			fsSuperDraw.addInstruction(new NoRegisterInstruction(Opcode.RETURN_VOID));

			// } else {
			fsSuperDraw.addLabel("cond_0");

			//     super.draw(p1);
			final MethodRef superDrawRef = drawRef.createMethod(classDef.getSuperclass());
			// Range start 1, count 2 passes this and canvas to draw on the direct superclass.
			fsSuperDraw.addInstruction(new RangeInstruction(Opcode.INVOKE_SUPER_RANGE, 1, 2, referencePool.intern(superDrawRef)));
			// }
			
			fsSuperDraw.addInstruction(new NoRegisterInstruction(Opcode.RETURN_VOID));
			
			// Added only when a super.draw call was found. Classes without one get no helper.
			classBuilder.addMethod(fsSuperDrawMethod, AccessFlag.PUBLIC.getValue(), fsSuperDraw.getMethodImplementation());
		}
	}
}
