/*
 * Turns the activity_safe_walk_walker layout into typed fields. It has the same shape as the
 * driver binding but has no rlComponents or safeWalkTypePicker fields. The inflate methods create
 * the view tree and pass it to bind. Bind resolves every required child by id before the private
 * constructor stores them, so a binding exists only if all of them were found. The destination
 * prompt comes back as a nested binding built over its sub-view.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.searchBar.AutoCompletePlacev2;
import com.zensarix.view.custom.nav.SafeWalkOnboardingPopup;
import com.zensarix.view.custom.safewalk.NotifyContactsPopupView;
import com.zensarix.view.custom.safewalk.SafeWalkActionBar;
import com.zensarix.view.custom.safewalk.SafeWalkDashboardView;
import com.zensarix.view.custom.safewalk.overlay.fabs.CenterLocationFAB;
import com.zensarix.view.custom.safewalk.overlay.fabs.RevealChatFAB;
import com.zensarix.view.custom.safewalk.overlay.fabs.RevealContactFAB;

public final class ActivitySafeWalkWalkerBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout, so callers can use layout-specific methods without a
   * cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompletePlacev2 autoComplete;

  @NonNull
  public final RevealChatFAB chatWidget;

  @NonNull
  public final RevealContactFAB contactsWidget;

  @NonNull
  public final SafeWalkDashboardView dashboardView;

  @NonNull
  public final ViewSafeWalkSetDestinationLabelBinding destinationPrompt;

  @NonNull
  public final FrameLayout map;

  @NonNull
  public final NotifyContactsPopupView notifyContactsPopupView;

  @NonNull
  public final CenterLocationFAB recenterWidget;

  @NonNull
  public final SafeWalkActionBar safeWalkActionBar;

  @NonNull
  public final SafeWalkOnboardingPopup safeWalkOnboardingPopup;

  /**
   * Reached only from bind after every lookup succeeded, so none of these arguments can be null
   * here.
   */
  private ActivitySafeWalkWalkerBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompletePlacev2 autoComplete, @NonNull RevealChatFAB chatWidget,
      @NonNull RevealContactFAB contactsWidget, @NonNull SafeWalkDashboardView dashboardView,
      @NonNull ViewSafeWalkSetDestinationLabelBinding destinationPrompt,
      @NonNull FrameLayout map, @NonNull NotifyContactsPopupView notifyContactsPopupView,
      @NonNull CenterLocationFAB recenterWidget,
      @NonNull SafeWalkActionBar safeWalkActionBar,
      @NonNull SafeWalkOnboardingPopup safeWalkOnboardingPopup) {
    this.rootView = rootView;
    this.autoComplete = autoComplete;
    this.chatWidget = chatWidget;
    this.contactsWidget = contactsWidget;
    this.dashboardView = dashboardView;
    this.destinationPrompt = destinationPrompt;
    this.map = map;
    this.notifyContactsPopupView = notifyContactsPopupView;
    this.recenterWidget = recenterWidget;
    this.safeWalkActionBar = safeWalkActionBar;
    this.safeWalkOnboardingPopup = safeWalkOnboardingPopup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent, leaving the root detached and without
   * parent-derived layout params.
   */
  @NonNull
  public static ActivitySafeWalkWalkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafeWalkWalkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout's root rather than parent, while
    // parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_safe_walk_walker, parent, false);
    // Attaching with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the ten required children in the order below; the first one not found ends the
   * search, so later views are never looked up once one is missing.
   */
  @NonNull
  public static ActivitySafeWalkWalkerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.auto_complete;
      AutoCompletePlacev2 autoComplete = ViewBindings.findChildViewById(rootView, id);
      if (autoComplete == null) {
        break missingId;
      }

      id = R.id.chatWidget;
      RevealChatFAB chatWidget = ViewBindings.findChildViewById(rootView, id);
      if (chatWidget == null) {
        break missingId;
      }

      id = R.id.contactsWidget;
      RevealContactFAB contactsWidget = ViewBindings.findChildViewById(rootView, id);
      if (contactsWidget == null) {
        break missingId;
      }

      id = R.id.dashboardView;
      SafeWalkDashboardView dashboardView = ViewBindings.findChildViewById(rootView, id);
      if (dashboardView == null) {
        break missingId;
      }

      id = R.id.destinationPrompt;
      // Looked up as a generic View because the nested binding's bind does the typed lookups of
      // its children and may itself throw for a child missing inside the prompt.
      View destinationPrompt = ViewBindings.findChildViewById(rootView, id);
      if (destinationPrompt == null) {
        break missingId;
      }
      ViewSafeWalkSetDestinationLabelBinding binding_destinationPrompt = ViewSafeWalkSetDestinationLabelBinding.bind(destinationPrompt);

      id = R.id.map;
      FrameLayout map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.notifyContactsPopupView;
      NotifyContactsPopupView notifyContactsPopupView = ViewBindings.findChildViewById(rootView, id);
      if (notifyContactsPopupView == null) {
        break missingId;
      }

      id = R.id.recenterWidget;
      CenterLocationFAB recenterWidget = ViewBindings.findChildViewById(rootView, id);
      if (recenterWidget == null) {
        break missingId;
      }

      id = R.id.safeWalkActionBar;
      SafeWalkActionBar safeWalkActionBar = ViewBindings.findChildViewById(rootView, id);
      if (safeWalkActionBar == null) {
        break missingId;
      }

      id = R.id.safeWalkOnboardingPopup;
      SafeWalkOnboardingPopup safeWalkOnboardingPopup = ViewBindings.findChildViewById(rootView, id);
      if (safeWalkOnboardingPopup == null) {
        break missingId;
      }

      // Fails with ClassCastException if the passed root is not a RelativeLayout, regardless of
      // whether the children were found.
      return new ActivitySafeWalkWalkerBinding((RelativeLayout) rootView, autoComplete, chatWidget,
          contactsWidget, dashboardView, binding_destinationPrompt, map, notifyContactsPopupView,
          recenterWidget, safeWalkActionBar, safeWalkOnboardingPopup);
    }
    // Reported as a resource name such as "com.zensarix.activities:id/map" rather than the integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so nothing in inflate or bind forces callers to
    // handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
