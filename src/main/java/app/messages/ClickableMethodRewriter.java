/*
 * Method visitor for Compose's ClickableKt that rewrites the start of clickable and
 * combinedClickable methods. Their Modifier and onClick arguments are first passed through helper
 * methods in FullStoryAnnotationsKt. Four instructions are prepended: a call whose result replaces
 * the Modifier register, then a call whose result replaces the onClick register. The second call
 * reads the already replaced Modifier, so the order of the inserts matters. Each completed rewrite
 * marks the matching ClickableModifierHook tag in the FrameworkMatcher.
 */
package app.messages;

import com.fullstory.dexmunger.MethodRegistry;
import com.fullstory.dexmunger.MethodSignature;
import com.fullstory.dexmunger.MethodVisitor;

import java.util.List;

class ClickableMethodRewriter implements MethodVisitor {
    private final DexFactory resolver;
    private final FrameworkMatcher tracker;

    private ClickableMethodRewriter(ClickableModifierHook clickableModifierHook, DexFactory dexFactory, FrameworkMatcher frameworkMatcher) {
        this.resolver = dexFactory;
        this.tracker = frameworkMatcher;
    }

    @Override
    public final void visit(xa method, vr methodBody, MethodRegistry registry) {
        if (!"Landroidx/compose/foundation/ClickableKt;".equals(method.getDefiningClass())) {
            return;
        }

        String methodName = method.getName();
        // Matches the plain name and hyphenated names such as clickable-x, but not
        // clickable-x$default. The name clickable$default fails both tests.
        if ("clickable".equals(methodName) || (methodName.startsWith("clickable-") && !methodName.endsWith("$default"))) { //"$default" methods are skipped
            int modifierIndex = FsAccessorFactory.findParameterIndex(method, "Landroidx/compose/ui/Modifier;");
            if (modifierIndex != -1) {
                int onClickIndex = FsAccessorFactory.findParameterIndex(method, "Lkotlin/jvm/functions/Function0;");
                // The String parameter is only checked for presence and is never passed. The
                // Modifier and onClick used are the first parameters of those types.
                if (onClickIndex != -1 &&
                        FsAccessorFactory.findParameterIndex(method, "Ljava/lang/String;") != -1) {  //also requires a String parameter
                    int modifierParamRegister = Preconditions2.getParameterRegister(method, methodBody, modifierIndex);
                    int onClickParamRegister = Preconditions2.getParameterRegister(method, methodBody, onClickIndex);

                    List<ve> instructions = methodBody.getInstructions();


                    we fsModifierInvoke = new we(
                            um.INVOKE_STATIC,
                            1, modifierParamRegister,   //single Modifier argument
                            0, 0, 0, 0,
                            this.resolver.methodReference(ClickableModifierHook.clickableModifierField.createMethod("Lcom/fullstory/compose/FullStoryAnnotationsKt;")));
                    // The MOVE_RESULT_OBJECT inserted next writes the returned Modifier back into
                    // the same register, so the next call and the original body both see the
                    // replacement.
                    Preconditions2.insertInstruction(methodBody, 0, instructions.get(0), fsModifierInvoke);
                    Preconditions2.insertInstruction(methodBody, 1, instructions.get(1), new vJ(
                            um.MOVE_RESULT_OBJECT, modifierParamRegister));

                    //now modify the onClick param
                    we fsOnClickInvoke = new we(
                            um.INVOKE_STATIC,
                            2, modifierParamRegister, //pass the replaced modifier
                            onClickParamRegister,
                            0, 0, 0, this.resolver.methodReference(ClickableModifierHook.clickableOnClickField.createMethod("Lcom/fullstory/compose/FullStoryAnnotationsKt;")));
                    // Two-register call taking the replaced Modifier and the original onClick. Its
                    // result overwrites the onClick register, so the method body runs with the
                    // returned Function0.
                    Preconditions2.insertInstruction(methodBody, 2, instructions.get(2), fsOnClickInvoke);
                    Preconditions2.insertInstruction(methodBody, 3, instructions.get(3), new vJ(
                            um.MOVE_RESULT_OBJECT, onClickParamRegister));
                    tracker.markProcessed(ClickableModifierHook.clickableTag);
                }
            }
        }

        methodName = method.getName();
        if ("combinedClickable".equals(methodName) || (methodName.startsWith("combinedClickable-") && !methodName.endsWith("$default"))) { //"$default" methods are skipped
            int numargs = method.getParameters().size();
            MethodSignature modifierSig;
            MethodSignature onClickSig;
            // The parameter count picks the helper pair. Counts 8 and 10 have signatures; any
            // other count leaves both null, and the method is not changed.
            if (numargs == 8) {
                modifierSig = ClickableModifierHook.combinedClickable8ModifierField;
                onClickSig = ClickableModifierHook.combinedClickable8OnClickField;
            } else if (numargs == 10) {
                modifierSig = ClickableModifierHook.combinedClickable10ModifierField;
                onClickSig = ClickableModifierHook.combinedClickable10OnClickField;
            } else {  //unsupported parameter count
                modifierSig = null;
                onClickSig = null;
            }

            if (modifierSig != null && onClickSig != null) {
                int modifierIndex = FsAccessorFactory.findParameterIndex(method, "Landroidx/compose/ui/Modifier;");
                if (modifierIndex != -1) {
                    List<Integer> onClickIndices = FsAccessorFactory.findParameterIndices(method, "Lkotlin/jvm/functions/Function0;");
                    // Exactly three Function0 and two String parameters are required, as in both
                    // declared signatures. A null list means no parameter of that type was found.
                    if (onClickIndices != null && onClickIndices.size() == 3) {

                        List<Integer> stringIndices = FsAccessorFactory.findParameterIndices(method, "Ljava/lang/String;");
                        if (stringIndices != null && stringIndices.size() == 2) {

                            // onClick is taken as the last Function0. For the 8-parameter form the
                            // indices are [5, 6, 7], giving 7; for the 10-parameter form [7, 8, 9]
                            // gives 9.
                            int onClickIndex = (Integer) onClickIndices.get(2);  //the third Function0 parameter

                            int modifierParamRegister = Preconditions2.getParameterRegister(method, methodBody, modifierIndex);
                            int onClickParamRegister = Preconditions2.getParameterRegister(method, methodBody, onClickIndex);

                            List<ve> instructions = methodBody.getInstructions();
                            // Range call passing numargs consecutive registers, starting at the
                            // Modifier's. With the Modifier first and each parameter one register
                            // wide, as in the declared signatures, each helper receives every
                            // original argument. This includes the already replaced Modifier for
                            // the second call.
                            wh fsModifierInvoke = new wh(
                                    um.INVOKE_STATIC_RANGE,
                                    modifierParamRegister, numargs,
                                    this.resolver.methodReference(modifierSig.createMethod("Lcom/fullstory/compose/FullStoryAnnotationsKt;")));
                            Preconditions2.insertInstruction(methodBody, 0, instructions.get(0), fsModifierInvoke);
                            Preconditions2.insertInstruction(methodBody, 1, instructions.get(1), new vJ(um.MOVE_RESULT_OBJECT, modifierParamRegister));

                            //now modify the onClick param
                            wh fsOnClickInvoke = new wh(
                                    um.INVOKE_STATIC_RANGE,
                                    modifierParamRegister, numargs,
                                    this.resolver.methodReference(onClickSig.createMethod("Lcom/fullstory/compose/FullStoryAnnotationsKt;")));
                            Preconditions2.insertInstruction(methodBody, 2, instructions.get(2), fsOnClickInvoke);
                            // Only the onClick register takes the second result; the other
                            // forwarded arguments keep their values.
                            Preconditions2.insertInstruction(methodBody, 3, instructions.get(3), new vJ(um.MOVE_RESULT_OBJECT, onClickParamRegister));
                            tracker.markProcessed(ClickableModifierHook.combinedClickableTag);
                        }
                    }
                }
            }
        }
    }

    ClickableMethodRewriter(ClickableModifierHook clickableModifierHook, DexFactory dexFactory, FrameworkMatcher frameworkMatcher, byte multiArgumentForm) {
        this(clickableModifierHook, dexFactory, frameworkMatcher);
    }
}
