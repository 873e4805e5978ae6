/*
 * Gives callers typed references to the password input layout's views. Both inflate overloads
 * build the tree detached, add it to parent only when asked, and pass the root to bind. bind
 * checks for the one required child and builds the instance. The root must itself be a
 * CustomTextInputLayout, and that object is exposed twice: as the private root and as inputLayout.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.view.custom.CustomTextInputLayout;
import com.zensarix.view.custom.PasswordEntry;

/**
 * This class represents the View Binding for ls_edit_text_view_password.xml
 */
public final class LsEditTextViewPasswordBinding implements ViewBinding {
  @NonNull
  private final CustomTextInputLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final CustomTextInputLayout inputLayout;

  @NonNull
  public final PasswordEntry loginTextInputPassword;

  private LsEditTextViewPasswordBinding(@NonNull CustomTextInputLayout rootView,
      @NonNull CustomTextInputLayout inputLayout,
      @NonNull PasswordEntry loginTextInputPassword) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.loginTextInputPassword = loginTextInputPassword;
  }

  @Override
  @NonNull
  public CustomTextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsEditTextViewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsEditTextViewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so its layout params apply to the root without
    // adding it yet; the addView below does the adding.
    View root = inflater.inflate(R.layout.ls_edit_text_view_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsEditTextViewPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    CustomTextInputLayout inputLayout = (CustomTextInputLayout) rootView;

    // The cast above runs before any lookup, so a root of another type fails with
    // ClassCastException rather than with the missing-view message.
    int id;
    missingId: {
      id = R.id.login_textInput_password;
      PasswordEntry loginTextInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginTextInputPassword == null) {
        break missingId;
      }

      return new LsEditTextViewPasswordBinding((CustomTextInputLayout) rootView, inputLayout,
          loginTextInputPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
