/*
 * Gives typed access to the sign-in button and the organization URL field of its layout, with
 * static inflate and bind entry points. Each inflate overload passes this layout's id to
 * ViewDataBinding.inflateInternal, and overloads lacking a component use
 * DataBindingUtil.getDefaultComponent(). bind attaches to a view already inflated from this layout
 * and casts the result.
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
 * Data-binding variant for R.layout.fragment_organization_sign_in.
 */
public abstract class FragmentOrganizationSignInBinding extends ViewDataBinding {
  /**
   * Plain View type; cast it before using button-only methods.
   */
  @NonNull
  public final android.view.View btnSignIn;

  @NonNull
  public final android.widget.EditText etOrgUrl;

  /**
   * Called by the concrete subclass with the views it found, in declaration order.
   */
  protected FragmentOrganizationSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View btnSignIn,
      android.widget.EditText etOrgUrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSignIn = btnSignIn;
    this.etOrgUrl = etOrgUrl;
  }

  @NonNull
  public static FragmentOrganizationSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrganizationSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrganizationSignInBinding>inflateInternal(inflater, R.layout.fragment_organization_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrganizationSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrganizationSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOrganizationSignInBinding>inflateInternal(inflater, R.layout.fragment_organization_sign_in, null, false, component);
  }

  public static FragmentOrganizationSignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component goes to ViewDataBinding.bind together with the layout id; the view must be the
   * root of this layout.
   */
  @Deprecated
  public static FragmentOrganizationSignInBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOrganizationSignInBinding)bind(component, view, R.layout.fragment_organization_sign_in);
  }
}
