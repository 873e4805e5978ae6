/*
 * Offers the legacy colors style guide screen static shortcuts to the global navigation actions.
 * Each shortcut forwards to StyleGraphDirections and returns its result unchanged. Home and the
 * health pass actions keep the NavMainDirections types, so their typed argument accessors stay
 * available to callers.
 */
package com.zensarix.ui.styleguide;

import androidx.navigation.NavDirections;

import com.dorralio.navigation.NavMainDirections;
import com.dorralio.navigation.StyleGraphDirections;

public class StyleLegacyColorsFragmentDirections {
  /**
   * Private constructor; only the static methods are meant to be used.
   */
  private StyleLegacyColorsFragmentDirections() {
  }

  public static NavMainDirections.ActionToHome actionToHome() {
    return StyleGraphDirections.actionToHome();
  }

  public static NavDirections actionToManageOrgs() {
    return StyleGraphDirections.actionToManageOrgs();
  }

  public static NavDirections actionToTipList() {
    return StyleGraphDirections.actionToTipList();
  }

  public static NavDirections actionToStart() {
    return StyleGraphDirections.actionToStart();
  }

  public static NavDirections actionToQuestionsActivity() {
    return StyleGraphDirections.actionToQuestionsActivity();
  }

  /**
   * masterChatId is forwarded untouched, so this class enforces no null or empty rules on it.
   */
  public static NavMainDirections.ActionGlobalToHealthPassChat actionGlobalToHealthPassChat(String masterChatId) {
    return StyleGraphDirections.actionGlobalToHealthPassChat(masterChatId);
  }

  public static NavMainDirections.ActionGlobalToHealthPassApproved actionGlobalToHealthPassApproved(
      String healthPassType, String masterChatId) {
    return StyleGraphDirections.actionGlobalToHealthPassApproved(healthPassType, masterChatId);
  }
}
