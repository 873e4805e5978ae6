/*
 * Binds the ls_edit_text_view_email layout: the root must be a Material TextInputLayout, exposed
 * as both rootView and inputLayout, and it must contain an EditText with id
 * emailField_textInput_email. inflate creates the tree and hands it to bind, which returns the
 * binding or throws.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zensarix.activities.R;

public final class LsEditTextViewEmailBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final EditText emailFieldTextInputEmail;

  @NonNull
  public final TextInputLayout inputLayout;

  private LsEditTextViewEmailBinding(@NonNull TextInputLayout rootView,
      @NonNull EditText emailFieldTextInputEmail, @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.emailFieldTextInputEmail = emailFieldTextInputEmail;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsEditTextViewEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsEditTextViewEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater; attaching, if requested, is the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ls_edit_text_view_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsEditTextViewEmailBinding bind(@NonNull View rootView) {
    EditText emailFieldTextInputEmail = ViewBindings.findChildViewById(rootView, R.id.emailField_textInput_email);
    if (emailFieldTextInputEmail == null) {
      String missingId = rootView.getResources().getResourceName(R.id.emailField_textInput_email);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Cast only after the EditText check, so a missing EditText is reported before a wrong root
    // type is.
    TextInputLayout inputLayout = (TextInputLayout) rootView;
    return new LsEditTextViewEmailBinding((TextInputLayout) rootView, emailFieldTextInputEmail,
        inputLayout);
  }
}
