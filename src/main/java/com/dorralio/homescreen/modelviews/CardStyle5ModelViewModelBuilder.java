/*
 * Declares the chained setters a controller uses to configure a CardStyle5ModelView model. These
 * cover id overloads for stable identity, optional bind, unbind and visibility listeners, the
 * style, two forms of click listener and a span-size override. Each method returns the builder, so
 * calls can be chained in one expression.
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

public interface CardStyle5ModelViewModelBuilder {
  CardStyle5ModelViewModelBuilder id(long id);

  CardStyle5ModelViewModelBuilder id(long id1, long id2);

  CardStyle5ModelViewModelBuilder id(CharSequence key);

  CardStyle5ModelViewModelBuilder id(CharSequence key1, CharSequence... otherKeys);

  CardStyle5ModelViewModelBuilder id(CharSequence key, long id);

  CardStyle5ModelViewModelBuilder id(Number... ids);

  /**
   * Listener types are bound to CardStyle5ModelViewModel_ and CardStyle5ModelView, so callbacks
   * receive the concrete model and view.
   */
  CardStyle5ModelViewModelBuilder onBind(OnModelBoundListener<CardStyle5ModelViewModel_, CardStyle5ModelView> listener);

  CardStyle5ModelViewModelBuilder onUnbind(OnModelUnboundListener<CardStyle5ModelViewModel_, CardStyle5ModelView> listener);

  CardStyle5ModelViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CardStyle5ModelViewModel_, CardStyle5ModelView> listener);

  CardStyle5ModelViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<CardStyle5ModelViewModel_, CardStyle5ModelView> listener);

  /**
   * Takes the Style5 variant of CardStyle, which matches the view type this builder configures.
   */
  CardStyle5ModelViewModelBuilder style(CardStyle.Style5 style);

  /**
   * The two onClick overloads accept either a model-aware listener or a plain view listener.
   */
  CardStyle5ModelViewModelBuilder onClick(
      OnModelClickListener<CardStyle5ModelViewModel_, CardStyle5ModelView> listener);

  CardStyle5ModelViewModelBuilder onClick(View.OnClickListener listener);

  CardStyle5ModelViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
