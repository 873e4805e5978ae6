/*
 * Gives typed access to the views of the card_style_5 layout, whose root is a CardView. The
 * inflate overloads build the tree and call bind. bind uses the root as the card and finds each
 * other child by ID, either returning a filled holder or throwing with the name of the first
 * absent ID.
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

public final class CardStyle5Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout cardBg;

  /**
   * Not a separate child: bind stores the root itself here, so cvCard and getRoot return the same
   * view.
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

  private CardStyle5Binding(@NonNull CardView rootView, @NonNull ConstraintLayout cardBg,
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
  public static CardStyle5Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The root's layout_ attributes are not resolved, and the caller
    // must attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardStyle5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. It is added to only when requested, and a true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.card_style_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardStyle5Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // The temptation will be to try and "clean up" this generated code.
    // Resist that temptation.
    int id;
    // Before each lookup, id takes the ID being tried. A break therefore leaves it naming the
    // failure; a missing tv_description, for example, is reported even if later views are also
    // absent.
    missingId: {
      id = R.id.card_bg;
      ConstraintLayout cardBg = ViewBindings.findChildViewById(rootView, id);
      if (cardBg == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a CardView, after
      // card_bg has been found.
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
      // Typed as plain View, so the layout may use any view type for v_icon_bg.
      View vIconBg = ViewBindings.findChildViewById(rootView, id);
      if (vIconBg == null) {
        break missingId;
      }

      return new CardStyle5Binding((CardView) rootView, cardBg, cvCard, ivIcon, tvDescription,
          tvTitle, vIconBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
