/*
 * Static factories for the navigation actions reachable from the typography style screen. Each
 * method passes its arguments unchanged to the matching StyleGraphDirections factory and returns
 * that result, so destinations and argument handling are defined there.
 */
package com.zensarix.ui.styleguide.typography;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.dorralio.navigation.NavMainDirections;
import com.dorralio.navigation.StyleGraphDirections;

public class StyleTypographyFragmentDirections {
  /**
   * Only static members exist, so the private constructor blocks instances.
   */
  private StyleTypographyFragmentDirections() {
    // Private constructor
  }

  @NonNull
  public static NavMainDirections.ActionToHome actionToHome() {
    return StyleGraphDirections.actionToHome();
  }

  @NonNull
  public static NavDirections actionToManageOrgs() {
    return StyleGraphDirections.actionToManageOrgs();
  }

  @NonNull
  public static NavDirections actionToTipList() {
    return StyleGraphDirections.actionToTipList();
  }

  @NonNull
  public static NavDirections actionToStart() {
    return StyleGraphDirections.actionToStart();
  }

  @NonNull
  public static NavDirections actionToQuestionsActivity() {
    return StyleGraphDirections.actionToQuestionsActivity();
  }

  @NonNull
  public static NavMainDirections.ActionGlobalToHealthPassChat actionGlobalToHealthPassChat(
      @NonNull String bundleOrgId) {
    return StyleGraphDirections.actionGlobalToHealthPassChat(bundleOrgId);
  }

  /**
   * Both arguments are nullable and pass through as given, pass id first and title second.
   */
  @NonNull
  public static NavMainDirections.ActionGlobalToHealthPassApproved actionGlobalToHealthPassApproved(
      @Nullable String passId, @Nullable String passTitle) {
    return StyleGraphDirections.actionGlobalToHealthPassApproved(passId,passTitle);
  }
}
