/*
 * Binds an inflated ls_toggle_text layout: a LinearLayout root holding an LsTextView and an
 * LsToggle. The inflate overloads build the tree and pass its root to bind, which requires both
 * children and throws a NullPointerException naming the first one missing. The same two IDs appear
 * in the ls_toggle_text_reversed binding, where the text view is typed AppCompatTextView.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;
import com.dorralio.nxtenterprise.customviews.baseui.LsTextView;
import com.dorralio.nxtenterprise.customviews.baseui.LsToggle;

public final class LsToggleTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LsTextView lsReversedToggleTextTextview;

  @NonNull
  public final LsToggle lsToggleTextToggle;

  private LsToggleTextBinding(@NonNull LinearLayout rootView,
      @NonNull LsTextView lsReversedToggleTextTextview, @NonNull LsToggle lsToggleTextToggle) {
    this.rootView = rootView;
    this.lsReversedToggleTextTextview = lsReversedToggleTextTextview;
    this.lsToggleTextToggle = lsToggleTextToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsToggleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsToggleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not parent; attaching is then
    // explicit and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ls_toggle_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsToggleTextBinding bind(@NonNull View rootView) {
    int id;
    // The text view is checked before the toggle; a break leaves id on the failed lookup, so if
    // both are missing only ls_reversed_toggle_text_textview is named.
    missingId: {
      id = R.id.ls_reversed_toggle_text_textview;
      // The generic lookup is cast to LsTextView on assignment; a view with this ID of another
      // type throws ClassCastException rather than reaching the null check.
      LsTextView lsReversedToggleTextTextview = ViewBindings.findChildViewById(rootView, id);
      if (lsReversedToggleTextTextview == null) {
        break missingId;
      }

      id = R.id.ls_toggle_text_toggle;
      LsToggle lsToggleTextToggle = ViewBindings.findChildViewById(rootView, id);
      if (lsToggleTextToggle == null) {
        break missingId;
      }

      // The LinearLayout cast follows both lookups, so missing children are reported before a
      // wrong root type.
      return new LsToggleTextBinding((LinearLayout) rootView, lsReversedToggleTextTextview,
          lsToggleTextToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
