/*
 * Binds a contact list row: a LinearLayout root with a selection checkbox, an initials view, a top
 * RelativeLayout and two text views for name and phone. inflate builds the row and passes its root
 * to bind, which resolves five children by id in a fixed order and builds the binding only when
 * all five exist. The first one missing stops the search and is named in the exception, so a
 * layout lacking several views reports only the earliest in that order. Fields are final and set
 * once in the constructor.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.view.custom.FontTextView;
import com.zensarix.view.custom.safewalk.SafeWalkContactInitialView;

public final class ListItemContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final SafeWalkContactInitialView initialsView;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvPhone;

  private ListItemContactBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull SafeWalkContactInitialView initialsView, @NonNull RelativeLayout rlTop,
      @NonNull FontTextView tvName, @NonNull FontTextView tvPhone) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.initialsView = initialsView;
    this.rlTop = rlTop;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; it gains the row below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the return and lands on the throw with id set to the failed
    // lookup.
    missingId: {
      id = R.id.cbSelect;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.initials_view;
      SafeWalkContactInitialView initialsView = ViewBindings.findChildViewById(rootView, id);
      if (initialsView == null) {
        break missingId;
      }

      // rlTop is found by id like the other children, unlike the root, which is taken as is.
      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tvName;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Checked last: with both tvName and tvPhone absent, the message names tvName.
      id = R.id.tvPhone;
      FontTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; another type throws a ClassCastException here after
      // all lookups pass.
      return new ListItemContactBinding((LinearLayout) rootView, cbSelect, initialsView, rlTop,
          tvName, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
