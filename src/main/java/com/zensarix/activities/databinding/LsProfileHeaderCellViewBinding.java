/*
 * Binds the ls_profile_header_cell_view layout, whose single view is a FontTextView. It needs no
 * child lookups: the root doubles as the title field. The inflate overloads create a detached
 * view, optionally add it to the parent, and then bind it.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zensarix.activities.R;
import com.zensarix.view.custom.FontTextView;

public final class LsProfileHeaderCellViewBinding implements ViewBinding {
  @NonNull
  private final FontTextView rootView;

  @NonNull
  public final FontTextView tvTitle;

  private LsProfileHeaderCellViewBinding(@NonNull FontTextView rootView,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LsProfileHeaderCellViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsProfileHeaderCellViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, if any, only shapes the layout params until the explicit
    // addView below.
    View root = inflater.inflate(R.layout.ls_profile_header_cell_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsProfileHeaderCellViewBinding bind(@NonNull View rootView) {
    // This explicit check gives a null root the message "rootView"; the cast below would let null
    // through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is itself the title, so tvTitle and rootView refer to the same object. A root that
    // is not a FontTextView throws ClassCastException.
    FontTextView tvTitle = (FontTextView) rootView;

    return new LsProfileHeaderCellViewBinding((FontTextView) rootView, tvTitle);
  }
}
