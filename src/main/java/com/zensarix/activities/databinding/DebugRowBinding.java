/*
 * Binds one debug_row layout, a LinearLayout row with a Switch and a TextView label, to typed
 * fields. inflate creates the row and passes it to bind. bind looks up feature_switch and then
 * feature_text, and throws a NullPointerException naming the first id it cannot find.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;

public final class DebugRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch featureSwitch;

  @NonNull
  public final TextView featureText;

  private DebugRowBinding(@NonNull LinearLayout rootView, @NonNull Switch featureSwitch,
      @NonNull TextView featureText) {
    this.rootView = rootView;
    this.featureSwitch = featureSwitch;
    this.featureText = featureText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Called with no parent, the row is created detached and the layout params on its root element
    // are dropped, so the caller must give it params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.debug_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugRowBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, on break, it still points at the view that was not
    // found; for example, a row lacking only feature_text reports that id, not feature_switch.
    int id;
    missingId: {
      id = R.id.feature_switch;
      Switch featureSwitch = ViewBindings.findChildViewById(rootView, id);
      if (featureSwitch == null) {
        break missingId;
      }

      id = R.id.feature_text;
      TextView featureText = ViewBindings.findChildViewById(rootView, id);
      if (featureText == null) {
        break missingId;
      }

      return new DebugRowBinding((LinearLayout) rootView, featureSwitch, featureText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
