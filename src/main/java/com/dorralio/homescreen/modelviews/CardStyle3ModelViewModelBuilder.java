/*
 * Declares the chainable setters for building a CardStyle3ModelView model: six id overloads,
 * bound, unbound and visibility listeners, two onClick forms, a span-size override and the Style3
 * style. Every method returns the builder, so calls can be chained.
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

/**
 * A builder interface to generate epoxy models from CardStyle3.
 */
public interface CardStyle3ModelViewModelBuilder {

  CardStyle3ModelViewModelBuilder id(long id);

  CardStyle3ModelViewModelBuilder id(long id, long id2);

  CardStyle3ModelViewModelBuilder id(CharSequence key);

  CardStyle3ModelViewModelBuilder id(CharSequence key, long id);

  CardStyle3ModelViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

  CardStyle3ModelViewModelBuilder id(Number... ids);

  CardStyle3ModelViewModelBuilder onBind(
      OnModelBoundListener<CardStyle3ModelViewModel_, CardStyle3ModelView> listener);

  /**
   * Takes a plain view listener that receives only the clicked view.
   */
  CardStyle3ModelViewModelBuilder onClick(View.OnClickListener listener);

  /**
   * Takes a listener typed to the model and view classes, unlike the plain overload above.
   */
  CardStyle3ModelViewModelBuilder onClick(
      OnModelClickListener<CardStyle3ModelViewModel_, CardStyle3ModelView> listener);

  CardStyle3ModelViewModelBuilder onUnbind(
      OnModelUnboundListener<CardStyle3ModelViewModel_, CardStyle3ModelView> listener);

  CardStyle3ModelViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CardStyle3ModelViewModel_, CardStyle3ModelView> listener);

  CardStyle3ModelViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CardStyle3ModelViewModel_, CardStyle3ModelView> listener);

  CardStyle3ModelViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * Sets the card's Style3 value.
   */
  CardStyle3ModelViewModelBuilder style(CardStyle.Style3 style);
}
