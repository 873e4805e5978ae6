/*
 * Registers class matchers for Compose's ClickableKt and Kotlin's Function0. It also registers two
 * rewrite tags, one for clickable and one for combinedClickable, each with its failure message.
 * onRewriteComplete then installs a ClickableMethodRewriter that marks those tags. The static
 * signatures describe the FullStoryAnnotationsKt helper methods that the rewriter calls.
 */
package app.messages;

import com.fullstory.dexmunger.InstrumentationRewriter;
import com.fullstory.dexmunger.MethodSignature;

public final class ClickableModifierHook implements FrameworkListener {
    /**
     * The class name plus a suffix gives two distinct tags, so each family of methods is reported
     * on its own.
     */
    static final String clickableTag = ClickableMethodRewriter.class.getName() + "_CLICKABLE";
    static final String combinedClickableTag = ClickableMethodRewriter.class.getName() + "_COMBINED_CLICKABLE";

    static final MethodSignature clickableModifierField = new MethodSignature("__clickable_Modifier",
            "Landroidx/compose/ui/Modifier;", new String[]{"Landroidx/compose/ui/Modifier;"});
    /**
     * Takes (Modifier, Function0) and returns Function0. This matches the two registers the
     * rewriter passes: the already replaced Modifier and the onClick lambda.
     */
    static final MethodSignature clickableOnClickField = new MethodSignature("__clickable_onClick",
            "Lkotlin/jvm/functions/Function0;", new String[]{"Landroidx/compose/ui/Modifier;", "Lkotlin/jvm/functions/Function0;"});

    /**
     * Parameter types of the 8-argument combinedClickable, used whole by both helpers. The
     * rewriter's range call forwards all eight argument registers, so this list has to match the
     * target's parameters. Function0 sits at positions 5, 6 and 7.
     */
    private static final String[] combinedClickableParams8 = {
            "Landroidx/compose/ui/Modifier;", "Z", "Ljava/lang/String;", "Ljava/lang/Object;", "Ljava/lang/String;",
            "Lkotlin/jvm/functions/Function0;", "Lkotlin/jvm/functions/Function0;", "Lkotlin/jvm/functions/Function0;"};
    static final MethodSignature combinedClickable8ModifierField = new MethodSignature("__combinedClickable8_Modifier",
            "Landroidx/compose/ui/Modifier;", combinedClickableParams8);
    static final MethodSignature combinedClickable8OnClickField = new MethodSignature("__combinedClickable8_onClick",
            "Lkotlin/jvm/functions/Function0;", combinedClickableParams8);

    /**
     * The 10-argument form adds two Object parameters after the Modifier, which moves the three
     * Function0 parameters to positions 7, 8 and 9.
     */
    private static final String[] combinedClickableParams10 = {
            "Landroidx/compose/ui/Modifier;", "Ljava/lang/Object;", "Ljava/lang/Object;",
            "Z", "Ljava/lang/String;", "Ljava/lang/Object;", "Ljava/lang/String;",
            "Lkotlin/jvm/functions/Function0;", "Lkotlin/jvm/functions/Function0;", "Lkotlin/jvm/functions/Function0;"};
    static final MethodSignature combinedClickable10ModifierField = new MethodSignature("__combinedClickable10_Modifier",
            "Landroidx/compose/ui/Modifier;", combinedClickableParams10);
    static final MethodSignature combinedClickable10OnClickField = new MethodSignature("__combinedClickable10_onClick",
            "Lkotlin/jvm/functions/Function0;", combinedClickableParams10);

    @Override
    public final void onRegistered(FrameworkMatcher frameworkMatcher) {
        frameworkMatcher.getClassMatcher("Landroidx/compose/foundation/ClickableKt;");
        frameworkMatcher.getClassMatcher("Lkotlin/jvm/functions/Function0;");

        frameworkMatcher.registerRewrite(clickableTag, "Could not process Compose Clickable.kt clickable methods.");
        frameworkMatcher.registerRewrite(combinedClickableTag, "Could not process Compose Clickable.kt combinedClickable methods.");
    }

    @Override
    public final void onRewriteComplete(FrameworkMatcher frameworkMatcher, InstrumentationRewriter instrumentationRewriter, DexFactory dexFactory) {
        instrumentationRewriter.addMethodVisitor(new ClickableMethodRewriter(this, dexFactory, frameworkMatcher, (byte) 0));
    }
}
