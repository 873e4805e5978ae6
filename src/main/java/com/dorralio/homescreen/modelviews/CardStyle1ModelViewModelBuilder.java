/*
 * Declares the chained setters that configure a first-style card model before it goes into an
 * Epoxy controller, each returning the builder so calls can be strung together. The id overloads
 * give the model its key, the four listener setters attach bind, unbind and visibility callbacks,
 * and style and onClick set the two values that reach the view.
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

public interface CardStyle1ModelViewModelBuilder {
    CardStyle1ModelViewModelBuilder id(long id);

    CardStyle1ModelViewModelBuilder id(long id1, long id2);

    CardStyle1ModelViewModelBuilder id(CharSequence key);

    CardStyle1ModelViewModelBuilder id(CharSequence key, long id);

    /**
     * Several string parts can be joined into one key, for cards that are told apart by more than
     * one string.
     */
    CardStyle1ModelViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

    CardStyle1ModelViewModelBuilder id(Number... ids);

    CardStyle1ModelViewModelBuilder onBind(
        OnModelBoundListener<CardStyle1ModelViewModel_, CardStyle1ModelView> listener);

    CardStyle1ModelViewModelBuilder onUnbind(
        OnModelUnboundListener<CardStyle1ModelViewModel_, CardStyle1ModelView> listener);

    CardStyle1ModelViewModelBuilder onVisibilityStateChanged(
        OnModelVisibilityStateChangedListener<CardStyle1ModelViewModel_, CardStyle1ModelView> listener);

    CardStyle1ModelViewModelBuilder onVisibilityChanged(
        OnModelVisibilityChangedListener<CardStyle1ModelViewModel_, CardStyle1ModelView> listener);

    CardStyle1ModelViewModelBuilder spanSizeOverride(
        EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Required: CardStyle1ModelViewModel_ rejects null here and refuses to be added to a
     * controller until this has been called.
     */
    CardStyle1ModelViewModelBuilder style(CardStyle.Style1 style);

    CardStyle1ModelViewModelBuilder onClick(View.OnClickListener onClick);

    /**
     * Takes a listener that gets the model and its view along with the click; in
     * CardStyle1ModelViewModel_ this replaces any plain listener set by the other overload, and
     * the reverse is also true.
     */
    CardStyle1ModelViewModelBuilder onClick(
        OnModelClickListener<CardStyle1ModelViewModel_, CardStyle1ModelView> listener);
}
