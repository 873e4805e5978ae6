/*
 * Turns the list_item_org_info layout into typed view references: inflate builds the view tree and
 * passes its root to bind, which finds each required child by id and returns a binding or throws.
 * The root must be a RelativeLayout and is stored twice, as rootView and as llOrgInfoRow, both
 * pointing at the same view.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.view.custom.CustomTypefaceText;

public final class ListItemOrgInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSelector;

  @NonNull
  public final RelativeLayout llOrgInfoRow;

  @NonNull
  public final CustomTypefaceText tvTitle;

  private ListItemOrgInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivSelector, @NonNull RelativeLayout llOrgInfoRow,
      @NonNull CustomTypefaceText tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivSelector = ivSelector;
    this.llOrgInfoRow = llOrgInfoRow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOrgInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOrgInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only supplies layout params; attaching is done by
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_org_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOrgInfoBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup just tried, so breaking out of this block lets the code
    // after it name the missing view; e.g. if ivSelector is absent, the message names
    // R.id.ivSelector, not ivIcon.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivSelector;
      ImageView ivSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivSelector == null) {
        break missingId;
      }

      RelativeLayout llOrgInfoRow = (RelativeLayout) rootView;

      id = R.id.tvTitle;
      CustomTypefaceText tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ListItemOrgInfoBinding((RelativeLayout) rootView, ivIcon, ivSelector, llOrgInfoRow,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
