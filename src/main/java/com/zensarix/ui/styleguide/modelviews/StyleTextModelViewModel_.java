/*
 * Describes one full-width text row for an Epoxy list: the model stores a text appearance, text
 * and click listener, builds a StyleTextModelView in code, and copies its stored values onto that
 * view when bound. Each setter calls onMutation and marks a bit recording which attribute was
 * assigned, and bind reads the appearance bit to choose between an explicit style and the view's
 * default. The two-argument bind compares against the previously bound model and updates only what
 * differs. equals and hashCode cover the stored values but judge listeners only by whether they
 * are null. State checks before and after binding report changes made once the model is added.
 */
package com.zensarix.ui.styleguide.modelviews;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

/**
 * Generated from the {@link StyleTextModelView} class using the {@link EpoxyModel} processor.
 */
public class StyleTextModelViewModel_ extends EpoxyModel<StyleTextModelView> implements GeneratedModel<StyleTextModelView>, StyleTextModelViewModelBuilder {

  private OnModelBoundListener<StyleTextModelViewModel_, StyleTextModelView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<StyleTextModelViewModel_, StyleTextModelView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<StyleTextModelViewModel_, StyleTextModelView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<StyleTextModelViewModel_, StyleTextModelView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bit 0 marks textAppearance, bit 1 text and bit 2 onClick; bind reads only bit 0.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);
  /**
   * Stays 0 until textAppearance is called; bind ignores it unless bit 0 is set.
   */
  private int textAppearance_Int = 0;
  /**
   * Holds either a literal CharSequence or a resource id with arguments, and is only turned into a
   * string at bind time against the view's context.
   */
  private StringAttributeData text_StringAttributeData = new StringAttributeData((CharSequence) null);
  /**
   * May be a plain listener or a wrapped model click listener, depending on which onClick overload
   * was called last.
   */
  private View.OnClickListener onClick_OnClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the base class has added the model, so the debug validation sees the state the
    // controller actually received.
    addWithDebugValidation(controller);
  }

  @Override
  public StyleTextModelView buildView(ViewGroup parent) {
    StyleTextModelView v = new StyleTextModelView(parent.getContext());
    // Width fills the parent and height follows the text, so the row spans the list.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final StyleTextModelView object,
      final int position) {
    // Fails if any setter ran between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final StyleTextModelView object) {
    super.bind(object);
    // The listener is always applied, even when null, so a recycled view never keeps another row's
    // handler.
    object.onClick(onClick_OnClickListener);
    if (assignedAttributes_epoxyGeneratedModel.get(0)) {
      object.setTextAppearance(textAppearance_Int);
    } else {
      object.setTextAppearance();
    }
    // Resolving here means a string resource follows the view's current resources.
    object.setText(text_StringAttributeData.toString(object.getContext()));
  }

  @Override
  public void bind(final StyleTextModelView object, EpoxyModel previousModel) {
    // A previous model of another type offers nothing to compare, so a full bind runs instead.
    if (!(previousModel instanceof StyleTextModelViewModel_)) {
      bind(object);
      return;
    }
    StyleTextModelViewModel_ that = (StyleTextModelViewModel_) previousModel;
    super.bind(object);
    // Only a change between null and non-null rebinds the listener; if both models hold different
    // non-null listeners, the view keeps the earlier one, matching how equals treats listeners.
    if ((onClick_OnClickListener == null) != (that.onClick_OnClickListener == null)) {
      object.onClick(onClick_OnClickListener);
    }
    if (assignedAttributes_epoxyGeneratedModel.get(0)) {
      if (textAppearance_Int != that.textAppearance_Int) {
        object.setTextAppearance(textAppearance_Int);
      }
    } else if (that.assignedAttributes_epoxyGeneratedModel.get(0)) {
      // The previous model set a style and this one does not, so the default is restored.
      object.setTextAppearance();
    }
    // Text is reapplied only when StringAttributeData reports a difference, which skips setText
    // for an identical row.
    if (text_StringAttributeData != null ? !text_StringAttributeData.equals(that.text_StringAttributeData) : that.text_StringAttributeData != null) {
      object.setText(text_StringAttributeData.toString(object.getContext()));
    }
  }

  @Override
  public void handlePostBind(final StyleTextModelView object, int position) {
    // The bound listener gets the adapter position and runs before the final state check, so a
    // listener that edits the model is also caught.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public StyleTextModelViewModel_ onBind(
      OnModelBoundListener<StyleTextModelViewModel_, StyleTextModelView> onModelBoundListener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(StyleTextModelView object) {
    // The unbound listener runs first, then the click listener is cleared so the recycled view
    // stops calling into this model.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.onClick(null);
  }

  @Override
  public StyleTextModelViewModel_ onUnbind(
      OnModelUnboundListener<StyleTextModelViewModel_, StyleTextModelView> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final StyleTextModelView object) {
    // This model's own listener is told before the base class handles the state change.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public StyleTextModelViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<StyleTextModelViewModel_, StyleTextModelView> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final StyleTextModelView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public StyleTextModelViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<StyleTextModelViewModel_, StyleTextModelView> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  /**
   * Setting bit 0 makes bind apply this value even when it is 0: textAppearance(0) leads to
   * setTextAppearance(0), not the default overload.
   */
  public StyleTextModelViewModel_ textAppearance(int textAppearance) {
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();

    this.textAppearance_Int = textAppearance;
    return this;
  }

  /**
   * Returns 0 both when never set and when set to 0, so the value alone does not show which case
   * applies.
   */
  public int textAppearance() {
    return textAppearance_Int;
  }

  /**
   * Each text overload replaces whatever the earlier ones stored, so the last call wins.
   */
  public StyleTextModelViewModel_ text(@NonNull CharSequence text) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    text_StringAttributeData.setValue(text);
    return this;
  }

  /**
   * Set text to use for this view
   */
  public StyleTextModelViewModel_ text(int stringRes) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    // Only the resource id is kept; lookup waits for a Context at bind or getText.
    text_StringAttributeData.setValue(stringRes);
    return this;
  }

  /**
   * Set text to use for this view
   */
  public StyleTextModelViewModel_ text(int stringRes, Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    text_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  /**
   * Set text to use for this view
   */
  public StyleTextModelViewModel_ textQuantityRes(int pluralRes, int count, Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    // At resolution, count picks the plural form and formatArgs fill its placeholders.
    text_StringAttributeData.setValue(pluralRes, count, formatArgs);
    return this;
  }

  /**
   * Uses the caller's context, so the result can differ from what a view with another
   * configuration shows.
   */
  public CharSequence getText(Context context) {
    return text_StringAttributeData.toString(context);
  }

  public StyleTextModelViewModel_ onClick(
      @Nullable OnModelClickListener<StyleTextModelViewModel_, StyleTextModelView> onClick) {
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    // Null clears the listener; otherwise WrappedEpoxyModelClickListener adapts the model-aware
    // callback to a plain View.OnClickListener.
    if (onClick == null) {
      this.onClick_OnClickListener = null;
    } else {
      this.onClick_OnClickListener = new WrappedEpoxyModelClickListener<>(onClick);
    }
    return this;
  }

  public StyleTextModelViewModel_ onClick(@Nullable View.OnClickListener onClick) {
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.onClick_OnClickListener = onClick;
    return this;
  }

  public View.OnClickListener onClick() {
    return onClick_OnClickListener;
  }

  @Override
  public StyleTextModelViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public StyleTextModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public StyleTextModelViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public StyleTextModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public StyleTextModelViewModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public StyleTextModelViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public StyleTextModelViewModel_ layout(@LayoutRes int layoutRes) {
    // Views are built in code by buildView, so a layout resource cannot be used.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public StyleTextModelViewModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public StyleTextModelViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public StyleTextModelViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public StyleTextModelViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always the full span count, e.g. 3 in a three-column grid, so the row never shares a line.
    return totalSpanCount;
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
  public StyleTextModelViewModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    textAppearance_Int = 0;
    // A new instance replaces the old one rather than clearing it, back to the same null text the
    // field starts with.
    text_StringAttributeData = new StringAttributeData((CharSequence) null);
    onClick_OnClickListener = null;
    // Local fields are reset before the base class resets its own state.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof StyleTextModelViewModel_)) {
      return false;
    }
    // The base class compares its own state before the fields here are checked.
    if (!super.equals(o)) {
      return false;
    }
    StyleTextModelViewModel_ that = (StyleTextModelViewModel_) o;
    //noinspection SimplifiableIfStatement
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
    if (textAppearance_Int != that.textAppearance_Int) {
      return false;
    }
    if (text_StringAttributeData != null ? !text_StringAttributeData.equals(that.text_StringAttributeData) : that.text_StringAttributeData != null) {
      return false;
    }
    if ((onClick_OnClickListener == null) != (that.onClick_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each listener adds 1 or 0, e.g. a model with only onClick set differs from
    // one with none by 1 in the last step.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + textAppearance_Int;
    result = 31 * result + (text_StringAttributeData != null ? text_StringAttributeData.hashCode() : 0);
    result = 31 * result + (onClick_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Of the listeners, only onClick appears, printed through its own toString.
    return "StyleTextModelViewModel_{"
        + "textAppearance_Int=" + textAppearance_Int
        + ", text_StringAttributeData=" + text_StringAttributeData
        + ", onClick_OnClickListener=" + onClick_OnClickListener
        + "}"
        + super.toString();
  }
}
