/*
 * Binds an inflated ls_text_entry_screen layout, whose RelativeLayout root contains a CardView and
 * an LsTextEntryViewLite. textEntryParentLayout is the same object as the root, so the binding
 * exposes the root under two names. bind checks for the card view, then the entry view, and throws
 * a NullPointerException naming whichever is absent.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;
import com.dorralio.nxtenterprise.customviews.textentry.LsTextEntryViewLite;

public final class LsTextEntryScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView textEntryCardView;

  @NonNull
  public final RelativeLayout textEntryParentLayout;

  @NonNull
  public final LsTextEntryViewLite textEntryView;

  private LsTextEntryScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView textEntryCardView, @NonNull RelativeLayout textEntryParentLayout,
      @NonNull LsTextEntryViewLite textEntryView) {
    this.rootView = rootView;
    this.textEntryCardView = textEntryCardView;
    this.textEntryParentLayout = textEntryParentLayout;
    this.textEntryView = textEntryView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsTextEntryScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsTextEntryScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root for bind; a true attachToParent
    // then calls addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.ls_text_entry_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsTextEntryScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_entry_card_view;
      CardView textEntryCardView = ViewBindings.findChildViewById(rootView, id);
      if (textEntryCardView == null) {
        break missingId;
      }

      // The parent layout is the root, so it comes from a cast rather than a lookup; since the
      // cast follows the card view check, a missing card view is reported first, while a
      // non-RelativeLayout root throws ClassCastException before text_entry_view is searched.
      RelativeLayout textEntryParentLayout = (RelativeLayout) rootView;

      id = R.id.text_entry_view;
      // The result is cast to LsTextEntryViewLite on assignment, so a view of another type under
      // this ID throws ClassCastException rather than being reported as missing.
      LsTextEntryViewLite textEntryView = ViewBindings.findChildViewById(rootView, id);
      if (textEntryView == null) {
        break missingId;
      }

      return new LsTextEntryScreenBinding((RelativeLayout) rootView, textEntryCardView,
          textEntryParentLayout, textEntryView);
    }
    // id still holds whichever lookup failed, text_entry_card_view or text_entry_view, and
    // getResourceName turns it into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
