/*
 * Hands out the navigation actions reachable from the style colors screen by forwarding each
 * static call unchanged to StyleGraphDirections and returning the directions it builds. The
 * private constructor keeps the class from being instantiated.
 */
package com.zensarix.ui.styleguide.colors;

import androidx.navigation.NavDirections;

import com.dorralio.navigation.NavMainDirections;
import com.dorralio.navigation.StyleGraphDirections;

public class StyleColorsFragmentDirections {
  private StyleColorsFragmentDirections() {
  }

  public static NavMainDirections.ActionToHome actionToHome() {
    return StyleGraphDirections.actionToHome();
  }

  public static NavDirections actionToManageOrgs() {
    return StyleGraphDirections.actionToManageOrgs();
  }

  public static NavDirections actionToTipList() {
    return StyleGraphDirections.actionToTipList();
  }

  public static NavDirections actionToStart() {
    return StyleGraphDirections.actionToStart();
  }

  public static NavDirections actionToQuestionsActivity() {
    return StyleGraphDirections.actionToQuestionsActivity();
  }

  /**
   * The nera argument goes through as given.
   */
  public static NavMainDirections.ActionGlobalToHealthPassChat actionGlobalToHealthPassChat(
      String nera) {
    return StyleGraphDirections.actionGlobalToHealthPassChat(nera);
  }

  /**
   * Both arguments are passed on in the same order.
   */
  public static NavMainDirections.ActionGlobalToHealthPassApproved actionGlobalToHealthPassApproved(
      String nera, String approved) {
    return StyleGraphDirections.actionGlobalToHealthPassApproved(nera, approved);
  }
}
