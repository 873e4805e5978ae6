/*
 * Describes one full-width vertical space row to Epoxy and applies it to a VerticalSpaceModelView
 * built in code. Setters record the height and the listeners, and bit 0 of the assigned-attributes
 * set marks whether a height was given. bind reads that bit to choose between setHeightInt(height)
 * and the no-argument setHeightInt(). Both validation calls check that the model has not changed
 * since addTo. equals and hashCode use the height and whether each listener is present, and reset
 * returns every field to its starting value.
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

/**
 * Epoxy model for {@link VerticalSpaceModelView}. The view is built in code, so layout resources
 * are refused. heightInt is optional: without it the view gets the setter's default height.
 */
public class VerticalSpaceModelViewModel_ extends EpoxyModel<VerticalSpaceModelView> implements GeneratedModel<VerticalSpaceModelView>, VerticalSpaceModelViewModelBuilder {
  /**
   * Stored by onBind and called from handlePostBind with the model, view and position; when it is
   * null, no call is made.
   */
  private OnModelBoundListener<VerticalSpaceModelViewModel_, VerticalSpaceModelView> onModelBoundListener_epoxyGeneratedModel;
  /**
   * Called from unbind after the base class has unbound the view.
   */
  private OnModelUnboundListener<VerticalSpaceModelViewModel_, VerticalSpaceModelView> onModelUnboundListener_epoxyGeneratedModel;
  /**
   * Called in onVisibilityStateChanged before the base class handles the new state.
   */
  private OnModelVisibilityStateChangedListener<VerticalSpaceModelViewModel_, VerticalSpaceModelView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<VerticalSpaceModelViewModel_, VerticalSpaceModelView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bit 0 is set by heightInt and cleared by reset.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);

  /**
   * Applied to the view only when bit 0 is set, so this starting 0 reaches the view only through
   * an explicit heightInt(0).
   */
  private int heightInt_Int = 0;

  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    // Snapshots the model as added, which the two validateStateHasNotChangedSinceAdded calls later
    // compare against.
    addWithDebugValidation(epoxyController);
  }

  @Override
  public VerticalSpaceModelView buildView(ViewGroup parent) {
    VerticalSpaceModelView v = new VerticalSpaceModelView(parent.getContext());
    // Width fills the parent and height wraps the content, so the row's height comes from the view
    // itself.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final VerticalSpaceModelView object, final int position) {
    // Runs before bind and throws if the model's state differs from the snapshot taken in addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final VerticalSpaceModelView object) {
    super.bind(object);
    // For example, heightInt(24) sets bit 0 and binds setHeightInt(24), while a model with no
    // heightInt call binds setHeightInt() instead.
    if (assignedAttributes_epoxyGeneratedModel.get(0)) {
      object.setHeightInt(heightInt_Int);
    } else {
      object.setHeightInt();
    }
  }

  @Override
  public void bind(final VerticalSpaceModelView object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to compare against, so a full bind runs.
    if (!(previousModel instanceof VerticalSpaceModelViewModel_)) {
      bind(object);
      return;
    }
    VerticalSpaceModelViewModel_ that = (VerticalSpaceModelViewModel_) previousModel;
    super.bind(object);

    // Only changed values reach the view. If the previous height was 16, a height of 16 here makes
    // no call and a height of 24 calls setHeightInt(24); if neither model set a height, nothing is
    // called.
    if (assignedAttributes_epoxyGeneratedModel.get(0)) {
      if ((heightInt_Int != that.heightInt_Int)) {
        object.setHeightInt(heightInt_Int);
      }
    } else if (that.assignedAttributes_epoxyGeneratedModel.get(0)) {
      // The previous model set a height and this one does not, so the default is restored.
      object.setHeightInt();
    }
  }

  @Override
  public void handlePostBind(final VerticalSpaceModelView object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // Runs before the validation below, so a listener that edits the model makes that validation
      // throw.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public VerticalSpaceModelViewModel_ onBind(OnModelBoundListener<VerticalSpaceModelViewModel_, VerticalSpaceModelView> listener) {
    // The edit is checked by onMutation before the listener is stored, and this is returned so
    // calls chain.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(VerticalSpaceModelView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public VerticalSpaceModelViewModel_ onUnbind(OnModelUnboundListener<VerticalSpaceModelViewModel_, VerticalSpaceModelView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final VerticalSpaceModelView object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public VerticalSpaceModelViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<VerticalSpaceModelViewModel_, VerticalSpaceModelView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, final VerticalSpaceModelView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public VerticalSpaceModelViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<VerticalSpaceModelViewModel_, VerticalSpaceModelView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * <i>Optional</i>: Default value is 0
   */
  @Override
  public VerticalSpaceModelViewModel_ heightInt(int heightInt) {
    // Bit 0 is set before onMutation runs, then the height is stored. Any int, including 0 or a
    // negative value, is kept as given.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.heightInt_Int = heightInt;
    return this;
  }

  /**
   * Returns the stored height even when none was set, in which case it is 0.
   */
  public int heightInt() {
    return heightInt_Int;
  }

  @Override
  public VerticalSpaceModelViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public VerticalSpaceModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public VerticalSpaceModelViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public VerticalSpaceModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public VerticalSpaceModelViewModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public VerticalSpaceModelViewModel_ id(CharSequence key, long secondaryId) {
    super.id(key, secondaryId);
    return this;
  }

  @Override
  public VerticalSpaceModelViewModel_ layout(int layoutRes) {
    // Always throws, because the view comes from buildView and not from a layout resource.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public VerticalSpaceModelViewModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public VerticalSpaceModelViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public VerticalSpaceModelViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public VerticalSpaceModelViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  protected int getDefaultLayout() {
    // Throws for the same reason as layout, since buildView creates the view.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Spans the full row in a grid; with 2 columns the span is 2.
    return totalSpanCount;
  }

  @Override
  public VerticalSpaceModelViewModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Clearing bit 0 makes the next bind use setHeightInt() again instead of a stored height.
    assignedAttributes_epoxyGeneratedModel.clear();
    this.heightInt_Int = 0;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof VerticalSpaceModelViewModel_)) return false;
    if (!super.equals(o)) return false;
    VerticalSpaceModelViewModel_ that = (VerticalSpaceModelViewModel_) o;
    // Listeners count only by presence, so replacing one listener with another leaves the models
    // equal.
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
    if ((heightInt_Int != that.heightInt_Int)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 when present and 0 when absent, matching the presence check in equals.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // The raw height is added last. For example, a base hash of 7 with no listeners and height 24
    // gives 7*31^5+24 = 200404081.
    result = 31 * result + heightInt_Int;
    return result;
  }

  @Override
  public String toString() {
    // Only the height is printed before the base class's text; the listeners are left out.
    return "VerticalSpaceModelViewModel_{" +
        "heightInt_Int=" + heightInt_Int +
        "}" + super.toString();
  }
}
