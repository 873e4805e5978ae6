/*
 * Static shortcuts for navigating from this activity, each forwarding unchanged to
 * NavClassicTipDirections; the private constructor prevents instances.
 */
package com.zensarix.activities;

import androidx.navigation.NavDirections;

import com.zensarix.nxttips.NavClassicTipDirections;
import com.zensarix.nxttips.classictip.models.TipConfig;

public class ClassicTipLs8ActivityDirections {
  private ClassicTipLs8ActivityDirections() {
  }

  /**
   * The TipConfig is passed straight through as the action's argument.
   */
  public static NavClassicTipDirections.AnyToTipSubmitted anyToTipSubmitted(TipConfig args) {
    return NavClassicTipDirections.anyToTipSubmitted(args);
  }

  public static NavDirections actionAnyToTipSelect() {
    return NavClassicTipDirections.actionAnyToTipSelect();
  }

  public static NavClassicTipDirections.ActionAnyToMessageEntry actionAnyToMessageEntry() {
    return NavClassicTipDirections.actionAnyToMessageEntry();
  }
}
