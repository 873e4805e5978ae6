/*
 * Collects the shared navigation actions for ZensaRixNotificationActivity. Each static method
 * delegates to the NavMainDirections method with the same name and returns that object unchanged,
 * so this class adds no destinations or arguments of its own.
 */
package com.zensarix.activities;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dorralio.navigation.NavMainDirections;

public class ZensaRixNotificationActivityDirections {
  /**
   * Private so the class serves only as a holder for static methods.
   */
  private ZensaRixNotificationActivityDirections() {
  }

  @NonNull
  public static NavMainDirections.ActionToHome actionToHome() {
    return NavMainDirections.actionToHome();
  }

  @NonNull
  public static NavDirections actionToManageOrgs() {
    return NavMainDirections.actionToManageOrgs();
  }

  @NonNull
  public static NavDirections actionToTipList() {
    return NavMainDirections.actionToTipList();
  }

  @NonNull
  public static NavDirections actionToStart() {
    return NavMainDirections.actionToStart();
  }

  @NonNull
  public static NavDirections actionToQuestionsActivity() {
    return NavMainDirections.actionToQuestionsActivity();
  }

  @NonNull
  public static NavMainDirections.ActionGlobalToHealthPassChat actionGlobalToHealthPassChat(
      @NonNull String chatId) {
    return NavMainDirections.actionGlobalToHealthPassChat(chatId);
  }

  /**
   * Both ids are forwarded in the same order. Swapping chatId and approvedId would still compile,
   * since both are strings, but would pass each value as the other argument.
   */
  @NonNull
  public static NavMainDirections.ActionGlobalToHealthPassApproved actionGlobalToHealthPassApproved(
      @NonNull String chatId, @NonNull String approvedId) {
    return NavMainDirections.actionGlobalToHealthPassApproved(chatId, approvedId);
  }
}
