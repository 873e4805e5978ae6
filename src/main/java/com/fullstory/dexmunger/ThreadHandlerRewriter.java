/*
 * Redirects static calls to Thread's setDefaultUncaughtExceptionHandler and
 * getDefaultUncaughtExceptionHandler into same-named static methods on the InstrumentInjector
 * class. visit scans one method body, replaces each matching invoke at its own index and logs each
 * swap. Methods defined in InstrumentInjector itself are left untouched.
 */
package com.fullstory.dexmunger;

import app.messages.Az;
import app.messages.By;
import app.messages.fR;
import app.messages.hz;
import app.messages.um;
import app.messages.ve;
import app.messages.vr;
import app.messages.xa;

import java.util.List;

public final class ThreadHandlerRewriter implements MethodVisitor
{
  private static final MethodSignature setHandlerSignature;
  private static final MethodSignature getHandlerSignature;
  private static final By setHandlerShim;
  private static final By getHandlerShim;
  private hz dexBuilder;
  private fR logger;

  public ThreadHandlerRewriter(hz dexBuilder, fR logger)
  {
    this.dexBuilder = dexBuilder;
    this.logger = logger;
  }

  @Override
  public final void visit(xa method, vr body, MethodRegistry registry)
  {
    if (method.getDefiningClass().equals("Lcom/fullstory/instrumentation/InstrumentInjector;")) return;

    List instructions = body.getInstructions();
    for (int i = 0; i < instructions.size(); ++i)
    {
      ve instruction = (ve)instructions.get(i);
      // Both the plain and the range form of a static invoke are candidates.
      if ((instruction.getOpcode() != um.INVOKE_STATIC) && (instruction.getOpcode() != um.INVOKE_STATIC_RANGE)) {
        continue;
      }
      Az invoke = (Az)instruction;
      By reference = (By)invoke.getReference();
      // Only references declared on java.lang.Thread qualify; a same-named method on any other
      // class is ignored.
      if (!(reference.getDefiningClass().equals("Ljava/lang/Thread;")))
        continue;
      // The two signatures differ, so at most one branch applies; continue skips the getter check
      // after a setter swap.
      if (setHandlerSignature.matchesMethod(reference))
      {
        By setShim = this.dexBuilder.a(setHandlerShim);
        ve setReplacement = InstructionRewriter.rewriteInvoke(this.logger, invoke, um.INVOKE_STATIC, setShim);
        this.logger.a("Shim Thread." + reference.getName() + ": " + method.getDefiningClass() + " " + method.getName() + " -> " + setShim.getName());
        body.replaceInstruction(i, setReplacement);
        continue;
      }
      if (!(getHandlerSignature.matchesMethod(reference)))
        continue;
      By getShim = this.dexBuilder.a(getHandlerShim);
      ve getReplacement = InstructionRewriter.rewriteInvoke(this.logger, invoke, um.INVOKE_STATIC, getShim);
      this.logger.a("Shim Thread." + reference.getName() + ": " + method.getDefiningClass() + " " + method.getName() + " -> " + getShim.getName());
      body.replaceInstruction(i, getReplacement);
    }
  }

  /**
   * Each shim has the same name, return type and parameters as the Thread method it replaces, so
   * the rewritten call passes the same arguments and expects the same result. Only the declaring
   * class differs.
   */
  static
  {
    setHandlerSignature = new MethodSignature("setDefaultUncaughtExceptionHandler", "V", new String[] { "Ljava/lang/Thread$UncaughtExceptionHandler;" });
    getHandlerSignature = new MethodSignature("getDefaultUncaughtExceptionHandler", "Ljava/lang/Thread$UncaughtExceptionHandler;", new String[0]);

    setHandlerShim = new MethodSignature("setDefaultUncaughtExceptionHandler", "V", new String[] { "Ljava/lang/Thread$UncaughtExceptionHandler;" }).createMethod("Lcom/fullstory/instrumentation/InstrumentInjector;");

    getHandlerShim = new MethodSignature("getDefaultUncaughtExceptionHandler", "Ljava/lang/Thread$UncaughtExceptionHandler;", new String[0]).createMethod("Lcom/fullstory/instrumentation/InstrumentInjector;");
  }
}
