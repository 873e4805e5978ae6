/*
 * Binds the basic_card_row layout, whose LinearLayout root holds a single BasicCard under the ID
 * basic_card. inflate builds the layout detached, adds it to the parent only when asked, and then
 * calls bind. bind throws with the ID's name if that child is absent and otherwise returns a
 * binding that exposes it.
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
import com.zensarix.fragments.main.cardhomescreen.BasicCard;

public final class BasicCardRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be the app's BasicCard class or a subclass. A view of another type under basic_card
   * throws ClassCastException in bind.
   */
  @NonNull
  public final BasicCard basicCard;

  private BasicCardRowBinding(@NonNull LinearLayout rootView, @NonNull BasicCard basicCard) {
    this.rootView = rootView;
    this.basicCard = basicCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicCardRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasicCardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.basic_card_row, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicCardRowBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.basic_card;
      BasicCard basicCard = ViewBindings.findChildViewById(rootView, id);
      if (basicCard == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout. There is only one lookup, so
      // any failure before this point reports basic_card.
      return new BasicCardRowBinding((LinearLayout) rootView, basicCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
