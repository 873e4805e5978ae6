/*
 * Binds the zensarix_toggle layout, giving typed access to four image views: an off icon, an on
 * icon, a thumb and a track. inflate builds the tree and passes it to bind. bind casts the root
 * before any lookup, then finds each child by id in a fixed order. It returns a binding only when
 * all four exist and otherwise throws NullPointerException naming the first missing id.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;

/**
 * Holds the views of the zensarix_toggle layout. The root FrameLayout is exposed both by getRoot()
 * and as zensarixToggle, and both refer to the same object.
 */
public final class ZensarixToggleBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout zensarixToggle;

  @NonNull
  public final AppCompatImageView offIcon;

  @NonNull
  public final AppCompatImageView onIcon;

  @NonNull
  public final AppCompatImageView toggleThumb;

  @NonNull
  public final AppCompatImageView toggleTrack;

  private ZensarixToggleBinding(
      @NonNull FrameLayout rootView,
      @NonNull FrameLayout zensarixToggle,
      @NonNull AppCompatImageView offIcon,
      @NonNull AppCompatImageView onIcon,
      @NonNull AppCompatImageView toggleThumb,
      @NonNull AppCompatImageView toggleTrack
  ) {
    this.rootView = rootView;
    this.zensarixToggle = zensarixToggle;
    this.offIcon = offIcon;
    this.onIcon = onIcon;
    this.toggleThumb = toggleThumb;
    this.toggleTrack = toggleTrack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZensarixToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZensarixToggleBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    // parent is used only for layout params during inflation. With attachToParent true it must be
    // non-null, because the root is added to it afterwards.
    View root = inflater.inflate(R.layout.zensarix_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZensarixToggleBinding bind(@NonNull View rootView) {
    // Cast before the lookups, so a root of the wrong type fails with ClassCastException before
    // any missing child is reported.
    FrameLayout zensarixToggle = (FrameLayout) rootView;

    // Tracks the id being looked up, which the code after the block turns into the error message.
    int id;
    // Checks run off_icon, on_icon, toggle_thumb, toggle_track, and the first null breaks out. If
    // toggle_thumb and toggle_track are both missing, the message names toggle_thumb because it is
    // checked first.
    missingId: {
      id = R.id.off_icon;
      AppCompatImageView offIcon = ViewBindings.findChildViewById(rootView, id);
      if (offIcon == null) {
        break missingId;
      }

      id = R.id.on_icon;
      AppCompatImageView onIcon = ViewBindings.findChildViewById(rootView, id);
      if (onIcon == null) {
        break missingId;
      }

      id = R.id.toggle_thumb;
      AppCompatImageView toggleThumb = ViewBindings.findChildViewById(rootView, id);
      if (toggleThumb == null) {
        break missingId;
      }

      id = R.id.toggle_track;
      AppCompatImageView toggleTrack = ViewBindings.findChildViewById(rootView, id);
      if (toggleTrack == null) {
        break missingId;
      }

      return new ZensarixToggleBinding((FrameLayout) rootView, zensarixToggle, offIcon, onIcon,
          toggleThumb, toggleTrack);
    }
    // Converts the failing id to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
