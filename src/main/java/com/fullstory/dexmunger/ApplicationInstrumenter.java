/*
 * Makes the Application subclass call a static init(Application, Context) hook at the start of
 * attachBaseContext. When an existing attachBaseContext passes through processMethodBody, the call
 * is inserted before its first instruction and initHooked is set. emitClass runs after all
 * methods, so if none was found it synthesizes a public attachBaseContext that calls the hook,
 * then super.attachBaseContext, then returns. Any final modifier on attachBaseContext is cleared.
 */
package com.fullstory.dexmunger;

import app.messages.By;
import app.messages.Logger2;
import app.messages.Preconditions2;
import app.messages.hz;
import app.messages.ua;
import app.messages.um;
import app.messages.vH;
import app.messages.ve;
import app.messages.vq;
import app.messages.vr;
import app.messages.wh;
import app.messages.wv;
import app.messages.xa;
import app.messages.zZ;

import java.util.List;

/** Adds a call to the FullStory init() hook to the Application's attachBaseContext() */
public final class ApplicationInstrumenter extends InstrumentationRewriter {

  private static final MethodSignature INIT_METHOD =
          new MethodSignature(
                  "init", "V", new String[] {"Landroid/app/Application;", "Landroid/content/Context;"});

  private static final MethodSignature ATTACH_METHOD =
          new MethodSignature("attachBaseContext", "V", new String[] {"Landroid/content/Context;"});

  public ApplicationInstrumenter(
          hz classDef,
          wv targetClass,
          ClassRegistry registry,
          FrameworkDetector detector,
          Logger2 context
  ) {
    super(classDef, targetClass, registry, detector, context);
  }

  /**
   * Set once an existing attachBaseContext has been rewritten; it stops emitClass from adding a
   * second one.
   */
  private boolean initHooked;

  @Override
  protected final void emitClass() {
    if (!this.initHooked) {
      this.context.log("Processing: " + this.targetClass + ": to add attachBaseContext()");

      // created attachBaseContext, insert call to init(this, ctx);
      vq mw =
              new vq(2);

      // call to init(this, ctx)
      mw.addInstruction(buildInitHookCall(mw.getMethodImplementation()));

      // call to super.attachBaseContext(ctx)
      By baseCallRef =
              ATTACH_METHOD.createMethod(this.targetClass.getSuperclass());
      // invoke-super/range over registers 0 and 1 passes this and the context to the method
      // resolved against the target's superclass.
      mw.addInstruction(
              new wh(
                      um.INVOKE_SUPER_RANGE, 0, 2, this.classDef.a(baseCallRef)));

      // return
      mw.addInstruction(new vH(um.RETURN_VOID));

      this.methodTable.createMethod(
              ATTACH_METHOD, ua.PUBLIC.getValue(), mw.getMethodImplementation());
    }

    super.emitClass();
  }

  /**
   * Only methods matching the attachBaseContext(Context)V signature lose FINAL; all others keep
   * their flags.
   */
  @Override
  protected final int adjustAccessFlags(xa method, int acessFlags) {
    // remove final from attachBaseContext if present
    return ATTACH_METHOD.matchesMethodRef(method)
            ? stripFinal(method, acessFlags)
            : acessFlags;
  }

  @Override
  protected final void processMethodBody(xa method, vr dest)
          throws IllegalAccessException, NoSuchFieldException {
    super.processMethodBody(method, dest);

    if (ATTACH_METHOD.matchesMethodRef(method)) {
      this.context.log(
              "Processing: " + this.targetClass + ":" + method.getName() + " to add init() hook");

      List instructions = dest.getInstructions();
      // Inserts at index 0, ahead of the original first instruction (null for an empty list), so
      // the hook runs before any existing code.
      Preconditions2.insertInstruction(
              dest,
              0,
              instructions.isEmpty() ? null : (ve) instructions.get(0),
              buildInitHookCall(dest));

      this.initHooked = true;
    }
  }

  /**
   * Dex places a method's parameters in its last registers, so for attachBaseContext the last two
   * hold this and the context; with 5 registers the range starts at 3, covering v3 and v4.
   */
  private ve buildInitHookCall(zZ dest) {
    // invoke-static/range over the last two registers (this, context) to InstrumentInjector.init()
    return new wh(
            um.INVOKE_STATIC_RANGE,
            dest.getRegisterCount() - 2,
            2,
            this.classDef.a(
                    INIT_METHOD.createMethod("Lcom/fullstory/instrumentation/InstrumentInjector;")));
  }
}
