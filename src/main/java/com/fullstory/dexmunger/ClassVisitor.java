/*
 * Hook run on each processed class after its methods and before emission.
 */
package com.fullstory.dexmunger;

import app.messages.hz;
import app.messages.wv;

public interface ClassVisitor {
  void visit(ClassProcessor processor, hz classDef, wv targetClass);
}
