package com.zensarix.ui.styleguide.modelviews;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder class to help create an instance of {@link StyleTextModelViewModel_} with a fluent style.
 */
public interface StyleTextModelViewModelBuilder {
  /**
   * Model ID required.
   */
  StyleTextModelViewModelBuilder id(long id);

  /**
   * Model ID required.
   */
  StyleTextModelViewModelBuilder id(long id1, long id2);

  /**
   * Model ID required.
   */
  StyleTextModelViewModelBuilder id(CharSequence key);

  /**
   * Model ID required.
   */
  StyleTextModelViewModelBuilder id(CharSequence key, long id);

  /**
   * Model ID required.
   */
  StyleTextModelViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

  /**
   * Model ID required.
   */
  StyleTextModelViewModelBuilder id(Number... ids);

  /**
   * Set text appearance to use for this view
   */
  StyleTextModelViewModelBuilder textAppearance(int textAppearance);

  /**
   * Set text to use for this view
   */
  StyleTextModelViewModelBuilder text(CharSequence text);

  /**
   * Set text to use for this view
   */
  StyleTextModelViewModelBuilder text(int stringRes);

  /**
   * Set text to use for this view
   */
  StyleTextModelViewModelBuilder text(int stringRes, Object... formatArgs);

  /**
   * Set text to use for this view
   */
  StyleTextModelViewModelBuilder textQuantityRes(int pluralRes, int count, Object... formatArgs);

  /**
   * Set click listener
   */
  StyleTextModelViewModelBuilder onClick(View.OnClickListener onClick);

  /**
   * Set click listener
   */
  StyleTextModelViewModelBuilder onClick(
      OnModelClickListener<StyleTextModelViewModel_, StyleTextModelView> onClick);

  /**
   * The listener runs after the view is bound and receives this model, the view and the adapter
   * position. Setting it counts as a model change.
   */
  StyleTextModelViewModelBuilder onBind(OnModelBoundListener<StyleTextModelViewModel_, StyleTextModelView> onModelBoundListener);

  /**
   * The listener runs on unbind, before the click listener is removed from the view.
   */
  StyleTextModelViewModelBuilder onUnbind(OnModelUnboundListener<StyleTextModelViewModel_, StyleTextModelView> onModelUnboundListener);

  /**
   * The listener receives the new visibility state before the base model handles it.
   */
  StyleTextModelViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<StyleTextModelViewModel_, StyleTextModelView> onModelVisibilityStateChangedListener);

  /**
   * The listener receives visible height and width as percentages and in pixels, before the base
   * model handles them.
   */
  StyleTextModelViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<StyleTextModelViewModel_, StyleTextModelView> onModelVisibilityChangedListener);

  /**
   * Null is accepted.
   */
  StyleTextModelViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
