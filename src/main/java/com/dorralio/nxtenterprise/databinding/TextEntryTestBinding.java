/*
 * Wraps the text_entry_test layout and keeps only a typed reference to its ConstraintLayout root.
 * The inflate overloads and bind create the same kind of binding, and bind does no child lookups.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorralio.nxtenterprise.R;

public final class TextEntryTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private, so instances come only from bind after the null check.
   */
  private TextEntryTestBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextEntryTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextEntryTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and attaching is a separate step, so the
    // view handed to bind is always the inflated root.
    View root = inflater.inflate(R.layout.text_entry_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextEntryTestBinding bind(@NonNull View rootView) {
    // Rejects null explicitly because the cast below would accept it silently. A
    // non-ConstraintLayout view throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TextEntryTestBinding((ConstraintLayout) rootView);
  }
}
