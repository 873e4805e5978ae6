/*
 * Wraps the ls_activity layout, whose root is a single FrameLayout and which has no child lookups.
 * Callers get an instance from inflate, which builds the view tree, or from bind, which wraps a
 * root they already have. Either way, getRoot and lsActivityFragmentContent return the same view.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorralio.nxtenterprise.R;

public final class LsActivityBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind passes the one root for both.
   */
  @NonNull
  public final FrameLayout lsActivityFragmentContent;

  private LsActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout lsActivityFragmentContent) {
    this.rootView = rootView;
    this.lsActivityFragmentContent = lsActivityFragmentContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attachToRoot stays
    // false and the root is added by hand below. That step needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ls_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException at this cast.
    FrameLayout lsActivityFragmentContent = (FrameLayout) rootView;

    return new LsActivityBinding((FrameLayout) rootView, lsActivityFragmentContent);
  }
}
