/*
 * Provides static factories that each return a NavDirections for one navigation action started
 * from the style guide home screen. The first five methods wrap a fixed action id from the
 * navigation module's R class in an ActionOnlyNavDirections, which carries no arguments. The rest
 * hand the call to StyleGraphDirections and return its result unchanged, so those shared actions
 * and their arguments are built in one place.
 */
package com.zensarix.ui.styleguide.home;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dorralio.navigation.NavMainDirections;
import com.dorralio.navigation.R;
import com.dorralio.navigation.StyleGraphDirections;

public class StyleHomeFragmentDirections {
  /**
   * The private constructor keeps this holder of static methods from being instantiated.
   */
  private StyleHomeFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionToStyleButtonsFragment() {
    // Each call builds a new argument-free object, and the id must exist in the navigation graph
    // that handles it.
    return new ActionOnlyNavDirections(R.id.action_to_style_buttons_fragment);
  }

  @NonNull
  public static NavDirections actionToStyleCardsFragment() {
    return new ActionOnlyNavDirections(R.id.action_to_style_cards_fragment);
  }

  @NonNull
  public static NavDirections actionToStyleTypographyFragment() {
    return new ActionOnlyNavDirections(R.id.action_to_style_typography_fragment);
  }

  @NonNull
  public static NavDirections actionToStyleTogglesFragment() {
    return new ActionOnlyNavDirections(R.id.action_to_style_toggles_fragment);
  }

  @NonNull
  public static NavDirections actionToStyleColorsFragment() {
    return new ActionOnlyNavDirections(R.id.action_to_style_colors_fragment);
  }

  @NonNull
  public static NavMainDirections.ActionToHome actionToHome() {
    // The concrete return type is kept rather than widened to NavDirections, so callers get the
    // class StyleGraphDirections hands back.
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
      @NonNull String chatId) {
    // chatId is passed through untouched, and the @NonNull annotation means callers must supply a
    // value.
    return StyleGraphDirections.actionGlobalToHealthPassChat(chatId);
  }

  @NonNull
  public static NavMainDirections.ActionGlobalToHealthPassApproved actionGlobalToHealthPassApproved(
      @NonNull String passId, @NonNull String approvalId) {
    // Argument order matters: both parameters are Strings, so swapping passId and approvalId would
    // still compile.
    return StyleGraphDirections.actionGlobalToHealthPassApproved(passId, approvalId);
  }
}
