/*
 * Fluent builder contract for the media tile's Epoxy model: every setter returns the builder, so a
 * list entry can be configured in one chained expression before it is added to a controller.
 */
package com.dorralio.nxtenterprise.customviews.textentry;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dorralio.nxtenterprise.media.LsImageLoader;
import com.dorralio.nxtenterprise.media.LsMedia;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface MediaSelectModelViewModelBuilder {
  /**
   * Each id overload feeds the model's stable identity; the implementation passes every form
   * straight to EpoxyModel's own id handling and returns itself.
   */
  public MediaSelectModelViewModelBuilder id(long id);

  public MediaSelectModelViewModelBuilder id(long id1, long id2);

  public MediaSelectModelViewModelBuilder id(CharSequence key);

  public MediaSelectModelViewModelBuilder id(CharSequence key1, long id1);

  public MediaSelectModelViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

  public MediaSelectModelViewModelBuilder id(Number... ids);

  /**
   * The only required attribute: the implementation rejects null here and throws from addTo when
   * this was never called.
   */
  public MediaSelectModelViewModelBuilder imageLoader(LsImageLoader imageLoader);

  public MediaSelectModelViewModelBuilder media(LsMedia media);

  public MediaSelectModelViewModelBuilder selected(boolean selected);

  public MediaSelectModelViewModelBuilder video(boolean video);

  /**
   * A Kotlin no-argument callback; for equality and rebinding the implementation looks only at
   * whether it is null, not at which lambda it is.
   */
  public MediaSelectModelViewModelBuilder onClick(Function0<Unit> onClick);

  /**
   * The listener hooks are typed to the concrete model and view, so callbacks receive both without
   * casting.
   */
  public MediaSelectModelViewModelBuilder onBind(
      OnModelBoundListener<MediaSelectModelViewModel_, MediaSelectModelView> onModelBoundListener);

  public MediaSelectModelViewModelBuilder onUnbind(
      OnModelUnboundListener<MediaSelectModelViewModel_, MediaSelectModelView> onModelUnboundListener);

  public MediaSelectModelViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MediaSelectModelViewModel_, MediaSelectModelView> onModelVisibilityStateChangedListener);

  public MediaSelectModelViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<MediaSelectModelViewModel_, MediaSelectModelView> onModelVisibilityChangedListener);

  public MediaSelectModelViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
