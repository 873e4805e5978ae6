/*
 * Binds the safe-walk dashboard layout's distance and time views to typed fields, so callers can
 * reach them without repeated id lookups. inflate loads the layout straight into a required parent
 * and then calls bind on that same parent, so the parent becomes the binding's root. bind finds
 * five required children in a fixed order. It builds the binding only when all five are present;
 * otherwise it throws, naming the first id it could not find.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;

public final class ViewSafeWalkDashboardBinding implements ViewBinding {
  /**
   * Holds the view passed to bind; after inflate this is the caller's parent, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView distanceSubtitleTextView;

  @NonNull
  public final TextView distanceValueTextView;

  @NonNull
  public final TextView timeSubtitleTextView;

  @NonNull
  public final TextView timeValueTextView;

  @NonNull
  public final LinearLayout timeViewContainer;

  private ViewSafeWalkDashboardBinding(@NonNull View rootView,
      @NonNull TextView distanceSubtitleTextView, @NonNull TextView distanceValueTextView,
      @NonNull TextView timeSubtitleTextView, @NonNull TextView timeValueTextView,
      @NonNull LinearLayout timeViewContainer) {
    this.rootView = rootView;
    this.distanceSubtitleTextView = distanceSubtitleTextView;
    this.distanceValueTextView = distanceValueTextView;
    this.timeSubtitleTextView = timeSubtitleTextView;
    this.timeValueTextView = timeValueTextView;
    this.timeViewContainer = timeViewContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSafeWalkDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no overload without a parent, because the layout is attached into it and the parent
    // is then bound as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. Its return value is ignored
    // because bind searches parent instead.
    inflater.inflate(R.layout.view_safe_walk_dashboard, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSafeWalkDashboardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching. A break out of this labeled block therefore
    // leaves id naming the first missing view and skips the remaining lookups.
    missingId: {
      id = R.id.distanceSubtitleTextView;
      TextView distanceSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.distanceValueTextView;
      TextView distanceValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceValueTextView == null) {
        break missingId;
      }

      id = R.id.timeSubtitleTextView;
      TextView timeSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.timeValueTextView;
      TextView timeValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeValueTextView == null) {
        break missingId;
      }

      id = R.id.timeViewContainer;
      LinearLayout timeViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeViewContainer == null) {
        break missingId;
      }

      return new ViewSafeWalkDashboardBinding(rootView, distanceSubtitleTextView,
          distanceValueTextView, timeSubtitleTextView, timeValueTextView, timeViewContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
