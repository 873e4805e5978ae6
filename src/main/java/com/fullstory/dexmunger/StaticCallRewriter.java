/*
 * Indexes a fixed set of methods by name and signature, each tied to a static shim, then rewrites
 * matching call sites to invoke a shim instead. The constructor fills groupsByName once, and
 * rewriteStaticCall reads it for each call site. For each call, it picks the shim registered for
 * the call's declaring class. For any other class, it uses a generated type-test shim that tries
 * every registered class and otherwise makes the original virtual call.
 */
package com.fullstory.dexmunger;

import app.messages.Az;
import app.messages.By;
import app.messages.FI;
import app.messages.Ge;
import app.messages.fR;
import app.messages.hz;
import app.messages.jT;
import app.messages.ua;
import app.messages.um;
import app.messages.vH;
import app.messages.vJ;
import app.messages.vN;
import app.messages.vR;
import app.messages.vT;
import app.messages.ve;
import app.messages.vq;
import app.messages.vr;
import app.messages.wh;
import app.messages.xa;

import java.util.Arrays;
import java.util.HashMap;

public final class StaticCallRewriter
{
  private final Class ownerClass;
  /**
   * Maps a method name to its MethodGroup; only the constructor writes to it.
   */
  private HashMap groupsByName;

  public StaticCallRewriter(Class ownerClass, String shimClass, String shimPrefix, By... methods)
  {
    this.groupsByName = new HashMap();
    this.ownerClass = ownerClass;
    // Reads exactly the first six methods, so the varargs array must hold at least six.
    for (int i = 0; i < 6; ++i)
    {
      By method = methods[i];
      MethodGroup group = (MethodGroup)this.groupsByName.get(method.getName());
      if (group == null)
      {
        group = new MethodGroup(this);
        this.groupsByName.put(method.getName(), group);
      }
      MethodSignature signature = new MethodSignature(method);
      String definingClass = method.getDefiningClass();
      // The shim is named shimPrefix plus the original name and keeps the original return type.
      MethodSignature shimSignature = new MethodSignature(shimPrefix + signature.getName(), signature.getReturnType(), (String[])jT.a(definingClass, signature.getParameterTypes()));
      By shimMethod = shimSignature.createMethod(shimClass);
      boolean matched = false;

      // Does not stop at the first match: every entry whose signature matches this method is
      // updated with its class and shim.
      for (int j = 0; j < group.entries.size(); ++j)
      {
        ShimEntry entry = (ShimEntry)group.entries.get(j);
        if (!(entry.signature.matchesMethod(method)))
          continue;
        matched = true;
        entry.targetClasses = ((String[])jT.a(entry.targetClasses, definingClass));
        entry.shimMethods = ((By[])jT.a(entry.shimMethods, shimMethod));
      }

      if (matched)
        continue;
      ShimEntry entry = new ShimEntry(this);
      entry.signature = signature;
      // A method whose signature is not yet in its group starts a new entry with one class and one
      // shim.
      entry.shimSignature = new MethodSignature(signature.getName(), signature.getReturnType(), (String[])jT.a((Object)null, (Object[])signature.getParameterTypes()));
      entry.targetClasses = new String[] { definingClass };
      entry.shimMethods = new By[] { shimMethod };
      group.entries.add(entry);
    }

    TypefaceLog.printLine(String.format("Static call rewriter initialized: %s", new Object[] { this.groupsByName }));
  }

