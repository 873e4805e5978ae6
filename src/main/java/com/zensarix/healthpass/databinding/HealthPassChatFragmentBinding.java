/*
 * Gives typed access to the eleven views of the health_pass_chat_fragment layout: a toolbar, an
 * address row, the chat list, the input card with its text field and send button, an attachment
 * list and a progress bar. Every inflate and bind overload reaches ViewDataBinding with that
 * layout id, which creates HealthPassChatFragmentBindingImpl. That subclass resolves the views and
 * hands them to the protected constructor in field order.
 */
package com.zensarix.healthpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zensarix.healthpass.R;
import com.dorralio.nxtenterprise.customviews.baseui.Ls8Toolbar;

public abstract class HealthPassChatFragmentBinding extends ViewDataBinding {
  /**
   * Each field is set once in the constructor, so a reference taken after construction does not
   * change.
   */
  @NonNull
  public final RecyclerView attachmentRecycler;

  @NonNull
  public final MaterialButton btnSendChat;

  @NonNull
  public final EditText etInputChat;

  @NonNull
  public final AppCompatImageView ivPin;

  @NonNull
  public final ConstraintLayout layoutAddress;

  @NonNull
  public final MaterialCardView layoutUserInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final Ls8Toolbar toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDisplayName;

  /**
   * Parameters follow the field order, which differs from the slot order in which the subclass
   * resolves them; _localFieldCount is passed through unchanged.
   */
  protected HealthPassChatFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView attachmentRecycler, MaterialButton btnSendChat,
      EditText etInputChat, AppCompatImageView ivPin, ConstraintLayout layoutAddress,
      MaterialCardView layoutUserInput, ProgressBar progressBar, RecyclerView rvChat,
      Ls8Toolbar toolbar, TextView tvAddress, TextView tvDisplayName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentRecycler = attachmentRecycler;
    this.btnSendChat = btnSendChat;
    this.etInputChat = etInputChat;
    this.ivPin = ivPin;
    this.layoutAddress = layoutAddress;
    this.layoutUserInput = layoutUserInput;
    this.progressBar = progressBar;
    this.rvChat = rvChat;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvDisplayName = tvDisplayName;
  }

  @NonNull
  public static HealthPassChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one was set; as with
    // LayoutInflater, root supplies layout params and becomes the parent only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HealthPassChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated; inflateInternal inflates R.layout.health_pass_chat_fragment with the
    // Object-typed component and returns its binding.
    return ViewDataBinding.<HealthPassChatFragmentBinding>inflateInternal(inflater, R.layout.health_pass_chat_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HealthPassChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HealthPassChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the returned view is detached and has no container layout params.
    return ViewDataBinding.<HealthPassChatFragmentBinding>inflateInternal(inflater, R.layout.health_pass_chat_fragment, null, false, component);
  }

  @NonNull
  public static HealthPassChatFragmentBinding bind(@NonNull View view) {
    // Expects the root view of an inflated health_pass_chat_fragment layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HealthPassChatFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (HealthPassChatFragmentBinding)bind(component, view, R.layout.health_pass_chat_fragment);
  }
}
