/*
 * Offers the app-wide navigation actions under StartActivity's name. Every method simply returns
 * the matching NavMainDirections action, passing the chat and approval id arguments along
 * unchanged.
 */
package com.zensarix.activities;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dorralio.navigation.NavMainDirections;

public class StartActivityDirections {
  /**
   * The private constructor means the class is used only through its static methods.
   */
  private StartActivityDirections() {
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

  /**
   * chatId is handed on unchanged; the NonNull mark is a lint hint only and performs no check at
   * runtime.
   */
  @NonNull
  public static NavMainDirections.ActionGlobalToHealthPassChat actionGlobalToHealthPassChat(
      @NonNull String chatId) {
    return NavMainDirections.actionGlobalToHealthPassChat(chatId);
  }

  @NonNull
  public static NavMainDirections.ActionGlobalToHealthPassApproved actionGlobalToHealthPassApproved(
      @NonNull String chatId, @NonNull String approvedId) {
    return NavMainDirections.actionGlobalToHealthPassApproved(chatId, approvedId);
  }
}
