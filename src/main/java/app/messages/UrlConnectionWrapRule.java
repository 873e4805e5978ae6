/*
 * Rewrites method bodies so the URLConnection returned by URL.openConnection() is passed through a
 * static wrapper before the calling code uses it. For each matching invoke-virtual whose result is
 * taken by move-result-object, it inserts a wrapper call and a second move-result-object into the
 * same register, and marks the rule's tag as seen.
 */
package app.messages;

import com.fullstory.dexmunger.MethodRegistry;
import com.fullstory.dexmunger.MethodSignature;
import com.fullstory.dexmunger.MethodVisitor;

import java.util.List;

final class UrlConnectionWrapRule implements MethodVisitor {
	private static final MethodRef wrapInstanceMethod = new MethodSignature(
			"urlconnection_wrapInstance", "Ljava/net/URLConnection;",
			"Ljava/net/URLConnection;").createMethod("Lcom/fullstory/instrumentation/InstrumentInjector;");

	private final DexFactory context;
	private final FrameworkMatcher registry;

	public UrlConnectionWrapRule(
			DexFactory context,
			FrameworkMatcher registry) {
		this.context = context;
		this.registry = registry;
	}

	@Override
	public final void visit(Method m, MethodBody b, final MethodRegistry mr) {
		// The skipped package prefix also contains the wrapper's class, so that code is not
		// rewritten.
		if (m.getDefiningClass().startsWith("Lcom/fullstory/")) {
			return;
		}

		List insns = b.getInstructions();
		for (int i = 0; i < insns.size(); ++i) {
			Instruction insn = (Instruction) insns.get(i);

			if (insn.getOpcode() == Opcode.INVOKE_VIRTUAL || insn.getOpcode() == Opcode.INVOKE_VIRTUAL_RANGE) {
				InvokeInstruction callInsn = (InvokeInstruction) insn;
				MethodRef callRef = (MethodRef) callInsn.getReference();
				if (Preconditions2.methodsMatch(HttpUrlConnectionRule.openConnectionMethod, callRef)) {
					Instruction insn2 = (Instruction) insns.get(i + 1);

					// Only a move-result-object in the 11x format names the register holding the
					// connection.
					if (insn2.getOpcode() != Opcode.MOVE_RESULT_OBJECT
							|| !(insn2 instanceof Instruction11x)) {
						continue; // method return value not used -- ignore
					}

					int register = ((Instruction11x) insn2).getRegisterA();

					// pass the connection through the wrapper and move its result back into the same register
					BuilderMethodRef wrapMethod = context.internMethodReference(wrapInstanceMethod);
					Instruction11x moveResult = new Instruction11x(Opcode.MOVE_RESULT_OBJECT, register);
					// Range form with count 1 passes just that register, e.g. v3 for
					// move-result-object v3.
					Instruction3rc callGetStream = new Instruction3rc(Opcode.INVOKE_STATIC_RANGE,
							register, 1, wrapMethod);

					// The loop index continues from the position insertAfter returns.
					i = Preconditions2.insertAfter(b, Preconditions2.insertAfter(b, i, moveResult), callGetStream);

					registry.markRewriteSeen(HttpUrlConnectionRule.TAG);
				}
			}
		}
	}
}
