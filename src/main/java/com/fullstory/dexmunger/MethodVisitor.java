/*
 * Hook run on each method body after instruction remapping, given the class's method table.
 */
package com.fullstory.dexmunger;

import app.messages.vr;
import app.messages.xa;

public interface MethodVisitor {
  void visit(xa method, vr body, MethodRegistry methodTable);
}
