/*
 * Equivalence singleton whose hash is System.identityHashCode, so any overridden hashCode on the
 * objects is ignored.
 */
package app.messages;

import java.io.Serializable;

final class IdentityEquivalence extends Equivalence implements Serializable {
  static final IdentityEquivalence INSTANCE = new IdentityEquivalence();
  
  @Override
  protected final boolean doEquivalent(Object paramObject1, Object paramObject2) {
    return false;
  }
  
  @Override
  protected final int doHash(Object paramObject) {
    return System.identityHashCode(paramObject);
  }
}
