/*
 * Binds the view_password layout, a LinearLayout holding a password field, a submit button and a
 * forgot-password text, to typed fields. Either inflate overload creates the root detached, adds
 * it to a parent only when attachToParent is true, and then runs bind. bind can also be used on
 * its own for a tree that is already inflated.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.view.custom.EditText.ZensaRixEditTextPassword;
import com.zensarix.view.custom.FontTextView;

public final class ViewPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton bSubmit;

  @NonNull
  public final FontTextView loginButtonForgotPassword;

  @NonNull
  public final ZensaRixEditTextPassword lsEtPassword;

  private ViewPasswordBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton bSubmit,
      @NonNull FontTextView loginButtonForgotPassword,
      @NonNull ZensaRixEditTextPassword lsEtPassword) {
    this.rootView = rootView;
    this.bSubmit = bSubmit;
    this.loginButtonForgotPassword = loginButtonForgotPassword;
    this.lsEtPassword = lsEtPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the caller must place getRoot() into
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, a given parent only shapes layout params here. Adding happens
    // in the next step, and attachToParent true with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPasswordBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view that was not found.
    int id;
    // Lookups follow the constructor's field order. Each one sets id first, so the code after the
    // block reports exactly the view that caused the break.
    missingId: {
      id = R.id.bSubmit;
      AppCompatButton bSubmit = ViewBindings.findChildViewById(rootView, id);
      if (bSubmit == null) {
        break missingId;
      }

      // The resource ids use underscores while the fields are camel case, so
      // login_button_forgotPassword is stored in loginButtonForgotPassword.
      id = R.id.login_button_forgotPassword;
      FontTextView loginButtonForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonForgotPassword == null) {
        break missingId;
      }

      id = R.id.ls_etPassword;
      ZensaRixEditTextPassword lsEtPassword = ViewBindings.findChildViewById(rootView, id);
      if (lsEtPassword == null) {
        break missingId;
      }

      return new ViewPasswordBinding((LinearLayout) rootView, bSubmit, loginButtonForgotPassword,
          lsEtPassword);
    }
    // For example, a layout lacking only ls_etPassword gets past the first two lookups and throws
    // with a message ending in id/ls_etPassword.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
