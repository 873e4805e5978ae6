/*
 * Holds the label, tip config id, icon URL and click listener for one TipSelectItemView row in an
 * Epoxy list, and builds that view in code rather than from a layout resource. Each setter marks a
 * bit in a shared BitSet and calls onMutation, and addTo then checks that the required bits are
 * set. When Epoxy binds a view it copies the stored values onto it, and when the previous model is
 * also of this type it pushes only the values that differ. The equals and hashCode methods cover
 * the same fields and the optional lifecycle listeners.
 */
package com.zensarix.nxttips.classictip.tipselect;

import android.view.View;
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
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

public class TipSelectItemViewModel_ extends EpoxyModel<TipSelectItemView> implements GeneratedModel<TipSelectItemView>, TipSelectItemViewModelBuilder {
  /**
   * Optional callbacks set through onBind, onUnbind and the two visibility setters. The equals and
   * hashCode methods compare them only by whether they are set, not by identity.
   */
  private OnModelBoundListener<TipSelectItemViewModel_, TipSelectItemView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<TipSelectItemViewModel_, TipSelectItemView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<TipSelectItemViewModel_, TipSelectItemView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<TipSelectItemViewModel_, TipSelectItemView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  // mutable underlying data for: label
  private String label_String;

  // mutable underlying data for: tipConfigId
  private String tipConfigId_String;

  // mutable underlying data for: iconUrl
  private String iconUrl_String;

  // mutable underlying data for: onClick
  private View.OnClickListener onClick_OnClickListener = null;

