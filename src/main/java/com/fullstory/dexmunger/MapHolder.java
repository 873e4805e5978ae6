/*
 * Mutable child-to-superclass map plus the set of marked types, both read and written by
 * ClassRegistry.
 */
package com.fullstory.dexmunger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class MapHolder {
  Map typeMap = new HashMap();
  Set flaggedKeys = new HashSet();

  MapHolder() {
  }
}
