/*
 * Gives typed access to four views of the email sign-in layout and offers static ways to obtain an
 * instance. The inflate overloads go through ViewDataBinding.inflateInternal with this layout's
 * id, and bind works on a view that is already inflated. Overloads without a component argument
 * fill in DataBindingUtil.getDefaultComponent(). The concrete subclass finds the views and passes
 * them to the protected constructor, which stores them in final fields.
 */
package com.zensarix.authentication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zensarix.authentication.R;

/**
 * Data-binding variant for R.layout.fragment_email_sign_in.
 */
public abstract class FragmentEmailSignInBinding extends ViewDataBinding {
  /**
   * Typed only as View, so callers need a cast to use any button-specific method.
   */
  @NonNull
  public final android.view.View btnEnterpriseUrl;

  @NonNull
  public final android.view.View btnSignIn;

  @NonNull
  public final android.view.View btnSnackBarAlert;

  @NonNull
  public final android.widget.EditText etEmail;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * arrive in the slot order the subclass maps them.
   */
  protected FragmentEmailSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View btnEnterpriseUrl,
      android.view.View btnSignIn,
      android.view.View btnSnackBarAlert,
      android.widget.EditText etEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEnterpriseUrl = btnEnterpriseUrl;
    this.btnSignIn = btnSignIn;
    this.btnSnackBarAlert = btnSnackBarAlert;
    this.etEmail = etEmail;
  }

  @NonNull
  public static FragmentEmailSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmailSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEmailSignInBinding>inflateInternal(inflater, R.layout.fragment_email_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmailSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root view gets no parent layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmailSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEmailSignInBinding>inflateInternal(inflater, R.layout.fragment_email_sign_in, null, false, component);
  }

  /**
   * The view must be the root of a fragment_email_sign_in layout; the result is cast to this type.
   */
  public static FragmentEmailSignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmailSignInBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEmailSignInBinding)bind(component, view, R.layout.fragment_email_sign_in);
  }
}
