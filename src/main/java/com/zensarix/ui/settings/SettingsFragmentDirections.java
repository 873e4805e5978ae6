/*
 * Lists the navigation actions available from the settings screen. Actions specific to settings
 * are built here as ActionOnlyNavDirections, which carry only an action id from the navigation R
 * class and no arguments. The shared actions such as home, start and the health pass ones delegate
 * to NavMainDirections and keep its typed return values. No method holds state, so they can be
 * called in any order.
 */
package com.zensarix.ui.settings;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dorralio.navigation.NavMainDirections;
import com.dorralio.navigation.R;

public class SettingsFragmentDirections {
  /**
   * Private constructor prevents instances; every member is static.
   */
  private SettingsFragmentDirections() {
  }

  public static NavDirections actionToManageOrgs() {
    // Each call builds a new directions object holding just the id; a NavController resolves the
    // destination when it navigates with it.
    return new ActionOnlyNavDirections(R.id.action_to_manage_orgs);
  }

  public static NavDirections actionToTipList() {
    return new ActionOnlyNavDirections(R.id.action_to_tip_list);
  }

  public static NavDirections actionToProfile() {
    return new ActionOnlyNavDirections(R.id.action_to_profile);
  }

  public static NavDirections actionToContactUs() {
    return new ActionOnlyNavDirections(R.id.action_to_contact_us);
  }

  public static NavDirections actionToAbout() {
    return new ActionOnlyNavDirections(R.id.action_to_about);
  }

  public static NavDirections actionToOrgInfo() {
    return new ActionOnlyNavDirections(R.id.action_to_org_info);
  }

  public static NavDirections actionToDebugMenu() {
    return new ActionOnlyNavDirections(R.id.action_to_debug_menu);
  }

  public static NavDirections actionToHighContrastCards() {
    return new ActionOnlyNavDirections(R.id.action_to_high_contrast_cards);
  }

  public static NavDirections actionToNotificationActivity() {
    return new ActionOnlyNavDirections(R.id.action_to_notification_activity);
  }

  /**
   * From here down the actions come from the main graph, so their ids and arguments are defined
   * there rather than in this class.
   */
  public static NavMainDirections.ActionToHome actionToHome() {
    return NavMainDirections.actionToHome();
  }

  public static NavDirections actionToStart() {
    return NavMainDirections.actionToStart();
  }

  public static NavDirections actionToQuestionsActivity() {
    return NavMainDirections.actionToQuestionsActivity();
  }

  /**
   * masterChatId goes straight to NavMainDirections without checks, so any null handling is left
   * to that class.
   */
  public static NavMainDirections.ActionGlobalToHealthPassChat actionGlobalToHealthPassChat(String masterChatId) {
    return NavMainDirections.actionGlobalToHealthPassChat(masterChatId);
  }

  public static NavMainDirections.ActionGlobalToHealthPassApproved actionGlobalToHealthPassApproved(
      String healthPassType, String masterChatId) {
    return NavMainDirections.actionGlobalToHealthPassApproved(healthPassType, masterChatId);
  }
}
