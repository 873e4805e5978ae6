/*
 * Lists the chained setters of a model for CardStyle4ModelView: the id overloads, bound, unbound
 * and visibility callbacks, a Style4 value, two forms of click listener and a span-size override.
 * Each method returns the builder, so calls can be chained.
 */
package com.dorralio.homescreen.modelviews;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dorralio.homescreen.models.CardStyle;

public interface CardStyle4ModelViewModelBuilder {
  CardStyle4ModelViewModelBuilder id(long id);

  CardStyle4ModelViewModelBuilder id(CharSequence key);

  CardStyle4ModelViewModelBuilder id(long id1, long id2);

  CardStyle4ModelViewModelBuilder id(CharSequence key, long id);

  CardStyle4ModelViewModelBuilder id(CharSequence key1, CharSequence... keys);

  CardStyle4ModelViewModelBuilder id(Number... ids);

  CardStyle4ModelViewModelBuilder onBind(OnModelBoundListener<CardStyle4ModelViewModel_, CardStyle4ModelView> listener);

  CardStyle4ModelViewModelBuilder onUnbind(OnModelUnboundListener<CardStyle4ModelViewModel_, CardStyle4ModelView> listener);

  CardStyle4ModelViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<CardStyle4ModelViewModel_, CardStyle4ModelView> listener);

  CardStyle4ModelViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CardStyle4ModelViewModel_, CardStyle4ModelView> listener);

  CardStyle4ModelViewModelBuilder style(CardStyle.Style4 style);

  /**
   * Takes a listener that receives the model and its view, unlike the View.OnClickListener
   * overload below.
   */
  CardStyle4ModelViewModelBuilder onClick(OnModelClickListener<CardStyle4ModelViewModel_, CardStyle4ModelView> listener);

  CardStyle4ModelViewModelBuilder onClick(View.OnClickListener listener);

  /**
   * Lets the caller compute the model's grid span size instead of relying on the model's own span
   * size.
   */
  CardStyle4ModelViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverridee);
}
