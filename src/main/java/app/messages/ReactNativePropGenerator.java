/*
 * Adds one public setter to the class being processed for each supported native prop that has
 * setter info. Each setter is annotated as a React prop and forwards to a static method of the
 * same name on the native props helper class. The normal class processing runs afterwards.
 */
package app.messages;

import com.fullstory.dexmunger.ClassRegistry;
import com.fullstory.dexmunger.FrameworkDetector;
import com.fullstory.dexmunger.InstrumentationRewriter;
import com.fullstory.dexmunger.MethodSignature;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public final class ReactNativePropGenerator extends InstrumentationRewriter {
  public ReactNativePropGenerator(
      DexFactory d,
      ClassData classDef,
      ClassRegistry c,
      FrameworkDetector f,
      Logger2 l) {
    super(d, classDef, c, f, l);
  }

  @Override
  public void processClass() throws ReflectiveOperationException {
    // Marks the native props class as found before any setter is generated, even when no prop
    // matches.
    frameworkDetector.schemeHandler.markNativePropsClassFound();
    List<String> names = NativePropScanner.getSupportedNames();
    Map<String, SetterInfo> propMap = frameworkDetector.schemeHandler.getNativeProps();

    // Names are visited in getSupportedNames order; a name with no entry in the prop map gets no
    // setter.
    for (String nativeProp : names) {
      SetterInfo info = propMap.get(nativeProp);
      if (info == null) {
        continue;
      }

      String setterName = info.setterName;
      String setterType = info.type;
      // Both signatures take a View and the setter type and return void. The first describes the
      // added instance method, the second the static helper it calls.
      MethodSignature setterSignature = new MethodSignature(setterName, "V",
          new String[]{"Landroid/view/View;", setterType});
      MethodSignature fullstorySetterSignature = new MethodSignature(setterName, "V",
          new String[]{"Landroid/view/View;", setterType});
      MethodRef setter =
          fullstorySetterSignature.createMethod(
              "Lcom/fullstory/reactnative/FullStoryNativeProps;");

      // Three registers, because for a public non-static method the parameters fill the last
      // registers: v0 holds the receiver, v1 the View and v2 the value.
      MethodBuilder builder = new MethodBuilder(3);
      // invoke-static with two registers, C=1 and D=2, passes the View and the value to the helper
      // and leaves out the receiver.
      builder.addInstruction(
          new InvokeInstruction(Opcode.INVOKE_STATIC, 2, 1, 2, 0, 0, 0, injector.internMethod(setter)));
      builder.addInstruction(new SimpleInstruction(Opcode.RETURN_VOID));

      Set<AnnotationElement> elements = new HashSet<AnnotationElement>();
      // The annotation's name element is the native prop name, so each generated setter is bound
      // to its prop.
      elements.add(new AnnotationElement("name", new StringEncodedValue(nativeProp)));
      Annotation annotation =
          new Annotation(1, "Lcom/facebook/react/uimanager/annotations/ReactProp;", elements);
      Set<Annotation> annotations = new HashSet<Annotation>();
      annotations.add(annotation);
      // Parameters carry no annotations.
      ImmutableSets parameterAnnotations = ImmutableSets.empty();

      // Added under setterSignature's name, parameter types and return type, with each parameter
      // given no name or extra data.
      classRegistry.addMethod(
          classDef.getType(),
          setterSignature.getName(),
          Arrays.asList(setterSignature.getParameterTypes()).stream()
              .map(p -> new MethodParameter(p, null, null))
              .collect(Collectors.toList()),
          setterSignature.getReturnType(),
          AccessFlag.PUBLIC.getValue(),
          annotations,
          parameterAnnotations,
          builder.getMethodImplementation());
    }

    // Runs only after all setters have been added.
    super.processClass();
  }
}
