/*
 * Binds a list item layout made of a LinearLayout root with one required emergency button child.
 * inflate creates the views and bind finds the button by id, throwing with its resource name when
 * the layout lacks it.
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
import com.zensarix.view.custom.ZensaRixEmergencyButton;

public final class ListItemEmButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZensaRixEmergencyButton emButton;

  private ListItemEmButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ZensaRixEmergencyButton emButton) {
    this.rootView = rootView;
    this.emButton = emButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEmButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEmButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root, not the parent, reaches bind; the parent is joined
    // below only on request and must then be non-null.
    View root = inflater.inflate(R.layout.list_item_em_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEmButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The only lookup, so a missing button is the sole failure bind can report by name.
      id = R.id.emButton;
      ZensaRixEmergencyButton emButton = ViewBindings.findChildViewById(rootView, id);
      if (emButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast with a ClassCastException.
      return new ListItemEmButtonBinding((LinearLayout) rootView, emButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
