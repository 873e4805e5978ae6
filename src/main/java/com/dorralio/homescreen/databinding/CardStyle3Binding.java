/*
 * Gives typed access to the views of the card_style_3 layout, whose root is a CardView. Besides
 * title and description, this layout holds a location icon, a location text and a style-specific
 * graphic. inflate builds the tree and passes it to bind. bind resolves every child by ID and
 * throws naming the first one missing.
 */
package com.dorralio.homescreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.homescreen.R;

public final class CardStyle3Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout cardBg;

  /**
   * Points at the root card, the same object getRoot returns, rather than at a child found by ID.
   */
  @NonNull
  public final CardView cvCard;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivStyle3Graphic;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTitle;

  private CardStyle3Binding(@NonNull CardView rootView, @NonNull ConstraintLayout cardBg,
      @NonNull CardView cvCard, @NonNull ImageView ivLocation, @NonNull ImageView ivStyle3Graphic,
      @NonNull TextView tvDescription, @NonNull TextView tvLocation, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardBg = cardBg;
    this.cvCard = cvCard;
    this.ivLocation = ivLocation;
    this.ivStyle3Graphic = ivStyle3Graphic;
    this.tvDescription = tvDescription;
    this.tvLocation = tvLocation;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardStyle3Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied, and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardStyle3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the add can be done explicitly below. A true attachToParent
    // with a null parent throws in addView.
    View root = inflater.inflate(R.layout.card_style_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardStyle3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // The temptation will be to try and "clean up" this generated code.
    // Resist that temptation.
    int id;
    // Lookups run in a fixed order, and id is set before each one. On a break it names the view
    // that was missing, so if both iv_location and tv_title are absent, only iv_location is
    // reported.
    missingId: {
      id = R.id.card_bg;
      ConstraintLayout cardBg = ViewBindings.findChildViewById(rootView, id);
      if (cardBg == null) {
        break missingId;
      }

      // ClassCastException is thrown here for a root that is not a CardView, once card_bg has been
      // found.
      CardView cvCard = (CardView) rootView;

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_style_3_graphic;
      ImageView ivStyle3Graphic = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle3Graphic == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView appears twice in this call, once as the root and once through its cast as cvCard.
      return new CardStyle3Binding((CardView) rootView, cardBg, cvCard, ivLocation, ivStyle3Graphic,
          tvDescription, tvLocation, tvTitle);
    }
    // The message holds the full package:id/name form of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
