/*
 * Gives typed access to the label layout, whose root must be a RoundedCardView. The root also
 * serves as the labelCard field. bind casts the root first, then looks up the label_text child,
 * and throws if that child is absent.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;
import com.dorralio.nxtenterprise.customviews.baseui.RoundedCardView;

public final class LabelBinding implements ViewBinding {
  @NonNull
  private final RoundedCardView rootView;

  @NonNull
  public final RoundedCardView labelCard;

  @NonNull
  public final TextView labelText;

  private LabelBinding(@NonNull RoundedCardView rootView, @NonNull RoundedCardView labelCard,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.labelCard = labelCard;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public RoundedCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only informs layout params. Attachment happens below when requested, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type throws a ClassCastException
    // before label_text is searched. labelCard and getRoot() end up as the same object.
    RoundedCardView labelCard = ((RoundedCardView) rootView);

    int id;
    missingId: {
      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // At this point the only id that can have failed is label_text, so it is the only name the
      // exception below can report.
      return new LabelBinding((RoundedCardView) rootView, labelCard, labelText);
    }
    // The message uses the full "package:type/entry" resource name of R.id.label_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
