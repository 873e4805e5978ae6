/*
 * Holds typed references to the views of the card_loading layout, whose root is a
 * ShimmerFrameLayout. Both inflate overloads build the tree and hand it to bind. bind looks up
 * each required child by ID and creates the holder, or throws with the name of the first ID it
 * cannot find.
 */
package com.dorralio.homescreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dorralio.homescreen.R;

public final class CardLoadingBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final CardView cvCard;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final View tvDescription;

  @NonNull
  public final View tvTitle;

  @NonNull
  public final View vIconBg;

  private CardLoadingBinding(@NonNull ShimmerFrameLayout rootView, @NonNull CardView cvCard,
      @NonNull ImageView ivIcon, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull View tvDescription, @NonNull View tvTitle, @NonNull View vIconBg) {
    this.rootView = rootView;
    this.cvCard = cvCard;
    this.ivIcon = ivIcon;
    this.shimmerLayout = shimmerLayout;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.vIconBg = vIconBg;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against, and the view
    // is returned unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater apply the parent's layout
    // params without adding the view; adding happens below only on request. If attachToParent is
    // true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.card_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // The temptation will be to try and "clean up" this generated code.
    // Resist that temptation.
    int id;
    // id is reassigned before each lookup, so after a break it still names the view that failed.
    // For example, if cv_card is found but iv_icon is not, the error names iv_icon.
    missingId: {
      id = R.id.cv_card;
      CardView cvCard = ViewBindings.findChildViewById(rootView, id);
      if (cvCard == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // shimmerLayout is the root itself, not a child. A root of another type throws
      // ClassCastException here, after cv_card and iv_icon have already been found.
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;

      id = R.id.tv_description;
      View tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      View tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_icon_bg;
      View vIconBg = ViewBindings.findChildViewById(rootView, id);
      if (vIconBg == null) {
        break missingId;
      }

      return new CardLoadingBinding((ShimmerFrameLayout) rootView, cvCard, ivIcon, shimmerLayout,
          tvDescription, tvTitle, vIconBg);
    }
    // getResourceName returns the full package:id/name form, which ends up in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
