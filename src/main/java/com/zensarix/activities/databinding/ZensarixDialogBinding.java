/*
 * Builds typed references for the zensarix_dialog view tree: inflate creates the tree from the
 * layout resource, and bind finds the overlay image, the dismiss FontTextView and both
 * CustomTypefaceText titles under a RelativeLayout root. bind either returns a binding holding all
 * four or throws a NullPointerException with the resource name of the first one not found.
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
import com.zensarix.view.custom.FontTextView;

/**
 * Binding for the zensarix_dialog layout; overlay image, dismiss text and both titles are
 * required.
 */
public final class ZensarixDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivOverlay;

  @NonNull
  public final FontTextView tvDismiss;

  @NonNull
  public final CustomTypefaceText tvOverlaySubTitle;

  @NonNull
  public final CustomTypefaceText tvOverlayTitle;

  private ZensarixDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivOverlay,
      @NonNull FontTextView tvDismiss, @NonNull CustomTypefaceText tvOverlaySubTitle,
      @NonNull CustomTypefaceText tvOverlayTitle) {
    this.rootView = rootView;
    this.ivOverlay = ivOverlay;
    this.tvDismiss = tvDismiss;
    this.tvOverlaySubTitle = tvOverlaySubTitle;
    this.tvOverlayTitle = tvOverlayTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZensarixDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, giving a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZensarixDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so the parent only supplies layout params; addView
    // attaches afterwards, and fails if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.zensarix_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZensarixDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go ivOverlay, tvDismiss, tvOverlaySubTitle, tvOverlayTitle; id is updated before
    // each, so after a break it names the first missing one, e.g. R.id.tvOverlaySubTitle when the
    // subtitle is absent even if the title is missing too.
    missingId: {
      id = R.id.ivOverlay;
      ImageView ivOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlay == null) {
        break missingId;
      }

      id = R.id.tvDismiss;
      FontTextView tvDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDismiss == null) {
        break missingId;
      }

      id = R.id.tvOverlaySubTitle;
      CustomTypefaceText tvOverlaySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOverlaySubTitle == null) {
        break missingId;
      }

      id = R.id.tvOverlayTitle;
      CustomTypefaceText tvOverlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOverlayTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all four lookups succeed.
      return new ZensarixDialogBinding((RelativeLayout) rootView, ivOverlay, tvDismiss,
          tvOverlaySubTitle, tvOverlayTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
