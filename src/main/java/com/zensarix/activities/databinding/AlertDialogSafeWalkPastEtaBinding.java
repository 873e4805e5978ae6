/*
 * Binds the alert_dialog_safe_walk_past_eta layout into a parent supplied by the caller, so the
 * binding's root is that parent rather than a view of the layout's own. Only the inflate form that
 * takes a parent is offered. bind then finds secondsTextView and tvTimeUnit below that parent.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;

public final class AlertDialogSafeWalkPastEtaBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView secondsTextView;

  @NonNull
  public final TextView tvTimeUnit;

  private AlertDialogSafeWalkPastEtaBinding(@NonNull View rootView,
      @NonNull TextView secondsTextView, @NonNull TextView tvTimeUnit) {
    this.rootView = rootView;
    this.secondsTextView = secondsTextView;
    this.tvTimeUnit = tvTimeUnit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogSafeWalkPastEtaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory: the layout's views are added directly into it, and it then serves
    // as the root passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so no separate addView is needed.
    inflater.inflate(R.layout.alert_dialog_safe_walk_past_eta, parent);
    return bind(parent);
  }

  @NonNull
  public static AlertDialogSafeWalkPastEtaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.secondsTextView;
      TextView secondsTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondsTextView == null) {
        break missingId;
      }

      id = R.id.tvTimeUnit;
      TextView tvTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeUnit == null) {
        break missingId;
      }

      return new AlertDialogSafeWalkPastEtaBinding(rootView, secondsTextView, tvTimeUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
