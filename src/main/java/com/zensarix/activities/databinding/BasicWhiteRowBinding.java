/*
 * Binds the basic_white_row layout: a LinearLayout root with one child under the ID basic_card,
 * held here as a BasicWhiteCard. inflate builds the layout without attaching it, adds it to parent
 * only when attachToParent is true, and passes the root to bind. bind returns a binding only when
 * that child exists, and otherwise throws naming basic_card.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.fragments.main.cardhomescreen.BasicWhiteCard;

public final class BasicWhiteRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same ID as BasicCardRowBinding.basicCard, but here the view found must be a
   * BasicWhiteCard or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final BasicWhiteCard basicCard;

  private BasicWhiteRowBinding(@NonNull LinearLayout rootView,
      @NonNull BasicWhiteCard basicCard) {
    this.rootView = rootView;
    this.basicCard = basicCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicWhiteRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasicWhiteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.basic_white_row, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicWhiteRowBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.basic_card;
      BasicWhiteCard basicCard = ViewBindings.findChildViewById(rootView, id);
      if (basicCard == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new BasicWhiteRowBinding((LinearLayout) rootView, basicCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
