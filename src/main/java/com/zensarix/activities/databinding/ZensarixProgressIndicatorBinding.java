/*
 * Binds the zensarix_progress_indicator layout: the RelativeLayout root is exposed as rootView and
 * indefiniteAddressLoader, the same object, and must contain a ProgressBar with id ivCircle. bind
 * returns the binding or throws naming that id.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;

public final class ZensarixProgressIndicatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout indefiniteAddressLoader;

  @NonNull
  public final ProgressBar ivCircle;

  private ZensarixProgressIndicatorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout indefiniteAddressLoader, @NonNull ProgressBar ivCircle) {
    this.rootView = rootView;
    this.indefiniteAddressLoader = indefiniteAddressLoader;
    this.ivCircle = ivCircle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZensarixProgressIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZensarixProgressIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does so when asked, requiring a non-null parent.
    View root = inflater.inflate(R.layout.zensarix_progress_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZensarixProgressIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even if ivCircle exists.
      RelativeLayout indefiniteAddressLoader = (RelativeLayout) rootView;

      id = R.id.ivCircle;
      ProgressBar ivCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      return new ZensarixProgressIndicatorBinding((RelativeLayout) rootView, indefiniteAddressLoader,
          ivCircle);
    }
    // Reached only after the break, when id holds R.id.ivCircle, the single lookup this layout
    // needs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
