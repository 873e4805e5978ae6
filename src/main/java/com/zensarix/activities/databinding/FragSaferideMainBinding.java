/*
 * Binds the frag_saferide_main layout, whose RelativeLayout root holds an intro container, a map
 * container and two overlay views. inflate produces the tree and delegates to bind. bind looks up
 * four children and reuses the root for the fifth field, so one public field is the root itself. A
 * missing child raises a NullPointerException carrying its resource name.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.view.custom.ZensaRixOverlay;
import com.zensarix.view.custom.saferide.SafeRideOverlay;

public final class FragSaferideMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flIntroContainer;

  @NonNull
  public final FrameLayout lsMap;

  @NonNull
  public final ZensaRixOverlay lsOverlay;

  /**
   * The same object as the private root and the value getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final SafeRideOverlay srOverlay;

  private FragSaferideMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flIntroContainer, @NonNull FrameLayout lsMap,
      @NonNull ZensaRixOverlay lsOverlay, @NonNull RelativeLayout rlMain,
      @NonNull SafeRideOverlay srOverlay) {
    this.rootView = rootView;
    this.flIntroContainer = flIntroContainer;
    this.lsMap = lsMap;
    this.lsOverlay = lsOverlay;
    this.rlMain = rlMain;
    this.srOverlay = srOverlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSaferideMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSaferideMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_saferide_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSaferideMainBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.flIntroContainer;
      FrameLayout flIntroContainer = ViewBindings.findChildViewById(rootView, id);
      if (flIntroContainer == null) {
        break missingId;
      }

      id = R.id.lsMap;
      FrameLayout lsMap = ViewBindings.findChildViewById(rootView, id);
      if (lsMap == null) {
        break missingId;
      }

      id = R.id.lsOverlay;
      ZensaRixOverlay lsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (lsOverlay == null) {
        break missingId;
      }

      // rlMain is not searched for; it is taken as rootView itself, so it needs no null check and
      // id is not updated. A child search would not return the root, since findChildViewById looks
      // only among descendants.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.srOverlay;
      SafeRideOverlay srOverlay = ViewBindings.findChildViewById(rootView, id);
      if (srOverlay == null) {
        break missingId;
      }

      // The root is passed twice here, once as rootView and once as rlMain, and both are the same
      // RelativeLayout.
      return new FragSaferideMainBinding((RelativeLayout) rootView, flIntroContainer, lsMap,
          lsOverlay, rlMain, srOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
