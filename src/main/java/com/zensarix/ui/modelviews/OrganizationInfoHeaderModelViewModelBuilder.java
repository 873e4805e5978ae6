package com.zensarix.ui.modelviews;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to generate epoxy models
 */
public interface OrganizationInfoHeaderModelViewModelBuilder {
  /**
   * Set a hashcode id on the model.
   * @param id  The hashcode id.
   */
  OrganizationInfoHeaderModelViewModelBuilder id(long id);

  /**
   * Set a hashcode id on the model.
   * @param id1  The first hashcode id.
   * @param id2  The second hashcode id.
   */
  OrganizationInfoHeaderModelViewModelBuilder id(long id1, long id2);

  /**
   * Set a hashcode id on the model.
   * @param key  The hashcode key to build an id with.
   */
  OrganizationInfoHeaderModelViewModelBuilder id(CharSequence key);

  /**
   * Set a hashcode id on the model.
   * @param key  The hashcode key to build an id with.
   * @param otherKeys Additional hashcode keys if needed to ensure the id is unique.
   */
  OrganizationInfoHeaderModelViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

  /**
   * Set a hashcode id on the model.
   * @param key  The hashcode key to build an id with.
   * @param id  The hashcode id combined with the key.
   */
  OrganizationInfoHeaderModelViewModelBuilder id(CharSequence key, long id);

  /**
   * Set a hashcode id on the model.
   * @param other Items to create hashcode with.
   */
  OrganizationInfoHeaderModelViewModelBuilder id(Number... other);

  /**
   * @param callback Programmatic callback for how this view should be sized in a grid
   */
  OrganizationInfoHeaderModelViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback callback);

  /**
   * Sets orgName from text. The next three overloads take a string resource, a formatted string
   * resource, or a plural resource with a quantity.
   */
  OrganizationInfoHeaderModelViewModelBuilder orgName(CharSequence orgName);

  OrganizationInfoHeaderModelViewModelBuilder orgName(int orgNameStringRes);

  OrganizationInfoHeaderModelViewModelBuilder orgName(int orgNameStringRes,
      Object... formatArgs);

  /**
   * quantity picks the plural form of the resource, and formatArgs fill its placeholders.
   */
  OrganizationInfoHeaderModelViewModelBuilder orgNameQuantityRes(int orgNameStringRes,
      int quantity, Object... formatArgs);

  /**
   * The listener receives the model as well as the clicked view. The overload below takes a plain
   * view click listener instead.
   */
  OrganizationInfoHeaderModelViewModelBuilder onClick(
      OnModelClickListener<OrganizationInfoHeaderModelViewModel_, OrganizationInfoHeaderModelView> listener);

  OrganizationInfoHeaderModelViewModelBuilder onClick(View.OnClickListener listener);

  /**
   * cartelName takes the same four forms as orgName.
   */
  OrganizationInfoHeaderModelViewModelBuilder cartelName(CharSequence cartelName);

  OrganizationInfoHeaderModelViewModelBuilder cartelName(int cartelNameStringRes);

  OrganizationInfoHeaderModelViewModelBuilder cartelName(int cartelNameStringRes,
      Object... formatArgs);

  OrganizationInfoHeaderModelViewModelBuilder cartelNameQuantityRes(
      int cartelNameStringRes, int quantity, Object... formatArgs);

  /**
   * logo is a plain String with no resource-id overload.
   */
  OrganizationInfoHeaderModelViewModelBuilder logo(String logo);

  /**
   * The four listener setters below cover bind, unbind and visibility events. Each returns the
   * builder so calls can be chained.
   */
  OrganizationInfoHeaderModelViewModelBuilder onBind(
      OnModelBoundListener<OrganizationInfoHeaderModelViewModel_, OrganizationInfoHeaderModelView> listener);

  OrganizationInfoHeaderModelViewModelBuilder onUnbind(
      OnModelUnboundListener<OrganizationInfoHeaderModelViewModel_, OrganizationInfoHeaderModelView> listener);

  OrganizationInfoHeaderModelViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<OrganizationInfoHeaderModelViewModel_, OrganizationInfoHeaderModelView> listener);

  OrganizationInfoHeaderModelViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<OrganizationInfoHeaderModelViewModel_, OrganizationInfoHeaderModelView> listener);
}
