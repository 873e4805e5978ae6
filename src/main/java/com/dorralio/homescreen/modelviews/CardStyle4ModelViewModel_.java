/*
 * Holds the data for one CardStyle4ModelView item in an Epoxy list and pushes that data onto the
 * view. A controller configures the model through chained setters. addTo then requires that a
 * style was given. Binding copies the click listener and style onto the view, and when the
 * previous model is of the same type it skips values that did not change. A BitSet records which
 * attributes were set, and every setter calls onMutation so that changes made after adding are
 * caught by the pre-bind and post-bind validation. Equality and hashing compare the style by value
 * but compare listeners only by whether they are present.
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

/**
 * Epoxy model for {@link CardStyle4ModelView}.
 */
public class CardStyle4ModelViewModel_ extends EpoxyModel<CardStyle4ModelView>
    implements GeneratedModel<CardStyle4ModelView>, CardStyle4ModelViewModelBuilder {
  private OnModelBoundListener<CardStyle4ModelViewModel_, CardStyle4ModelView> onModelBoundListener;

  private OnModelUnboundListener<CardStyle4ModelViewModel_, CardStyle4ModelView> onModelUnboundListener;

  private OnModelVisibilityStateChangedListener<CardStyle4ModelViewModel_, CardStyle4ModelView> onModelVisibilityStateChangedListener;

  private OnModelVisibilityChangedListener<CardStyle4ModelViewModel_, CardStyle4ModelView> onModelVisibilityChangedListener;

  /**
   * Bit 0 is set by style(...) and bit 1 by either onClick setter; addTo checks only bit 0, and
   * reset clears both bits.
   */
  private final BitSet assignedAttributes = new BitSet(2);

  /**
   * Required: style(...) rejects null, so this is null only before it is first set or after reset.
   */
  private CardStyle.Style4 style;

  /**
   * Holds either the caller's plain listener or a WrappedEpoxyModelClickListener around a
   * model-aware one; null means the view gets no click handler.
   */
  private View.OnClickListener onClickListener = null;

  /**
   * Register this model in an EpoxyController.
   *
   * @see EpoxyModel#addTo
   */
  @Override
  public void addTo(EpoxyController controller) {
    // The required-style check runs after super.addTo and the debug validation, so a model without
    // a style fails when it is added, not later when it is bound.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for setStyle");
    }
  }

  /**
   * Creates the view programmatically with wrap_content layout params.
   */
  @Override
  public CardStyle4ModelView buildView(ViewGroup parent) {
    CardStyle4ModelView view = new CardStyle4ModelView(parent.getContext());
    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the view wraps its content in both width and
    // height.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CardStyle4ModelView object,
      final int position) {
    // Fails if the model's state differs from its state when it was added, which catches setters
    // that were called after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(CardStyle4ModelView object) {
    super.bind(object);
    // A full bind sets every attribute without looking at what the view showed before, and this
    // includes passing a null listener.
    object.onClick(onClickListener);
    object.setStyle(style);
  }

  /**
   * Bind {@link CardStyle4ModelView} to {@link CardStyle4ModelViewModel_}.
   *
   * @param previousModel The model previously bound to this view, which can be used to only set
   *                      changed data on the view.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void bind(final CardStyle4ModelView object, final EpoxyModel previousModel) {
    // A view that was last bound by a different model type, or by no model, gets a full bind,
    // because nothing about its current state can be assumed.
    if (!(previousModel instanceof CardStyle4ModelViewModel_)) {
      bind(object);
      return;
    }
    CardStyle4ModelViewModel_ that = (CardStyle4ModelViewModel_) previousModel;
    super.bind(object);
    // Only a switch between null and non-null updates the listener, as in equals. Example: old
    // null and new set calls onClick, but old set and new set (even to a different listener) skips
    // the call.
    if ((onClickListener == null) != (that.onClickListener == null)) {
      object.onClick(onClickListener);
    }
    // Null-safe comparison: setStyle runs only when the styles are not equal, for example when the
    // old style is null and the new one is not, or when two Style4 values differ by equals.
    if ((this.style != null) ? !this.style.equals(that.style) : that.style != null) {
      object.setStyle(style);
    }
  }

  @Override
  public void handlePostBind(final CardStyle4ModelView object, final int position) {
    // The bound listener runs before the validation below, so any change it makes to this model is
    // also covered by that check.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CardStyle4ModelViewModel_ onBind(
      OnModelBoundListener<CardStyle4ModelViewModel_, CardStyle4ModelView> onModelBoundListener) {
    // Each setter calls onMutation before it stores its value, so the base model is told about
    // every change, including listener changes.
    onMutation();
    this.onModelBoundListener = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(CardStyle4ModelView object) {
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
    // Clears the view's click handler so that a recycled view keeps none of this model's handler;
    // the unbound listener still sees the view before this is cleared.
    object.onClick(null);
  }

  @Override
  public CardStyle4ModelViewModel_ onUnbind(
      OnModelUnboundListener<CardStyle4ModelViewModel_, CardStyle4ModelView> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CardStyle4ModelView object) {
    // The registered listener is notified before the base class handles the same visibility event.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CardStyle4ModelViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CardStyle4ModelViewModel_, CardStyle4ModelView> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CardStyle4ModelView object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public CardStyle4ModelViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CardStyle4ModelViewModel_, CardStyle4ModelView> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public CardStyle4ModelViewModel_ style(CardStyle.Style4 style) {
    // Null is rejected before bit 0 is set, so a failed call leaves the model unchanged.
    if (style == null) {
      throw new IllegalArgumentException("style cannot be null");
    }
    assignedAttributes.set(0);
    onMutation();
    this.style = style;
    return this;
  }

  public CardStyle.Style4 style() {
    return style;
  }

  @Override
  public CardStyle4ModelViewModel_ onClick(
      OnModelClickListener<CardStyle4ModelViewModel_, CardStyle4ModelView> listener) {
    // Both onClick overloads set bit 1 and overwrite the same field, so the last call decides the
    // listener; passing null still counts as assigned.
    assignedAttributes.set(1);
    onMutation();

    if (listener == null) {
      onClickListener = null;
    } else {
      // The wrapper turns a model-aware listener into a plain View.OnClickListener, so the view
      // only ever receives that one type.
      onClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public CardStyle4ModelViewModel_ onClick(View.OnClickListener listener) {
    assignedAttributes.set(1);
    onMutation();

    this.onClickListener = listener;
    return this;
  }

  public View.OnClickListener onClick() {
    return onClickListener;
  }

  @Override
  public CardStyle4ModelViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CardStyle4ModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CardStyle4ModelViewModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public CardStyle4ModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CardStyle4ModelViewModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public CardStyle4ModelViewModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public CardStyle4ModelViewModel_ layout(int layoutRes) {
    // The view is built in code by buildView, so layout resources are refused here and also in
    // getDefaultLayout.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public CardStyle4ModelViewModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public CardStyle4ModelViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CardStyle4ModelViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CardStyle4ModelViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public CardStyle4ModelViewModel_ reset() {
    // Returns every field to its initial state, including the assigned bits, so addTo will throw
    // again until a style is set.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    assignedAttributes.clear();
    style = null;
    onClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CardStyle4ModelViewModel_)) return false;
    if (!super.equals(o)) return false;
    CardStyle4ModelViewModel_ that = (CardStyle4ModelViewModel_) o;
    // The four listener checks, and the click check below, compare presence only. Two models with
    // different non-null listeners but equal styles and equal base state are therefore equal.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) return false;
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) return false;
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) return false;
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) return false;
    if ((this.style != null) ? !this.style.equals(that.style) : that.style != null) return false;
    if ((onClickListener == null) != (that.onClickListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 or 0 and the style adds its own hash, so models that
    // are equal get equal hash codes.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (style != null ? style.hashCode() : 0);
    result = 31 * result + (onClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CardStyle4ModelViewModel_{"
        + "style_Style4=" + style
        + ", onClick_OnClickListener=" + onClickListener
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns the whole span count, so in a three-column grid this item takes all 3 columns.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Every instance returns 0, so all models of this class report the same view type.
    return 0;
  }
}
