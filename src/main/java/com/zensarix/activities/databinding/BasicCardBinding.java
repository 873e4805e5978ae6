/*
 * Gives typed access to the views of the basic_card layout, so callers need no lookups of their
 * own. A caller gets an instance from inflate, which builds the layout and passes the new root to
 * bind, or calls bind directly on a view already inflated from that layout. bind looks up each
 * child by ID in a fixed order. It stops at the first one that is absent and throws with that ID's
 * resource name, so a binding it returns has every field set. The root must be a CardView, and it
 * is reachable both through getRoot and as basicCardContainerCard.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.fragments.main.cardhomescreen.CircleImageView;

public final class BasicCardBinding implements ViewBinding {
  /**
   * Returned by getRoot. The same object is also stored in basicCardContainerCard.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView basicCardActionText;

  @NonNull
  public final RelativeLayout basicCardContainer;

  /**
   * Filled by bind with the root view itself rather than by a child lookup, so it is always the
   * same CardView that getRoot returns.
   */
  @NonNull
  public final CardView basicCardContainerCard;

  @NonNull
  public final TextView basicCardContent;

  @NonNull
  public final View basicCardDivider;

  @NonNull
  public final ImageView basicCardIcon;

  /**
   * Declared as the app's CircleImageView, so the view under basic_card_icon_background must be
   * that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView basicCardIconBackground;

  @NonNull
  public final TextView basicCardTitle;

  @NonNull
  public final RelativeLayout cardHolder;

  @NonNull
  public final LinearLayout textContainer;

  private BasicCardBinding(@NonNull CardView rootView, @NonNull TextView basicCardActionText,
      @NonNull RelativeLayout basicCardContainer, @NonNull CardView basicCardContainerCard,
      @NonNull TextView basicCardContent, @NonNull View basicCardDivider,
      @NonNull ImageView basicCardIcon, @NonNull CircleImageView basicCardIconBackground,
      @NonNull TextView basicCardTitle, @NonNull RelativeLayout cardHolder,
      @NonNull LinearLayout textContainer) {
    this.rootView = rootView;
    this.basicCardActionText = basicCardActionText;
    this.basicCardContainer = basicCardContainer;
    this.basicCardContainerCard = basicCardContainerCard;
    this.basicCardContent = basicCardContent;
    this.basicCardDivider = basicCardDivider;
    this.basicCardIcon = basicCardIcon;
    this.basicCardIconBackground = basicCardIconBackground;
    this.basicCardTitle = basicCardTitle;
    this.cardHolder = cardHolder;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToParent false, so the returned root has no container-supplied
    // layout params until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasicCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout's own root rather than the
    // parent, and bind can cast that root. A non-null parent is still used to build the root's
    // layout params. Attaching, when asked for, happens by hand on the next lines.
    View root = inflater.inflate(R.layout.basic_card, parent, false);
    // When attachToParent is true, parent must be non-null. The one-argument inflate always passes
    // false, so its null parent is never dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicCardBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // IDs are checked in the order below. For example, if basic_card_content and basic_card_title
    // are both absent, id still holds basic_card_content when the block is left, so that is the
    // name reported.
    missingId: {
      id = R.id.basic_card_action_text;
      TextView basicCardActionText = ViewBindings.findChildViewById(rootView, id);
      if (basicCardActionText == null) {
        break missingId;
      }

      id = R.id.basic_card_container;
      RelativeLayout basicCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (basicCardContainer == null) {
        break missingId;
      }

      // This step does no lookup and leaves id unchanged, so it can never be the reported miss. A
      // root that is not a CardView throws ClassCastException at this cast instead.
      CardView basicCardContainerCard = (CardView) rootView;

      id = R.id.basic_card_content;
      TextView basicCardContent = ViewBindings.findChildViewById(rootView, id);
      if (basicCardContent == null) {
        break missingId;
      }

      id = R.id.basic_card_divider;
      View basicCardDivider = ViewBindings.findChildViewById(rootView, id);
      if (basicCardDivider == null) {
        break missingId;
      }

      id = R.id.basic_card_icon;
      ImageView basicCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (basicCardIcon == null) {
        break missingId;
      }

      id = R.id.basic_card_icon_background;
      CircleImageView basicCardIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (basicCardIconBackground == null) {
        break missingId;
      }

      id = R.id.basic_card_title;
      TextView basicCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (basicCardTitle == null) {
        break missingId;
      }

      id = R.id.card_holder;
      RelativeLayout cardHolder = ViewBindings.findChildViewById(rootView, id);
      if (cardHolder == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // Reached only after all nine child lookups succeeded.
      return new BasicCardBinding((CardView) rootView, basicCardActionText, basicCardContainer,
          basicCardContainerCard, basicCardContent, basicCardDivider, basicCardIcon,
          basicCardIconBackground, basicCardTitle, cardHolder, textContainer);
    }
    // id holds the value assigned just before the break, which is the first missing view.
    // getResourceName turns that number into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
