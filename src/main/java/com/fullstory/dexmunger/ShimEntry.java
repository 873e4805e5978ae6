/*
 * Pairs an original method signature with a shim signature, plus arrays of target classes and shim
 * methods that StaticCallRewriter reads at matching indexes.
 */
package com.fullstory.dexmunger;

import app.messages.By;

import java.util.Arrays;

final class ShimEntry
{
  public MethodSignature signature;
  public MethodSignature shimSignature;
  public String[] targetClasses;
  public By[] shimMethods;

  ShimEntry(StaticCallRewriter rewriter)
  {
  }

  public final MethodSignature copyWithClass(String name, String receiverType) {
    // Works on a clone so the entry's shared shim signature is left untouched, and replaces only
    // the first slot. The shim signature must have at least one parameter type.
    String[] parameterTypes = (String[])this.shimSignature.getParameterTypes().clone();
    parameterTypes[0] = receiverType;
    return new MethodSignature(name, this.shimSignature.getReturnType(), parameterTypes);
  }

  @Override
  public final String toString() {
    return this.signature.toString() + "=" + Arrays.toString(this.targetClasses);
  }
}
