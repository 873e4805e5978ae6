/*
 * Binds the three indicator views of the ls_media_indicator_view layout to typed SVGTextView
 * fields. The layout is inflated straight into a parent the caller supplies, and bind then
 * searches that parent, so the binding's root is the parent itself rather than a new view. bind
 * looks up each child by ID in a fixed order. At the first one that is absent, it throws a
 * NullPointerException naming that ID's resource.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.dorralio.livesafesdk.view.custom.SVGTextView;

public final class LsMediaIndicatorViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SVGTextView tvAudioIndicator;

  @NonNull
  public final SVGTextView tvPicIndicator;

  @NonNull
  public final SVGTextView tvVidIndicator;

  private LsMediaIndicatorViewBinding(@NonNull View rootView,
      @NonNull SVGTextView tvAudioIndicator, @NonNull SVGTextView tvPicIndicator,
      @NonNull SVGTextView tvVidIndicator) {
    this.rootView = rootView;
    this.tvAudioIndicator = tvAudioIndicator;
    this.tvPicIndicator = tvPicIndicator;
    this.tvVidIndicator = tvVidIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LsMediaIndicatorViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", because the layout's children have
    // nowhere else to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the new children to parent, so
    // there is no separate root to return; the parent is bound instead.
    inflater.inflate(R.layout.ls_media_indicator_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LsMediaIndicatorViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // missing view. For example, if tvPicIndicator is absent, id holds R.id.tvPicIndicator and the
    // audio view already found is discarded.
    missingId: {
      id = R.id.tvAudioIndicator;
      SVGTextView tvAudioIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioIndicator == null) {
        break missingId;
      }

      id = R.id.tvPicIndicator;
      SVGTextView tvPicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvPicIndicator == null) {
        break missingId;
      }

      id = R.id.tvVidIndicator;
      SVGTextView tvVidIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvVidIndicator == null) {
        break missingId;
      }

      return new LsMediaIndicatorViewBinding(rootView, tvAudioIndicator,
          tvPicIndicator, tvVidIndicator);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
