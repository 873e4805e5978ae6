/*
 * Binds the frag_call_police layout. The root is a LinearLayout holding a back button, a message
 * text, a ListView, a page title and an included tracking banner, and the banner gets its own
 * nested binding. inflate always inflates detached, adds the root to the parent itself when asked,
 * and then calls bind. bind looks up each required child by id in a fixed order and stops at the
 * first missing one, throwing a NullPointerException that names that id's resource.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.view.custom.CustomTypefaceText;

public final class FragCallPoliceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton btnNavigateBack;

  @NonNull
  public final CustomTypefaceText locationStartMsg;

  @NonNull
  public final ListView lvEmergency;

  /**
   * The nested binding of the included banner, built from the child found under tracking_view.
   */
  @NonNull
  public final ViewTrackingBannerOnBinding trackingView;

  @NonNull
  public final CustomTypefaceText tvPageTitle;

  private FragCallPoliceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton btnNavigateBack,
      @NonNull CustomTypefaceText locationStartMsg, @NonNull ListView lvEmergency,
      @NonNull ViewTrackingBannerOnBinding trackingView, @NonNull CustomTypefaceText tvPageTitle) {
    this.rootView = rootView;
    this.btnNavigateBack = btnNavigateBack;
    this.locationStartMsg = locationStartMsg;
    this.lvEmergency = lvEmergency;
    this.trackingView = trackingView;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCallPoliceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCallPoliceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so a non-null parent
    // still supplies layout params. The addView below does the attaching, and it throws
    // NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.frag_call_police, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCallPoliceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, and only a complete set of
    // views reaches the return.
    missingId: {
      id = R.id.btn_navigate_back;
      AppCompatImageButton btnNavigateBack = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigateBack == null) {
        break missingId;
      }

      id = R.id.locationStartMsg;
      CustomTypefaceText locationStartMsg = ViewBindings.findChildViewById(rootView, id);
      if (locationStartMsg == null) {
        break missingId;
      }

      id = R.id.lvEmergency;
      ListView lvEmergency = ViewBindings.findChildViewById(rootView, id);
      if (lvEmergency == null) {
        break missingId;
      }

      id = R.id.tracking_view;
      View trackingView = ViewBindings.findChildViewById(rootView, id);
      if (trackingView == null) {
        break missingId;
      }
      // The nested bind runs only after the banner view is found. Any exception it throws passes
      // straight out rather than through missingId.
      ViewTrackingBannerOnBinding binding_trackingView = ViewTrackingBannerOnBinding.bind(trackingView);

      id = R.id.tvPageTitle;
      CustomTypefaceText tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. If any other root type is passed, it
      // throws ClassCastException here, after all lookups have succeeded.
      return new FragCallPoliceBinding((LinearLayout) rootView, btnNavigateBack, locationStartMsg,
          lvEmergency, binding_trackingView, tvPageTitle);
    }
    // Reached only through a break, with id left on the failed lookup. For example, if lvEmergency
    // is absent, the message ends with the resource name of R.id.lvEmergency.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
