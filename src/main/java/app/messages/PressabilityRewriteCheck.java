/*
 * Checks the Pressability press handler, declared as a class method key named
 * _onFsPressForward_Pressability.
 */
package app.messages;

import com.fullstory.dexmunger.DexMunger;

public final class PressabilityRewriteCheck extends PressHandlerRewriteCheck {
  public PressabilityRewriteCheck(
      NativePropScanner reporter, DexMunger.Options options) {
    // isPress true selects the key:"name" declaration pattern.
    super(reporter, options, "Pressability", "_onFsPressForward_Pressability", true);
  }
}
