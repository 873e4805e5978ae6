/*
 * Adds an interface to the Compose SemanticsModifier type when the rewriter visits it and reports
 * the rewrite under the rule's handler name; other classes pass through unchanged.
 */
package app.messages;

import com.fullstory.dexmunger.ClassProcessor;
import com.fullstory.dexmunger.ClassVisitor;

class ComposeSemanticsModifierHandler implements ClassVisitor {
    private final FrameworkMatcher r;

    ComposeSemanticsModifierHandler(ComposeSemanticsModifierRule rule, FrameworkMatcher r) {
        this.r = r;
    }

    @Override
    public final void visit(ClassProcessor cp, DexFactory f, ClassData cd) {
        if (!"Landroidx/compose/ui/semantics/SemanticsModifier;".equals(cd.getType()))
            return;
        r.markRewriteSeen(ComposeSemanticsModifierRule.handlerClassName);

        cp.addInterface("Lcom/fullstory/instrumentation/frameworks/compose/FSComposeSemanticsModifier;");
    }
}
