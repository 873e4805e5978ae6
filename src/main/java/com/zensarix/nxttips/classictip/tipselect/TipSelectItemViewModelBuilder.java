package com.zensarix.nxttips.classictip.tipselect;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A Builder interface to ease constructing {@link TipSelectItemViewModel_}.
 */
public interface TipSelectItemViewModelBuilder {

  /**
   * Sets the model id.
   */
  TipSelectItemViewModelBuilder id(long id);

  /**
   * Sets the model id.
   */
  TipSelectItemViewModelBuilder id(Number... ids);

  /**
   * Sets the model id.
   */
  TipSelectItemViewModelBuilder id(long id, long id2);

  /**
   * Sets the model id.
   */
  TipSelectItemViewModelBuilder id(CharSequence key);

  /**
   * Sets the model id.
   */
  TipSelectItemViewModelBuilder id(CharSequence key, long id);

  /**
   * Sets the model id.
   */
  TipSelectItemViewModelBuilder id(CharSequence key1, CharSequence... key2);

  /**
   * Sets a listener called when the model is bound to its view.
   */
  TipSelectItemViewModelBuilder onBind(
      OnModelBoundListener<TipSelectItemViewModel_, TipSelectItemView> listener);

  /**
   * Sets a listener called when the model is unbound from its view.
   */
  TipSelectItemViewModelBuilder onUnbind(
      OnModelUnboundListener<TipSelectItemViewModel_, TipSelectItemView> listener);

  /**
   * Sets a listener called when the visibility state of the view changes.
   */
  TipSelectItemViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TipSelectItemViewModel_, TipSelectItemView> listener);

  /**
   * Sets a listener called when the visible area of the view changes.
   */
  TipSelectItemViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<TipSelectItemViewModel_, TipSelectItemView> listener);

  /**
   * Sets a View.OnClickListener for clicks on the view.
   */
  TipSelectItemViewModelBuilder onClick(View.OnClickListener listener);

  /**
   * Sets an OnModelClickListener that receives the Epoxy callback arguments when the view is
   * clicked.
   */
  TipSelectItemViewModelBuilder onClick(
          final OnModelClickListener<TipSelectItemViewModel_, TipSelectItemView> listener);

  /**
   * Each setter returns the builder, so values chain onto one TipSelectItemViewModel_. This one
   * takes the icon address as a plain string.
   */
  TipSelectItemViewModelBuilder iconUrl(String iconUrl);

  /**
   * Sets the label string the model carries.
   */
  TipSelectItemViewModelBuilder label(String label);

  /**
   * Takes a tip configuration id as a plain string. It is separate from the Epoxy model id set
   * through the id overloads above, so setting one does not set the other.
   */
  TipSelectItemViewModelBuilder tipConfigId(String tipConfigId);

  /**
   * Set an override for how many spans this model will take on the epoxy grid.
   * By default each model takes one span.
   */
  TipSelectItemViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
