/*
 * Holds typed references to the views of the frag_org_sign_in_pin layout: a RelativeLayout root, a
 * button, a PIN edit field, a description text and a LinearLayout. Both inflate overloads inflate
 * the layout and pass its root to bind. bind looks up each child by id and builds the binding only
 * when all are found, so every public field is non-null once an instance exists.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.view.custom.EditText.ZensaRixEditText;
import com.zensarix.view.custom.LsButton;

public final class FragOrgSignInPinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LsButton bNext;

  @NonNull
  public final ZensaRixEditText lsEtPin;

  @NonNull
  public final TextView pinDescription;

  @NonNull
  public final LinearLayout rlBackground;

  private FragOrgSignInPinBinding(@NonNull RelativeLayout rootView, @NonNull LsButton bNext,
      @NonNull ZensaRixEditText lsEtPin, @NonNull TextView pinDescription,
      @NonNull LinearLayout rlBackground) {
    this.rootView = rootView;
    this.bNext = bNext;
    this.lsEtPin = lsEtPin;
    this.pinDescription = pinDescription;
    this.rlBackground = rlBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragOrgSignInPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragOrgSignInPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the explicit addView below, so a null parent with attachToParent true fails there
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.frag_org_sign_in_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragOrgSignInPinBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // Each step sets id before searching, so after a break id still holds the id that was not
    // found. The checks run in this order, so only the first gap is reported.
    missingId: {
      id = R.id.bNext;
      LsButton bNext = ViewBindings.findChildViewById(rootView, id);
      if (bNext == null) {
        break missingId;
      }

      id = R.id.lsEtPin;
      ZensaRixEditText lsEtPin = ViewBindings.findChildViewById(rootView, id);
      if (lsEtPin == null) {
        break missingId;
      }

      id = R.id.pin_description;
      TextView pinDescription = ViewBindings.findChildViewById(rootView, id);
      if (pinDescription == null) {
        break missingId;
      }

      id = R.id.rlBackground;
      LinearLayout rlBackground = ViewBindings.findChildViewById(rootView, id);
      if (rlBackground == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a RelativeLayout.
      return new FragOrgSignInPinBinding((RelativeLayout) rootView, bNext, lsEtPin, pinDescription,
          rlBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
