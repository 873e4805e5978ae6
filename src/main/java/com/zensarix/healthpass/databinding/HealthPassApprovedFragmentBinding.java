/*
 * Holds typed references to the views of the health_pass_approved_fragment layout, created either
 * by inflating that layout or by binding a view already inflated from it. Every inflate and bind
 * overload ends in a ViewDataBinding helper called with R.layout.health_pass_approved_fragment,
 * which builds HealthPassApprovedFragmentBindingImpl. That subclass resolves the views and passes
 * them to the protected constructor, which stores them in public final fields that callers use in
 * place of findViewById.
 */
package com.zensarix.healthpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.zensarix.healthpass.R;
import com.dorralio.nxtenterprise.customviews.baseui.Ls8Toolbar;
import com.dorralio.nxtenterprise.customviews.baseui.LsButton;
import com.dorralio.nxtenterprise.customviews.baseui.LsLoadingSpheres;
import com.dorralio.nxtenterprise.customviews.baseui.RoundedView;

public abstract class HealthPassApprovedFragmentBinding extends ViewDataBinding {
  /**
   * Like every view field here, it is set once in the constructor and never reassigned, so it
   * refers to the same view for the life of the binding.
   */
  @NonNull
  public final LsButton btnBackToHome;

  @NonNull
  public final LsButton btnChat;

  @NonNull
  public final AppCompatImageView ivSubmittedBackground;

  @NonNull
  public final ConstraintLayout layoutParentContainer;

  @NonNull
  public final LsLoadingSpheres loader;

  @NonNull
  public final AppCompatImageView submittedIcon;

  @NonNull
  public final RoundedView submittedIconCard;

  @NonNull
  public final Ls8Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvSubmittedName;

  @NonNull
  public final MaterialButton tvSubmittedStatus;

  /**
   * _localFieldCount is how many observable fields the base class tracks; the subclass passes 0
   * because the layout binds no data.
   */
  protected HealthPassApprovedFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LsButton btnBackToHome, LsButton btnChat,
      AppCompatImageView ivSubmittedBackground, ConstraintLayout layoutParentContainer,
      LsLoadingSpheres loader, AppCompatImageView submittedIcon, RoundedView submittedIconCard,
      Ls8Toolbar toolbar, AppCompatTextView tvDate, AppCompatTextView tvSubmittedName,
      MaterialButton tvSubmittedStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBackToHome = btnBackToHome;
    this.btnChat = btnChat;
    this.ivSubmittedBackground = ivSubmittedBackground;
    this.layoutParentContainer = layoutParentContainer;
    this.loader = loader;
    this.submittedIcon = submittedIcon;
    this.submittedIconCard = submittedIconCard;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.tvSubmittedName = tvSubmittedName;
    this.tvSubmittedStatus = tvSubmittedStatus;
  }

  @NonNull
  public static HealthPassApprovedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() is null unless the app registered one; root supplies
    // layout params and becomes the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HealthPassApprovedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated; the Object-typed component goes to inflateInternal, which inflates
    // through DataBindingUtil and returns the binding for the new view.
    return ViewDataBinding.<HealthPassApprovedFragmentBinding>inflateInternal(inflater, R.layout.health_pass_approved_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HealthPassApprovedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HealthPassApprovedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attachToRoot false, the returned view has no parent and no container
    // layout params.
    return ViewDataBinding.<HealthPassApprovedFragmentBinding>inflateInternal(inflater, R.layout.health_pass_approved_fragment, null, false, component);
  }

  @NonNull
  public static HealthPassApprovedFragmentBinding bind(@NonNull View view) {
    // The view must be the root of an inflated health_pass_approved_fragment layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HealthPassApprovedFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HealthPassApprovedFragmentBinding)bind(component, view, R.layout.health_pass_approved_fragment);
  }
}
