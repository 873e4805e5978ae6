/*
 * Profile-screen entry point to the app's global navigation actions. Every method forwards to the
 * same-named NavMainDirections method and returns its result unchanged, so these actions match
 * those used from other screens.
 */
package com.zensarix.activities.sub;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dorralio.navigation.NavMainDirections;
import com.dorralio.navigation.NavMainDirections.ActionGlobalToHealthPassApproved;
import com.dorralio.navigation.NavMainDirections.ActionGlobalToHealthPassChat;
import com.dorralio.navigation.NavMainDirections.ActionToHome;

public class ProfileActivityDirections {
  /**
   * Static-only holder; it cannot be instantiated.
   */
  private ProfileActivityDirections() {
  }

  @NonNull
  public static ActionToHome actionToHome() {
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
  public static ActionGlobalToHealthPassChat actionGlobalToHealthPassChat(
      @NonNull String healthPassId) {
    return NavMainDirections.actionGlobalToHealthPassChat(healthPassId);
  }

  /**
   * Both ids must be non-null and become the action's arguments exactly as given.
   */
  @NonNull
  public static ActionGlobalToHealthPassApproved actionGlobalToHealthPassApproved(
      @NonNull String healthPassId, @NonNull String approvalId) {
    return NavMainDirections.actionGlobalToHealthPassApproved(healthPassId, approvalId);
  }
}
