/*
 * Epoxy model that creates a full-width CardStyle2ModelView in code, holds a required Style2 and
 * an optional click listener, and pushes both onto the view when bound. Each setter records the
 * attribute in a two-bit BitSet and calls onMutation before writing, and addTo throws if the style
 * was never set. When rebinding against a previous model of the same class, the view is only
 * updated for values whose comparison differs. Equality and hashing use the style's own equals and
 * hashCode, but only whether each listener is null.
 */
package com.dorralio.homescreen.modelviews;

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
import com.dorralio.homescreen.models.CardStyle;

import java.util.BitSet;

public class CardStyle2ModelViewModel_ extends EpoxyModel<CardStyle2ModelView>
    implements GeneratedModel<CardStyle2ModelView>, CardStyle2ModelViewModelBuilder {
  private OnModelBoundListener<CardStyle2ModelViewModel_, CardStyle2ModelView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<CardStyle2ModelViewModel_, CardStyle2ModelView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<CardStyle2ModelViewModel_, CardStyle2ModelView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<CardStyle2ModelViewModel_, CardStyle2ModelView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Bit 0 records that a style was set and bit 1 that a click listener was set; only bit 0 is
   * checked, in addTo.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);

  /**
   * Null until style(...) succeeds; style(...) refuses null, so only reset puts it back to null.
   */
  private CardStyle.Style2 style_Style2;

  /**
   * Optional; when null, bind passes null to the view's onClick.
   */
  private View.OnClickListener onClick_OnClickListener = null;

  @SuppressWarnings("unchecked")
  public void addTo(EpoxyController controller) {
    // The missing-style check runs after super.addTo and addWithDebugValidation, so every add is
    // checked; a model with no style fails with IllegalStateException.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setStyle");
    }

  }

  @Override
  public CardStyle2ModelView buildView(ViewGroup parent) {
    CardStyle2ModelView view_epoxyGeneratedModel = new CardStyle2ModelView(parent.getContext());
    // The width matches the parent and the height wraps the content; getSpanSize likewise returns
    // the whole span count, so the card fills its row.
    view_epoxyGeneratedModel.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return view_epoxyGeneratedModel;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder_epoxyGeneratedModel,
      final CardStyle2ModelView view_epoxyGeneratedModel, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(CardStyle2ModelView view) {
    super.bind(view);
    // The click listener is applied before the style, on every full bind.
    view.onClick(onClick_OnClickListener);
    view.setStyle(style_Style2);
  }

  @Override
  @SuppressWarnings({ "unchecked", "EqualsReplaceableByObjectsCall" })
  public void bind(CardStyle2ModelView view, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to diff against, so all values are applied.
    if (!(previousModel instanceof CardStyle2ModelViewModel_)) {
      bind(view);
      return;
    }
    CardStyle2ModelViewModel_ that = (CardStyle2ModelViewModel_) previousModel;
    super.bind(view);
    // Listeners are compared only by nullness, matching equals: an old non-null listener replaced
    // by a new non-null one skips this call.
    if ((onClick_OnClickListener == null) != (that.onClick_OnClickListener == null)) {
      view.onClick(onClick_OnClickListener);
    }
    // The styles are compared with null-safe equals, so setStyle runs only when the style differs
    // from the previous model's.
    if (style_Style2 != null ? !style_Style2.equals(that.style_Style2) : that.style_Style2 != null) {
      view.setStyle(style_Style2);
    }
  }

  @Override
  public void handlePostBind(CardStyle2ModelView view, int position) {
    // The bound listener runs after bind, and the check that follows also catches changes made
    // inside that listener.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public CardStyle2ModelViewModel_ onBind(
      OnModelBoundListener<CardStyle2ModelViewModel_, CardStyle2ModelView> listener) {
    // Each setter calls the base class's onMutation hook before writing the field.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(CardStyle2ModelView object) {
    super.unbind(object);
    // The unbound listener runs first, then the view's click handler is cleared, so the reused
    // view keeps no reference to this model's listener.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.onClick(null);
  }

  public CardStyle2ModelViewModel_ onUnbind(
      OnModelUnboundListener<CardStyle2ModelViewModel_, CardStyle2ModelView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CardStyle2ModelView view) {
    // The caller's listener is told before the base class handles the new state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  public CardStyle2ModelViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CardStyle2ModelViewModel_, CardStyle2ModelView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CardStyle2ModelView view) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  public CardStyle2ModelViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CardStyle2ModelViewModel_, CardStyle2ModelView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public CardStyle2ModelViewModel_ style(CardStyle.Style2 style) {
    // Null is refused before the bit or the field change, so a failed call leaves the model as it
    // was.
    if (style == null) {
      throw new IllegalArgumentException("style cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.style_Style2 = style;
    return this;
  }

  public CardStyle.Style2 style() {
    return style_Style2;
  }

  public CardStyle2ModelViewModel_ onClick(
      OnModelClickListener<CardStyle2ModelViewModel_, CardStyle2ModelView> listener) {
    // Even a null listener sets bit 1; it then clears the stored listener.
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    if (listener == null) {
      this.onClick_OnClickListener = null;
    } else {
      // Wraps the model-aware listener so it can be stored as a plain View.OnClickListener.
      this.onClick_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public CardStyle2ModelViewModel_ onClick(View.OnClickListener listener) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.onClick_OnClickListener = listener;
    return this;
  }

  public View.OnClickListener onClick() {
    return onClick_OnClickListener;
  }

  public CardStyle2ModelViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  public CardStyle2ModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public CardStyle2ModelViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  public CardStyle2ModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public CardStyle2ModelViewModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  public CardStyle2ModelViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  public CardStyle2ModelViewModel_ layout(int layoutRes) {
    // Views come from buildView, so layout resources are refused; getDefaultLayout refuses them
    // the same way.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  public CardStyle2ModelViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  public CardStyle2ModelViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CardStyle2ModelViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CardStyle2ModelViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  public CardStyle2ModelViewModel_ reset() {
    // Clears every listener, both bits and both values, so addTo fails again until style(...) is
    // called.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    style_Style2 = null;
    onClick_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  @SuppressWarnings({ "unchecked", "EqualsReplaceableByObjectsCall" })
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof CardStyle2ModelViewModel_)) {
      return false;
    }
    if (!super.equals(obj)) {
      return false;
    }
    CardStyle2ModelViewModel_ that = (CardStyle2ModelViewModel_) obj;
    // As in the diffing bind, listeners count only as present or absent, so two models differing
    // only in listener instances are equal.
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
    if (style_Style2 != null ? !style_Style2.equals(that.style_Style2) : that.style_Style2 != null) {
      return false;
    }
    if ((onClick_OnClickListener == null) != (that.onClick_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0 to keep hashing consistent with equals; e.g. with base hash h,
    // only the bound listener set, style hash s and no click listener:
    // ((((h·31+1)·31)·31)·31+s)·31.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (style_Style2 != null ? style_Style2.hashCode() : 0);
    result = 31 * result + (onClick_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the style and click listener are printed, followed by the base class's text.
    return "CardStyle2ModelViewModel_{"
        + "style_Style2=" + style_Style2
        + ", onClick_OnClickListener=" + onClick_OnClickListener
        + "}"
        + super.toString();
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
