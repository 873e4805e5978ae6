/*
 * Static shortcuts for navigating from this debug activity, each forwarding to the same-named
 * method on NavMainDirections. Return types are those of NavMainDirections, so callers can set
 * arguments on the typed actions. The private constructor prevents instances.
 */
package com.zensarix.activities;

import androidx.navigation.NavDirections;

import com.dorralio.navigation.NavMainDirections;

public class DebugActivityDirections {
  private DebugActivityDirections() {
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
   * The conversation id goes straight into the action's arguments.
   */
  public static NavMainDirections.ActionGlobalToHealthPassChat actionGlobalToHealthPassChat(String conversationId) {
    return NavMainDirections.actionGlobalToHealthPassChat(conversationId);
  }

  /**
   * Both strings are handed on in this order, name first.
   */
  public static NavMainDirections.ActionGlobalToHealthPassApproved actionGlobalToHealthPassApproved(String name,
      String shortText) {
    return NavMainDirections.actionGlobalToHealthPassApproved(name, shortText);
  }
}
