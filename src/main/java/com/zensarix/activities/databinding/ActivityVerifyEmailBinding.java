/*
 * Binds the activity_verify_email layout, exposing only its RelativeLayout root because no child
 * view is looked up.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zensarix.activities.R;

public final class ActivityVerifyEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityVerifyEmailBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_verify_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyEmailBinding bind(@NonNull View rootView) {
    // With no child lookups to dereference rootView, this explicit check is what stops a null
    // getting through. Casting null to RelativeLayout would succeed and store null as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of any type other than RelativeLayout throws ClassCastException here.
    return new ActivityVerifyEmailBinding((RelativeLayout) rootView);
  }
}