  // Builds a static method that dispatches to the shim matching the receiver's runtime type
  // and falls back to the original virtual call otherwise.
  private static FI createTypeTestShim(ShimEntry entry, String definingClass, int paramCount, MethodSignature signature, hz dexBuilder, By originalMethod, fR logger, MethodRegistry registry, String shimName)
  {
    // The shim's first parameter becomes the call site's class, so shims derived for different
    // classes get distinct signatures.
    MethodSignature shimSignature = entry.copyWithClass(shimName, definingClass);

    vq builder = new vq(paramCount + 1);
    // "V" is the void descriptor; every other return type takes the move-result-object and
    // return-object path.
    boolean returnsVoid = signature.getReturnType().equals("V");

    // Classes are tested in registration order. The first instance-of match calls that class's
    // shim and returns. A failed test jumps to the label placed after its block, which is the next
    // class's test.
    for (int i = 0; i < entry.targetClasses.length; ++i)
    {
      String targetClass = entry.targetClasses[i];
      Ge targetType = dexBuilder.b(targetClass);
      builder.addInstruction(new vT(um.INSTANCE_OF, 0, 1, targetType));
      builder.addInstruction(new vR(um.IF_EQZ, 0, builder.getLabel(targetClass)));

      builder.addInstruction(new vN(um.CHECK_CAST, 1, targetType));
      builder.addInstruction(new wh(um.INVOKE_STATIC_RANGE, 1, paramCount, dexBuilder.a(entry.shimMethods[i])));
      if (returnsVoid)
      {
        builder.addInstruction(new vH(um.RETURN_VOID));
      }
      else
      {
        builder.addInstruction(new vJ(um.MOVE_RESULT_OBJECT, 1));
        builder.addInstruction(new vJ(um.RETURN_OBJECT, 1));
      }

      builder.addLabel(targetClass);
    }

    // Reached only when no class matched; the original method is invoked virtually over the same
    // argument range.
    builder.addInstruction(new wh(um.INVOKE_VIRTUAL_RANGE, 1, paramCount, originalMethod));
    ve returnInstruction;
    if (returnsVoid)
    {
      returnInstruction = new vH(um.RETURN_VOID);
    }
    else
    {
      builder.addInstruction(new vJ(um.MOVE_RESULT_OBJECT, 1));
      returnInstruction = new vJ(um.RETURN_OBJECT, 1);
    }
    builder.addInstruction(returnInstruction);

    logger.a(String.format("Adding type test shim: %s", new Object[] { shimSignature.toString() }));
    // Registered public and static so that rewritten call sites can reach it with INVOKE_STATIC.
    return registry.createMethod(shimSignature, ua.PUBLIC.getValue() | ua.STATIC.getValue(), builder.getMethodImplementation());
  }

  public final void rewriteStaticCall(hz dexBuilder, fR logger, MethodRegistry registry, xa method, vr body, int index, Az instruction)
  {
    By target = dexBuilder.a((By)instruction.getReference());
    // The name lookup narrows the search to one group, and the loop below takes the first entry
    // whose signature matches. A call with no group or no matching entry is left unchanged.
    MethodGroup group = (MethodGroup)this.groupsByName.get(target.getName());
    if (group == null) return;

    ShimEntry entry = null;
    for (int i = 0; i < group.entries.size(); ++i)
    {
      ShimEntry candidate = (ShimEntry)group.entries.get(i);
      if (candidate.signature.matchesMethod(target))
      {
        entry = candidate;
        break;
      }
    }

    if (entry == null) return;

    MethodSignature shimSignature = entry.shimSignature;
    final int paramCount = shimSignature.getParameterTypes().length;
    final String definingClass = target.getDefiningClass();

    By shimMethod = null;
    // targetClasses and shimMethods are read at the same index, so a call whose declaring class
    // was registered goes straight to that class's shim.
    for (int k = 0; k < entry.targetClasses.length; ++k)
    {
      if (!(entry.targetClasses[k].equals(definingClass)))
        continue;
      shimMethod = entry.shimMethods[k];
      break;
    }

    if (shimMethod != null)
    {
      shimMethod = dexBuilder.a(shimMethod);
    }
    else
    {
      // Any other owner gets a type-test shim, keyed by call-site class, this rewriter's owner
      // class, the method name and the parameter types.
      final ShimEntry matchedEntry = entry;
      // entry is assigned twice, so the lambda cannot capture it; matchedEntry is the effectively
      // final copy. Example key: call-site class Lx/A;, owner com.x.Owner, name show and types [A,
      // B] give Lx/A;:com.x.Owner:show:[A, B].
      shimMethod = registry.getOrAddMethod("__fsTypeCheck_", definingClass + ":" + this.ownerClass.getCanonicalName() + ":" + shimSignature.getName() + ":" + Arrays.toString(shimSignature.getParameterTypes()),
          name -> createTypeTestShim(matchedEntry, definingClass, paramCount, shimSignature, dexBuilder, target, logger, registry, (String)name));
    }

    Object[] logArgs = new Object[5];
    // The replacement targets the shim with INVOKE_STATIC. It is built here, before logging, but
    // installed only at the end.
    logArgs[0] = definingClass; By shimRef = dexBuilder.a(shimMethod); ve replacement = InstructionRewriter.rewriteInvoke(logger, instruction, um.INVOKE_STATIC, shimRef);
    logArgs[1] = target.getName();
    logArgs[2] = method.getDefiningClass();
    logArgs[3] = method.getName();
    logArgs[4] = shimRef.getName();
    logger.a(String.format("Static call rewrite: original %s %s: in %s %s -> %s", logArgs));

    body.replaceInstruction(index, replacement);
  }
}
