/*
 * Binds fragment_safeselect to its two required buttons, lsButtonBottom and lsButtonTop. Both
 * inflate overloads end in bind, which looks the buttons up and returns a binding holding them and
 * the root. If a button is missing, bind throws instead.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.view.custom.ZensaRixStaySafeButton;

/**
 * LinearLayout root with two required ZensaRixStaySafeButton descendants.
 */
public final class FragmentSafeselectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZensaRixStaySafeButton lsButtonBottom;

  @NonNull
  public final ZensaRixStaySafeButton lsButtonTop;

  private FragmentSafeselectBinding(@NonNull LinearLayout rootView,
      @NonNull ZensaRixStaySafeButton lsButtonBottom, @NonNull ZensaRixStaySafeButton lsButtonTop) {
    this.rootView = rootView;
    this.lsButtonBottom = lsButtonBottom;
    this.lsButtonTop = lsButtonTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSafeselectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSafeselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes parent only a source of layout params. The manual
    // addView attaches the view and throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_safeselect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSafeselectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null stores its ID and breaks out of this block, so the constructor
    // below runs only when both buttons exist.
    missingId: {
      // The bottom button is checked before the top one, so when both are absent the exception
      // names lsButtonBottom.
      ZensaRixStaySafeButton lsButtonBottom = ViewBindings.findChildViewById(rootView, R.id.lsButtonBottom);
      if (lsButtonBottom == null) {
        id = R.id.lsButtonBottom;
        break missingId;
      }

      ZensaRixStaySafeButton lsButtonTop = ViewBindings.findChildViewById(rootView, R.id.lsButtonTop);
      if (lsButtonTop == null) {
        id = R.id.lsButtonTop;
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentSafeselectBinding((LinearLayout) rootView, lsButtonBottom, lsButtonTop);
    }
    // Reached only through break. The stored ID is turned into its resource name so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
