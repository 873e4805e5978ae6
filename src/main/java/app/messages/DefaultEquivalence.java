/*
 * Equivalence singleton that compares with the objects' own equals and hashes with their own
 * hashCode.
 */
package app.messages;

import java.io.Serializable;

final class DefaultEquivalence extends Equivalence implements Serializable {
  static final DefaultEquivalence INSTANCE = new DefaultEquivalence();
  
  @Override
  protected final boolean doEquivalent(Object paramObject1, Object paramObject2) {
    return paramObject1.equals(paramObject2);
  }
  
  @Override
  protected final int doHash(Object paramObject) {
    return paramObject.hashCode();
  }
}
