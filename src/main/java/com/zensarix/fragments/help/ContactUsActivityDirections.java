/*
 * Navigation directions reachable from this screen, each forwarding unchanged to the same-named
 * method of NavMainDirections so the shared global actions can be used here. The private
 * constructor keeps the class to static use. Only the two health pass actions take arguments: a
 * chat ID, plus an organisation name for the approved screen.
 */
package com.zensarix.fragments.help;

import androidx.navigation.NavDirections;

import com.dorralio.navigation.NavMainDirections;

public class ContactUsActivityDirections {
  private ContactUsActivityDirections() {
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

  public static NavMainDirections.ActionGlobalToHealthPassChat actionGlobalToHealthPassChat(String chatId) {
    return NavMainDirections.actionGlobalToHealthPassChat(chatId);
  }

  /**
   * Both strings are forwarded in the same order, chat ID first.
   */
  public static NavMainDirections.ActionGlobalToHealthPassApproved actionGlobalToHealthPassApproved(String chatId,
      String orgName) {
    return NavMainDirections.actionGlobalToHealthPassApproved(chatId, orgName);
  }
}
