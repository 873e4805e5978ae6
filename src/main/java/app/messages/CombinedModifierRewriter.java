/*
 * Class visitor that acts only on androidx.compose.ui.CombinedModifier. It adds _fsGetInner and
 * _fsGetOuter getters over the inner and outer fields, marks the hook's tag, and declares the
 * FSComposeCombinedModifier interface. Other classes are left as they are.
 */
package app.messages;

import com.fullstory.dexmunger.ClassProcessor;
import com.fullstory.dexmunger.ClassVisitor;

class CombinedModifierRewriter implements ClassVisitor {
    private final FrameworkMatcher tracker;

    private CombinedModifierRewriter(
            CombinedModifierHook hook, FrameworkMatcher frameworkMatcher) {
        this.tracker = frameworkMatcher;
    }

    @Override
    public final void visit(ClassProcessor classProcessor, DexFactory dexFactory,
                            ClassData classData
    ) {
        if (!"Landroidx/compose/ui/CombinedModifier;".equals(
                classData.getType())) {
            return;
        }

        FsAccessorFactory.addFieldGetter(classProcessor, dexFactory,
                CombinedModifierHook.innerModifierField, CombinedModifierHook.fsGetInnerField);
        FsAccessorFactory.addFieldGetter(classProcessor, dexFactory,
                CombinedModifierHook.outerModifierField, CombinedModifierHook.fsGetOuterField);

        // The tag is marked only after both addFieldGetter calls return, so an exception from
        // either leaves it unmarked and the interface unadded.
        tracker.markProcessed(CombinedModifierHook.combinedModifierTag);

        classProcessor.addInterface(
                "Lcom/fullstory/instrumentation/frameworks/compose/FSComposeCombinedModifier;");
    }

    CombinedModifierRewriter(
            CombinedModifierHook hook, FrameworkMatcher frameworkMatcher,
            byte multiArgumentForm) {
        this(hook, frameworkMatcher);
    }
}
