/*
 * Holds typed references to the six views of the health_pass_chat_right layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that one layout id,
 * so the data binding library creates the concrete instance. The view fields are final and are set
 * only once, through the protected constructor.
 */
package com.zensarix.healthpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.zensarix.healthpass.R;
import com.dorralio.nxtenterprise.customviews.baseui.LsTimeSinceTextView;

/**
 * Abstract, so callers reach the views only through the public fields and get an instance only
 * through the static factories below.
 */
public abstract class HealthPassChatRightBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton ivError;

  @NonNull
  public final MaterialCardView layoutText;

  @NonNull
  public final ProgressBar retrySpinner;

  @NonNull
  public final RecyclerView rvAttachments;

  @NonNull
  public final TextView tvChatText;

  @NonNull
  public final LsTimeSinceTextView tvChatTime;

  protected HealthPassChatRightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton ivError, MaterialCardView layoutText, ProgressBar retrySpinner,
      RecyclerView rvAttachments, TextView tvChatText, LsTimeSinceTextView tvChatTime) {
    // Java requires the base constructor to run first, and it records the binding component, the
    // root view and the number of observed fields before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivError = ivError;
    this.layoutText = layoutText;
    this.retrySpinner = retrySpinner;
    this.rvAttachments = rvAttachments;
    this.tvChatText = tvChatText;
    this.tvChatTime = tvChatTime;
  }

  @NonNull
  public static HealthPassChatRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was last registered with DataBindingUtil, and it may be
    // null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HealthPassChatRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root lends only its layout parameters unless attachToRoot is true, in which case the
    // inflated view is also added to root.
    return ViewDataBinding.<HealthPassChatRightBinding>inflateInternal(inflater, R.layout.health_pass_chat_right, root, attachToRoot, component);
  }

  @NonNull
  public static HealthPassChatRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HealthPassChatRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the view detached and without parent layout
    // parameters, so the caller must add it to a container.
    return ViewDataBinding.<HealthPassChatRightBinding>inflateInternal(inflater, R.layout.health_pass_chat_right, null, false, component);
  }

  public static HealthPassChatRightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HealthPassChatRightBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout; the cast narrows the library's generic result to
    // this binding type.
    return (HealthPassChatRightBinding)bind(component, view, R.layout.health_pass_chat_right);
  }
}
