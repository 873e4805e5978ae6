/*
 * Declares the chained setters that configure a second-style card model before it goes into an
 * Epoxy controller, each returning the builder so calls can be strung together. The id overloads
 * give the model its key, the four listener setters attach bind, unbind and visibility callbacks,
 * and style and onClick set the card's look and its click handling.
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

public interface CardStyle2ModelViewModelBuilder {
    CardStyle2ModelViewModelBuilder id(long id);

    CardStyle2ModelViewModelBuilder id(long id1, long id2);

    CardStyle2ModelViewModelBuilder id(CharSequence key);

    CardStyle2ModelViewModelBuilder id(CharSequence key, long id);

    /**
     * Several string parts can be joined into one key, for cards that are told apart by more than
     * one string.
     */
    CardStyle2ModelViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

    CardStyle2ModelViewModelBuilder id(Number... ids);

    CardStyle2ModelViewModelBuilder onBind(
        OnModelBoundListener<CardStyle2ModelViewModel_, CardStyle2ModelView> listener);

    CardStyle2ModelViewModelBuilder onUnbind(
        OnModelUnboundListener<CardStyle2ModelViewModel_, CardStyle2ModelView> listener);

    CardStyle2ModelViewModelBuilder onVisibilityStateChanged(
        OnModelVisibilityStateChangedListener<CardStyle2ModelViewModel_, CardStyle2ModelView> listener);

    CardStyle2ModelViewModelBuilder onVisibilityChanged(
        OnModelVisibilityChangedListener<CardStyle2ModelViewModel_, CardStyle2ModelView> listener);

    CardStyle2ModelViewModelBuilder spanSizeOverride(
        EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Takes a CardStyle.Style2. This is the only parameter type that differs from the first-style
     * builder, apart from the model and view types used in the listener generics.
     */
    CardStyle2ModelViewModelBuilder style(CardStyle.Style2 style);

    CardStyle2ModelViewModelBuilder onClick(View.OnClickListener onClick);

    /**
     * Takes an Epoxy click listener typed on the second-style model and view, so the handler can
     * receive both alongside the click, rather than a plain View.OnClickListener.
     */
    CardStyle2ModelViewModelBuilder onClick(
        OnModelClickListener<CardStyle2ModelViewModel_, CardStyle2ModelView> listener);
}
