/*
 * Declares two no-argument getter signatures and field references for CombinedModifier's inner and
 * outer Modifier fields. It requires both fields through the FrameworkMatcher and registers a
 * rewrite tag with its failure message. In onRewriteComplete it installs a
 * CombinedModifierRewriter that adds the getters to that class.
 */
package app.messages;

import com.fullstory.dexmunger.InstrumentationRewriter;
import com.fullstory.dexmunger.MethodSignature;

//support for _fsGetInner() and _fsGetOuter() on CombinedModifier
public final class CombinedModifierHook implements FrameworkListener {
    static final String combinedModifierTag =
            CombinedModifierRewriter.class.getName();

    /**
     * Returns FSComposeModifier while the fields are declared as Modifier, so addFieldGetter takes
     * its converting path. The getter returns the field cast to FSComposeModifier, or null when
     * the stored value is not one.
     */
    static final MethodSignature fsGetInnerField = new MethodSignature("_fsGetInner",
                                                                   "Lcom/fullstory/instrumentation/frameworks/compose/FSComposeModifier;", new String[]{});
    static final MethodSignature fsGetOuterField = new MethodSignature("_fsGetOuter",
                                                                   "Lcom/fullstory/instrumentation/frameworks/compose/FSComposeModifier;", new String[]{});

    static final Bv innerModifierField = new FieldRefBuilder("inner",
                                                                                  "Landroidx/compose/ui/Modifier;").withDefiningClass("Landroidx/compose/ui/CombinedModifier;");
    static final Bv outerModifierField = new FieldRefBuilder("outer",
                                                                                  "Landroidx/compose/ui/Modifier;").withDefiningClass("Landroidx/compose/ui/CombinedModifier;");

    @Override
    public final void onRegistered(FrameworkMatcher frameworkMatcher) {
        frameworkMatcher.requireField(innerModifierField);
        frameworkMatcher.requireField(outerModifierField);

        frameworkMatcher.registerRewrite(combinedModifierTag,
                "Could not process Compose CombinedModifier.");
    }

    @Override
    public final void onRewriteComplete(
            FrameworkMatcher frameworkMatcher, InstrumentationRewriter instrumentationRewriter, DexFactory resolver
    ) {
        instrumentationRewriter.addClassVisitor(
                new CombinedModifierRewriter(this, frameworkMatcher, (byte) 0));
    }
}
