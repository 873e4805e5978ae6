/*
 * Epoxy model that builds a full-width MenuOptionModelView in code, holds a title and a click
 * listener set through chained builder calls, and copies both onto the view when it is bound.
 * Every setter calls onMutation before returning this, so changes made after the model is added to
 * a controller can be flagged by the checks in handlePreBind and handlePostBind. Binding against a
 * previous model of the same class reapplies the title only when it differs, and the click
 * listener only when it goes from set to unset or back. equals and hashCode use the title in full
 * but only whether each listener is present, so two models that differ only in which listener
 * instance they hold compare equal.
 */
package com.zensarix.ui.modelviews;

import android.content.Context;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

public class MenuOptionModelViewModel_ extends EpoxyModel<MenuOptionModelView>
    implements GeneratedModel<MenuOptionModelView>, MenuOptionModelViewModelBuilder {
  private OnModelBoundListener<MenuOptionModelViewModel_, MenuOptionModelView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<MenuOptionModelViewModel_, MenuOptionModelView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<MenuOptionModelViewModel_, MenuOptionModelView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<MenuOptionModelViewModel_, MenuOptionModelView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Bit 0 is set by every title setter and bit 1 by both onClick setters; reset clears both bits.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);

  /**
   * Starts with a null default and is replaced by a new instance on reset, so it is never null in
   * the shown code.
   */
  private StringAttributeData title_StringAttributeData = new StringAttributeData(null);

  private OnClickListener onClick_OnClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public MenuOptionModelView buildView(ViewGroup parent) {
    MenuOptionModelView v =  new MenuOptionModelView(parent.getContext());
    // Width fills the parent and height wraps the content; the params are set here because no
    // layout resource is used.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final MenuOptionModelView object,
      final int position) {
    // Runs before bind, so a mutation made after the model was added is reported before the view
    // is touched.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final MenuOptionModelView object) {
    super.bind(object);
    // A null listener is passed through as is, which leaves the view without a click handler.
    object.onClick(onClick_OnClickListener);
    object.setTitle(title_StringAttributeData.toString(object.getContext()));
  }

  @Override
  public void bind(final MenuOptionModelView object, EpoxyModel previousModel) {
    // A previous model of another class shares no fields to compare with, so the view is bound in
    // full.
    if (!(previousModel instanceof MenuOptionModelViewModel_)) {
      bind(object);
      return;
    }
    MenuOptionModelViewModel_ that = (MenuOptionModelViewModel_) previousModel;
    super.bind(object);
    // Only the presence of a listener is compared: going from set to unset or back pushes the new
    // value, while swapping one non-null listener for another does not reach the view here.
    if ((onClick_OnClickListener == null) != (that.onClick_OnClickListener == null)) {
      object.onClick(onClick_OnClickListener);
    }
    // StringAttributeData.equals decides the change, so two models built with the same title value
    // skip the setTitle call and its resource lookup.
    if (title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null) {
      object.setTitle(title_StringAttributeData.toString(object.getContext()));
    }
  }

  @Override
  public void handlePostBind(final MenuOptionModelView object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound listener runs before the second check, so changes it makes to the model during
      // binding are reported as changes made during bind.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public MenuOptionModelViewModel_ onBind(
      OnModelBoundListener<MenuOptionModelViewModel_, MenuOptionModelView> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(MenuOptionModelView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      // The unbound listener sees the view after super.unbind and before the click listener is
      // removed.
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clears the click handler so a recycled view does not keep the listener of the model it last
    // showed.
    object.onClick(null);
  }

  @Override
  public MenuOptionModelViewModel_ onUnbind(
      OnModelUnboundListener<MenuOptionModelViewModel_, MenuOptionModelView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final MenuOptionModelView object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The model's listener is told of the change before the base class handles it.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public MenuOptionModelViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MenuOptionModelViewModel_, MenuOptionModelView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final MenuOptionModelView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public MenuOptionModelViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MenuOptionModelViewModel_, MenuOptionModelView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public CharSequence getTitle(Context context) {
    // A context is needed because the title may be a string or plural resource id rather than
    // literal text.
    return title_StringAttributeData.toString(context);
  }

  @Override
  public MenuOptionModelViewModel_ title(CharSequence value) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(0);
    // The CharSequence form stores the text directly; the int forms below store a resource id that
    // is resolved only when bound or read through getTitle.
    this.title_StringAttributeData.setValue(value);
    return this;
  }

  @Override
  public MenuOptionModelViewModel_ title(int stringRes) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(0);
    this.title_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public MenuOptionModelViewModel_ title(int stringRes, Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(0);
    this.title_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public MenuOptionModelViewModel_ titleQuantityRes(int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(0);
    // The quantity picks the plural form; for example a quantity of 1 and one of 5 can give
    // different strings from the same plural resource.
    this.title_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  @Override
  public MenuOptionModelViewModel_ onClick(final OnModelClickListener<MenuOptionModelViewModel_, MenuOptionModelView> listener) {
    // A null listener clears the field; otherwise it is wrapped so a model-aware listener can be
    // installed as a plain View.OnClickListener.
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    if (listener == null) {
      this.onClick_OnClickListener = null;
    } else {
      this.onClick_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public MenuOptionModelViewModel_ onClick(OnClickListener listener) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.onClick_OnClickListener = listener;
    return this;
  }

  public OnClickListener onClick() {
    // Returns the stored listener, which is the wrapper when the model-aware onClick setter was
    // used.
    return onClick_OnClickListener;
  }

  @Override
  public MenuOptionModelViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MenuOptionModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MenuOptionModelViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MenuOptionModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MenuOptionModelViewModel_ id(CharSequence key, CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public MenuOptionModelViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public MenuOptionModelViewModel_ layout(int layoutRes) {
    // The view is built in buildView, so a layout resource can never apply; any call fails.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public MenuOptionModelViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public MenuOptionModelViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public MenuOptionModelViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MenuOptionModelViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // No default layout exists for the same reason, so the base class must not reach for one.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public MenuOptionModelViewModel_ reset() {
    // All listeners, the title and the click handler go back to their initial state before the
    // base class resets its own fields.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    title_StringAttributeData = new StringAttributeData(null);
    onClick_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MenuOptionModelViewModel_)) {
      return false;
    }
    // Base model state is compared first, so models with different base state are never equal even
    // with the same title.
    if (!super.equals(o)) {
      return false;
    }
    MenuOptionModelViewModel_ that = (MenuOptionModelViewModel_) o;
    // Each listener is compared by presence alone, matching how bind treats the click listener.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null) {
      return false;
    }
    return (onClick_OnClickListener == null) == (that.onClick_OnClickListener == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 when set and 0 when not, so hashCode stays consistent with equals: two
    // models that differ only in which bound listener they hold get the same hash.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // The title is the only field whose content feeds the hash, through
    // StringAttributeData.hashCode.
    result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    result = 31 * result + (onClick_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MenuOptionModelViewModel_{" +
        "title_StringAttributeData=" + title_StringAttributeData +
        ", onClick_OnClickListener=" + onClick_OnClickListener +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The model always fills the whole row; with a totalSpanCount of 3 it takes all 3 spans at any
    // position.
    return totalSpanCount;
  }
}
