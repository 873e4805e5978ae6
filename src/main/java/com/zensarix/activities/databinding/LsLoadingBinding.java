/*
 * Binds the loading layout, a RelativeLayout root containing one LsLoadingSpheres view. The
 * inflate overloads produce a detached tree, add it to parent on request, and delegate to bind.
 * bind requires the single child and then casts the root.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.dorralio.nxtenterprise.customviews.baseui.LsLoadingSpheres;

/**
 * This class represents the View Binding for ls_loading.xml
 */
public final class LsLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child this binding exposes; bind throws a NullPointerException naming
   * loader_animation if it is absent below the root.
   */
  @NonNull
  public final LsLoadingSpheres loaderAnimation;

  private LsLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull LsLoadingSpheres loaderAnimation) {
    this.rootView = rootView;
    this.loaderAnimation = loaderAnimation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach, so the root comes back unattached and the
    // caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ls_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsLoadingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.loader_animation;
      LsLoadingSpheres loaderAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loaderAnimation == null) {
        break missingId;
      }

      return new LsLoadingBinding((RelativeLayout) rootView, loaderAnimation);
    }
    // getResourceName returns the full package:type/entry form, so the message reads like Missing
    // required view with ID: <package>:id/loader_animation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
