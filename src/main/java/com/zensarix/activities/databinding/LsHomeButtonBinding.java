/*
 * Binds the home button layout by inflating it straight into a parent the caller supplies, and
 * that parent becomes the binding's root. Unlike the other bindings here there is no detached
 * inflate: the parent is required and the layout's views are attached during inflation. bind then
 * looks up the icon and the title among the parent's descendants.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.view.custom.CustomTypefaceText;

/**
 * This class represents the View Binding for ls_home_button.xml
 */
public final class LsHomeButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final CustomTypefaceText tvTitle;

  private LsHomeButtonBinding(@NonNull View rootView, @NonNull AppCompatImageView ivIcon,
      @NonNull CustomTypefaceText tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LsHomeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check is needed because the annotation alone does not stop a null at run time;
    // the message is just the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ls_home_button, parent);
    // Binds the parent rather than the inflated layout, so getRoot returns the container the
    // caller passed in.
    return bind(parent);
  }

  @NonNull
  public static LsHomeButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CustomTypefaceText tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LsHomeButtonBinding(rootView, ivIcon, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
