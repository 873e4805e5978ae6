/*
 * Describes one full-width loading row for an Epoxy list. The model creates a
 * CardsLoadingModelView in code rather than from a layout resource, and holds no data beyond its
 * id, visibility, span override and four optional listeners. Each listener setter calls onMutation
 * before storing, so Epoxy can refuse edits once the model is added to a controller. handlePreBind
 * and handlePostBind then check that the model did not change between being added and being bound,
 * or during the bind. equals and hashCode look only at whether each listener is set, so replacing
 * one listener with another counts as no change.
 */
package com.dorralio.homescreen.modelviews;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

public class CardsLoadingModelViewModel_ extends EpoxyModel<CardsLoadingModelView> implements GeneratedModel<CardsLoadingModelView>, CardsLoadingModelViewModelBuilder {
  private OnModelBoundListener<CardsLoadingModelViewModel_, CardsLoadingModelView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<CardsLoadingModelViewModel_, CardsLoadingModelView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<CardsLoadingModelViewModel_, CardsLoadingModelView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<CardsLoadingModelViewModel_, CardsLoadingModelView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Created with zero bits because this model has no attributes to track; reset clears it along
   * with the listeners.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(0);

  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    // In Epoxy this records the model's state when it is added, which the
    // validateStateHasNotChangedSinceAdded calls below compare against.
    addWithDebugValidation(epoxyController);
  }

    @Override
  public CardsLoadingModelView buildView(ViewGroup parent)  {
    CardsLoadingModelView v = new CardsLoadingModelView(parent.getContext());
    // The parent decides the width, and the height follows the view's content; MarginLayoutParams
    // allows margins to be applied later.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CardsLoadingModelView object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  protected int getDefaultLayout() {
    // The view comes only from buildView, so there is no layout id to report; layout(int) below
    // refuses for the same reason.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void bind(CardsLoadingModelView object) {
    super.bind(object);
  }

  @Override
  public void bind(final CardsLoadingModelView object, EpoxyModel previousModel) {
    // A previous model of another class gets a full bind; one of the same class has no attributes
    // to compare, so both paths end in the same super.bind.
    if (!(previousModel instanceof CardsLoadingModelViewModel_)) {
      bind(object);
      return;
    }

    CardsLoadingModelViewModel_ that = (CardsLoadingModelViewModel_) previousModel;
    super.bind(object);
  }
  @Override
  public void handlePostBind(final CardsLoadingModelView object, int position) {
    // The listener runs before the check on the next line, so a listener that edits the model is
    // caught by that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CardsLoadingModelViewModel_ onBind(OnModelBoundListener<CardsLoadingModelViewModel_, CardsLoadingModelView> listener) {
    // Runs before the field is assigned, so a model that is already added is rejected before any
    // change is stored.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(CardsLoadingModelView object) {
    // The base unbind finishes before the listener sees the view.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public CardsLoadingModelViewModel_ onUnbind(OnModelUnboundListener<CardsLoadingModelViewModel_, CardsLoadingModelView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CardsLoadingModelView object) {
    // The listener is told first, then the base class handles the same state change.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CardsLoadingModelViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CardsLoadingModelViewModel_, CardsLoadingModelView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleTop, int visibleBottom, CardsLoadingModelView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom, object);
  }

  @Override
  public CardsLoadingModelViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<CardsLoadingModelViewModel_, CardsLoadingModelView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Each id overload hands the work to EpoxyModel and returns this as the concrete type, so
   * chained calls keep the subclass's setters.
   */
  @Override
  public CardsLoadingModelViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CardsLoadingModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CardsLoadingModelViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CardsLoadingModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CardsLoadingModelViewModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CardsLoadingModelViewModel_ id(CharSequence key, long secondaryId) {
    super.id(key, secondaryId);
    return this;
  }

  @Override
  public CardsLoadingModelViewModel_ layout(int layoutRes) {
    // Like getDefaultLayout, this fails because the view is built in code.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public CardsLoadingModelViewModel_ spanSizeOverride(SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public CardsLoadingModelViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CardsLoadingModelViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CardsLoadingModelViewModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * No layout resource id exists to serve as the view type, so 0 is returned.
   */
  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Fills the whole row: in a grid with 3 spans it gets 3, so it never shares a row with another
    // item.
    return totalSpanCount;
  }

  @Override
  public CardsLoadingModelViewModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    // Listener fields and the BitSet are cleared first, then the base class clears its own state
    // (id, shown flag and span override).
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CardsLoadingModelViewModel_)) return false;
    if (!super.equals(o)) return false;
    CardsLoadingModelViewModel_ that = (CardsLoadingModelViewModel_) o;
    // Listeners are compared only by whether they are set, not by identity, so a model rebuilt
    // with a new lambda still equals the old one.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each set listener adds 1 before the next multiply; with base hash h and only the bound
    // listener set, the result is h·31⁴ + 31³.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The braces are empty because the model has no attributes to print.
    return "CardsLoadingModelViewModel_{}" + super.toString();
  }
}
