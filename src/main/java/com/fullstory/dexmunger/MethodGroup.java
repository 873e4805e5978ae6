/*
 * Holds the shim entries that share one method name, and prints as that list.
 */
package com.fullstory.dexmunger;

import java.util.ArrayList;

final class MethodGroup
{
  public ArrayList entries;

  MethodGroup(StaticCallRewriter rewriter)
  {
    this.entries = new ArrayList();
  }

  @Override
  public final String toString() {
    return this.entries.toString();
  }
}
