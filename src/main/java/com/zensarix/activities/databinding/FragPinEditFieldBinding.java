/*
 * Binds the frag_pin_edit_field layout, a ScrollView root containing a resend text, a description,
 * a plain EditText, a material TextInputLayout and a LinearLayout. inflate creates the view tree
 * and delegates to bind. bind resolves each child by id and stops at the first one absent;
 * otherwise it returns an instance whose fields all point into that one tree.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zensarix.activities.R;
import com.zensarix.view.custom.FontTextView;

public final class FragPinEditFieldBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView bResend;

  @NonNull
  public final FontTextView pinDescription;

  @NonNull
  public final EditText pinEntrySimple;

  @NonNull
  public final TextInputLayout pinInputLayout;

  @NonNull
  public final LinearLayout rlBackground;

  private FragPinEditFieldBinding(@NonNull ScrollView rootView, @NonNull TextView bResend,
      @NonNull FontTextView pinDescription, @NonNull EditText pinEntrySimple,
      @NonNull TextInputLayout pinInputLayout, @NonNull LinearLayout rlBackground) {
    this.rootView = rootView;
    this.bResend = bResend;
    this.pinDescription = pinDescription;
    this.pinEntrySimple = pinEntrySimple;
    this.pinInputLayout = pinInputLayout;
    this.rlBackground = rlBackground;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPinEditFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPinEditFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_pin_edit_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPinEditFieldBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // ViewBindings.findChildViewById searches the descendants of rootView, so a view is found even
    // when it sits deep in the tree rather than directly under the root.
    missingId: {
      id = R.id.bResend;
      TextView bResend = ViewBindings.findChildViewById(rootView, id);
      if (bResend == null) {
        break missingId;
      }

      id = R.id.pin_description;
      FontTextView pinDescription = ViewBindings.findChildViewById(rootView, id);
      if (pinDescription == null) {
        break missingId;
      }

      // pin_entry_simple and pin_input_layout are looked up independently, so binding does not
      // check that the EditText lies inside the TextInputLayout.
      id = R.id.pin_entry_simple;
      EditText pinEntrySimple = ViewBindings.findChildViewById(rootView, id);
      if (pinEntrySimple == null) {
        break missingId;
      }

      id = R.id.pin_input_layout;
      TextInputLayout pinInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinInputLayout == null) {
        break missingId;
      }

      id = R.id.rlBackground;
      LinearLayout rlBackground = ViewBindings.findChildViewById(rootView, id);
      if (rlBackground == null) {
        break missingId;
      }

      // The cast requires the view handed to bind to be a ScrollView. Any other type throws
      // ClassCastException, and only after all the lookups have succeeded.
      return new FragPinEditFieldBinding((ScrollView) rootView, bResend, pinDescription,
          pinEntrySimple, pinInputLayout, rlBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
