/*
 * Rewrites method bodies so that each matching no-argument construction of an OkHttp client
 * builder is immediately followed by a static call that passes the new builder to a helper on the
 * injector class. OkHttpInterceptorRule adds it as a method visitor. visit scans each instruction
 * of a body, patches each matching constructor call and reports every patch to the framework
 * matcher under the rule's owner name.
 */
package app.messages;

import com.fullstory.dexmunger.MethodRegistry;
import com.fullstory.dexmunger.MethodSignature;
import com.fullstory.dexmunger.MethodVisitor;

import java.util.List;

/**
 * Inserts instrumentation after constructor invocations on OkHttpClient.Builder.
 */
final class AddInterceptorVisitor implements MethodVisitor {
  /**
   * Static void helper on the injector class whose single Object parameter receives the builder.
   */
  private static final MethodRef addInterceptorRef =
      new MethodSignature(
        "okhttp_addNetworkInterceptor", "V", new String[]{"Ljava/lang/Object;"})
        .createMethod("Lcom/fullstory/instrumentation/InstrumentInjector;");
  private final DexFactory injector; // Injects references to helper functions.
  private final FrameworkMatcher ownerRule; // Notified when the rewrite is applied.

  public AddInterceptorVisitor (DexFactory injector, FrameworkMatcher ownerRule) {
    this.injector = injector;
    this.ownerRule = ownerRule;
  }

  @Override public final void visit (Method method, MethodBody body, MethodRegistry methodRegistry) {
    // Bodies of the injector class itself, and of any class under the okhttp3 package, are
    // skipped, so Builder constructions inside them get no added call.
    String definingClass = method.getDefiningClass();
    if ("Lcom/fullstory/instrumentation/InstrumentInjector;".equals(definingClass)
        || definingClass.startsWith("Lokhttp3/")) {
      return;
    }

    List<? extends Instruction> instructions = body.getInstructions();
    for (int index = 0; index < instructions.size(); index++) {
      Instruction instruction = instructions.get(index);
      // Only the non-range invoke-direct form is examined, since constructors are invoked
      // directly.
      if (instruction.getOpcode() != Opcode.INVOKE_DIRECT
       || !(instruction instanceof RegisterInvokeInstruction)) {
        continue;
      }

      RegisterInvokeInstruction invokeInstruction = (RegisterInvokeInstruction) instruction;
      MethodRef methodRef = (MethodRef) invokeInstruction.getReference();
      if (!Preconditions2.sameMethod(OkHttpInterceptorRule.builderConstructor, methodRef)) {
        continue;
      }

      // For an invoke-direct of a constructor, register C is the first argument, the object being
      // initialised, so it holds the new builder.
      int builderRegister = invokeInstruction.getRegisterC();
      InjectorReference injectorMethodRef = injector.internMethod(addInterceptorRef);

      // The added invoke-static uses one register, C, set to the builder register. Scanning then
      // resumes from the index that insertAfter returns.
      index = Preconditions2.insertAfter(
          body, index,
          new InvokeInstruction(Opcode.INVOKE_STATIC, 1, builderRegister, 0, 0, 0, 0,
                                  injectorMethodRef));
      // Records the applied rewrite under the same ownerName that OkHttpInterceptorRule
      // registered.
      ownerRule.markRewriteSeen(OkHttpInterceptorRule.ownerName);
    }
  }
}
