/*
 * Method visitor that only acts on methods of FullStoryAnnotationsKt. When a method matches
 * ComposeClickInstrumentation.fullstoryOnClickMethod, it prepends an INVOKE_STATIC of
 * composeClickMethod that receives the method's first parameter. It then records the
 * COMPOSE_CLICK_OWNER tag in the shared FrameworkMatcher.
 */
package app.messages;

import com.fullstory.dexmunger.MethodRegistry;
import com.fullstory.dexmunger.MethodVisitor;

import java.util.List;

class AnnotationCallRewriter implements MethodVisitor {
    private final DexFactory resolver;
    private final FrameworkMatcher tracker;

    private AnnotationCallRewriter(ComposeClickInstrumentation instrumentation, DexFactory resolver, FrameworkMatcher tracker) {
        this.resolver = resolver;
        this.tracker = tracker;
    }

    @Override
    public final void visit(xa method, vr body, MethodRegistry methodRegistry) {
        if (!"Lcom/fullstory/compose/FullStoryAnnotationsKt;".equals(method.getDefiningClass())) {
            return;
        }
        if (ComposeClickInstrumentation.fullstoryOnClickMethod.matchesMethodRef(method)) {
            List<ve> instructions = body.getInstructions();
            // Register of parameter 0, the only register the inserted call passes. No MOVE_RESULT
            // follows the call, so any return value is dropped and the parameter keeps its value
            // for the original body.
            int root = Preconditions2.getParameterRegister(method, body, 0);
            FR fsComposeClickMethod = this.resolver.methodReference(ComposeClickInstrumentation.composeClickMethod);
            we fsCallInstr = new we(um.INVOKE_STATIC,
                    1, root,
                    0, 0, 0, 0, fsComposeClickMethod);
            Preconditions2.insertInstruction(body, 0, (ve) instructions.get(0), fsCallInstr);

            tracker.markProcessed(ComposeClickInstrumentation.COMPOSE_CLICK_OWNER);
        }
    }

    /**
     * Package-visible overload that delegates to the private constructor; callers such as the hook
     * pass a byte 0 here.
     */
    AnnotationCallRewriter(ComposeClickInstrumentation instrumentation, DexFactory resolver, FrameworkMatcher tracker, byte unused) {
        this(instrumentation, resolver, tracker);
    }
}
