/*
 * Describes one full-width CardStyle3ModelView card to Epoxy through a chained builder. The card
 * has a Style3 value and an optional click listener. Each setter calls onMutation before it
 * changes a field, which lets the base class catch changes made after the model was added. On
 * bind, the stored values are pushed to the view, and only the changed ones when the previous
 * model was of the same class. equals and hashCode compare style by value but the listeners only
 * by whether they are set, and Epoxy diffing relies on that.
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

public class CardStyle3ModelViewModel_ extends EpoxyModel<CardStyle3ModelView>
    implements GeneratedModel<CardStyle3ModelView>, CardStyle3ModelViewModelBuilder {
  private OnModelBoundListener<CardStyle3ModelViewModel_, CardStyle3ModelView> onModelBoundListener;
  private OnModelUnboundListener<CardStyle3ModelViewModel_, CardStyle3ModelView> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<CardStyle3ModelViewModel_, CardStyle3ModelView> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<CardStyle3ModelViewModel_, CardStyle3ModelView> onModelVisibilityChangedListener;
  /**
   * Bit 0 records that style was set and bit 1 that onClick was called, even with null; only bit 0
   * is checked, in addTo.
   */
  private final BitSet assignedAttributes = new BitSet(2);

  private CardStyle.Style3 style;

  private View.OnClickListener onClickListener = null;


  /**
   * The model is registered first and checked afterwards, so a model without a style has already
   * been added when the exception is thrown.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);

    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for setStyle");
    }
  }

  @Override
  public CardStyle3ModelView buildView(ViewGroup parent) {
    CardStyle3ModelView v = new CardStyle3ModelView(parent.getContext());
    // Matches the parent's width and wraps the content's height; margin-aware params let the
    // parent apply margins.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, CardStyle3ModelView view, final int position) {
    // Throws if the model's hash no longer matches the one recorded when it was added, for example
    // after style(...) was called on an added model.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(CardStyle3ModelView view) {
    super.bind(view);
    view.onClick(onClickListener);
    view.setStyle(style);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void bind(CardStyle3ModelView view, EpoxyModel previousModel) {
    // A model of another class gives nothing to diff against, so every attribute is pushed.
    if (!(previousModel instanceof CardStyle3ModelViewModel_)) {
      bind(view);
      return;
    }
    CardStyle3ModelViewModel_ that = (CardStyle3ModelViewModel_) previousModel;
    super.bind(view);
    // Only a change between set and unset reaches the view, which matches equals treating any two
    // non-null listeners as equal.
    if ((onClickListener == null) != (that.onClickListener == null)) {
      view.onClick(onClickListener);
    }
    // Null-safe value comparison: the view gets setStyle only when the two styles differ by
    // equals.
    if ((style != null ? !style.equals(that.style) : that.style != null)) {
      view.setStyle(style);
    }
  }

  @Override
  public void handlePostBind(CardStyle3ModelView object, int position) {
    // The bound listener runs before the post-bind check, so a listener that changes this model
    // makes that check throw.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CardStyle3ModelViewModel_ onBind(
      OnModelBoundListener<CardStyle3ModelViewModel_, CardStyle3ModelView> listener) {
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(CardStyle3ModelView object) {
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
    // Clears the click listener after the unbound callback, so a recycled view does not carry this
    // model's listener.
    object.onClick(null);
  }

  @Override
  public CardStyle3ModelViewModel_ onUnbind(
      OnModelUnboundListener<CardStyle3ModelViewModel_, CardStyle3ModelView> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      CardStyle3ModelView object) {
    // The model-level listener runs before the base class handles the visibility state.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CardStyle3ModelViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CardStyle3ModelViewModel_, CardStyle3ModelView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CardStyle3ModelView object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public CardStyle3ModelViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CardStyle3ModelViewModel_, CardStyle3ModelView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  /**
   * Model Attributes
   */
  @Override
  public CardStyle3ModelViewModel_ style(CardStyle.Style3 style) {
    // The null check runs before the bit is set, so a rejected call leaves style unassigned and
    // addTo still fails.
    if (style == null) {
      throw new IllegalArgumentException("style cannot be null");
    }
    assignedAttributes.set(0);
    onMutation();
    this.style = style;
    return this;
  }

  public CardStyle.Style3 style() {
    return this.style;
  }

  @Override
  public CardStyle3ModelViewModel_ onClick(
      OnModelClickListener<CardStyle3ModelViewModel_, CardStyle3ModelView> listener) {
    // Null is a valid value here: it clears the listener but still marks the attribute as
    // assigned.
    assignedAttributes.set(1);
    onMutation();
    if (listener == null) {
      this.onClickListener = null;
    } else {
      // Adapts the model-aware listener to a plain View.OnClickListener, which is what bind hands
      // to the view.
      this.onClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public CardStyle3ModelViewModel_ onClick(View.OnClickListener listener) {
    assignedAttributes.set(1);
    onMutation();
    this.onClickListener = listener;
    return this;
  }

  public View.OnClickListener onClick() {
    return this.onClickListener;
  }

  @Override
  public CardStyle3ModelViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CardStyle3ModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CardStyle3ModelViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CardStyle3ModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CardStyle3ModelViewModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public CardStyle3ModelViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CardStyle3ModelViewModel_ layout(int layoutRes) {
    // The view is constructed in buildView, so a layout resource id cannot be used.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public CardStyle3ModelViewModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public CardStyle3ModelViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CardStyle3ModelViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CardStyle3ModelViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the total span count makes the card fill a whole grid row; with 3 spans it takes
    // all 3.
    return totalSpanCount;
  }

  /**
   * Clears every attribute and both assignment bits, so style must be set again before the model
   * can pass addTo.
   */
  @Override
  public CardStyle3ModelViewModel_ reset() {
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    assignedAttributes.clear();
    style = null;
    this.onClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CardStyle3ModelViewModel_)) return false;
    if (!super.equals(o)) return false;

    CardStyle3ModelViewModel_ that = (CardStyle3ModelViewModel_) o;

    // Listeners count only by presence: two models with different non-null listeners are equal, so
    // swapping listeners is not seen as a change.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
      return false;
    }
    if ((style != null ? !style.equals(that.style) : that.style != null)) {
      return false;
    }
    if ((onClickListener == null) != (that.onClickListener == null)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, which keeps hashCode consistent with the presence-only test in
    // equals.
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
    return "CardStyle3ModelViewModel_{" +
        "style_Style3=" + style +
        ", onClick_OnClickListener=" + onClickListener +
        "}" + super.toString();
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
