/*
 * Checks the Touchable press handler, declared as a _onFsPressForward function property.
 */
package app.messages;

import com.fullstory.dexmunger.DexMunger;

public final class TouchableRewriteCheck extends PressHandlerRewriteCheck {
  public TouchableRewriteCheck(
      NativePropScanner reporter, DexMunger.Options options) {
    // isPress false selects the name:function declaration pattern.
    super(reporter, options, "Touchable", "_onFsPressForward", false);
  }
}
