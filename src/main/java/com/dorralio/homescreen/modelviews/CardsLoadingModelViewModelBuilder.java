/*
 * Declares the chained setters callers use to configure a CardsLoadingModelView item: the id
 * overloads, bound, unbound and visibility listeners, and a span-size override. Each method
 * returns the builder, so calls can be chained.
 */
package com.dorralio.homescreen.modelviews;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface CardsLoadingModelViewModelBuilder {
  CardsLoadingModelViewModelBuilder id(long id);

  CardsLoadingModelViewModelBuilder id(long id1, long id2);

  CardsLoadingModelViewModelBuilder id(CharSequence key);

  /**
   * Takes one required key followed by any number of extra keys, so at least one key is always
   * supplied.
   */
  CardsLoadingModelViewModelBuilder id(CharSequence key1, CharSequence... key2);

  CardsLoadingModelViewModelBuilder id(Number... ids);

  CardsLoadingModelViewModelBuilder id(CharSequence key, long id);

  CardsLoadingModelViewModelBuilder onBind(
      OnModelBoundListener<CardsLoadingModelViewModel_, CardsLoadingModelView> onModelBoundListener);

  CardsLoadingModelViewModelBuilder onUnbind(
      OnModelUnboundListener<CardsLoadingModelViewModel_, CardsLoadingModelView> onModelUnboundListener);

  CardsLoadingModelViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CardsLoadingModelViewModel_, CardsLoadingModelView> onModelVisibilityStateChangedListener);

  CardsLoadingModelViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CardsLoadingModelViewModel_, CardsLoadingModelView> onModelVisibilityChangedListener);

  /**
   * Lets the caller choose the item's span size in a grid instead of the model's default.
   */
  CardsLoadingModelViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
