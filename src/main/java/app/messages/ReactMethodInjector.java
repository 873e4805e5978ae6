/*
 * Adds a public method onFsPressForward(int, boolean, boolean, boolean) to the class being
 * rewritten and then runs the base rewrite. The new method carries React Native's ReactMethod
 * annotation. Its body passes the four arguments to a static hook with the same parameter types
 * and returns void.
 */
package app.messages;

import com.fullstory.dexmunger.ClassRegistry;
import com.fullstory.dexmunger.FrameworkDetector;
import com.fullstory.dexmunger.InstrumentationRewriter;
import com.fullstory.dexmunger.MethodSignature;

import java.util.Arrays;
import java.util.HashSet;
import java.util.stream.Collectors;

public final class ReactMethodInjector extends InstrumentationRewriter {
  public ReactMethodInjector(DexFactory paramDexFactory, ClassData paramClassData, ClassRegistry paramClassRegistry, FrameworkDetector paramFrameworkDetector, Logger2 paramLogger2) { super(paramDexFactory, paramClassData, paramClassRegistry, paramFrameworkDetector, paramLogger2); }
  
  @Override
  public final void rewrite() throws ReflectiveOperationException {
    // Counts the injection in the session statistics before the class is changed.
    session.stats.recordInjection();
    MethodSignature methodSignature = new MethodSignature("onFsPressForward", "V", new String[] { "I", "Z", "Z", "Z" });
    MethodRef methodRef = (new MethodSignature("reactNative_exec_onFsPressForward", "V", new String[] { "I", "Z", "Z", "Z" })).createMethod("Lcom/fullstory/instrumentation/InstrumentInjector;");
    // The injected body passes its four parameter registers on to the static hook
    MethodImplementationBuilder implBuilder = new MethodImplementationBuilder(5);
    // With five registers in an instance method, v0 holds this and v1 to v4 hold the arguments.
    // The call therefore uses a count of 4 with registers 1 to 4 and leaves this out; the last 0
    // fills an unused slot.
    implBuilder.addInstruction(new BuilderInstruction35c(Opcode.INVOKE_STATIC, 4, 1, 2, 3, 4, 0, dexPool.internMethod(methodRef)));
    implBuilder.addInstruction(new BuilderInstruction10x(Opcode.RETURN_VOID));
    HashSet hashSet1 = new HashSet();
    HashSet hashSet2 = new HashSet();
    // Visibility 1 is the dex runtime visibility, so the annotation can be read by reflection on
    // the device. It has no elements.
    hashSet2.add(new ImmutableAnnotation(1, "Lcom/facebook/react/bridge/ReactMethod;", hashSet1));
    ImmutableSet hiddenApi = ImmutableSet.of();
    classBuilder.addMethod(this.classDef.getType(), methodSignature
        .getName(), Arrays.asList(methodSignature.getParameterTypes()).stream()
        .map(paramString -> new ImmutableMethodParameter(paramString, null, null))
        .collect(Collectors.toList()), methodSignature
        .getReturnType(), 
        AccessFlag.PUBLIC.getValue(), hashSet2, hiddenApi, implBuilder
        .getMethodImplementation());
    // The method is added first, so the base rewrite runs on a class that already declares it.
    super.rewrite();
  }
}
