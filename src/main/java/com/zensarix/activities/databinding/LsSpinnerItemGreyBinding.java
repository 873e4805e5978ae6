/*
 * Binds the ls_spinner_item_grey layout, a lone TextView that serves as both the root and the
 * text1 field. The inflate overloads produce a detached view, attach it only if asked, and bind it
 * directly, with no searches by ID.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zensarix.activities.R;

public final class LsSpinnerItemGreyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private LsSpinnerItemGreyBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LsSpinnerItemGreyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsSpinnerItemGreyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; the optional parent only influences the layout params until it is
    // attached below.
    View root = inflater.inflate(R.layout.ls_spinner_item_grey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsSpinnerItemGreyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Only the root's type is checked, by this cast; text1 is simply rootView viewed as a
    // TextView.
    TextView text1 = (TextView) rootView;

    return new LsSpinnerItemGreyBinding((TextView) rootView, text1);
  }
}
