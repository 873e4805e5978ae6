/*
 * Wraps the text_entry_bar_test layout and exposes only its root ConstraintLayout. bind performs
 * no child lookups, so any non-null ConstraintLayout yields a binding.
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

public final class TextEntryBarTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private, so the only way in is bind, which rejects a null root first.
   */
  private TextEntryBarTestBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextEntryBarTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextEntryBarTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attaching is requested, it happens after inflation, so bind receives the
    // ConstraintLayout root rather than the parent.
    View root = inflater.inflate(R.layout.text_entry_bar_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextEntryBarTestBinding bind(@NonNull View rootView) {
    // Without this check a null root would get past the cast unnoticed, since casting null never
    // fails. A view of another class fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TextEntryBarTestBinding((ConstraintLayout) rootView);
  }
}
