/*
 * Binds a menu header row whose RelativeLayout root is exposed both by getRoot and as
 * llOrgInfoRow, with an alert icon, an icon and a title as required children. inflate creates the
 * row and passes its root to bind, which looks up the three children in order, taking the root
 * itself for llOrgInfoRow, and returns the binding only when all are present. Otherwise it throws,
 * naming the first id it failed to find.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;

public final class ListItemMenuHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAlertIcon;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * The root itself, assigned without an id lookup, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout llOrgInfoRow;

  @NonNull
  public final TextView tvTitle;

  private ListItemMenuHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAlertIcon, @NonNull AppCompatImageView ivIcon,
      @NonNull RelativeLayout llOrgInfoRow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAlertIcon = ivAlertIcon;
    this.ivIcon = ivIcon;
    this.llOrgInfoRow = llOrgInfoRow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the row root as bind's input; attachToParent true then adds it to
    // the parent, which must be non-null.
    View root = inflater.inflate(R.layout.list_item_menu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMenuHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // First lookup: if several children are missing, ivAlertIcon is the one reported.
      id = R.id.ivAlertIcon;
      ImageView ivAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertIcon == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Cast rather than searched, so a root that is not a RelativeLayout fails here with a
      // ClassCastException, after the two icon lookups have succeeded.
      RelativeLayout llOrgInfoRow = (RelativeLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ListItemMenuHeaderBinding((RelativeLayout) rootView, ivAlertIcon, ivIcon,
          llOrgInfoRow, tvTitle);
    }
    // Turns the stored id into its resource name for the message; id always holds the failed
    // lookup when control reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
