/*
 * Holds the card, attachment list, text view and time view of the health_pass_chat_left layout as
 * typed fields. All inflate and bind overloads pass that layout id to ViewDataBinding. The
 * subclass it creates supplies the views to the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.zensarix.healthpass.R;
import com.dorralio.nxtenterprise.customviews.baseui.LsTimeSinceTextView;

public abstract class HealthPassChatLeftBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView layoutText;

  @NonNull
  public final RecyclerView rvAttachments;

  @NonNull
  public final TextView tvChatText;

  @NonNull
  public final LsTimeSinceTextView tvChatTime;

  /**
   * Views are stored in the final fields as given and are never reassigned.
   */
  protected HealthPassChatLeftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView layoutText, RecyclerView rvAttachments, TextView tvChatText,
      LsTimeSinceTextView tvChatTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutText = layoutText;
    this.rvAttachments = rvAttachments;
    this.tvChatText = tvChatText;
    this.tvChatTime = tvChatTime;
  }

  @NonNull
  public static HealthPassChatLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was registered; root and attachToRoot
    // work as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HealthPassChatLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated; inflateInternal inflates R.layout.health_pass_chat_left with the
    // Object-typed component and returns the binding.
    return ViewDataBinding.<HealthPassChatLeftBinding>inflateInternal(inflater, R.layout.health_pass_chat_left, root, attachToRoot, component);
  }

  @NonNull
  public static HealthPassChatLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HealthPassChatLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root.
    return ViewDataBinding.<HealthPassChatLeftBinding>inflateInternal(inflater, R.layout.health_pass_chat_left, null, false, component);
  }

  @NonNull
  public static HealthPassChatLeftBinding bind(@NonNull View view) {
    // The view must be the root of an inflated health_pass_chat_left layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HealthPassChatLeftBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the base lookup returns the binding created for this layout id.
    return (HealthPassChatLeftBinding)bind(component, view, R.layout.health_pass_chat_left);
  }
}
