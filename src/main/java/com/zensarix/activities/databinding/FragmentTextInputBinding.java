/*
 * Binds the fragment_text_input layout, a LinearLayout root, to a TypeFaceButton and an EditText,
 * so callers can reach both without their own lookups. inflate builds the tree and passes the root
 * to bind, which checks both children and throws, naming the first absent ID.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.view.custom.TypeFaceButton;

public final class FragmentTextInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TypeFaceButton bSet;

  @NonNull
  public final EditText etInput;

  private FragmentTextInputBinding(@NonNull LinearLayout rootView, @NonNull TypeFaceButton bSet,
      @NonNull EditText etInput) {
    this.rootView = rootView;
    this.bSet = bSet;
    this.etInput = etInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. addView below does that, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextInputBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // bSet is looked up before etInput, so if both are missing the message names bSet.
      id = R.id.bSet;
      TypeFaceButton bSet = ViewBindings.findChildViewById(rootView, id);
      if (bSet == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if bind is given a root of another type.
      return new FragmentTextInputBinding((LinearLayout) rootView, bSet, etInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
