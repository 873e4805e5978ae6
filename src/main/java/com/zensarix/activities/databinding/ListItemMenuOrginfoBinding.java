/*
 * Binds an organization info menu row: a RelativeLayout root, also exposed as llOrgInfoRow,
 * holding two icons and three text views. inflate builds the row and passes its root to bind. bind
 * resolves each child by id in a fixed order, alert icon, icon, then the three texts, and returns
 * only when all are found; the first one missing ends the search and its resource name is put in
 * the exception. Fields are final and set once in the private constructor.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;

public final class ListItemMenuOrginfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivAlertIcon;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * Not a child: bind assigns the root view here, so this field and getRoot share one object.
   */
  @NonNull
  public final RelativeLayout llOrgInfoRow;

  @NonNull
  public final TextView tvCartelName;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  private ListItemMenuOrginfoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivAlertIcon, @NonNull AppCompatImageView ivIcon,
      @NonNull RelativeLayout llOrgInfoRow, @NonNull TextView tvCartelName, @NonNull TextView tvInfo,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAlertIcon = ivAlertIcon;
    this.ivIcon = ivIcon;
    this.llOrgInfoRow = llOrgInfoRow;
    this.tvCartelName = tvCartelName;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMenuOrginfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMenuOrginfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the row is added to it below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_menu_orginfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMenuOrginfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any null result jumps past the return to the throw, with id holding the lookup that failed.
    missingId: {
      id = R.id.ivAlertIcon;
      AppCompatImageView ivAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertIcon == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Taking the root as is means a root that is not a RelativeLayout fails with a
      // ClassCastException, not with the missing-view exception.
      RelativeLayout llOrgInfoRow = (RelativeLayout) rootView;

      // The text views are checked in the order tvCartelName, tvInfo, tvTitle; with tvInfo and
      // tvTitle both absent, the message names tvInfo.
      id = R.id.tvCartelName;
      TextView tvCartelName = ViewBindings.findChildViewById(rootView, id);
      if (tvCartelName == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ListItemMenuOrginfoBinding((RelativeLayout) rootView, ivAlertIcon, ivIcon,
          llOrgInfoRow, tvCartelName, tvInfo, tvTitle);
    }
    // getResourceName gives the full name of the id, so the message shows which view the layout
    // lacks instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
