/*
 * Exposes the text view and the time view of the health_pass_chat_center_system layout as typed
 * fields. Inflating or binding through any overload reaches ViewDataBinding with that layout id,
 * and the resulting subclass passes both views to the protected constructor.
 */
package com.zensarix.healthpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zensarix.healthpass.R;
import com.dorralio.nxtenterprise.customviews.baseui.LsTimeSinceTextView;

public abstract class HealthPassChatCenterSystemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvChatText;

  @NonNull
  public final LsTimeSinceTextView tvChatTime;

  /**
   * Both views are stored unchanged, and the fields stay fixed afterwards.
   */
  protected HealthPassChatCenterSystemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvChatText, LsTimeSinceTextView tvChatTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvChatText = tvChatText;
    this.tvChatTime = tvChatTime;
  }

  @NonNull
  public static HealthPassChatCenterSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which may be null; root gives layout
    // params and is the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HealthPassChatCenterSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated; takes the component as Object and leaves the actual inflation to
    // inflateInternal.
    return ViewDataBinding.<HealthPassChatCenterSystemBinding>inflateInternal(inflater, R.layout.health_pass_chat_center_system, root, attachToRoot, component);
  }

  @NonNull
  public static HealthPassChatCenterSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HealthPassChatCenterSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates without a parent.
    return ViewDataBinding.<HealthPassChatCenterSystemBinding>inflateInternal(inflater, R.layout.health_pass_chat_center_system, null, false, component);
  }

  @NonNull
  public static HealthPassChatCenterSystemBinding bind(@NonNull View view) {
    // The view must be the root of an inflated health_pass_chat_center_system layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HealthPassChatCenterSystemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HealthPassChatCenterSystemBinding)bind(component, view, R.layout.health_pass_chat_center_system);
  }
}
