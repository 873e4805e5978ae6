/*
 * Wraps the loading indicator layout: a LinearLayout root holding three child views, ballOne,
 * ballTwo and ballThree. bind finds the three by id, uses the root for lsButtonLoadingBalls, and
 * throws, naming the first id that is missing.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;

public final class LsLoadingSpheresBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View ballOne;

  @NonNull
  public final View ballThree;

  @NonNull
  public final View ballTwo;

  @NonNull
  public final LinearLayout lsButtonLoadingBalls;

  /**
   * The three View parameters are ordered one, three, two, not by number. All three share the type
   * View, so an argument swapped in the call from bind would compile and bind the wrong view.
   */
  private LsLoadingSpheresBinding(@NonNull LinearLayout rootView, @NonNull View ballOne,
      @NonNull View ballThree, @NonNull View ballTwo,
      @NonNull LinearLayout lsButtonLoadingBalls) {
    this.rootView = rootView;
    this.ballOne = ballOne;
    this.ballThree = ballThree;
    this.ballTwo = ballTwo;
    this.lsButtonLoadingBalls = lsButtonLoadingBalls;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsLoadingSpheresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsLoadingSpheresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ls_loading_spheres, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsLoadingSpheresBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ball_one;
      View ballOne = ViewBindings.findChildViewById(rootView, id);
      if (ballOne == null) {
        break missingId;
      }

      id = R.id.ball_three;
      View ballThree = ViewBindings.findChildViewById(rootView, id);
      if (ballThree == null) {
        break missingId;
      }

      id = R.id.ball_two;
      View ballTwo = ViewBindings.findChildViewById(rootView, id);
      if (ballTwo == null) {
        break missingId;
      }

      // This cast runs after the three lookups. A root that contains all three views but is not a
      // LinearLayout fails here with ClassCastException, and the root then also serves as
      // lsButtonLoadingBalls.
      LinearLayout lsButtonLoadingBalls = (LinearLayout) rootView;

      return new LsLoadingSpheresBinding((LinearLayout) rootView, ballOne, ballThree, ballTwo,
          lsButtonLoadingBalls);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
