/*
 * Binds the card_style_1 layout, rooted at a MaterialCardView, to one holder whose public final
 * fields point at its child views. inflate creates the tree and calls bind, which resolves every
 * child by ID in a fixed order. A layout lacking any of those views therefore fails once, at bind
 * time, rather than later when a field is read. The fields are set only in the private
 * constructor, so a holder always matches the tree it was bound to.
 */
package com.dorralio.homescreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dorralio.homescreen.R;

public final class CardStyle1Binding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ConstraintLayout cardBg;

  /**
   * Refers to the root card, the same object getRoot returns, not to a child looked up by the
   * cv_card ID.
   */
  @NonNull
  public final MaterialCardView cvCard;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline imageGuideline;

  @NonNull
  public final ImageView ivGraphic;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FrameLayout layoutGraphic;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView vIconBg;

  private CardStyle1Binding(@NonNull MaterialCardView rootView, @NonNull MaterialButton button,
      @NonNull ConstraintLayout cardBg, @NonNull MaterialCardView cvCard,
      @NonNull Guideline guideline, @NonNull Guideline imageGuideline,
      @NonNull ImageView ivGraphic, @NonNull ImageView ivIcon,
      @NonNull FrameLayout layoutGraphic, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle, @NonNull ImageView vIconBg) {
    this.rootView = rootView;
    this.button = button;
    this.cardBg = cardBg;
    this.cvCard = cvCard;
    this.guideline = guideline;
    this.imageGuideline = imageGuideline;
    this.ivGraphic = ivGraphic;
    this.ivIcon = ivIcon;
    this.layoutGraphic = layoutGraphic;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.vIconBg = vIconBg;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout_ attributes on the root are not resolved, and the caller must
    // attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done separately, so a true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.card_style_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardStyle1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // The temptation will be to try and "clean up" this generated code.
    // Resist that temptation.
    int id;
    // Every failed lookup breaks out of this block with id still holding the ID just tried. The
    // block can only finish by returning, so the code after it runs solely for a missing view.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.card_bg;
      ConstraintLayout cardBg = ViewBindings.findChildViewById(rootView, id);
      if (cardBg == null) {
        break missingId;
      }

      // The root is used as the card without a lookup. If the root is not a MaterialCardView,
      // ClassCastException is thrown here, but only after button and card_bg have been found.
      MaterialCardView cvCard = (MaterialCardView) rootView;

      // Guidelines are resolved like any other child, so the layout must give both of them these
      // exact IDs.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.image_guideline;
      Guideline imageGuideline = ViewBindings.findChildViewById(rootView, id);
      if (imageGuideline == null) {
        break missingId;
      }

      id = R.id.iv_graphic;
      ImageView ivGraphic = ViewBindings.findChildViewById(rootView, id);
      if (ivGraphic == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_graphic;
      FrameLayout layoutGraphic = ViewBindings.findChildViewById(rootView, id);
      if (layoutGraphic == null) {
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
      // Declared as ImageView here, whereas CardLoadingBinding, CardStyle2Binding and
      // CardStyle5Binding use plain View. The element with v_icon_bg must therefore be an
      // ImageView, or the assignment fails with ClassCastException.
      ImageView vIconBg = ViewBindings.findChildViewById(rootView, id);
      if (vIconBg == null) {
        break missingId;
      }

      return new CardStyle1Binding((MaterialCardView) rootView, button, cardBg, cvCard,
          guideline, imageGuideline, ivGraphic, ivIcon, layoutGraphic, tvDescription, tvTitle,
          vIconBg);
    }
    // For example, if layout_graphic is absent, id holds R.id.layout_graphic, and the message ends
    // with that name in package:id/layout_graphic form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
