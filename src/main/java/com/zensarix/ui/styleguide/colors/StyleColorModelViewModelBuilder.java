/*
 * Declares the fluent builder for the Epoxy model that shows one StyleColor in a
 * StyleColorModelView. Each setter returns the builder so calls can be chained.
 * StyleColorModelViewModel_ is the model type handed back to the listeners. Callers chain an id,
 * the styleColor and any listeners they need.
 */
package com.zensarix.ui.styleguide.colors;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface StyleColorModelViewModelBuilder {
  /**
   * The id overloads all set the model's identity, which Epoxy uses to match models between
   * builds, so ids must be stable and unique within one list.
   */
  StyleColorModelViewModelBuilder id(long id);

  StyleColorModelViewModelBuilder id(long id1, long id2);

  StyleColorModelViewModelBuilder id(CharSequence key);

  StyleColorModelViewModelBuilder id(CharSequence key, long id);

  StyleColorModelViewModelBuilder id(CharSequence key1, CharSequence... other);

  StyleColorModelViewModelBuilder id(Number... ids);

  StyleColorModelViewModelBuilder onBind(
      OnModelBoundListener<StyleColorModelViewModel_, StyleColorModelView> listener);

  StyleColorModelViewModelBuilder onClick(
      OnModelClickListener<StyleColorModelViewModel_, StyleColorModelView> listener);

  /**
   * Plain View click listener variant, for callers that don't need the model and view passed back.
   */
  StyleColorModelViewModelBuilder onClick(View.OnClickListener listener);

  StyleColorModelViewModelBuilder onUnbind(
      OnModelUnboundListener<StyleColorModelViewModel_, StyleColorModelView> listener);

  StyleColorModelViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<StyleColorModelViewModel_, StyleColorModelView> listener);

  StyleColorModelViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<StyleColorModelViewModel_, StyleColorModelView> listener);

  /**
   * Lets a grid layout give this model a custom span count instead of the default.
   */
  StyleColorModelViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback callback);

  /**
   * Sets the color entry the view displays.
   */
  StyleColorModelViewModelBuilder styleColor(StyleColor styleColor);
}
