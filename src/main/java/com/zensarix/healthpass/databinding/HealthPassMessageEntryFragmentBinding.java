/*
 * Exposes the thirteen views of the health_pass_message_entry_fragment layout as final public
 * fields and supplies static inflate and bind factories for it. Every factory delegates to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, so the library
 * decides which concrete subclass to build. HealthPassMessageEntryFragmentBindingImpl is that
 * subclass: it finds each view by id and passes them to the protected constructor here, which
 * stores them once. The overloads without a component argument fill in DataBindingUtil's default
 * component and then follow the same path.
 */
package com.zensarix.healthpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.zensarix.healthpass.R;
import com.dorralio.nxtenterprise.customviews.baseui.Ls8Toolbar;
import com.dorralio.nxtenterprise.customviews.baseui.LsLoadingSpheres;
import com.dorralio.nxtenterprise.customviews.baseui.RoundedView;
import com.dorralio.nxtenterprise.customviews.compoundui.LsToggleTextReversed;

/**
 * Callers depend only on this abstract type; the concrete subclass supplies the located views and
 * the binding lifecycle.
 */
public abstract class HealthPassMessageEntryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressText;

  @NonNull
  public final FrameLayout addressTextClickableArea;

  @NonNull
  public final AppCompatImageView dottedLine;

  @NonNull
  public final LsLoadingSpheres loader;

  @NonNull
  public final AppCompatImageView pinIcon;

  /**
   * As a FragmentContainerView, this view hosts a fragment added through a fragment manager rather
   * than content set through this binding.
   */
  @NonNull
  public final FragmentContainerView textEntryContainer;

  @NonNull
  public final CardView textEntryContainerCard;

  /**
   * The subclass takes this field from slot 0 of its bindings array, so it is the root view of the
   * layout.
   */
  @NonNull
  public final ConstraintLayout tipMessageEntryParent;

  @NonNull
  public final TextView tipTypeDisplayName;

  @NonNull
  public final LsToggleTextReversed toggleText;

  @NonNull
  public final Ls8Toolbar toolbar;

  @NonNull
  public final AppCompatImageView typeIcon;

  @NonNull
  public final RoundedView typeIconFrame;

  protected HealthPassMessageEntryFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addressText, FrameLayout addressTextClickableArea,
      AppCompatImageView dottedLine, LsLoadingSpheres loader, AppCompatImageView pinIcon,
      FragmentContainerView textEntryContainer, CardView textEntryContainerCard,
      ConstraintLayout tipMessageEntryParent, TextView tipTypeDisplayName,
      LsToggleTextReversed toggleText, Ls8Toolbar toolbar, AppCompatImageView typeIcon,
      RoundedView typeIconFrame) {
    // The base constructor must run before the assignments; a local field count of zero passed
    // here by the subclass means no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressText = addressText;
    this.addressTextClickableArea = addressTextClickableArea;
    this.dottedLine = dottedLine;
    this.loader = loader;
    this.pinIcon = pinIcon;
    this.textEntryContainer = textEntryContainer;
    this.textEntryContainerCard = textEntryContainerCard;
    this.tipMessageEntryParent = tipMessageEntryParent;
    this.tipTypeDisplayName = tipTypeDisplayName;
    this.toggleText = toggleText;
    this.toolbar = toolbar;
    this.typeIcon = typeIcon;
    this.typeIconFrame = typeIconFrame;
  }

  @NonNull
  public static HealthPassMessageEntryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience form that fills in DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HealthPassMessageEntryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the inflated layout is added to root; otherwise root only provides
    // layout parameters.
    return ViewDataBinding.<HealthPassMessageEntryFragmentBinding>inflateInternal(inflater, R.layout.health_pass_message_entry_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HealthPassMessageEntryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The shortest form: no parent, not attached, default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HealthPassMessageEntryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the returned root view is detached and carries no
    // parent layout parameters.
    return ViewDataBinding.<HealthPassMessageEntryFragmentBinding>inflateInternal(inflater, R.layout.health_pass_message_entry_fragment, null, false, component);
  }

  public static HealthPassMessageEntryFragmentBinding bind(@NonNull View view) {
    // Used when the layout was already inflated by other means, such as a fragment inflating it
    // itself.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HealthPassMessageEntryFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout; the cast narrows the library's generic binding
    // type.
    return (HealthPassMessageEntryFragmentBinding)bind(component, view, R.layout.health_pass_message_entry_fragment);
  }
}
