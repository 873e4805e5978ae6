/*
 * Exposes, for the legacy org info route screen, static factories that each return the navigation
 * directions built by NavMainDirections, so callers can use the shared main graph's actions
 * without naming that class. No method holds state; every call delegates once and returns the
 * result as is.
 */
package com.zensarix.ui.settings;

import androidx.navigation.NavDirections;

import com.dorralio.navigation.NavMainDirections;

public class LegacyOrgInfoRouteActivityDirections {
  /**
   * Private constructor keeps the class a holder of static methods only.
   */
  private LegacyOrgInfoRouteActivityDirections() {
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

  public static NavMainDirections.ActionGlobalToHealthPassChat actionGlobalToHealthPassChat(String masterChatId) {
    return NavMainDirections.actionGlobalToHealthPassChat(masterChatId);
  }

  public static NavMainDirections.ActionGlobalToHealthPassApproved actionGlobalToHealthPassApproved(
      String healthPassType, String masterChatId) {
    return NavMainDirections.actionGlobalToHealthPassApproved(healthPassType, masterChatId);
  }
}
