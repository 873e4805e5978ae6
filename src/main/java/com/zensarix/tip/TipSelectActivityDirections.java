/*
 * Gives this screen the app-wide navigation actions. Each method returns whatever
 * NavMainDirections builds for the same action and passes its arguments through unchanged. The
 * private constructor keeps the class as a holder of static methods only.
 */
package com.zensarix.tip;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dorralio.navigation.NavMainDirections;
import com.dorralio.navigation.NavMainDirections.ActionGlobalToHealthPassApproved;
import com.dorralio.navigation.NavMainDirections.ActionGlobalToHealthPassChat;
import com.dorralio.navigation.NavMainDirections.ActionToHome;

public class TipSelectActivityDirections {
  private TipSelectActivityDirections() {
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
      @NonNull String creatorOrgId) {
    return NavMainDirections.actionGlobalToHealthPassChat(creatorOrgId);
  }

  @NonNull
  public static ActionGlobalToHealthPassApproved actionGlobalToHealthPassApproved(
      @NonNull String creatorOrgId, @NonNull String creatorHeatlhPassId) {
    return NavMainDirections.actionGlobalToHealthPassApproved(creatorOrgId, creatorHeatlhPassId);
  }
}
