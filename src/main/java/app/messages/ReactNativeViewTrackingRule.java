/*
 * Acts when the class has an instance field mTagsToViews of type SparseArray. It then inserts a
 * static call to the injector's view hierarchy tracking helper before each return-void in the
 * class's constructors, and reports both finding and instrumenting such a class to the scheme
 * handler. The field check runs once, at construction, and its result gates every later
 * constructor rewrite.
 */
package app.messages;

import com.fullstory.dexmunger.ClassRegistry;
import com.fullstory.dexmunger.FrameworkDetector;
import com.fullstory.dexmunger.InstrumentationRewriter;
import com.fullstory.dexmunger.MethodSignature;

import java.util.List;

public final class ReactNativeViewTrackingRule extends InstrumentationRewriter {
    private final boolean hasTagsToViews;
    /**
     * Static void helper on the injector class that receives its argument as a single Object.
     */
    private MethodRef trackViewHierarchy =
            new MethodSignature("reactNative_trackNativeViewHierarchyManager", "V",
                    new String[]{"Ljava/lang/Object;"})
                    .createMethod("Lcom/fullstory/instrumentation/InstrumentInjector;");
  public ReactNativeViewTrackingRule(DexFactory d,
                                     ClassData classDef,
                                     ClassRegistry c,
                                     FrameworkDetector f,
                                     Logger2 l) {
    super(d, classDef, c, f, l);
    boolean hasTags = false;
      // check and see if we need to track creation
      for (FieldDefinition field : classDef.getInstanceFields()) {
          // Both the name and the type must match; a field with this name but another type does
          // not count.
          if (field.getName().equals("mTagsToViews") && field.getType().equals("Landroid/util/SparseArray;")) {
              hasTags = true;
              break;
          }
      }
      hasTagsToViews = hasTags;
      if (hasTags) {
          // Reported as found at construction, before any method body is processed.
          f.schemeHandler.markViewHierarchyManagerFound();
      }
  }

    @Override
    protected void processMethodBody (Method method, MethodBody body) throws IllegalAccessException, NoSuchFieldException {
        // Default processing of the body runs first, and the tracking calls are added to its
        // result.
        super.processMethodBody(method, body);
        if (hasTagsToViews && method.getName().equals("<init>")) {
            // call the function to track creation
            frameworkDetector.schemeHandler.markViewHierarchyManagerInstrumented();
            logger.log("Processing: " + classDef + ":" + method.getName() + " to track creation");

            final List<? extends Instruction> instructions = body.getInstructions();
            for (int index = 0; index < instructions.size(); index++) {
                Instruction instruction = instructions.get(index);
                // Every return-void gets a call, so a constructor with several exits tracks on
                // each one.
                if (instruction.getOpcode() == Opcode.RETURN_VOID) {
                    // Pass the register just before the first parameter to the tracking call.
                    int firstRegister = Preconditions2.getParameterRegister(method, body, 0);
                    // A range invoke-static over one register starting at firstRegister - 1.
                    Instruction track = new InvokeRangeInstruction(Opcode.INVOKE_STATIC_RANGE, firstRegister -1, 1, injector.internMethod(trackViewHierarchy));
                    Preconditions2.insertBefore(body, index, instruction, track);
                    // After insertion the return sits at index + 1. This skip, together with the
                    // loop increment, resumes after it, so the same return is not matched again
                    // and calls are not inserted endlessly.
                    index++;
                }
            }
        }
    }
}
