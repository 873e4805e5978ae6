/*
 * Static navigation shortcuts for the high-contrast toggle activity; each method just returns what
 * the matching NavMainDirections method returns. The private constructor prevents instances, and
 * the set of actions matches DebugActivityDirections.
 */
package com.zensarix.activities;

import androidx.navigation.NavDirections;

import com.dorralio.navigation.NavMainDirections;

public class HighContrastToggleActivityDirections {
  private HighContrastToggleActivityDirections() {
  }

  public static NavMainDirections.ActionToHome actionToHome() {
    return NavMainDirections.actionToHome();
  }

  public static NavDirections actionToManageOrgs() {
    return NavMainDirections.actionToManageOrgs();
  }

  public static NavDirections actionToTipList() {
    return NavMainDirections.actionToTipList();
  }

  public static NavDirections actionToStart() {
    return NavMainDirections.actionToStart();
  }

  public static NavDirections actionToQuestionsActivity() {
    return NavMainDirections.actionToQuestionsActivity();
  }

  /**
   * The conversation id is passed through unchanged.
   */
  public static NavMainDirections.ActionGlobalToHealthPassChat actionGlobalToHealthPassChat(String conversationId) {
    return NavMainDirections.actionGlobalToHealthPassChat(conversationId);
  }

  /**
   * Name and short text are forwarded in the same order.
   */
  public static NavMainDirections.ActionGlobalToHealthPassApproved actionGlobalToHealthPassApproved(String name,
      String shortText) {
    return NavMainDirections.actionGlobalToHealthPassApproved(name, shortText);
  }
}
