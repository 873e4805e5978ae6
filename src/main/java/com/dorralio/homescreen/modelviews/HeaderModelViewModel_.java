/*
 * Describes one section-header row for a list built from Epoxy models. It creates a
 * HeaderModelView in code and stores a title that may be plain text, a string resource, a
 * formatted resource or a plural resource. The title is written to the view on bind. Setters
 * record the change and return this for chaining, and bind, unbind and visibility callbacks
 * forward to optional listeners. Equality and hash use the title and whether each listener is set,
 * so the list can tell which rows changed and rebind only those.
 */
package com.dorralio.homescreen.modelviews;

import android.content.Context;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

/**
 * Model for a section header row. Its view is built in code, so calls that use a layout resource throw.
 */
public class HeaderModelViewModel_ extends EpoxyModel<HeaderModelView> implements GeneratedModel<HeaderModelView>, HeaderModelViewModelBuilder {
  /**
   * Optional callbacks. Setting any of them counts as a model change, and equals only checks
   * whether one is present.
   */
  private OnModelBoundListener<HeaderModelViewModel_, HeaderModelView> onModelBoundListener;
  private OnModelUnboundListener<HeaderModelViewModel_, HeaderModelView> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<HeaderModelViewModel_, HeaderModelView> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<HeaderModelViewModel_, HeaderModelView> onModelVisibilityChangedListener;
  /**
   * Bit 0 is set by any title setter, and reset clears it.
   */
  private final BitSet assignedAttributes = new BitSet(1);

  /**
   * Holds the title until bind resolves it with the view's Context, since a resource id can only
   * be turned into text there.
   */
  private StringAttributeData titleAttributeData = new StringAttributeData(null);

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public HeaderModelView buildView(ViewGroup parent) {
    HeaderModelView v = new HeaderModelView(parent.getContext());
    // Full width and only as tall as its content, set here because there is no layout resource to
    // supply these params.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final HeaderModelView view,
      final int position) {
    // Fails if a setter ran after the model was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final HeaderModelView view) {
    super.bind(view);
    view.setTitle(titleAttributeData.toString(view.getContext()));
  }

  @Override
  public void bind(final HeaderModelView view, EpoxyModel previousModel) {
    // A model of another class gives nothing to compare with, so the whole model is bound.
    if (!(previousModel instanceof HeaderModelViewModel_)) {
      bind(view);
      return;
    }
    HeaderModelViewModel_ that = (HeaderModelViewModel_) previousModel;
    super.bind(view);
    // Only sets the title when it differs, and the check is null-safe on both sides. For example,
    // "News" followed by "News" skips setTitle, while "News" followed by "Sports" calls it.
    if (titleAttributeData != null ? !titleAttributeData.equals(that.titleAttributeData) : that.titleAttributeData != null) {
      view.setTitle(titleAttributeData.toString(view.getContext()));
    }
  }

  @Override
  public void handlePostBind(final HeaderModelView view, int position) {
    // The listener runs before the check below, so a listener that changes this model is caught.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HeaderModelViewModel_ onBind(
      OnModelBoundListener<HeaderModelViewModel_, HeaderModelView> listener) {
    // onMutation comes before the field write in every setter, so a change to a model that was
    // already added can be rejected before it takes effect.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(HeaderModelView view) {
    super.unbind(view);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, view);
    }
  }

  @Override
  public HeaderModelViewModel_ onUnbind(
      OnModelUnboundListener<HeaderModelViewModel_, HeaderModelView> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final HeaderModelView view) {
    // The listener is told first, then the base handling runs.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public HeaderModelViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HeaderModelViewModel_, HeaderModelView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final HeaderModelView view) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public HeaderModelViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HeaderModelViewModel_, HeaderModelView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // A header always fills the whole row of a grid: with a span count of 3 it takes 3.
    return totalSpanCount;
  }

  public CharSequence getTitle(Context context) {
    // Resource titles are resolved with the given Context, and a plain CharSequence comes back as
    // it was set.
    return titleAttributeData.toString(context);
  }

  @Override
  public HeaderModelViewModel_ title(CharSequence title) {
    onMutation();
    // Every title overload sets the same bit and replaces the stored value, so the last call wins.
    assignedAttributes.set(0);
    titleAttributeData.setValue(title);
    return this;

  }

  @Override
  public HeaderModelViewModel_ title(int stringRes) {
    onMutation();
    assignedAttributes.set(0);
    titleAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public HeaderModelViewModel_ title(int stringRes, Object... formatArgs) {
    onMutation();
    assignedAttributes.set(0);
    titleAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public HeaderModelViewModel_ titleQuantityRes(int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    assignedAttributes.set(0);
    titleAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  @Override
  public HeaderModelViewModel_ id(long id) {
    // The id overloads only narrow the return type so calls can chain.
    super.id(id);
    return this;
  }

  @Override
  public HeaderModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HeaderModelViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HeaderModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HeaderModelViewModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public HeaderModelViewModel_ id(CharSequence key, long secondaryId) {
    super.id(key, secondaryId);
    return this;
  }

  @Override
  public HeaderModelViewModel_ layout(int layoutRes) {
    // The view is built in buildView, so a layout resource has no use here.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public HeaderModelViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public HeaderModelViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public HeaderModelViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HeaderModelViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public HeaderModelViewModel_ reset() {
    // Returns the model to its state after construction: no listeners, no assigned title, and
    // empty title data.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    assignedAttributes.clear();
    this.titleAttributeData = new StringAttributeData(null);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof HeaderModelViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    HeaderModelViewModel_ that = (HeaderModelViewModel_) o;

    // Listeners are compared only by being set or not. Two models with different lambdas but the
    // same title are equal, so swapping one listener for another does not count as a change.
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
    if (titleAttributeData != null ? !titleAttributeData.equals(that.titleAttributeData) : that.titleAttributeData != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Matches equals: each listener adds 1 or 0, and the title adds its own hash.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (titleAttributeData != null ? titleAttributeData.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the title is printed, followed by the base model's text.
    return "HeaderModelViewModel_{" +
        "title_StringAttributeData=" + titleAttributeData +
        "}" + super.toString();
  }
}
