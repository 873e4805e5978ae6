/*
 * Exposes the navigation actions of the subscription list screen by passing each call unchanged to
 * NavMainDirections, so the screen uses the global graph's actions. The private constructor means
 * the class is used only through its static methods.
 */
package com.zensarix.organization.subscription;

import androidx.navigation.NavDirections;

import com.dorralio.navigation.NavMainDirections;

public class SubscriptionListActivityDirections {
  private SubscriptionListActivityDirections() {
    // NO-OP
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

  public static NavMainDirections.ActionGlobalToHealthPassChat actionGlobalToHealthPassChat(String healthPassId) {
    return NavMainDirections.actionGlobalToHealthPassChat(healthPassId);
  }

  /**
   * Both strings are passed as given, due date first, then approval date.
   */
  public static NavMainDirections.ActionGlobalToHealthPassApproved actionGlobalToHealthPassApproved(
      String nextDueDate, String nextApprovalDate) {
    return NavMainDirections.actionGlobalToHealthPassApproved(nextDueDate, nextApprovalDate);
  }
}
