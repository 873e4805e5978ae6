/*
 * Lists the navigation actions reachable from the set-location screen: one action back to the
 * health pass entry screen with no arguments, plus pass-throughs to the app-wide actions in
 * NavMainDirections. No argument classes are defined here, so every method either wraps an action
 * id or returns what NavMainDirections builds.
 */
package com.zensarix.healthpass.ui.entry;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dorralio.navigation.NavMainDirections;
import com.dorralio.navigation.NavMainDirections.ActionGlobalToHealthPassApproved;
import com.dorralio.navigation.NavMainDirections.ActionGlobalToHealthPassChat;
import com.dorralio.navigation.NavMainDirections.ActionToHome;
import com.dorralio.navigation.R;

public class HealthPassSetLocationFragmentDirections {
  private HealthPassSetLocationFragmentDirections() {
  }

  /**
   * Wrapping just the action id gives an empty argument Bundle, which fits a destination that
   * needs no arguments.
   */
  public static NavDirections actionSetLocationToHealthPassEntry() {
    return new ActionOnlyNavDirections(R.id.action_set_location_to_health_pass_entry);
  }

  public static ActionToHome actionToHome() {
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

  public static ActionGlobalToHealthPassChat actionGlobalToHealthPassChat(
      @NonNull String healthPassId) {
    return NavMainDirections.actionGlobalToHealthPassChat(healthPassId);
  }

  /**
   * Both strings are passed through unchanged and in the same order.
   */
  public static ActionGlobalToHealthPassApproved actionGlobalToHealthPassApproved(
      @NonNull String healthPassId, @NonNull String status) {
    return NavMainDirections.actionGlobalToHealthPassApproved(healthPassId, status);
  }
}
