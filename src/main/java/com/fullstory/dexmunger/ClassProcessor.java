/*
 * Rebuilds a class into the output dex builder classDef, member by member. processClass re-creates
 * each field. For each method it copies the body into a mutable form, re-interns debug strings and
 * types, remaps instructions and catch types, runs the method visitors, and adds the method to the
 * method table. Class visitors then run, and emitClass writes the class from the collected fields,
 * interfaces and methods. Subclasses customize the flow through adjustAccessFlags,
 * processMethodBody and emitClass, while visitors extend it through addInterface and
 * emitInstruction before emission.
 */
package com.fullstory.dexmunger;

import app.messages.Ae;
import app.messages.As;
import app.messages.BA;
import app.messages.BB;
import app.messages.FrameworkMatcher;
import app.messages.Ge;
import app.messages.InstructionRemapper;
import app.messages.LayoutNodeTransform;
import app.messages.Logger2;
import app.messages.hz;
import app.messages.ua;
import app.messages.vh;
import app.messages.vr;
import app.messages.wZ;
import app.messages.wv;
import app.messages.xa;
import app.messages.xd;
import app.messages.zZ;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/*
 * Copies a class into the dex builder, running the registered method and
 * class visitors over it on the way.
 */
public class ClassProcessor {
  protected wv targetClass;
  protected hz classDef;
  protected ClassRegistry registry;
  protected Logger2 context;
  protected MethodRegistry methodTable;
  /**
   * Mutable copy of the target's interfaces, so addInterface can extend the list that emitClass
   * writes.
   */
  protected ArrayList interfaces;
  /**
   * Run in registration order on each method body after remapping.
   */
  private List methodVisitors = new ArrayList();
  /**
   * Run once per class, after all methods are added and before emitClass.
   */
  private List classVisitors = new ArrayList();
  private List fields;
  protected final FrameworkDetector detector;
  /**
   * Fixed at construction from the compose handler's isPassed(); false when that handler is
   * disabled and therefore absent.
   */
  private final boolean composeSupported;
  private InstructionRemapper rewriter;

  public ClassProcessor(
          hz classDef,
          wv targetClass,
          ClassRegistry registry,
          FrameworkDetector detector,
          Logger2 context
  ) {
    this.classDef = classDef;
    this.targetClass = targetClass;
    this.registry = registry;
    this.rewriter = new InstructionRemapper(classDef);
    this.interfaces = new ArrayList(targetClass.getInterfaces());
    this.context = context;
    this.methodTable =
            new MethodRegistry(classDef, targetClass);
    this.fields = new ArrayList();
    this.detector = detector;

    FrameworkMatcher composeHandler = this.detector.getHandler("com.fullstory.COMPOSE_SUPPORT");
    this.composeSupported = composeHandler != null && composeHandler.isPassed();

    FrameworkMatcher okhttpHandler = this.detector.getHandler("com.fullstory.OKHTTP_SUPPORT");
    if (okhttpHandler != null) {
      okhttpHandler.isPassed();
    }
  }

  /**
   * Clears only the FINAL bit, so public final becomes public; the log line appears only when the
   * bit was actually set.
   */
  protected static int stripFinal(xa method, int accessFlags) {
    int newAccessFlags = accessFlags & ~ua.FINAL.getValue();
    if (accessFlags != newAccessFlags) {
      TypefaceLog.printLine("Removed final access modifier for method " + method);
    }

    return newAccessFlags;
  }

  private void runVisitors() {
    for (ClassVisitor visitor : (List<ClassVisitor>) this.classVisitors) {
      visitor.visit(this, this.classDef, this.targetClass);
    }
  }

  /**
   * Hook for subclasses; the base version keeps the original flags.
   */
  protected int adjustAccessFlags(xa method, int accessFlags) {
    return accessFlags;
  }

  /**
   * Writes the class using the possibly extended interface list, the re-created fields and the
   * method table's methods.
   */
  protected void emitClass() {
    this.classDef.a(
            this.targetClass.getType(),
            this.targetClass.getAccessFlags(),
            this.targetClass.getSuperclass(),
            this.interfaces,
            this.targetClass.getSourceFile(),
            this.targetClass.getAnnotations(),
            this.fields,
            this.methodTable.getMethods());
  }

  public final void addClassVisitor(ClassVisitor visitor) {
    this.classVisitors.add(visitor);
  }

  public final void addMethodVisitor(MethodVisitor visitor) {
    this.methodVisitors.add(visitor);
  }

  /**
   * Adds a new method to the table under the given signature, so visitors can contribute
   * synthesized methods.
   */
  public final void emitInstruction(MethodSignature signature, int accessFlags, zZ dest) {
    this.methodTable.createMethod(signature, accessFlags, dest);
  }

