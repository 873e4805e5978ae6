/*
 * Gives typed access to the views of the card_style_4 layout, whose root is a ConstraintLayout.
 * Unlike the other card bindings, the card here is a child found by the cv_card ID, and the root
 * is exposed as clParent. inflate builds the tree and calls bind, which throws naming the first
 * missing ID.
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

public final class CardStyle4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind assigns the root here rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout clParent;

  /**
   * A child looked up by cv_card. Its absence aborts the bind.
   */
  @NonNull
  public final CardView cvCard;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  private CardStyle4Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clParent,
      @NonNull CardView cvCard, @NonNull ImageView ivIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.cvCard = cvCard;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardStyle4Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes go unresolved and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardStyle4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done explicitly below. Passing attachToParent true with a null parent throws in
    // addView.
    View root = inflater.inflate(R.layout.card_style_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardStyle4Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // The temptation will be to try and "clean up" this generated code.
    // Resist that temptation.
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException before any ID is checked.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CardStyle4Binding((ConstraintLayout) rootView, clParent, cvCard, ivIcon, tvTitle);
    }
    // Reached only through a break. For example, if iv_icon is missing, id is R.id.iv_icon and the
    // message carries its package:id/iv_icon name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
