/*
 * Binds the list_item_report_history layout: inflate builds the tree from the resource and bind
 * collects an image and two CustomTypefaceText views by id, throwing with the resource name of the
 * first one it cannot find. The LinearLayout root is also exposed as llOrgInfoRow, so rootView and
 * llOrgInfoRow are the same object.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.view.custom.CustomTypefaceText;

public final class ListItemReportHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llOrgInfoRow;

  @NonNull
  public final CustomTypefaceText tvDate;

  @NonNull
  public final CustomTypefaceText tvDescription;

  private ListItemReportHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llOrgInfoRow, @NonNull CustomTypefaceText tvDate,
      @NonNull CustomTypefaceText tvDescription) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llOrgInfoRow = llOrgInfoRow;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReportHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReportHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; with attachToParent true the parent must be
    // non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.list_item_report_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReportHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root itself is cast here rather than looked up, so no id check applies; a root of
      // another type fails with ClassCastException instead of the missing-view message.
      LinearLayout llOrgInfoRow = (LinearLayout) rootView;

      id = R.id.tvDate;
      CustomTypefaceText tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      CustomTypefaceText tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new ListItemReportHistoryBinding((LinearLayout) rootView, ivIcon, llOrgInfoRow, tvDate,
          tvDescription);
    }
    // Reached only through a break, with id left at the lookup that returned null, e.g.
    // R.id.tvDescription when the date was found but the description was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