  /**
   * Bit indexes are 0 for label, 1 for tipConfigId, 2 for iconUrl and 3 for onClick. Only bits 0
   * to 2 are required by addTo, and reset clears all four.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(4);

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The checks run in the order label, iconUrl, tipConfigId, so a model missing both label and
    // iconUrl reports only label.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for label");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
      throw new IllegalStateException("A value is required for iconUrl");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for tipConfigId");
    }
  }

  @Override
  public TipSelectItemView buildView(ViewGroup parent) {
    TipSelectItemView view = new TipSelectItemView(parent.getContext());
    // Gives the row the full width of the parent and a height that wraps its content, with margin
    // support.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public void handlePreBind(final EpoxyViewHolder holder, final TipSelectItemView object, final int position) {
    // Fails the bind if any setter ran after the model was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final TipSelectItemView object) {
    super.bind(object);

    // A full bind pushes every field, including a null click listener, so a recycled view never
    // keeps the previous row's values.
    object.onClick(onClick_OnClickListener);
    object.label(label_String);
    object.iconUrl(iconUrl_String);
    object.tipConfigId(tipConfigId_String);
  }

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override
  public void bind(final TipSelectItemView object, EpoxyModel previousModel) {
    // Any previous model of another type, or none at all, falls back to the full bind.
    if(!(previousModel instanceof TipSelectItemViewModel_)) {
      bind(object);
      return;
    }
    TipSelectItemViewModel_ that = (TipSelectItemViewModel_) previousModel;
    super.bind(object);

    // Listeners are compared only by null-ness, so replacing one non-null listener with another
    // does not call onClick on the view again.
    if ((onClick_OnClickListener == null) != (that.onClick_OnClickListener == null)) {
      object.onClick(onClick_OnClickListener);
    }
    // A setter runs only when the null-ness or the text differs. For example, a previous label
    // "10%" and a new label "15%" calls label("15%"), while two equal "15%" values skip the call.
    if ((label_String != null) != (that.label_String != null)) {
      object.label(label_String);
    } else if (label_String != null) {
      if(!label_String.equals(that.label_String)) {
        object.label(label_String);
      }
    }
    if ((iconUrl_String != null) != (that.iconUrl_String != null)) {
      object.iconUrl(iconUrl_String);
    } else if (iconUrl_String != null) {
      if(!iconUrl_String.equals(that.iconUrl_String)) {
        object.iconUrl(iconUrl_String);
      }
    }
    if ((tipConfigId_String != null) != (that.tipConfigId_String != null)) {
      object.tipConfigId(tipConfigId_String);
    } else if (tipConfigId_String != null) {
      if(!tipConfigId_String.equals(that.tipConfigId_String)) {
        object.tipConfigId(tipConfigId_String);
      }
    }
  }

  @Override
  public void handlePostBind(final TipSelectItemView object, int position) {
    // The bound listener runs before the check, so a mutation made inside the listener is also
    // caught by the check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public TipSelectItemViewModel_ onBind(
      OnModelBoundListener<TipSelectItemViewModel_, TipSelectItemView> listener) {
    // onMutation runs before the field changes, so the change is noticed while the model is still
    // unchanged.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(TipSelectItemView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clears the click listener so a recycled view cannot fire this model's handler for a
    // different row.
    object.onClick(null);
  }

  public TipSelectItemViewModel_ onUnbind(
      OnModelUnboundListener<TipSelectItemViewModel_, TipSelectItemView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final TipSelectItemView object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The user listener runs before the base class handles the new visibility state.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public TipSelectItemViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TipSelectItemViewModel_, TipSelectItemView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final TipSelectItemView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public TipSelectItemViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TipSelectItemViewModel_, TipSelectItemView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public TipSelectItemViewModel_ label(String label) {
    // A null is rejected before the bit is set, so a failed call leaves both the bit and the old
    // value unchanged.
    if (label == null) {
      throw new IllegalArgumentException("label cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.label_String = label;
    return this;
  }

  public String label() {
    return label_String;
  }

  public TipSelectItemViewModel_ tipConfigId(String tipConfigId) {
    if (tipConfigId == null) {
      throw new IllegalArgumentException("tipConfigId cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.tipConfigId_String = tipConfigId;
    return this;
  }

  public String tipConfigId() {
    return tipConfigId_String;
  }

  public TipSelectItemViewModel_ iconUrl(String iconUrl) {
    if (iconUrl == null) {
      throw new IllegalArgumentException("iconUrl cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.iconUrl_String = iconUrl;
    return this;
  }

  public String iconUrl() {
    return iconUrl_String;
  }

  public TipSelectItemViewModel_ onClick(
      OnModelClickListener<TipSelectItemViewModel_, TipSelectItemView> onClick) {
    // Bit 3 is set even when the listener is null, but addTo does not check this bit.
    assignedAttributes_epoxyGeneratedModel.set(3);
    onMutation();
    if (onClick == null) {
      this.onClick_OnClickListener = null;
    } else {
      // The wrapper adapts the model-aware click listener into a plain View.OnClickListener that
      // the view can hold.
      this.onClick_OnClickListener = new WrappedEpoxyModelClickListener<>(onClick);
    }
    return this;
  }

  public TipSelectItemViewModel_ onClick(View.OnClickListener onClick) {
    assignedAttributes_epoxyGeneratedModel.set(3);
    onMutation();
    this.onClick_OnClickListener = onClick;
    return this;
  }

  public View.OnClickListener onClick() {
    return onClick_OnClickListener;
  }

  @Override
  public TipSelectItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TipSelectItemViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TipSelectItemViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TipSelectItemViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TipSelectItemViewModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public TipSelectItemViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public TipSelectItemViewModel_ layout(int layoutRes) {
    // The view is always created by buildView, so a layout resource cannot be used.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public TipSelectItemViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public TipSelectItemViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TipSelectItemViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TipSelectItemViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // The row always spans every column; with a spanCount of 3 it returns 3 whatever the position.
    return spanCount;
  }

  @Override
  protected int getViewType() {
    // Every instance of this model reports the same view type, 0.
    return 0;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public TipSelectItemViewModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Clearing the bits means addTo throws again until label, tipConfigId and iconUrl are set
    // again.
    assignedAttributes_epoxyGeneratedModel.clear();
    this.label_String = null;
    this.tipConfigId_String = null;
    this.iconUrl_String = null;
    this.onClick_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TipSelectItemViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TipSelectItemViewModel_ that = (TipSelectItemViewModel_) o;
    // The listener fields count only by whether they are set, in line with how hashCode treats
    // them.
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
    // Strings are compared by value; two nulls count as equal.
    if (label_String != null ? !label_String.equals(that.label_String) : that.label_String != null) {
      return false;
    }
    if (tipConfigId_String != null ? !tipConfigId_String.equals(that.tipConfigId_String) : that.tipConfigId_String != null) {
      return false;
    }
    if (iconUrl_String != null ? !iconUrl_String.equals(that.iconUrl_String) : that.iconUrl_String != null) {
      return false;
    }
    if ((onClick_OnClickListener == null) != (that.onClick_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each field is folded in with a factor of 31. A set listener adds 1 and an unset one adds 0,
    // so two models with different non-null listeners hash the same, which matches equals.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (label_String != null ? label_String.hashCode() : 0);
    result = 31 * result + (tipConfigId_String != null ? tipConfigId_String.hashCode() : 0);
    result = 31 * result + (iconUrl_String != null ? iconUrl_String.hashCode() : 0);
    result = 31 * result + (onClick_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TipSelectItemViewModel_{"
        + "label_String=" + label_String
        + ", tipConfigId_String=" + tipConfigId_String
        + ", iconUrl_String=" + iconUrl_String
        + ", onClick_OnClickListener=" + onClick_OnClickListener
        + "}"
        + super.toString();
  }
}
