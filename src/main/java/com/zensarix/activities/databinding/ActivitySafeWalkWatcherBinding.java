/*
 * Turns the activity_safe_walk_watcher layout into typed fields. It has its own dashboard, action
 * bar and waiting screen types, plus a gradient exposed as a nested binding. The inflate methods
 * create the tree and hand its root to bind. Bind checks each required id in turn and only then
 * builds the binding through the private constructor. The fields are final and assigned once, so
 * they keep pointing at the views found at bind time.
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
import com.zensarix.view.custom.safewalk.SafeWalkWatcherActionBar;
import com.zensarix.view.custom.safewalk.WatcherDashboardView;
import com.zensarix.view.custom.safewalk.WatcherWaitingView;
import com.zensarix.view.custom.safewalk.overlay.fabs.CenterLocationFAB;
import com.zensarix.view.custom.safewalk.overlay.fabs.RevealChatFAB;
import com.zensarix.view.custom.safewalk.overlay.fabs.RevealContactFAB;

public final class ActivitySafeWalkWatcherBinding implements ViewBinding {
  /**
   * The layout's outer RelativeLayout, handed out only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RevealChatFAB chatWidget;

  @NonNull
  public final RevealContactFAB contactsWidget;

  @NonNull
  public final WatcherDashboardView dashboardView;

  /**
   * Nested binding built over the view found under R.id.gradient; its own fields reach that view's
   * children.
   */
  @NonNull
  public final SafeWalkGradientBinding gradient;

  @NonNull
  public final FrameLayout map;

  @NonNull
  public final CenterLocationFAB recenterWidget;

  @NonNull
  public final SafeWalkWatcherActionBar safeWalkActionBar;

  @NonNull
  public final WatcherWaitingView waitingScreen;

  /**
   * Private; bind is the sole caller and has already verified each argument exists.
   */
  private ActivitySafeWalkWatcherBinding(@NonNull RelativeLayout rootView,
      @NonNull RevealChatFAB chatWidget, @NonNull RevealContactFAB contactsWidget,
      @NonNull WatcherDashboardView dashboardView, @NonNull SafeWalkGradientBinding gradient,
      @NonNull FrameLayout map, @NonNull CenterLocationFAB recenterWidget,
      @NonNull SafeWalkWatcherActionBar safeWalkActionBar,
      @NonNull WatcherWaitingView waitingScreen) {
    this.rootView = rootView;
    this.chatWidget = chatWidget;
    this.contactsWidget = contactsWidget;
    this.dashboardView = dashboardView;
    this.gradient = gradient;
    this.map = map;
    this.recenterWidget = recenterWidget;
    this.safeWalkActionBar = safeWalkActionBar;
    this.waitingScreen = waitingScreen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafeWalkWatcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is never passed to the inflater; a true value instead adds the returned root to parent,
   * which therefore must not be null then.
   */
  @NonNull
  public static ActivitySafeWalkWatcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_safe_walk_watcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the eight required ids in order, so when several are missing the one checked earliest is
   * the one reported.
   */
  @NonNull
  public static ActivitySafeWalkWatcherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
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
      WatcherDashboardView dashboardView = ViewBindings.findChildViewById(rootView, id);
      if (dashboardView == null) {
        break missingId;
      }

      id = R.id.gradient;
      // Fetched as a plain View and wrapped by the gradient binding's bind, which can throw on its
      // own if a view inside the gradient is absent.
      View gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }
      SafeWalkGradientBinding binding_gradient = SafeWalkGradientBinding.bind(gradient);

      id = R.id.map;
      FrameLayout map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.recenterWidget;
      CenterLocationFAB recenterWidget = ViewBindings.findChildViewById(rootView, id);
      if (recenterWidget == null) {
        break missingId;
      }

      id = R.id.safeWalkActionBar;
      SafeWalkWatcherActionBar safeWalkActionBar = ViewBindings.findChildViewById(rootView, id);
      if (safeWalkActionBar == null) {
        break missingId;
      }

      id = R.id.waitingScreen;
      WatcherWaitingView waitingScreen = ViewBindings.findChildViewById(rootView, id);
      if (waitingScreen == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException for any other type.
      return new ActivitySafeWalkWatcherBinding((RelativeLayout) rootView, chatWidget,
          contactsWidget, dashboardView, binding_gradient, map, recenterWidget, safeWalkActionBar,
          waitingScreen);
    }
    // The exception names the view, e.g. "com.zensarix.activities:id/waitingScreen".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
