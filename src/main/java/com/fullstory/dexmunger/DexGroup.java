/*
 * Holds a path prefix, a regex for classes.dex or classesN.dex under it, and the matched entries.
 */
package com.fullstory.dexmunger;

import java.util.ArrayList;
import java.util.List;

final class DexGroup {
  final String prefix;
  final String dexPattern;
  final List entries = new ArrayList();

  DexGroup(String prefix) {
    this.prefix = prefix;
    this.dexPattern = this.prefix + "classes\\d*.dex";
  }
}
