/*
 * Fluent builder contract for a menu option list model. It offers the header builder's id, title,
 * bind, visibility and span setters and adds click handling. Every method returns the builder so
 * configuration chains in one expression.
 */
package com.zensarix.ui.modelviews;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface MenuOptionModelViewModelBuilder {
  MenuOptionModelViewModelBuilder id(long id);

  MenuOptionModelViewModelBuilder id(long id1, long id2);

  MenuOptionModelViewModelBuilder id(CharSequence key);

  MenuOptionModelViewModelBuilder id(CharSequence key, long id);

  MenuOptionModelViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

  MenuOptionModelViewModelBuilder id(Number... keys);

  /**
   * Three title forms are offered: a string resource id, a resource with format args, or literal
   * text.
   */
  MenuOptionModelViewModelBuilder title(int stringRes);

  MenuOptionModelViewModelBuilder title(int stringRes, Object... stringFormatArgs);

  MenuOptionModelViewModelBuilder title(CharSequence title);

  /**
   * The quantity picks the plural form before the args are applied.
   */
  MenuOptionModelViewModelBuilder titleQuantityRes(int pluralRes, int quantity,
      Object... stringFormatArgs);

  MenuOptionModelViewModelBuilder onBind(
      OnModelBoundListener<MenuOptionModelViewModel_, MenuOptionModelView> listener);

  MenuOptionModelViewModelBuilder onUnbind(
      OnModelUnboundListener<MenuOptionModelViewModel_, MenuOptionModelView> listener);

  MenuOptionModelViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MenuOptionModelViewModel_, MenuOptionModelView> listener);

  MenuOptionModelViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<MenuOptionModelViewModel_, MenuOptionModelView> listener);

  MenuOptionModelViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The model-aware form receives the model and the bound view along with the clicked view and its
   * adapter position.
   */
  MenuOptionModelViewModelBuilder onClick(OnModelClickListener<MenuOptionModelViewModel_, MenuOptionModelView> listener);

  /**
   * The plain Android form receives only the clicked View, for handlers that need no model data.
   */
  MenuOptionModelViewModelBuilder onClick(View.OnClickListener listener);
}
