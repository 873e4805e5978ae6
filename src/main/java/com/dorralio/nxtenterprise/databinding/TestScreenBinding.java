/*
 * Wraps the test_screen layout, whose only tracked view is its root LinearLayout. The inflate
 * overloads build the layout, and bind wraps any given view without looking up children.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorralio.nxtenterprise.R;

public final class TestScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TestScreenBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the LinearLayout root even when a parent
    // is given.
    View root = inflater.inflate(R.layout.test_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestScreenBinding bind(@NonNull View rootView) {
    // This check is needed because casting null succeeds in Java and would store a null root. A
    // view that is not a LinearLayout instead fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TestScreenBinding((LinearLayout) rootView);
  }
}
