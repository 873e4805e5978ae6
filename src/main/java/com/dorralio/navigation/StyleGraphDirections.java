/*
 * Exposes the main graph's global actions under the style graph's name by delegating each factory
 * to NavMainDirections. Both classes therefore return identical action types with the same ids and
 * null checks, so callers can use either one without changing the resulting navigation.
 */
package com.dorralio.navigation;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

public class StyleGraphDirections {
  /**
   * Holds only static delegates and is never instantiated.
   */
  private StyleGraphDirections() {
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
      @NonNull String healthPassId) {
    return NavMainDirections.actionGlobalToHealthPassChat(healthPassId);
  }

  @NonNull
  public static NavMainDirections.ActionGlobalToHealthPassApproved actionGlobalToHealthPassApproved(
      @NonNull String createdDate, @NonNull String healthPassId) {
    return NavMainDirections.actionGlobalToHealthPassApproved(createdDate, healthPassId);
  }
}
