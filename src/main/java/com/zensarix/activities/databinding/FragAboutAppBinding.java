/*
 * Declares typed view fields for the frag_about_app layout on top of the data-binding base class
 * ViewDataBinding, while FragAboutAppBindingImpl supplies the concrete behaviour. Every inflate
 * and bind overload ends in ViewDataBinding's inflateInternal or its static bind, with the
 * frag_about_app layout id. The overloads taking no component fill in
 * DataBindingUtil.getDefaultComponent(). Unlike the plain view bindings beside it, view lookup
 * happens inside the data-binding library, which builds the instance from the layout id before it
 * is cast to this type.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zensarix.activities.R;
import com.zensarix.view.custom.CustomTypefaceText;

/**
 * Abstract so that callers hold this type while the library returns the concrete subclass; the
 * fourteen views are exposed as public final fields.
 */
public abstract class FragAboutAppBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final CustomTypefaceText tvAgency;

  @NonNull
  public final CustomTypefaceText tvBuild;

  @NonNull
  public final CustomTypefaceText tvLocationAccessPermission;

  @NonNull
  public final CustomTypefaceText tvMaps;

  @NonNull
  public final CustomTypefaceText tvMostRecentOsPermission;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final CustomTypefaceText tvPushNotificationPermission;

  @NonNull
  public final CustomTypefaceText tvServerVersion;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final CustomTypefaceText tvTitleMaps;

  @NonNull
  public final CustomTypefaceText tvTitleServerVersion;

  @NonNull
  public final CustomTypefaceText tvVLastLocationPermission;

  @NonNull
  public final CustomTypefaceText tvVersion;

  /**
   * The view arguments come sorted by field name rather than in layout order.
   * FragAboutAppBindingImpl passes 0 as _localFieldCount, which matches its onFieldChange reacting
   * to no field.
   */
  protected FragAboutAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton btnBack, CustomTypefaceText tvAgency, CustomTypefaceText tvBuild,
      CustomTypefaceText tvLocationAccessPermission, CustomTypefaceText tvMaps,
      CustomTypefaceText tvMostRecentOsPermission, TextView tvPolicy,
      CustomTypefaceText tvPushNotificationPermission, CustomTypefaceText tvServerVersion,
      TextView tvTerms, CustomTypefaceText tvTitleMaps, CustomTypefaceText tvTitleServerVersion,
      CustomTypefaceText tvVLastLocationPermission, CustomTypefaceText tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.tvAgency = tvAgency;
    this.tvBuild = tvBuild;
    this.tvLocationAccessPermission = tvLocationAccessPermission;
    this.tvMaps = tvMaps;
    this.tvMostRecentOsPermission = tvMostRecentOsPermission;
    this.tvPolicy = tvPolicy;
    this.tvPushNotificationPermission = tvPushNotificationPermission;
    this.tvServerVersion = tvServerVersion;
    this.tvTerms = tvTerms;
    this.tvTitleMaps = tvTitleMaps;
    this.tvTitleServerVersion = tvTitleServerVersion;
    this.tvVLastLocationPermission = tvVLastLocationPermission;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static FragAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.frag_about_app under root, attaching when attachToRoot is
    // true, and returns the binding built for that layout.
    return ViewDataBinding.<FragAboutAppBinding>inflateInternal(inflater, R.layout.frag_about_app, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragAboutAppBinding>inflateInternal(inflater, R.layout.frag_about_app, null, false, component);
  }

  @NonNull
  public static FragAboutAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragAboutAppBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static three-argument bind resolves the binding for this view and layout
    // id; the cast narrows its result to this class.
    return (FragAboutAppBinding)bind(component, view, R.layout.frag_about_app);
  }
}
