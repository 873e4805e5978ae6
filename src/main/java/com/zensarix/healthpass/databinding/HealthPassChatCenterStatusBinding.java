/*
 * Holds typed references to the four views of the health_pass_chat_center_status layout. The
 * inflate and bind overloads all route to ViewDataBinding with that layout id. The subclass built
 * for the layout fills the public final fields through the protected constructor.
 */
package com.zensarix.healthpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.zensarix.healthpass.R;
import com.dorralio.nxtenterprise.customviews.baseui.LsTimeSinceTextView;

public abstract class HealthPassChatCenterStatusBinding extends ViewDataBinding {
  /**
   * Fields are assigned once in the constructor and do not change afterwards.
   */
  @NonNull
  public final ImageView btnIcon;

  @NonNull
  public final LsTimeSinceTextView tvChatTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final MaterialButton tvStatus;

  /**
   * Stores the resolved views as given, while _localFieldCount goes straight to the base class.
   */
  protected HealthPassChatCenterStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnIcon, LsTimeSinceTextView tvChatTime, TextView tvName,
      MaterialButton tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnIcon = btnIcon;
    this.tvChatTime = tvChatTime;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static HealthPassChatCenterStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was registered; root and
    // attachToRoot behave as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HealthPassChatCenterStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated; inflateInternal inflates R.layout.health_pass_chat_center_status with the
    // Object-typed component and returns its binding.
    return ViewDataBinding.<HealthPassChatCenterStatusBinding>inflateInternal(inflater, R.layout.health_pass_chat_center_status, root, attachToRoot, component);
  }

  @NonNull
  public static HealthPassChatCenterStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HealthPassChatCenterStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the new view detached, so the caller must add it.
    return ViewDataBinding.<HealthPassChatCenterStatusBinding>inflateInternal(inflater, R.layout.health_pass_chat_center_status, null, false, component);
  }

  @NonNull
  public static HealthPassChatCenterStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HealthPassChatCenterStatusBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the view being the root of this layout, so that the base lookup yields
    // this binding type.
    return (HealthPassChatCenterStatusBinding)bind(component, view, R.layout.health_pass_chat_center_status);
  }
}