  /**
   * Remapping runs before the visitors, so they see instructions already rewritten for the
   * destination builder.
   */
  protected void processMethodBody(xa method, vr dest)
          throws IllegalAccessException, NoSuchFieldException {
    for (As instruction : (List<As>) dest.getInstructions()) {
      this.rewriter.remap(instruction);
    }

    // The try-block list is reached through its private field so its entries can be replaced in
    // place.
    Field tryBlocksField = dest.getClass().getDeclaredField("tryBlocks");
    tryBlocksField.setAccessible(true);
    List tryBlocks = (List)tryBlocksField.get(dest);

    for(int i = 0; i < dest.getTryBlocks().size(); ++i) {
      vh tryBlock = (vh)tryBlocks.get(i);
      String typeInternal = tryBlock.exceptionHandler.getExceptionType();
      // Catch-all handlers have no exception type and are kept unchanged; typed ones are rebuilt
      // with the type re-interned in classDef, keeping start, end and handler.
      if (typeInternal != null) {
        Ge type = this.classDef.b(typeInternal);
        vh newTryBlock = new vh(tryBlock.start, tryBlock.end, type, tryBlock.exceptionHandler.getHandler());
        tryBlocks.set(i, newTryBlock);
      }
    }

    for (MethodVisitor visitor : (List<MethodVisitor>) this.methodVisitors) {
      visitor.visit(method, dest, this.methodTable);
    }

  }

  public final void addInterface(String internalName) {
    this.interfaces.add(internalName);
  }

  public void processClass() throws ReflectiveOperationException {
    for (wZ parentField : (Iterable<wZ>) this.targetClass.getFields()) {
      this.fields.add(
              this.classDef.a(
                      parentField.getDefiningClass(),
                      parentField.getName(),
                      parentField.getType(),
                      parentField.getAccessFlags(),
                      parentField.getInitialValue(),
                      parentField.getAnnotations(),
                      parentField.getHiddenApiRestrictions()));
    }

    // Methods are copied in the source class's order.
    for (xa parentMethod : (Iterable<xa>) this.targetClass.getMethods()) {
      try {
        vr computedMethodsBody;
        xd body = parentMethod.getImplementation();
        if (body != null) {
          // Mutable copy of the body; methods without an implementation, such as abstract or
          // native ones, are added with a null body.
          computedMethodsBody = new vr(body);

          for (Ae debugItem : (Iterable<Ae>) computedMethodsBody.getDebugItems()) {
            // Only fields declared on the item's own class are scanned; string and type references
            // found there are replaced with ones re-created through classDef, and nulls are left
            // alone.
            for (Field field : debugItem.getClass().getDeclaredFields()) {
              if (field.getType().equals(BA.class)) {
                field.setAccessible(true);
                BA string = (BA) field.get(debugItem);
                if (string != null) {
                  String value = string.getString();
                  field.set(debugItem, this.classDef.a(value));
                }
              }

              if (field.getType().equals(BB.class)) {
                field.setAccessible(true);
                BB type =
                        (BB) field.get(debugItem);
                if (type != null) {
                  String value = type.getType();
                  field.set(debugItem, this.classDef.b(value));
                }
              }
            }
          }

          this.processMethodBody(parentMethod, computedMethodsBody);
        } else {
          computedMethodsBody = null;
        }

        // every method must belong to the class being processed
        if (!parentMethod.getDefiningClass().equals(this.targetClass.getType())) {
          throw new RuntimeException(parentMethod.getDefiningClass() + " " + this.targetClass.getType());
        }

        String methodName;
        // With compose support, methods that LayoutNodeTransform identifies as compose draw
        // methods are added under the name it returns instead of their own.
        if (this.composeSupported && LayoutNodeTransform.isComposeDraw(parentMethod)) {
          methodName = LayoutNodeTransform.actualMethodName(parentMethod);
        } else {
          methodName = parentMethod.getName();
        }

        // Flags pass through adjustAccessFlags here, so a subclass can alter them per method.
        this.methodTable.addMethod(parentMethod.getDefiningClass(), methodName, parentMethod.getParameters(), parentMethod.getReturnType(), this.adjustAccessFlags(parentMethod, parentMethod.getAccessFlags()), parentMethod.getAnnotations(), parentMethod.getHiddenApiRestrictions(), computedMethodsBody);
      } catch (RuntimeException ex) {
        // Failures are rethrown with the method and class names, keeping the exception kind and
        // the original cause.
        throw new RuntimeException("Exception processing method '" + parentMethod.getName() + "' on class '" + parentMethod.getDefiningClass() + "': " + ex, ex);
      } catch (ReflectiveOperationException ex) {
        throw new ReflectiveOperationException("Exception processing method '" + parentMethod.getName() + "' on class '" + parentMethod.getDefiningClass() + "': " + ex, ex);
      }
    }

    // Visitors run after every method is in the table and before the class is written, so any
    // interfaces or methods they add are emitted.
    this.runVisitors();
    this.emitClass();
  }
}
