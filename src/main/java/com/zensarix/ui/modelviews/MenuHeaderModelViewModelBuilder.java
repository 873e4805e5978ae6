/*
 * Fluent builder contract for a menu header list model. Every setter returns the builder so calls
 * chain, and each listener type is fixed to the concrete model and view classes. Callers set an
 * id, a title and optional bind, unbind or visibility callbacks before the model is used.
 */
package com.zensarix.ui.modelviews;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface MenuHeaderModelViewModelBuilder {
  MenuHeaderModelViewModelBuilder id(long id);

  MenuHeaderModelViewModelBuilder id(long id1, long id2);

  MenuHeaderModelViewModelBuilder id(CharSequence key);

  MenuHeaderModelViewModelBuilder id(CharSequence key, long id);

  /**
   * Builds one id from several string keys, for rows whose identity spans more than one value.
   */
  MenuHeaderModelViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

  MenuHeaderModelViewModelBuilder id(Number... keys);

  MenuHeaderModelViewModelBuilder title(int stringRes);

  /**
   * The format args fill placeholders in the string resource when the title is resolved.
   */
  MenuHeaderModelViewModelBuilder title(int stringRes, Object... stringFormatArgs);

  MenuHeaderModelViewModelBuilder title(CharSequence title);

  /**
   * The plural resource is looked up with quantity to pick the form, then formatted with the args,
   * so quantity 1 and quantity 5 can yield different text from one resource.
   */
  MenuHeaderModelViewModelBuilder titleQuantityRes(int pluralRes, int quantity,
      Object... stringFormatArgs);

  MenuHeaderModelViewModelBuilder onBind(
      OnModelBoundListener<MenuHeaderModelViewModel_, MenuHeaderModelView> listener);

  MenuHeaderModelViewModelBuilder onUnbind(
      OnModelUnboundListener<MenuHeaderModelViewModel_, MenuHeaderModelView> listener);

  MenuHeaderModelViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MenuHeaderModelViewModel_, MenuHeaderModelView> listener);

  MenuHeaderModelViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<MenuHeaderModelViewModel_, MenuHeaderModelView> listener);

  /**
   * Lets a caller supply the span size in a grid layout instead of the model's own span size.
   */
  MenuHeaderModelViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
