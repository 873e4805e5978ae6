/*
 * Turns the activity_safe_walk_driver layout into typed fields. The inflate methods build the view
 * tree and pass its root to bind. Bind looks up each required child by id, then hands the results
 * to the private constructor. Callers then read each view through a final field instead of
 * repeated findViewById calls. The destination prompt is a sub-view wrapped in its own binding
 * class, so it arrives as a nested binding rather than a View. The binding keeps no state beyond
 * these references, set once in bind.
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
import com.zensarix.safewalk.ui.SafeWalkTypePickerView;
import com.zensarix.searchBar.AutoCompletePlacev2;
import com.zensarix.view.custom.nav.SafeWalkOnboardingPopup;
import com.zensarix.view.custom.safewalk.NotifyContactsPopupView;
import com.zensarix.view.custom.safewalk.SafeWalkActionBar;
import com.zensarix.view.custom.safewalk.SafeWalkDashboardView;
import com.zensarix.view.custom.safewalk.overlay.fabs.CenterLocationFAB;
import com.zensarix.view.custom.safewalk.overlay.fabs.RevealChatFAB;
import com.zensarix.view.custom.safewalk.overlay.fabs.RevealContactFAB;

public final class ActivitySafeWalkDriverBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot, whose return type narrows ViewBinding's
   * View to RelativeLayout.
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

  /**
   * A nested binding rather than a view: it is built from the view found under
   * R.id.destinationPrompt, and its own fields give access to that view's children.
   */
  @NonNull
  public final ViewSafeWalkSetDestinationLabelBinding destinationPrompt;

  @NonNull
  public final FrameLayout map;

  @NonNull
  public final NotifyContactsPopupView notifyContactsPopupView;

  @NonNull
  public final CenterLocationFAB recenterWidget;

  @NonNull
  public final RelativeLayout rlComponents;

  @NonNull
  public final SafeWalkActionBar safeWalkActionBar;

  @NonNull
  public final SafeWalkOnboardingPopup safeWalkOnboardingPopup;

  @NonNull
  public final SafeWalkTypePickerView safeWalkTypePicker;

  /**
   * Private, so instances come only from bind, which has already confirmed each argument was
   * found; the constructor only assigns and checks nothing itself.
   */
  private ActivitySafeWalkDriverBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompletePlacev2 autoComplete, @NonNull RevealChatFAB chatWidget,
      @NonNull RevealContactFAB contactsWidget, @NonNull SafeWalkDashboardView dashboardView,
      @NonNull ViewSafeWalkSetDestinationLabelBinding destinationPrompt,
      @NonNull FrameLayout map, @NonNull NotifyContactsPopupView notifyContactsPopupView,
      @NonNull CenterLocationFAB recenterWidget, @NonNull RelativeLayout rlComponents,
      @NonNull SafeWalkActionBar safeWalkActionBar,
      @NonNull SafeWalkOnboardingPopup safeWalkOnboardingPopup,
      @NonNull SafeWalkTypePickerView safeWalkTypePicker) {
    this.rootView = rootView;
    this.autoComplete = autoComplete;
    this.chatWidget = chatWidget;
    this.contactsWidget = contactsWidget;
    this.dashboardView = dashboardView;
    this.destinationPrompt = destinationPrompt;
    this.map = map;
    this.notifyContactsPopupView = notifyContactsPopupView;
    this.recenterWidget = recenterWidget;
    this.rlComponents = rlComponents;
    this.safeWalkActionBar = safeWalkActionBar;
    this.safeWalkOnboardingPopup = safeWalkOnboardingPopup;
    this.safeWalkTypePicker = safeWalkTypePicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is created detached and gets no layout params
   * from a container.
   */
  @NonNull
  public static ActivitySafeWalkDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafeWalkDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while still returning the layout's own root. Attaching here would make the inflater return
    // parent instead, which bind could not use as this layout's root.
    View root = inflater.inflate(R.layout.activity_safe_walk_driver, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required views in a fixed order and stops at the first one absent, so the order
   * decides which id the error names. For example, with both map and rlComponents missing, map is
   * reported because it is checked first.
   */
  @NonNull
  public static ActivitySafeWalkDriverBinding bind(@NonNull View rootView) {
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
      // Fetched as a plain View and then given to the nested binding's bind, which runs its own
      // required-view checks and can throw before the views after it here are looked at.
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

      id = R.id.rlComponents;
      RelativeLayout rlComponents = ViewBindings.findChildViewById(rootView, id);
      if (rlComponents == null) {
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

      id = R.id.safeWalkTypePicker;
      SafeWalkTypePickerView safeWalkTypePicker = ViewBindings.findChildViewById(rootView, id);
      if (safeWalkTypePicker == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root type fails with
      // ClassCastException even when every child is present.
      return new ActivitySafeWalkDriverBinding((RelativeLayout) rootView, autoComplete, chatWidget,
          contactsWidget, dashboardView, binding_destinationPrompt, map, notifyContactsPopupView,
          recenterWidget, rlComponents, safeWalkActionBar, safeWalkOnboardingPopup,
          safeWalkTypePicker);
    }
    // The message carries the full resource name, e.g. "com.zensarix.activities:id/map", not the
    // raw integer, so the missing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so bind and inflate declare nothing, and a layout edited to drop or
    // rename one of these ids fails here at runtime rather than at build time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
