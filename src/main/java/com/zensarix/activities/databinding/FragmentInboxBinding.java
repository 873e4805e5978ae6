/*
 * Declares the fragment_inbox view handles (rvMessages, refreshLayout, noMessagesView and its
 * title and subtitle text views) and the static ways to create a binding. Every inflate overload
 * ends in ViewDataBinding.inflateInternal for fragment_inbox. bind casts the result of the base
 * class's bind for the same layout. The overloads without a component use DataBindingUtil's
 * default component.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zensarix.activities.R;

/**
 * Data-binding variant for R.layout.fragment_inbox.
 */
public abstract class FragmentInboxBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMessages;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.LinearLayout noMessagesView;

  @NonNull
  public final android.widget.TextView tvNoMessageSubtitle;

  @NonNull
  public final android.widget.TextView tvNoMessageTitle;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks. The views arrive
   * already resolved and are stored as given.
   */
  protected FragmentInboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvMessages, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout, android.widget.LinearLayout noMessagesView, android.widget.TextView tvNoMessageSubtitle, android.widget.TextView tvNoMessageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMessages = rvMessages;
    this.refreshLayout = refreshLayout;
    this.noMessagesView = noMessagesView;
    this.tvNoMessageSubtitle = tvNoMessageSubtitle;
    this.tvNoMessageTitle = tvNoMessageTitle;
  }

  @NonNull
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so the deprecated overload does the work. root and attachToRoot
    // go on to inflateInternal unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInboxBinding>inflateInternal(inflater, R.layout.fragment_inbox, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the view is created detached and attach is forced false.
    return ViewDataBinding.<FragmentInboxBinding>inflateInternal(inflater, R.layout.fragment_inbox, null, false, component);
  }

  public static FragmentInboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInboxBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being a root of fragment_inbox, the layout id passed to bind.
    return (FragmentInboxBinding)bind(component, view, R.layout.fragment_inbox);
  }
}
