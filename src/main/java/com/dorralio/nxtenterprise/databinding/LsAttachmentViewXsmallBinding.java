/*
 * Binds ls_attachment_view_xsmall, whose ConstraintLayout root holds an image card with a
 * thumbnail, two RoundedView circles and an icon named xIcon. inflate builds the tree and hands it
 * to bind. bind looks up all five children and returns a binding only when every one is found,
 * otherwise it throws with the first missing id.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;
import com.dorralio.nxtenterprise.customviews.baseui.RoundedView;

public final class LsAttachmentViewXsmallBinding implements ViewBinding {

  /**
   * Unlike the other bindings in this package, no public field also holds the root, so it is
   * reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final AppCompatImageView imageThumbnail;

  @NonNull
  public final RoundedView innerCircle;

  @NonNull
  public final RoundedView outerCircle;

  @NonNull
  public final AppCompatImageView xIcon;

  private LsAttachmentViewXsmallBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull CardView imageCard,
      @NonNull AppCompatImageView imageThumbnail,
      @NonNull RoundedView innerCircle,
      @NonNull RoundedView outerCircle,
      @NonNull AppCompatImageView xIcon
  ) {
    this.rootView = rootView;
    this.imageCard = imageCard;
    this.imageThumbnail = imageThumbnail;
    this.innerCircle = innerCircle;
    this.outerCircle = outerCircle;
    this.xIcon = xIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsAttachmentViewXsmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsAttachmentViewXsmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false during inflation, and attaching happens through addView. That
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ls_attachment_view_xsmall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsAttachmentViewXsmallBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, on a break, it still names the lookup that failed.
    int id;
    // Order is image_card, image_thumbnail, inner_circle, outer_circle, x_icon. If inner_circle
    // and x_icon are both absent, the error names inner_circle because it is checked earlier.
    missingId: {
      id = R.id.image_card;
      CardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.image_thumbnail;
      AppCompatImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = R.id.inner_circle;
      RoundedView innerCircle = ViewBindings.findChildViewById(rootView, id);
      if (innerCircle == null) {
        break missingId;
      }

      id = R.id.outer_circle;
      RoundedView outerCircle = ViewBindings.findChildViewById(rootView, id);
      if (outerCircle == null) {
        break missingId;
      }

      id = R.id.x_icon;
      AppCompatImageView xIcon = ViewBindings.findChildViewById(rootView, id);
      if (xIcon == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups. A root of the wrong type that has
      // every id present fails with ClassCastException, not the missing-view exception.
      return new LsAttachmentViewXsmallBinding((ConstraintLayout) rootView, imageCard, imageThumbnail,
          innerCircle, outerCircle, xIcon);
    }
    // Turns the failing id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
