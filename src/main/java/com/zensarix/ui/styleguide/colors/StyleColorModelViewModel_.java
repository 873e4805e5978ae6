/*
 * Describes one full-width StyleColorModelView row for an Epoxy list. A controller configures it
 * through the chained setters, addTo checks that a style color was given, and Epoxy then builds
 * the view in code, binds the color and click listener, and later unbinds it. The
 * assignedAttributes bits record which setters ran, and each setter calls onMutation so changes
 * made after adding can be detected. Equality and hashCode compare the color by value but the
 * listeners only by whether they are set.
 */
package com.zensarix.ui.styleguide.colors;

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

public class StyleColorModelViewModel_ extends EpoxyModel<StyleColorModelView> implements GeneratedModel<StyleColorModelView>, StyleColorModelViewModelBuilder {
  private OnModelBoundListener<StyleColorModelViewModel_, StyleColorModelView> onModelBoundListener;
  private OnModelUnboundListener<StyleColorModelViewModel_, StyleColorModelView> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<StyleColorModelViewModel_, StyleColorModelView> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<StyleColorModelViewModel_, StyleColorModelView> onModelVisibilityChangedListener;
  /**
   * Bit 0 marks that styleColor was set and bit 1 that a click listener was set; reset clears
   * both.
   */
  private final BitSet assignedAttributes = new BitSet(2);
  private StyleColor styleColor;
  private View.OnClickListener onClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checked after adding, so a model built without styleColor fails as soon as the controller
    // adds it.
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for setStyleColor");
    }
  }

  @Override
  public StyleColorModelView buildView(ViewGroup parent) {
    StyleColorModelView v = new StyleColorModelView(parent.getContext());
    // Fills the parent's width and wraps its content height, which matches getSpanSize taking the
    // full span count.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final StyleColorModelView object,
      final int position) {
    // Throws with this message if a setter changed the model after addTo, reporting the adapter
    // position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final StyleColorModelView object) {
    super.bind(object);
    // The listener is set before the color, and a null listener is passed on as is.
    object.onClick(onClickListener);
    object.setStyleColor(styleColor);
  }

  @Override
  @SuppressWarnings({"unchecked", "EqualsReplaceableByObjectsCall"})
  public void bind(final StyleColorModelView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof StyleColorModelViewModel_)) {
      bind(object);
      return;
    }
    StyleColorModelViewModel_ that = (StyleColorModelViewModel_) previousModel;
    super.bind(object);
    // Only a change between null and non-null is pushed, the same rule equals uses, so swapping
    // one non-null listener for another makes no call here.
    if ((this.onClickListener == null) != (that.onClickListener == null)) {
      object.onClick(onClickListener);
    }
    // Sets the color again when the two differ by equals, including when exactly one side is null.
    if (this.styleColor != null ? !this.styleColor.equals(that.styleColor) : that.styleColor != null) {
      object.setStyleColor(styleColor);
    }
  }

  @Override
  public void handlePostBind(final StyleColorModelView object, int position) {
    // The bound listener runs before the check below, so a listener that calls a setter makes the
    // check fail with the during-bind message.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public  StyleColorModelViewModel_ onBind(
      OnModelBoundListener<StyleColorModelViewModel_, StyleColorModelView> listener) {
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(StyleColorModelView object) {
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
    // Clears the view's click listener so a recycled view no longer calls into this model's
    // listener.
    object.onClick(null);
  }

  @Override
  public  StyleColorModelViewModel_ onUnbind(
      OnModelUnboundListener<StyleColorModelViewModel_, StyleColorModelView> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final StyleColorModelView object) {
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public  StyleColorModelViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<StyleColorModelViewModel_, StyleColorModelView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final StyleColorModelView object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public  StyleColorModelViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<StyleColorModelViewModel_, StyleColorModelView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public StyleColorModelViewModel_ styleColor(StyleColor styleColor) {
    // Null is rejected before the bit is set, so a failed call leaves the attribute unassigned and
    // addTo still throws.
    if (styleColor == null) {
      throw new IllegalArgumentException("styleColor cannot be null");
    }
    assignedAttributes.set(0);
    onMutation();
    this.styleColor = styleColor;
    return this;
  }

  public StyleColor styleColor() {
    return styleColor;
  }

  @Override
  public StyleColorModelViewModel_ onClick(
      OnModelClickListener<StyleColorModelViewModel_, StyleColorModelView> listener) {
    // Bit 1 is set even for a null listener; the wrapper turns the model-aware listener into a
    // plain View.OnClickListener for the view.
    assignedAttributes.set(1);
    onMutation();
    if (listener == null) {
      this.onClickListener = null;
    } else {
      this.onClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public StyleColorModelViewModel_ onClick(View.OnClickListener onClick) {
    assignedAttributes.set(1);
    onMutation();
    this.onClickListener = onClick;
    return this;
  }

  public View.OnClickListener onClick() {
    return onClickListener;
  }

  @Override
  public StyleColorModelViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public StyleColorModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public StyleColorModelViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public StyleColorModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public StyleColorModelViewModel_ id(CharSequence key, CharSequence... others) {
    super.id(key, others);
    return this;
  }

  @Override
  public StyleColorModelViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Views come from buildView, so layout resources are refused.
   */
  @Override
  public StyleColorModelViewModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public StyleColorModelViewModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public StyleColorModelViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public StyleColorModelViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public StyleColorModelViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always returns every span, for example 3 of 3 in a three-column grid, so each row fills the
    // width.
    return totalSpanCount;
  }

  @Override
  protected int getDefaultLayout() {
    // Throws because the view is created in buildView rather than inflated from a layout resource.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    // Returns a constant, so the view type never comes from getDefaultLayout, which throws.
    return 0;
  }

  @Override
  public StyleColorModelViewModel_ reset() {
    // Returns the model to its fresh state; after the bits are cleared, styleColor must be set
    // again before addTo succeeds.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    assignedAttributes.clear();
    styleColor = null;
    onClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Any other model class is unequal, then the base fields are compared before this class's own
    // fields.
    if (!(o instanceof StyleColorModelViewModel_)) return false;
    if (!super.equals(o)) return false;

    StyleColorModelViewModel_ that = (StyleColorModelViewModel_) o;

    // Each listener pair counts only as present or absent, not as the same instance.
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
    if (styleColor != null ? !styleColor.equals(that.styleColor) : that.styleColor != null) {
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
    // Mirrors equals: each listener adds 1 or 0 and only styleColor adds its own hash, so models
    // that are equal hash alike.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (styleColor != null ? styleColor.hashCode() : 0);
    result = 31 * result + (onClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the color and click listener, then appends the base model's text.
    return "StyleColorModelViewModel_{" +
        "styleColor_StyleColor=" + styleColor +
        ", onClick_OnClickListener=" + onClickListener +
        "}" + super.toString();
  }
}
