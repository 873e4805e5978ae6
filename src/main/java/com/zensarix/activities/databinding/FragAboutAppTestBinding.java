/*
 * Declares the data-binding type for the frag_about_app_test layout. It exposes each identified
 * child view as a final, non-null public field, and it offers static factories that either inflate
 * the layout or attach to a view that is already inflated. Every factory ends in ViewDataBinding's
 * inflateInternal or bind with this layout id, so the data-binding runtime chooses the concrete
 * subclass that fills the fields. The non-deprecated overloads pass DataBindingUtil's default
 * component to the deprecated overloads, which take an explicit component.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zensarix.activities.R;
import com.zensarix.view.custom.CustomTypefaceText;

/**
 * The class is abstract so that callers hold this type while the runtime supplies the subclass. It
 * declares no binding variables, so it only carries view references.
 */
public abstract class FragAboutAppTestBinding extends ViewDataBinding {
  @NonNull
  public final Button bClearLocations;

  @NonNull
  public final Button bMapLocations;

  @NonNull
  public final Button bRequestLocation;

  @NonNull
  public final Button bSendLocations;

  @NonNull
  public final Button bViewLocations;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final Button btnThrowException;

  @NonNull
  public final RadioButton rbFused;

  @NonNull
  public final RadioButton rbGps;

  @NonNull
  public final RadioButton rbNetwork;

  @NonNull
  public final RadioButton rbPassive;

  @NonNull
  public final RadioGroup rgRequestType;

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
  public final CustomTypefaceText tvServer;

  @NonNull
  public final CustomTypefaceText tvServerVersion;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final CustomTypefaceText tvTitleMaps;

  @NonNull
  public final CustomTypefaceText tvTitleServer;

  @NonNull
  public final CustomTypefaceText tvTitleServerVersion;

  @NonNull
  public final CustomTypefaceText tvVLastLocationPermission;

  @NonNull
  public final CustomTypefaceText tvVersion;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The views are stored by parameter position,
   * and many parameters share the Button or CustomTypefaceText type. A subclass that passes two of
   * them in swapped order would still compile, but the fields would point at the wrong widgets.
   */
  protected FragAboutAppTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button bClearLocations, Button bMapLocations, Button bRequestLocation, Button bSendLocations,
      Button bViewLocations, LinearLayout bottomView, AppCompatImageButton btnBack,
      Button btnThrowException, RadioButton rbFused, RadioButton rbGps, RadioButton rbNetwork,
      RadioButton rbPassive, RadioGroup rgRequestType, CustomTypefaceText tvAgency,
      CustomTypefaceText tvBuild, CustomTypefaceText tvLocationAccessPermission,
      CustomTypefaceText tvMaps, CustomTypefaceText tvMostRecentOsPermission, TextView tvPolicy,
      CustomTypefaceText tvPushNotificationPermission, CustomTypefaceText tvServer,
      CustomTypefaceText tvServerVersion, TextView tvTerms, CustomTypefaceText tvTitleMaps,
      CustomTypefaceText tvTitleServer, CustomTypefaceText tvTitleServerVersion,
      CustomTypefaceText tvVLastLocationPermission, CustomTypefaceText tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bClearLocations = bClearLocations;
    this.bMapLocations = bMapLocations;
    this.bRequestLocation = bRequestLocation;
    this.bSendLocations = bSendLocations;
    this.bViewLocations = bViewLocations;
    this.bottomView = bottomView;
    this.btnBack = btnBack;
    this.btnThrowException = btnThrowException;
    this.rbFused = rbFused;
    this.rbGps = rbGps;
    this.rbNetwork = rbNetwork;
    this.rbPassive = rbPassive;
    this.rgRequestType = rgRequestType;
    this.tvAgency = tvAgency;
    this.tvBuild = tvBuild;
    this.tvLocationAccessPermission = tvLocationAccessPermission;
    this.tvMaps = tvMaps;
    this.tvMostRecentOsPermission = tvMostRecentOsPermission;
    this.tvPolicy = tvPolicy;
    this.tvPushNotificationPermission = tvPushNotificationPermission;
    this.tvServer = tvServer;
    this.tvServerVersion = tvServerVersion;
    this.tvTerms = tvTerms;
    this.tvTitleMaps = tvTitleMaps;
    this.tvTitleServer = tvTitleServer;
    this.tvTitleServerVersion = tvTitleServerVersion;
    this.tvVLastLocationPermission = tvVLastLocationPermission;
    this.tvVersion = tvVersion;
  }

  /**
   * Inflates frag_about_app_test with the app-wide default component. When attachToRoot is true,
   * the inflated tree is added to root, as LayoutInflater.inflate does.
   */
  @NonNull
  public static FragAboutAppTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id to ViewDataBinding.inflateInternal. That method inflates the layout and
   * returns whatever binding the runtime maps to the id, typed here only by the type argument.
   */
  @Deprecated
  @NonNull
  public static FragAboutAppTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragAboutAppTestBinding>inflateInternal(inflater, R.layout.frag_about_app_test, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the XML root are not applied until the
   * caller adds the root view to a container.
   */
  @NonNull
  public static FragAboutAppTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragAboutAppTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag mean the returned root is always detached, whatever
    // component is given.
    return ViewDataBinding.<FragAboutAppTestBinding>inflateInternal(inflater, R.layout.frag_about_app_test, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from frag_about_app_test, because the runtime
   * looks up the binding class by that layout id.
   */
  public static FragAboutAppTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragAboutAppTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime's bind returns a general ViewDataBinding, and this cast narrows it to this type.
    return (FragAboutAppTestBinding)bind(component, view, R.layout.frag_about_app_test);
  }
}
