/*
 * Describes one header row in an Epoxy list: a logo string, two text attributes (cartelName and
 * orgName) and a click listener, which it pushes into an OrganizationInfoHeaderModelView when
 * bound. Callers chain the setters and then add the model to an EpoxyController; addTo rejects the
 * model unless logo was set. A BitSet records which setters have run, with bit 0 for logo, 1 for
 * cartelName, 2 for orgName and 3 for onClick. The view is built in code rather than inflated from
 * a layout. equals and hashCode cover the same fields, so the base class can tell when the model
 * changed after it was added and which view setters a rebind must call.
 */
package com.zensarix.ui.modelviews;

import android.content.Context;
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
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

public class OrganizationInfoHeaderModelViewModel_ extends EpoxyModel<OrganizationInfoHeaderModelView> implements GeneratedModel<OrganizationInfoHeaderModelView>, OrganizationInfoHeaderModelViewModelBuilder {

  /**
   * The four lifecycle listeners are optional and stay null unless a caller sets them. equals and
   * hashCode look only at whether each one is present.
   */
  private OnModelBoundListener<OrganizationInfoHeaderModelViewModel_, OrganizationInfoHeaderModelView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<OrganizationInfoHeaderModelViewModel_, OrganizationInfoHeaderModelView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<OrganizationInfoHeaderModelViewModel_, OrganizationInfoHeaderModelView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<OrganizationInfoHeaderModelViewModel_, OrganizationInfoHeaderModelView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Sized for the four settable attributes. Only bit 0 is checked, in addTo.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(4);
  private String logo_String;
  /**
   * Both text attributes start as holders with a null default rather than as null references. They
   * keep the value form the caller chose (plain text or a string resource) until it is resolved
   * with a Context at bind time.
   */
  private StringAttributeData cartelName_StringAttributeData = new StringAttributeData(null);
  private StringAttributeData orgName_StringAttributeData = new StringAttributeData(null);
  private View.OnClickListener onClick_OnClickListener;

