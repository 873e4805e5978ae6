/*
 * Describes one media tile for an Epoxy list: it creates a MediaSelectModelView in code, carries
 * an image loader, a media item, selected and video flags and a click callback, and copies them
 * onto the view when bound. Each setter marks a bit in assignedAttributes and calls onMutation
 * before storing its value, and addTo rejects the model unless imageLoader was set. When it
 * rebinds over a previous model of the same class, only values that differ are pushed to the view,
 * using the same comparisons as equals and hashCode: media and the flags by value, and the loader,
 * callback and listeners only by whether they are null.
 */
package com.dorralio.nxtenterprise.customviews.textentry;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dorralio.nxtenterprise.media.LsImageLoader;
import com.dorralio.nxtenterprise.media.LsMedia;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class MediaSelectModelViewModel_ extends EpoxyModel<MediaSelectModelView> implements GeneratedModel<MediaSelectModelView>, MediaSelectModelViewModelBuilder {
  private OnModelBoundListener<MediaSelectModelViewModel_, MediaSelectModelView> onModelBoundListener;
  private OnModelUnboundListener<MediaSelectModelViewModel_, MediaSelectModelView> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<MediaSelectModelViewModel_, MediaSelectModelView> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<MediaSelectModelViewModel_, MediaSelectModelView> onModelVisibilityChangedListener;
  /**
   * Bit 0 marks imageLoader, 1 media, 2 selected, 3 video and 4 onClick; only bit 0 is read, in
   * addTo, and reset clears all five.
   */
  private final BitSet assignedAttributes = new BitSet(5);

  private LsImageLoader imageLoader;

  private LsMedia media = null;

  private boolean selected = false;

  private boolean video = false;

  private Function0<Unit> onClick = null;

  public MediaSelectModelViewModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // A model that was reset, or built without calling imageLoader, fails here with an
    // IllegalStateException even if the other attributes are set.
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for imageLoader");
    }
  }

  @Override
  public MediaSelectModelView buildView(ViewGroup parent) {
    MediaSelectModelView v = new MediaSelectModelView(parent.getContext());
    // The view fills its parent in both directions; margin-aware params are used so a parent that
    // reads margins can handle them.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final MediaSelectModelView object,
      final int position) {
    // Before binding, Epoxy's check confirms that no setter ran after the model was added, since
    // the diff already used the old state.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final MediaSelectModelView object) {
    super.bind(object);
    // A full bind pushes all five values unconditionally, which is what a new view or a view last
    // bound to another model type needs.
    object.onClick(onClick);
    object.imageLoader(imageLoader);
    object.media(media);
    object.video(video);
    object.selected(selected);
  }

  @Override
  public void bind(final MediaSelectModelView object, EpoxyModel previousModel) {
    // A previous model of any other type gives no baseline to diff against, so the full bind runs
    // instead.
    if (!(previousModel instanceof MediaSelectModelViewModel_)) {
      bind(object);
      return;
    }
    MediaSelectModelViewModel_ that = (MediaSelectModelViewModel_) previousModel;
    super.bind(object);

    // The loader and callback are compared by presence only, as in equals, so swapping one
    // non-null value for another is not sent to the view here; only a change from null to set, or
    // back, is.
    if ((onClick == null) != (that.onClick == null)) {
      object.onClick(onClick);
    }
    if ((imageLoader == null) != (that.imageLoader == null)) {
      object.imageLoader(imageLoader);
    }
    // Media is compared with equals: if both are null, nothing happens; if the old one was null
    // and the new one is not, media(media) is called; if two distinct but equal objects are
    // compared, the call is skipped.
    if (media != null ? !media.equals(that.media) : that.media != null) {
      object.media(media);
    }
    if (video != that.video) {
      object.video(video);
    }
    if (selected != that.selected) {
      object.selected(selected);
    }
  }

  @Override
  public void handlePostBind(final MediaSelectModelView object, int position) {
    // The bound listener sees the view after all values are applied, and the check that follows
    // catches any setter called from inside that listener.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public MediaSelectModelViewModel_ onBind(
      OnModelBoundListener<MediaSelectModelViewModel_, MediaSelectModelView> onModelBoundListener) {
    onMutation();
    this.onModelBoundListener = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(MediaSelectModelView object) {
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
    // The view's click callback is cleared on unbind, so a recycled view does not keep calling
    // into this model's lambda.
    object.onClick(null);
  }

  @Override
  public MediaSelectModelViewModel_ onUnbind(
      OnModelUnboundListener<MediaSelectModelViewModel_, MediaSelectModelView> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final MediaSelectModelView object) {
    // The listener runs before the superclass handling, so it sees the event first.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public MediaSelectModelViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MediaSelectModelViewModel_, MediaSelectModelView> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final MediaSelectModelView object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public MediaSelectModelViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MediaSelectModelViewModel_, MediaSelectModelView> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public MediaSelectModelViewModel_ imageLoader(LsImageLoader imageLoader) {
    // The null check comes before the bit is set, so a rejected call leaves the model looking
    // unassigned and addTo still fails.
    if (imageLoader == null) {
      throw new IllegalArgumentException("imageLoader cannot be null");
    }
    assignedAttributes.set(0);
    // onMutation runs before the field changes, so Epoxy's mutation check can reject a change to
    // an already added model before any state moves.
    onMutation();
    this.imageLoader = imageLoader;
    return this;
  }

  public LsImageLoader imageLoader() {
    return imageLoader;
  }

  @Override
  public MediaSelectModelViewModel_ media(LsMedia media) {
    // Unlike imageLoader, null is accepted here and stored as given.
    assignedAttributes.set(1);
    onMutation();
    this.media = media;
    return this;
  }

  public LsMedia media() {
    return media;
  }

  @Override
  public MediaSelectModelViewModel_ selected(boolean selected) {
    assignedAttributes.set(2);
    onMutation();
    this.selected = selected;
    return this;
  }

  public boolean selected() {
    return selected;
  }

  @Override
  public MediaSelectModelViewModel_ video(boolean video) {
    assignedAttributes.set(3);
    onMutation();
    this.video = video;
    return this;
  }

  public boolean video() {
    return video;
  }

  @Override
  public MediaSelectModelViewModel_ onClick(Function0<Unit> onClick) {
    assignedAttributes.set(4);
    onMutation();
    this.onClick = onClick;
    return this;
  }

  public Function0<Unit> onClick() {
    return onClick;
  }

  @Override
  public MediaSelectModelViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MediaSelectModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MediaSelectModelViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MediaSelectModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MediaSelectModelViewModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public MediaSelectModelViewModel_ id(CharSequence key1, long id1) {
    super.id(key1, id1);
    return this;
  }

  @Override
  public MediaSelectModelViewModel_ layout(int layoutRes) {
    // The view is built in buildView, so a layout resource id has no meaning for this model and
    // any attempt to set one throws.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public MediaSelectModelViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public MediaSelectModelViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public MediaSelectModelViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MediaSelectModelViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public MediaSelectModelViewModel_ reset() {
    // Every listener, attribute and assignment bit goes back to its field default before the
    // superclass resets its own state, leaving the model as if newly constructed.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    assignedAttributes.clear();
    imageLoader = null;
    media = null;
    selected = false;
    video = false;
    onClick = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (!(o instanceof MediaSelectModelViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MediaSelectModelViewModel_ that = (MediaSelectModelViewModel_) o;

    // Listeners count only by presence: two models whose bound listeners are different non-null
    // objects still compare equal.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
      return false;
    }
    if ((imageLoader == null) != (that.imageLoader == null)) {
      return false;
    }
    // The only object field compared by value; selected and video compare as plain booleans.
    if (media != null ? !media.equals(that.media) : that.media != null) {
      return false;
    }
    if (selected != that.selected) {
      return false;
    }
    if (video != that.video) {
      return false;
    }
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each presence-only field adds 1 or 0, mirroring equals: with imageLoader set and media null,
    // those two steps add 1 and 0 after multiplying by 31, whatever loader instance it is.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (imageLoader != null ? 1 : 0);
    result = 31 * result + (media != null ? media.hashCode() : 0);
    result = 31 * result + (selected ? 1 : 0);
    result = 31 * result + (video ? 1 : 0);
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The callback and listeners are left out of the text; only the four data attributes and the
    // superclass description appear.
    return "MediaSelectModelViewModel_{" +
        "imageLoader_LsImageLoader=" + imageLoader +
        ", media_LsMedia=" + media +
        ", selected_Boolean=" + selected +
        ", video_Boolean=" + video +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The tile always takes the full row: in a grid of 3 spans, it returns 3 whatever the position
    // or item count.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // The view type is a fixed 0 rather than a layout id, since getDefaultLayout throws for this
    // model.
    return 0;
  }
}
