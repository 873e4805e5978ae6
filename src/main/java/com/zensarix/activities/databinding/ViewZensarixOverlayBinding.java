/*
 * Binds the single background layout that the view_zensarix_overlay layout adds into a parent
 * supplied by the caller. inflate attaches the layout's content to that parent. bind then looks up
 * rlBackground under the parent and uses the parent itself as root, so getRoot returns the
 * caller's ViewGroup.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;

public final class ViewZensarixOverlayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout rlBackground;

  private ViewZensarixOverlayBinding(@NonNull View rootView,
      @NonNull RelativeLayout rlBackground) {
    this.rootView = rootView;
    this.rlBackground = rlBackground;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewZensarixOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop nulls at run time, so a null parent is turned into a
    // NullPointerException with message "parent" before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_zensarix_overlay, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewZensarixOverlayBinding bind(@NonNull View rootView) {
    // With only one lookup, id is always R.id.rlBackground whenever the error path is taken.
    int id;
    missingId: {
      id = R.id.rlBackground;
      RelativeLayout rlBackground = ViewBindings.findChildViewById(rootView, id);
      if (rlBackground == null) {
        break missingId;
      }

      return new ViewZensarixOverlayBinding(rootView, rlBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
