/*
 * Binds the safe-walk type picker: an action button, drive and walk icons, an ETA value with its
 * label, and add/remove-minute controls. The inflate overloads build the layout without attaching
 * through the inflater, optionally add it to a parent, and then pass it to bind. bind looks up
 * seven required children in declaration order. Only when all are found does it cast the root to
 * RelativeLayout and build the binding. A missing child produces an exception naming its resource.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.view.custom.FontTextView;
import com.zensarix.view.custom.TintableImageView;

public final class ViewSafeWalkTypePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView bAction;

  @NonNull
  public final TintableImageView ivDrive;

  @NonNull
  public final TintableImageView ivWalk;

  @NonNull
  public final TextView tvAddMinute;

  @NonNull
  public final TextView tvEta;

  @NonNull
  public final TextView tvEtaLabel;

  @NonNull
  public final TextView tvRemoveMinute;

  private ViewSafeWalkTypePickerBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView bAction, @NonNull TintableImageView ivDrive,
      @NonNull TintableImageView ivWalk, @NonNull TextView tvAddMinute, @NonNull TextView tvEta,
      @NonNull TextView tvEtaLabel, @NonNull TextView tvRemoveMinute) {
    this.rootView = rootView;
    this.bAction = bAction;
    this.ivDrive = ivDrive;
    this.ivWalk = ivWalk;
    this.tvAddMinute = tvAddMinute;
    this.tvEta = tvEta;
    this.tvEtaLabel = tvEtaLabel;
    this.tvRemoveMinute = tvRemoveMinute;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSafeWalkTypePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, so the root gets no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSafeWalkTypePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned root is the layout's own
    // top view rather than the parent. That is what bind expects.
    View root = inflater.inflate(R.layout.view_safe_walk_type_picker, parent, false);
    // When attachToParent is true, parent must be non-null for addView to succeed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSafeWalkTypePickerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the first id that was not
    // found, and none of the later lookups run.
    missingId: {
      id = R.id.bAction;
      FontTextView bAction = ViewBindings.findChildViewById(rootView, id);
      if (bAction == null) {
        break missingId;
      }

      id = R.id.ivDrive;
      TintableImageView ivDrive = ViewBindings.findChildViewById(rootView, id);
      if (ivDrive == null) {
        break missingId;
      }

      id = R.id.ivWalk;
      TintableImageView ivWalk = ViewBindings.findChildViewById(rootView, id);
      if (ivWalk == null) {
        break missingId;
      }

      id = R.id.tvAddMinute;
      TextView tvAddMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMinute == null) {
        break missingId;
      }

      id = R.id.tvEta;
      TextView tvEta = ViewBindings.findChildViewById(rootView, id);
      if (tvEta == null) {
        break missingId;
      }

      id = R.id.tvEtaLabel;
      TextView tvEtaLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEtaLabel == null) {
        break missingId;
      }

      id = R.id.tvRemoveMinute;
      TextView tvRemoveMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveMinute == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after every lookup. A root of another type therefore fails
      // only once all seven children have been found.
      return new ViewSafeWalkTypePickerBinding((RelativeLayout) rootView, bAction, ivDrive, ivWalk,
          tvAddMinute, tvEta, tvEtaLabel, tvRemoveMinute);
    }
    // getResourceName converts the failing id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
