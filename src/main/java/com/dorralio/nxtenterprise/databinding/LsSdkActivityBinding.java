/*
 * Gives typed access to an inflated ls_sdk_activity layout: a RelativeLayout root holding two
 * FrameLayout containers, backstackContent and fullScreenContent. inflate builds the tree and
 * hands its root to bind, which checks that both containers exist before it builds the binding.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;

public final class LsSdkActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout backstackContent;

  @NonNull
  public final FrameLayout fullScreenContent;

  private LsSdkActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout backstackContent, @NonNull FrameLayout fullScreenContent) {
    this.rootView = rootView;
    this.backstackContent = backstackContent;
    this.fullScreenContent = fullScreenContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsSdkActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsSdkActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root instead of parent, which bind needs;
    // attaching is then done explicitly, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.ls_sdk_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsSdkActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, backstack_content then full_screen_content; a break leaves id set to
    // the missing one, and the code after the block reports it by resource name.
    missingId: {
      id = R.id.backstack_content;
      FrameLayout backstackContent = ViewBindings.findChildViewById(rootView, id);
      if (backstackContent == null) {
        break missingId;
      }

      id = R.id.full_screen_content;
      FrameLayout fullScreenContent = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContent == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a missing child is reported before
      // a root of the wrong type would raise ClassCastException.
      return new LsSdkActivityBinding((RelativeLayout) rootView, backstackContent,
          fullScreenContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
