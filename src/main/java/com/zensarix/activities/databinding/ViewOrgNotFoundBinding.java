/*
 * Gives typed access to the view_org_not_found layout: an action button, an image and a title
 * under a LinearLayout root. The inflate overloads build the layout detached, add it to a parent
 * only when asked, and pass the new root to bind. bind finds each child by id in a fixed order and
 * fails on the first one that is absent.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.view.custom.FontTextView;
import com.zensarix.view.custom.TypeFaceButton;

public final class ViewOrgNotFoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TypeFaceButton bEmptyAction;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final FontTextView tvTitle;

  private ViewOrgNotFoundBinding(@NonNull LinearLayout rootView,
      @NonNull TypeFaceButton bEmptyAction, @NonNull AppCompatImageView ivImage,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.bEmptyAction = bEmptyAction;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrgNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent, which leaves the caller to add getRoot() to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrgNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout params without adding
    // the view. The add happens below only when asked, and attachToParent true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_org_not_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrgNotFoundBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view that was not found.
    int id;
    // Search order is bEmptyAction, ivImage, tvTitle. If both the image and the title are absent,
    // the error names ivImage, because it is checked first.
    missingId: {
      id = R.id.bEmptyAction;
      TypeFaceButton bEmptyAction = ViewBindings.findChildViewById(rootView, id);
      if (bEmptyAction == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of the wrong type surfaces
      // here as a ClassCastException rather than as the missing-view error.
      return new ViewOrgNotFoundBinding((LinearLayout) rootView, bEmptyAction, ivImage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
