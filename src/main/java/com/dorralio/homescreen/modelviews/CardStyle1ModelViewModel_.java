/*
 * Holds the settings for one first-style card in an Epoxy list and applies them to a
 * CardStyle1ModelView that is built in code. Setters store a style and a click listener, and each
 * calls onMutation first. A two-bit set records which values were given, so addTo can demand a
 * style. The full bind pushes both values to the view, while the diffing bind pushes only those
 * that differ from the previous model, and unbind clears the click handler. The four lifecycle
 * listeners fire from handlePostBind, unbind and the two visibility callbacks. equals and hashCode
 * compare the style by value but compare listeners only by whether they are present.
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

public class CardStyle1ModelViewModel_ extends EpoxyModel<CardStyle1ModelView>
    implements GeneratedModel<CardStyle1ModelView>, CardStyle1ModelViewModelBuilder {
  private OnModelBoundListener<CardStyle1ModelViewModel_, CardStyle1ModelView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<CardStyle1ModelViewModel_, CardStyle1ModelView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<CardStyle1ModelViewModel_, CardStyle1ModelView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<CardStyle1ModelViewModel_, CardStyle1ModelView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bit 0 is set once style is given and bit 1 once either onClick overload runs. Only bit 0 is
   * checked, in addTo, and reset clears both.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);

  private CardStyle.Style1 style_Style1;
  /**
   * Holds either the caller's listener or a WrappedEpoxyModelClickListener around a model-aware
   * one. Null means the view gets no click handler.
   */
  private View.OnClickListener onClick_OnClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The check runs after the model is added, so a missing style fails at build time. For
    // example, a model given only an id throws here instead of binding a view with a null style.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for style");
    }
  }

  @Override
  public CardStyle1ModelView buildView(ViewGroup parent) {
    CardStyle1ModelView v = new CardStyle1ModelView(parent.getContext());
    // Full parent width and content height, so each card stretches across its row and takes only
    // the height it needs.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CardStyle1ModelView object,
      final int position) {
    // Reports a setter called after addTo. Such a change would leave the diffed model and the
    // bound view out of step.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public void bind(CardStyle1ModelView object) {
    super.bind(object);
    // Both values are pushed even when the listener is null, so a recycled view never keeps the
    // handler of the card it showed before.
    object.onClick(onClick_OnClickListener);
    object.style(style_Style1);
  }

  @Override
  public void bind(CardStyle1ModelView object, EpoxyModel previousModel) {
    // A previous model of another type gives nothing to compare against, so every value is pushed
    // again.
    if (!(previousModel instanceof CardStyle1ModelViewModel_)) {
      bind(object);
      return;
    }
    CardStyle1ModelViewModel_ that = (CardStyle1ModelViewModel_) previousModel;
    super.bind(object);

    // As in equals, listeners are compared only by presence. The view is updated only when one
    // model has a listener and the other has none.
    if ((onClick_OnClickListener == null) != (that.onClick_OnClickListener == null)) {
      object.onClick(onClick_OnClickListener);
    }
    // The style comparison is null-safe. For example, if the previous style equals the new one
    // nothing is pushed; if it differs, or only one of the two is null, style(...) is applied.
    if (style_Style1 != null ? !style_Style1.equals(that.style_Style1) : that.style_Style1 != null) {
      object.style(style_Style1);
    }
  }

  @Override
  public void handlePostBind(final CardStyle1ModelView object, int position) {
    // The caller's listener runs after the view is fully bound. The check that follows catches a
    // listener that changes this model during the bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CardStyle1ModelViewModel_ onBind(
      OnModelBoundListener<CardStyle1ModelViewModel_, CardStyle1ModelView> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(CardStyle1ModelView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clears the handler so that a view unbound from this card and reused for another does not
    // keep reporting clicks through this card's listener.
    object.onClick(null);
  }

  @Override
  public CardStyle1ModelViewModel_ onUnbind(
      OnModelUnboundListener<CardStyle1ModelViewModel_, CardStyle1ModelView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CardStyle1ModelView object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The caller's listener sees the change before the base class handles it. The same order is
      // used in onVisibilityChanged.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CardStyle1ModelViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CardStyle1ModelViewModel_, CardStyle1ModelView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CardStyle1ModelView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public CardStyle1ModelViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CardStyle1ModelViewModel_, CardStyle1ModelView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CardStyle1ModelViewModel_ style(CardStyle.Style1 style) {
    // Refusing null here, together with the bit-0 check in addTo, ensures that a model added to a
    // controller has a non-null style when it is bound.
    if (style == null) {
      throw new IllegalArgumentException("style cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.style_Style1 = style;
    return this;
  }

  public CardStyle.Style1 style() {
    return style_Style1;
  }

  @Override
  public CardStyle1ModelViewModel_ onClick(
      OnModelClickListener<CardStyle1ModelViewModel_, CardStyle1ModelView> listener) {
    // The bit is set even for a null listener, so clearing the handler explicitly still counts as
    // setting it.
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    if (listener == null) {
      onClick_OnClickListener = null;
    } else {
      // The wrapper turns a model-aware listener into a plain View.OnClickListener. It is what the
      // view receives in bind.
      onClick_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public CardStyle1ModelViewModel_ onClick(View.OnClickListener onClick) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.onClick_OnClickListener = onClick;
    return this;
  }

  public View.OnClickListener onClick() {
        return onClick_OnClickListener;
  }

  @Override
  public CardStyle1ModelViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CardStyle1ModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CardStyle1ModelViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CardStyle1ModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CardStyle1ModelViewModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public CardStyle1ModelViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CardStyle1ModelViewModel_ layout(int layoutRes) {
    // Views come from buildView, so any layout resource is refused. getDefaultLayout does the
    // same.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public CardStyle1ModelViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback arg0) {
    super.spanSizeOverride(arg0);
    return this;
  }

  @Override
  public CardStyle1ModelViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CardStyle1ModelViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CardStyle1ModelViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes every span, so in a grid each card fills a whole row; for example, with 3 columns it
    // returns 3. This ignores the position and the item count.
    return totalSpanCount;
  }

  @Override
  public CardStyle1ModelViewModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // With the bits cleared, a reset model must be given a style again before addTo will accept
    // it.
    assignedAttributes_epoxyGeneratedModel.clear();
    style_Style1 = null;
    onClick_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public String toString() {
    return "CardStyle1ModelViewModel_{"
        + "style_Style1=" + style_Style1
        + ", onClick_OnClickListener=" + onClick_OnClickListener
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CardStyle1ModelViewModel_)) return false;
    if (!super.equals(o)) return false;
    CardStyle1ModelViewModel_ that = (CardStyle1ModelViewModel_) o;
    // Listeners are compared by presence only. Two models that differ just in which callback
    // object they hold are equal, so the diff treats them as unchanged.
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
    // The style is the only field compared by value, so a new style always makes two models
    // unequal.
    if (style_Style1 != null ? !style_Style1.equals(that.style_Style1) : that.style_Style1 != null) {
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
    // Mirrors equals: each listener adds 1 or 0 and the style adds its own hash. For example, a
    // model with a style s and no listeners ends with 31 × (31⁴ × base + s.hashCode()) + 0, where
    // base is super.hashCode().
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (style_Style1 != null ? style_Style1.hashCode() : 0);
    result = 31 * result + (onClick_OnClickListener != null ? 1 : 0);
    return result;
  }
}
