/*
 * Binding for the user-name sign-in layout, which exposes no child views, only the root through
 * the base class. The static inflate overloads pass this layout's id to
 * ViewDataBinding.inflateInternal, and bind wraps an already inflated root. Overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent().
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
 * Data-binding variant for R.layout.fragment_user_name_sign_in.
 */
public abstract class FragmentUserNameSignInBinding extends ViewDataBinding {
  /**
   * Takes no view arguments, since no view of this layout is given a field.
   */
  protected FragmentUserNameSignInBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentUserNameSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserNameSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserNameSignInBinding>inflateInternal(inflater, R.layout.fragment_user_name_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserNameSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserNameSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUserNameSignInBinding>inflateInternal(inflater, R.layout.fragment_user_name_sign_in, null, false, component);
  }

  /**
   * The view must be the root of a fragment_user_name_sign_in layout.
   */
  public static FragmentUserNameSignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserNameSignInBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUserNameSignInBinding)bind(component, view, R.layout.fragment_user_name_sign_in);
  }
}