  /**
   * Runs the base add and debug validation before the logo check, so the exception is raised only
   * after the base class has handled the controller. For example, a model given only orgName("X")
   * fails here with "A value is required for setLogo".
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);

    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setLogo");
    }
  }

  /**
   * The view is created directly from the parent's Context. It fills the parent's width and wraps
   * its content height, and MarginLayoutParams leaves room for margins set later.
   */
  @Override
  public OrganizationInfoHeaderModelView buildView(ViewGroup parent) {
    OrganizationInfoHeaderModelView v = new OrganizationInfoHeaderModelView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Throws if the model's state no longer matches what it was when added to the controller, so
   * setters must not be called between addTo and binding.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final OrganizationInfoHeaderModelView object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Full bind: pushes every attribute to the view. Text attributes are resolved against the view's
   * own Context, so resource ids become text here and not when they are set.
   */
  @Override
  public void bind(final OrganizationInfoHeaderModelView object) {
    super.bind(object);
    object.setLogo(logo_String);
    object.onClick(onClick_OnClickListener);
    object.setCartelName(cartelName_StringAttributeData.toString(object.getContext()));
    object.setOrgName(orgName_StringAttributeData.toString(object.getContext()));
  }

  /**
   * Partial rebind used when a view already shows an earlier model. If the earlier model is of
   * another type, it falls back to a full bind. Otherwise it calls only the setters whose values
   * differ. For example, if logo is unchanged and only orgName changed, only setOrgName runs.
   */
  @Override
  public void bind(final OrganizationInfoHeaderModelView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof OrganizationInfoHeaderModelViewModel_)) {
      bind(object);
      return;
    }
    OrganizationInfoHeaderModelViewModel_ that = (OrganizationInfoHeaderModelViewModel_) previousModel;
    super.bind(object);
    if ((logo_String != null ? !logo_String.equals(that.logo_String) : that.logo_String != null)) {
      object.setLogo(logo_String);
    }
    // The click listener is compared only by presence, as in equals. The view is updated only when
    // one model has a listener and the other has none.
    if (((onClick_OnClickListener == null) != (that.onClick_OnClickListener == null))) {
      object.onClick(onClick_OnClickListener);
    }
    if ((cartelName_StringAttributeData != null ? !cartelName_StringAttributeData.equals(that.cartelName_StringAttributeData)  : that.cartelName_StringAttributeData != null)) {
      object.setCartelName(cartelName_StringAttributeData.toString(object.getContext()));
    }
    if ((orgName_StringAttributeData != null ? !orgName_StringAttributeData.equals(that.orgName_StringAttributeData)  : that.orgName_StringAttributeData != null)) {
      object.setOrgName(orgName_StringAttributeData.toString(object.getContext()));
    }
  }

  /**
   * Notifies the bound listener before the second state check, so a listener that mutates the
   * model makes this call throw.
   */
  @Override
  public void handlePostBind(final OrganizationInfoHeaderModelView object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Each listener setter calls onMutation before storing, as the attribute setters do, so the base
   * class sees every change.
   */
  @Override
  public OrganizationInfoHeaderModelViewModel_ onBind(OnModelBoundListener<OrganizationInfoHeaderModelViewModel_, OrganizationInfoHeaderModelView> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * After the unbound listener runs, the view's click listener is cleared so a recycled view does
   * not keep this model's handler.
   */
  @Override
  public void unbind(OrganizationInfoHeaderModelView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.onClick(null);
  }

  @Override
  public OrganizationInfoHeaderModelViewModel_ onUnbind(OnModelUnboundListener<OrganizationInfoHeaderModelViewModel_, OrganizationInfoHeaderModelView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Forwards the visibility event to the listener, if one is set, before the base class handles
   * it.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, final OrganizationInfoHeaderModelView object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public OrganizationInfoHeaderModelViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<OrganizationInfoHeaderModelViewModel_, OrganizationInfoHeaderModelView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }


  /**
   * Same order as above: the listener, if present, sees the visibility percentages and pixel sizes
   * before the base class.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, final OrganizationInfoHeaderModelView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public OrganizationInfoHeaderModelViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<OrganizationInfoHeaderModelViewModel_, OrganizationInfoHeaderModelView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * logo is the only attribute that rejects null. Bit 0 is set before onMutation, unlike the text
   * setters, which call onMutation first.
   */
  @Override
  public OrganizationInfoHeaderModelViewModel_ logo(String logo) {
    if (logo == null) {
      throw new IllegalArgumentException("logo cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.logo_String = logo;
    return this;
  }

  public String logo() {
    return logo_String;
  }

  public CharSequence getCartelName(Context context) {
    return cartelName_StringAttributeData.toString(context);
  }

  @Override
  public OrganizationInfoHeaderModelViewModel_ cartelName(CharSequence cartelName) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    this.cartelName_StringAttributeData.setValue(cartelName);
    return this;
  }

  @Override
  public OrganizationInfoHeaderModelViewModel_ cartelName(int stringRes) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    this.cartelName_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public OrganizationInfoHeaderModelViewModel_ cartelName(int stringRes, Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    this.cartelName_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  /**
   * Keeps the plural resource, quantity and format arguments together so the quantity string is
   * chosen when the Context is available at bind time.
   */
  @Override
  public OrganizationInfoHeaderModelViewModel_ cartelNameQuantityRes(int pluralRes,
      int quantity, Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    this.cartelName_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  public CharSequence getOrgName(Context context) {
    return orgName_StringAttributeData.toString(context);
  }

  /**
   * The orgName setters follow the same pattern as cartelName but mark bit 2.
   */
  @Override
  public OrganizationInfoHeaderModelViewModel_ orgName(CharSequence orgName) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(2);
    this.orgName_StringAttributeData.setValue(orgName);
    return this;
  }

  @Override
  public OrganizationInfoHeaderModelViewModel_ orgName(int stringRes) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(2);
    this.orgName_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public OrganizationInfoHeaderModelViewModel_ orgName(int stringRes,
      Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(2);
    this.orgName_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public OrganizationInfoHeaderModelViewModel_ orgNameQuantityRes(int pluralRes,
      int quantity, Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(2);
    this.orgName_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  /**
   * A model-aware listener is wrapped in WrappedEpoxyModelClickListener so it can be stored as a
   * plain View.OnClickListener. Passing null clears the listener but still marks bit 3.
   */
  @Override
  public OrganizationInfoHeaderModelViewModel_ onClick(OnModelClickListener<OrganizationInfoHeaderModelViewModel_, OrganizationInfoHeaderModelView> onClick) {
    assignedAttributes_epoxyGeneratedModel.set(3);
    onMutation();
    if (onClick == null) {
      this.onClick_OnClickListener = null;
    } else {
      this.onClick_OnClickListener = new WrappedEpoxyModelClickListener<>(onClick);
    }
    return this;
  }

  /**
   * The plain listener is stored as given, with no wrapping.
   */
  @Override
  public OrganizationInfoHeaderModelViewModel_ onClick(View.OnClickListener onClick) {
    assignedAttributes_epoxyGeneratedModel.set(3);
    onMutation();
    this.onClick_OnClickListener = onClick;
    return this;
  }

  public View.OnClickListener onClick() {
    return onClick_OnClickListener;
  }

  /**
   * The id overloads only forward to the base class and narrow the return type so the setters stay
   * chainable.
   */
  @Override
  public OrganizationInfoHeaderModelViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public OrganizationInfoHeaderModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public OrganizationInfoHeaderModelViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public OrganizationInfoHeaderModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public OrganizationInfoHeaderModelViewModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public OrganizationInfoHeaderModelViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Always throws, because buildView creates the view in code and there is no layout resource to
   * select.
   */
  @Override
  public OrganizationInfoHeaderModelViewModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public OrganizationInfoHeaderModelViewModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public OrganizationInfoHeaderModelViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public OrganizationInfoHeaderModelViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public OrganizationInfoHeaderModelViewModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Throws for the same reason as layout(int).
   */
  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Returns every field to its initial state, including fresh text holders rather than cleared
   * ones, and clears all bits, then lets the base class reset its own state. After this, addTo
   * fails until logo is set again.
   */
  @Override
  public OrganizationInfoHeaderModelViewModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    logo_String = null;
    cartelName_StringAttributeData = new StringAttributeData(null);
    orgName_StringAttributeData = new StringAttributeData(null);
    onClick_OnClickListener = null;
    super.reset();
    return this;
  }

  /**
   * Listeners are compared only for presence, so two models with different non-null click
   * listeners are equal. Values are compared for logo and for the two text holders.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OrganizationInfoHeaderModelViewModel_)) return false;
    if (!super.equals(o)) return false;

    OrganizationInfoHeaderModelViewModel_ that = (OrganizationInfoHeaderModelViewModel_) o;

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
    if ((logo_String != null ? !logo_String.equals(that.logo_String) : that.logo_String != null)) {
      return false;
    }
    if ((cartelName_StringAttributeData != null ? !cartelName_StringAttributeData.equals(that.cartelName_StringAttributeData)  : that.cartelName_StringAttributeData != null)) {
      return false;
    }
    if ((orgName_StringAttributeData != null ? !orgName_StringAttributeData.equals(that.orgName_StringAttributeData)  : that.orgName_StringAttributeData != null)) {
      return false;
    }
    if ((onClick_OnClickListener == null) != (that.onClick_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals: each listener adds 1 or 0 to the 31-based chain instead of its own hash. For
   * example, setting only a bound listener changes the first step from 31*base+0 to 31*base+1, and
   * swapping one non-null listener for another leaves the hash unchanged.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (logo_String != null ? logo_String.hashCode() : 0);
    result = 31 * result + (cartelName_StringAttributeData != null ? cartelName_StringAttributeData.hashCode() : 0);
    result = 31 * result + (orgName_StringAttributeData != null ? orgName_StringAttributeData.hashCode() : 0);
    result = 31 * result + (onClick_OnClickListener != null ? 1 : 0);
    return result;
  }

  /**
   * The four lifecycle listeners are left out of this string. The click listener is printed as its
   * own toString.
   */
  @Override
  public String toString() {
    return "OrganizationInfoHeaderModelViewModel_{"
        + "logo_String=" + logo_String
        + ", cartelName_StringAttributeData=" + cartelName_StringAttributeData
        + ", orgName_StringAttributeData=" + orgName_StringAttributeData
        + ", onClick_OnClickListener=" + onClick_OnClickListener
        + "}"
        + super.toString();
  }

  /**
   * Always takes the whole row. In a grid of 3 spans it returns 3 for any position or item count.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  /**
   * Returns the constant 0 instead of a layout id, since this model has no layout resource and
   * getDefaultLayout throws.
   */
  @Override
  protected int getViewType() {
    return 0;
  }
}
