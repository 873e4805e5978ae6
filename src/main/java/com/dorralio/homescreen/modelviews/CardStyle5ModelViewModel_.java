/*
 * Wraps a required CardStyle.Style5 value and an optional click listener into a RecyclerView item
 * model that builds a full-width CardStyle5ModelView in code and pushes those values onto it.
 * Callers set values through chained setters, each of which calls onMutation before writing its
 * field. The model is then added to an EpoxyController, where addTo rejects it if no style was
 * set. While binding, handlePreBind and handlePostBind check that the model's state has not
 * changed since it was added, and the diff-aware bind re-applies only the values that differ from
 * the previous model. equals and hashCode compare the style by value but compare listeners only by
 * whether they are null.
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

public class CardStyle5ModelViewModel_ extends EpoxyModel<CardStyle5ModelView>
    implements GeneratedModel<CardStyle5ModelView>, CardStyle5ModelViewModelBuilder {
  private OnModelBoundListener<CardStyle5ModelViewModel_, CardStyle5ModelView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<CardStyle5ModelViewModel_, CardStyle5ModelView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<CardStyle5ModelViewModel_, CardStyle5ModelView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<CardStyle5ModelViewModel_, CardStyle5ModelView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Records which attributes were assigned: bit 0 for style, required and checked in addTo, and
   * bit 1 for the click listener; reset clears both bits.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);
  private CardStyle.Style5 style_Style5;
  /**
   * Stays null unless an onClick setter is called; binding still passes a null listener to the
   * view.
   */
  private android.view.View.OnClickListener onClick_OnClickListener = null;

  @Override
  @SuppressWarnings({ "unchecked", "RedundantCast" })
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Runs after the model has been handed to the controller. A model with only an id and no style
    // call fails here, as does a model whose bits were cleared by reset and not set again.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setStyle");
    }
  }

  @Override
  public CardStyle5ModelView buildView(ViewGroup parent) {
    CardStyle5ModelView v = new CardStyle5ModelView(parent.getContext());
    // Uses the full parent width and the content height, since this model builds its view without
    // a layout resource.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public void handlePreBind(final EpoxyViewHolder holder, final CardStyle5ModelView object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public void bind(CardStyle5ModelView object) {
    super.bind(object);
    // Applies the listener before the style, and passes a null listener through as null.
    object.onClick(onClick_OnClickListener);
    object.setStyle(style_Style5);
  }

  @Override
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public void bind(CardStyle5ModelView object, EpoxyModel previousModel) {
    // Without a previous model of this class there is nothing to diff against, so every value is
    // applied.
    if (!(previousModel instanceof CardStyle5ModelViewModel_)) {
      bind(object);
      return;
    }
    CardStyle5ModelViewModel_ that = (CardStyle5ModelViewModel_) previousModel;
    super.bind(object);
    // Compares listeners only by whether they are null, matching equals. Replacing one non-null
    // listener with another therefore skips this call, and the view keeps the listener it already
    // has.
    if ((onClick_OnClickListener== null) != (that.onClick_OnClickListener == null)) {
      object.onClick(onClick_OnClickListener);
    }
    // Null-safe equality check: setStyle runs only when the two styles differ, so an equal Style5
    // on both models leaves the view untouched.
    if (style_Style5 != null ? !style_Style5.equals(that.style_Style5) : that.style_Style5 != null) {
      object.setStyle(style_Style5);
    }
  }

  @Override
  public void handlePostBind(CardStyle5ModelView object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so changes the listener makes to this model fall within the
    // check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CardStyle5ModelViewModel_ onBind(
      OnModelBoundListener<CardStyle5ModelViewModel_, CardStyle5ModelView> onModelBoundListener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(CardStyle5ModelView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clears the view's click listener so a recycled view keeps nothing from this model; the
    // unbound listener is notified first, while the view still holds it.
    object.onClick(null);
  }

  @Override
  public CardStyle5ModelViewModel_ onUnbind(
      OnModelUnboundListener<CardStyle5ModelViewModel_, CardStyle5ModelView> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CardStyle5ModelView view) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // Notifies the caller's listener before the base class handles the change.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public CardStyle5ModelViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CardStyle5ModelViewModel_, CardStyle5ModelView> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CardStyle5ModelView view) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public CardStyle5ModelViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CardStyle5ModelViewModel_, CardStyle5ModelView> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public CardStyle5ModelViewModel_ style(CardStyle.Style5 style) {
    // Rejects null before the bit is set or onMutation runs, so a failed call leaves the model
    // unchanged.
    if (style == null) {
      throw new IllegalArgumentException("style cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.style_Style5 = style;
    return this;
  }

  public CardStyle.Style5 style() {
    return style_Style5;
  }

  @Override
  public CardStyle5ModelViewModel_ onClick(
      OnModelClickListener<CardStyle5ModelViewModel_, CardStyle5ModelView> listener) {
    // Both onClick overloads set bit 1, even when a null listener clears the field.
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    if (listener == null) {
      this.onClick_OnClickListener = null;
    } else {
      // Wraps the model-aware listener so it can be stored and handed to the view as a plain
      // View.OnClickListener.
      this.onClick_OnClickListener = new WrappedEpoxyModelClickListener<>((OnModelClickListener<?, CardStyle5ModelView>) listener);
    }
    return this;
  }

  @Override
  @SuppressWarnings("WeakerAccess")
  public CardStyle5ModelViewModel_ onClick(android.view.View.OnClickListener onClick) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.onClick_OnClickListener = onClick;
    return this;
  }

  public android.view.View.OnClickListener onClick() {
    return onClick_OnClickListener;
  }

  @Override
  public CardStyle5ModelViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CardStyle5ModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CardStyle5ModelViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CardStyle5ModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CardStyle5ModelViewModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public CardStyle5ModelViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CardStyle5ModelViewModel_ layout(int layoutRes) {
    // Always throws, because the view is built in buildView rather than inflated from a layout.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public CardStyle5ModelViewModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public CardStyle5ModelViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CardStyle5ModelViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CardStyle5ModelViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public CardStyle5ModelViewModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Returns the model to the state of a new instance, so style must be set again before the next
    // addTo.
    assignedAttributes_epoxyGeneratedModel.clear();
    style_Style5 = null;
    onClick_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CardStyle5ModelViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CardStyle5ModelViewModel_ that = (CardStyle5ModelViewModel_) o;
    // Each listener counts only as set or unset, so two models that differ only in which listener
    // instance they hold are equal.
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
    if (style_Style5 != null ? !style_Style5.equals(that.style_Style5) : that.style_Style5 != null) {
      return false;
    }
    if ((onClick_OnClickListener== null) != (that.onClick_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, matching the null-only comparison in equals. For example, with
    // only a bound listener set, this step yields 31 times the base hash plus 1.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (style_Style5 != null ? style_Style5.hashCode() : 0);
    result = 31 * result + (onClick_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CardStyle5ModelViewModel_{" +
        "style_Style5=" + style_Style5 +
        ", onClick_OnClickListener=" + onClick_OnClickListener +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Claims every span, so in a grid the card fills a whole row: with 3 total spans it returns 3.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Returns 0 rather than a layout id, so getDefaultLayout, which throws, is not called from
    // here.
    return 0;
  }
}
