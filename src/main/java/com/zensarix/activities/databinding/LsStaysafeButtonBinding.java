/*
 * Binds an icon and a title from the ls_staysafe_button layout. The layout is inflated directly
 * into the caller's parent, so that parent becomes the binding's root. bind finds the two children
 * by ID and reports the first absent one through a NullPointerException with its resource name.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;

public final class LsStaysafeButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  private LsStaysafeButtonBinding(@NonNull View rootView, @NonNull AppCompatImageView ivIcon,
      @NonNull TextView tvTitle) {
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
  public static LsStaysafeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent cannot be null: the layout's views are added to it and it is what gets bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the children to parent, so bind searches parent, and getRoot
    // returns it.
    inflater.inflate(R.layout.ls_staysafe_button, parent);
    return bind(parent);
  }

  @NonNull
  public static LsStaysafeButtonBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; for example, a missing tvTitle leaves id equal to
    // R.id.tvTitle after ivIcon was found.
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // No cast on the root, so any View that contains both IDs can be bound.
      return new LsStaysafeButtonBinding(rootView, ivIcon, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
