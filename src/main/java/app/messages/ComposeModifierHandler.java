/*
 * Adds an interface to the Compose Modifier type when the rewriter visits it, and reports the
 * rewrite under the rule's handler name; every other visited class is left unchanged.
 */
package app.messages;

import com.fullstory.dexmunger.ClassProcessor;
import com.fullstory.dexmunger.ClassVisitor;

class ComposeModifierHandler implements ClassVisitor {
    private final FrameworkMatcher r;

    ComposeModifierHandler(ComposeModifierRule rule, FrameworkMatcher r) {
        this.r = r;
    }

    @Override
    public final void visit(ClassProcessor cp, DexFactory f, ClassData cd) {
        if (!"Landroidx/compose/ui/Modifier;".equals(cd.getType()))
            return;
        r.markRewriteSeen(ComposeModifierRule.handlerClassName);

        cp.addInterface("Lcom/fullstory/instrumentation/frameworks/compose/FSComposeModifier;");
    }
}
