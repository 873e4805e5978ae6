/*
 * Binds the loading_fragment layout, a RelativeLayout root holding one LSLoading view found by id;
 * bind returns the binding or throws naming the missing id.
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
import com.dorralio.livesafesdk.base.LSLoading;

public final class LoadingFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LSLoading loadingIcon;

  private LoadingFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LSLoading loadingIcon) {
    this.rootView = rootView;
    this.loadingIcon = loadingIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does so when asked, and then parent must not
    // be null.
    View root = inflater.inflate(R.layout.loading_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned inside the call's argument, so it is set before the lookup and the failure
      // path after the block can read it.
      LSLoading loadingIcon = ViewBindings.findChildViewById(rootView, id = R.id.loading_icon);
      if (loadingIcon == null) {
        break missingId;
      }

      return new LoadingFragmentBinding((RelativeLayout) rootView, loadingIcon);
    }
    // Only reached by the break above, with id equal to R.id.loading_icon; getResourceName turns
    // it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
