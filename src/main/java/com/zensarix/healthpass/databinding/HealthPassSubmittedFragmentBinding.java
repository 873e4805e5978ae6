/*
 * Exposes the eleven views of the health_pass_submitted_fragment layout as final public fields and
 * provides static inflate and bind factories for it. Every factory delegates to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and the library
 * returns the concrete subclass. HealthPassSubmittedFragmentBindingImpl locates the views by id
 * and hands them to the protected constructor, which stores each one once. Overloads without a
 * component argument fill in DataBindingUtil's default component before taking the same path.
 */
package com.zensarix.healthpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zensarix.healthpass.R;
import com.dorralio.nxtenterprise.customviews.baseui.Ls8Toolbar;
import com.dorralio.nxtenterprise.customviews.baseui.LsButton;
import com.dorralio.nxtenterprise.customviews.baseui.LsLoadingSpheres;
import com.dorralio.nxtenterprise.customviews.baseui.RoundedView;

/**
 * Callers use only this abstract type and its fields; the subclass handles view lookup and the
 * rebind cycle.
 */
public abstract class HealthPassSubmittedFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LsButton btnBackToHome;

  @NonNull
  public final LsButton btnChat;

  @NonNull
  public final AppCompatImageView ivSubmittedBackground;

  /**
   * Unlike tipSubmittedParent, this ConstraintLayout is not the root; the subclass reads it from
   * slot 3.
   */
  @NonNull
  public final ConstraintLayout layoutParentContainer;

  @NonNull
  public final LsLoadingSpheres loader;

  @NonNull
  public final AppCompatImageView submittedIcon;

  @NonNull
  public final RoundedView submittedIconCard;

  /**
   * Read from slot 0 of the subclass's bindings array, which makes this FrameLayout the root view
   * of the layout.
   */
  @NonNull
  public final FrameLayout tipSubmittedParent;

  @NonNull
  public final Ls8Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvSubmittedDescription;

  @NonNull
  public final AppCompatTextView tvSubmittedLabel;

  protected HealthPassSubmittedFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LsButton btnBackToHome, LsButton btnChat,
      AppCompatImageView ivSubmittedBackground, ConstraintLayout layoutParentContainer,
      LsLoadingSpheres loader, AppCompatImageView submittedIcon, RoundedView submittedIconCard,
      FrameLayout tipSubmittedParent, Ls8Toolbar toolbar, AppCompatTextView tvSubmittedDescription,
      AppCompatTextView tvSubmittedLabel) {
    // The base constructor runs first so the root and binding component are recorded; the subclass
    // passes zero observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBackToHome = btnBackToHome;
    this.btnChat = btnChat;
    this.ivSubmittedBackground = ivSubmittedBackground;
    this.layoutParentContainer = layoutParentContainer;
    this.loader = loader;
    this.submittedIcon = submittedIcon;
    this.submittedIconCard = submittedIconCard;
    this.tipSubmittedParent = tipSubmittedParent;
    this.toolbar = toolbar;
    this.tvSubmittedDescription = tvSubmittedDescription;
    this.tvSubmittedLabel = tvSubmittedLabel;
  }

  @NonNull
  public static HealthPassSubmittedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which may be null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HealthPassSubmittedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout parameters; the inflated view is added to it only when attachToRoot is
    // true.
    return ViewDataBinding.<HealthPassSubmittedFragmentBinding>inflateInternal(inflater, R.layout.health_pass_submitted_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HealthPassSubmittedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, not attached, default component: the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HealthPassSubmittedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the view without parent layout parameters until it is added to
    // a container.
    return ViewDataBinding.<HealthPassSubmittedFragmentBinding>inflateInternal(inflater, R.layout.health_pass_submitted_fragment, null, false, component);
  }

  public static HealthPassSubmittedFragmentBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, for instance one a fragment inflated on its
    // own.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HealthPassSubmittedFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout; the cast narrows the library's generic return to
    // this binding.
    return (HealthPassSubmittedFragmentBinding)bind(component, view, R.layout.health_pass_submitted_fragment);
  }
}
