/*
 * Gives typed access to the views of the card_style_2 layout, whose root is a CardView. inflate
 * builds the tree and calls bind. bind treats the root itself as the card, finds the remaining
 * children by ID, and either returns a filled holder or throws naming the first absent ID.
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

public final class CardStyle2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout cardBg;

  /**
   * Same object as rootView, because bind casts the root instead of searching for a cv_card child.
   */
  @NonNull
  public final CardView cvCard;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vIconBg;

  private CardStyle2Binding(@NonNull CardView rootView, @NonNull ConstraintLayout cardBg,
      @NonNull CardView cvCard, @NonNull ImageView ivIcon, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle, @NonNull View vIconBg) {
    this.rootView = rootView;
    this.cardBg = cardBg;
    this.cvCard = cvCard;
    this.ivIcon = ivIcon;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.vIconBg = vIconBg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. It is added to only when attachToParent is
    // true, and that path throws if parent is null.
    View root = inflater.inflate(R.layout.card_style_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardStyle2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // The temptation will be to try and "clean up" this generated code.
    // Resist that temptation.
    int id;
    // id tracks the lookup in progress, so a break leaves it pointing at the missing view. For
    // example, a missing tv_title gives "Missing required view with ID: " followed by its
    // package:id/tv_title name.
    missingId: {
      id = R.id.card_bg;
      ConstraintLayout cardBg = ViewBindings.findChildViewById(rootView, id);
      if (cardBg == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException at this cast, after card_bg has
      // been found.
      CardView cvCard = (CardView) rootView;

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_icon_bg;
      // Declared as plain View, so any view type carrying v_icon_bg is accepted.
      View vIconBg = ViewBindings.findChildViewById(rootView, id);
      if (vIconBg == null) {
        break missingId;
      }

      return new CardStyle2Binding((CardView) rootView, cardBg, cvCard, ivIcon, tvDescription,
          tvTitle, vIconBg);
    }
    // Runs only after a break, since the labelled block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
