/*
 * Binds the top icon image and the initials text of the view_initials layout, both inflated into a
 * parent supplied by the caller. inflate attaches the layout under that parent and binds the
 * parent itself, so getRoot returns the caller's ViewGroup rather than a new view. bind can also
 * be called on an existing view tree to obtain the same two references.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.view.custom.FontTextView;

public final class ViewInitialsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivTopIcon;

  @NonNull
  public final FontTextView tvInitials;

  private ViewInitialsBinding(@NonNull View rootView, @NonNull ImageView ivTopIcon,
      @NonNull FontTextView tvInitials) {
    this.rootView = rootView;
    this.ivTopIcon = ivTopIcon;
    this.tvInitials = tvInitials;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInitialsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with a NullPointerException whose message is "parent", since the
    // views must be attached to something and bind then runs on it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_initials, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInitialsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view that was not found.
    int id;
    // Lookups run in the order ivTopIcon, then tvInitials. If both are absent, the error names
    // ivTopIcon, because the first failure breaks out of the block.
    missingId: {
      id = R.id.ivTopIcon;
      ImageView ivTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopIcon == null) {
        break missingId;
      }

      id = R.id.tvInitials;
      FontTextView tvInitials = ViewBindings.findChildViewById(rootView, id);
      if (tvInitials == null) {
        break missingId;
      }

      return new ViewInitialsBinding(rootView, ivTopIcon, tvInitials);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
