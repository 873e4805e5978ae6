/*
 * Wraps the inflated test_ls_activity layout and holds references to its root RelativeLayout and
 * two FrameLayout containers. Callers either inflate the layout through one of the inflate
 * overloads or pass an already-built view to bind. Both paths end in bind, which looks up each
 * container once and throws when the first one is missing.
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

public final class TestLsActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout backstackContent;

  @NonNull
  public final FrameLayout fullScreenContent;

  /**
   * Private, so instances come only from bind, after both containers have been found.
   */
  private TestLsActivityBinding(@NonNull RelativeLayout rootView,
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

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
   */
  @NonNull
  public static TestLsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestLsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done in the next step, so bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.test_ls_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestLsActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that failed. For
    // example, if backstack_content is found but full_screen_content is not, the exception names
    // full_screen_content.
    missingId: {
      id = R.id.backstack_content;
      FrameLayout backstackContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (backstackContent == null) {
        break missingId;
      }

      id = R.id.full_screen_content;
      FrameLayout fullScreenContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a RelativeLayout.
      return new TestLsActivityBinding((RelativeLayout) rootView, backstackContent,
          fullScreenContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
