/*
 * Declares the data binding for the frag_settings layout, exposing a logout text, a divider view
 * and a settings ListView. Unlike the view-binding classes, it extends ViewDataBinding and is
 * abstract, so instances come only from the static inflate and bind methods. Those methods route
 * through the data binding runtime with a binding component. Each overload without a component
 * argument fills in DataBindingUtil.getDefaultComponent() and calls its deprecated counterpart.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zensarix.activities.R;
import com.zensarix.view.custom.FontTextView;

public abstract class FragSettingsBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView bLogout;

  @NonNull
  public final View divider;

  @NonNull
  public final ListView lsSettings;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The three views are stored as passed in,
   * and the constructor does no lookups of its own.
   */
  protected FragSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView bLogout, View divider, ListView lsSettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bLogout = bLogout;
    this.divider = divider;
    this.lsSettings = lsSettings;
  }

  @NonNull
  public static FragSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.frag_settings under the given root and returns the binding
    // the runtime creates for it.
    return ViewDataBinding.<FragSettingsBinding>inflateInternal(inflater, R.layout.frag_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragSettingsBinding>inflateInternal(inflater, R.layout.frag_settings, null, false, component);
  }

  public static FragSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited three-argument bind resolves the binding for this layout id, and its result is
    // cast to this type.
    return (FragSettingsBinding)bind(component, view, R.layout.frag_settings);
  }
}
