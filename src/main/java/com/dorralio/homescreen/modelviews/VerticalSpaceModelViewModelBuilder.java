/*
 * Declares the chainable settings for a vertical space row model: its height, its identity, its
 * bind, unbind and visibility listeners, and a span size override. VerticalSpaceModelViewModel_
 * implements it and returns itself from each call.
 */
package com.dorralio.homescreen.modelviews;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Chainable builder for VerticalSpaceModelViewModel_. Each call returns the builder so settings
 * can be strung together.
 */
public interface VerticalSpaceModelViewModelBuilder {
  /**
   * The height of the space in pixels; 0 when not set.
   */
  VerticalSpaceModelViewModelBuilder heightInt(int heightInt);

  /**
   * The id overloads all set the model's identity, which Epoxy uses to match a model with the one
   * it replaces when the rows are rebuilt.
   */
  VerticalSpaceModelViewModelBuilder id(long id);

  VerticalSpaceModelViewModelBuilder id(long id1, long id2);

  VerticalSpaceModelViewModelBuilder id(CharSequence key);

  VerticalSpaceModelViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

  VerticalSpaceModelViewModelBuilder id(Number... ids);

  VerticalSpaceModelViewModelBuilder id(CharSequence key, long secondaryId);

  /**
   * These listener setters take effect through the implementing model, which calls each listener
   * from its bind, unbind or visibility callback.
   */
  VerticalSpaceModelViewModelBuilder onBind(
      OnModelBoundListener<VerticalSpaceModelViewModel_, VerticalSpaceModelView> listener);

  VerticalSpaceModelViewModelBuilder onUnbind(
      OnModelUnboundListener<VerticalSpaceModelViewModel_, VerticalSpaceModelView> listener);

  VerticalSpaceModelViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<VerticalSpaceModelViewModel_, VerticalSpaceModelView> listener);

  VerticalSpaceModelViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<VerticalSpaceModelViewModel_, VerticalSpaceModelView> listener);

  VerticalSpaceModelViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
