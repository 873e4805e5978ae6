/*
 * Class visitor that acts only on androidx.compose.ui.graphics.Canvas. For that class it marks
 * CanvasHook's tag in the FrameworkMatcher and adds the FSComposeCanvas interface, and it leaves
 * every other class untouched.
 */
package app.messages;

import com.fullstory.dexmunger.ClassProcessor;
import com.fullstory.dexmunger.ClassVisitor;

class CanvasRewriter implements ClassVisitor {
    private final FrameworkMatcher tracker;

    private CanvasRewriter(CanvasHook canvasHook, FrameworkMatcher frameworkMatcher) {
        this.tracker = frameworkMatcher;
    }

    @Override
    public final void visit(ClassProcessor classProcessor, DexFactory dexFactory, ClassData classData) {
        if (!"Landroidx/compose/ui/graphics/Canvas;".equals(classData.getType())) {
            return;
        }

        // The tag is marked before the interface is added, so it is recorded even if addInterface
        // then fails.
        tracker.markProcessed(CanvasHook.canvasTag);

        classProcessor.addInterface("Lcom/fullstory/instrumentation/frameworks/compose/FSComposeCanvas;");
    }

    CanvasRewriter(CanvasHook canvasHook, FrameworkMatcher frameworkMatcher, byte multiArgumentForm) {
        this(canvasHook, frameworkMatcher);
    }
}
