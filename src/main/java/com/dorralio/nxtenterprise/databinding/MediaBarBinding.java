/*
 * Gives typed access to the views of the media_bar layout. Callers either inflate the layout
 * through one of the two inflate methods or hand an already inflated tree to bind. Both paths end
 * in bind, which looks up the thirteen child views by id and passes them, with the root, to the
 * private constructor. Every field is final and set only in the constructor, and bind throws
 * rather than returning a partial binding when any view is absent.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.gauravbhola.ripplepulsebackground.RipplePulseLayout;
import com.dorralio.nxtenterprise.R;

public final class MediaBarBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot. bind casts it to ConstraintLayout, so
   * a layout with another root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cameraIcon;

  @NonNull
  public final RipplePulseLayout layoutRipplepulse;

  @NonNull
  public final FrameLayout mediaBar;

  @NonNull
  public final FrameLayout mediaBarEndFrame;

  @NonNull
  public final AppCompatImageView mediaIcon;

  @NonNull
  public final EpoxyRecyclerView mediaSelectRecycler;

  @NonNull
  public final FrameLayout noStorageDivider;

  @NonNull
  public final ConstraintLayout noStoragePermissionContainer;

  @NonNull
  public final FrameLayout noStoragePermissionOverlay;

  @NonNull
  public final FrameLayout noStoragePermissionOverlayCenterMarker;

  @NonNull
  public final TextView noStoragePermissionText;

  @NonNull
  public final CardView turnOnStorageButton;

  @NonNull
  public final TextView turnOnStorageText;

  /**
   * Called only from bind after every lookup returned non-null, so no public field ever holds
   * null.
   */
  private MediaBarBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView cameraIcon,
      @NonNull RipplePulseLayout layoutRipplepulse, @NonNull FrameLayout mediaBar,
      @NonNull FrameLayout mediaBarEndFrame, @NonNull AppCompatImageView mediaIcon,
      @NonNull EpoxyRecyclerView mediaSelectRecycler, @NonNull FrameLayout noStorageDivider,
      @NonNull ConstraintLayout noStoragePermissionContainer,
      @NonNull FrameLayout noStoragePermissionOverlay,
      @NonNull FrameLayout noStoragePermissionOverlayCenterMarker,
      @NonNull TextView noStoragePermissionText, @NonNull CardView turnOnStorageButton,
      @NonNull TextView turnOnStorageText) {
    this.rootView = rootView;
    this.cameraIcon = cameraIcon;
    this.layoutRipplepulse = layoutRipplepulse;
    this.mediaBar = mediaBar;
    this.mediaBarEndFrame = mediaBarEndFrame;
    this.mediaIcon = mediaIcon;
    this.mediaSelectRecycler = mediaSelectRecycler;
    this.noStorageDivider = noStorageDivider;
    this.noStoragePermissionContainer = noStoragePermissionContainer;
    this.noStoragePermissionOverlay = noStoragePermissionOverlay;
    this.noStoragePermissionOverlayCenterMarker = noStoragePermissionOverlayCenterMarker;
    this.noStoragePermissionText = noStoragePermissionText;
    this.turnOnStorageButton = turnOnStorageButton;
    this.turnOnStorageText = turnOnStorageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent
    // and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, and bind
    // needs that root. Parent is still passed so the root gets layout params that match it, and
    // attaching is then done by hand below.
    View root = inflater.inflate(R.layout.media_bar, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaBarBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in "id".
    int id;
    // Lookups run in declaration order and stop at the first absent view. If media_icon and
    // turn_on_storage_text were both missing, the block exits with id equal to R.id.media_icon and
    // only that name is reported.
    missingId: {
      id = R.id.camera_icon;
      // The assignment casts the generically typed result, so a view with this id but of another
      // class throws ClassCastException here rather than being reported as missing.
      AppCompatImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.layout_ripplepulse;
      RipplePulseLayout layoutRipplepulse = ViewBindings.findChildViewById(rootView, id);
      if (layoutRipplepulse == null) {
        break missingId;
      }

      id = R.id.media_bar;
      FrameLayout mediaBar = ViewBindings.findChildViewById(rootView, id);
      if (mediaBar == null) {
        break missingId;
      }

      id = R.id.media_bar_end_frame;
      FrameLayout mediaBarEndFrame = ViewBindings.findChildViewById(rootView, id);
      if (mediaBarEndFrame == null) {
        break missingId;
      }

      id = R.id.media_icon;
      AppCompatImageView mediaIcon = ViewBindings.findChildViewById(rootView, id);
      if (mediaIcon == null) {
        break missingId;
      }

      id = R.id.media_select_recycler;
      EpoxyRecyclerView mediaSelectRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mediaSelectRecycler == null) {
        break missingId;
      }

      id = R.id.no_storage_divider;
      FrameLayout noStorageDivider = ViewBindings.findChildViewById(rootView, id);
      if (noStorageDivider == null) {
        break missingId;
      }

      id = R.id.no_storage_permission_container;
      ConstraintLayout noStoragePermissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (noStoragePermissionContainer == null) {
        break missingId;
      }

      id = R.id.no_storage_permission_overlay;
      FrameLayout noStoragePermissionOverlay = ViewBindings.findChildViewById(rootView, id);
      if (noStoragePermissionOverlay == null) {
        break missingId;
      }

      id = R.id.no_storage_permission_overlay_center_marker;
      FrameLayout noStoragePermissionOverlayCenterMarker = ViewBindings.findChildViewById(rootView, id);
      if (noStoragePermissionOverlayCenterMarker == null) {
        break missingId;
      }

      id = R.id.no_storage_permission_text;
      TextView noStoragePermissionText = ViewBindings.findChildViewById(rootView, id);
      if (noStoragePermissionText == null) {
        break missingId;
      }

      id = R.id.turn_on_storage_button;
      CardView turnOnStorageButton = ViewBindings.findChildViewById(rootView, id);
      if (turnOnStorageButton == null) {
        break missingId;
      }

      id = R.id.turn_on_storage_text;
      TextView turnOnStorageText = ViewBindings.findChildViewById(rootView, id);
      if (turnOnStorageText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast here fixes getRoot's
      // ConstraintLayout type.
      return new MediaBarBinding((ConstraintLayout) rootView, cameraIcon, layoutRipplepulse,
          mediaBar, mediaBarEndFrame, mediaIcon, mediaSelectRecycler, noStorageDivider,
          noStoragePermissionContainer, noStoragePermissionOverlay,
          noStoragePermissionOverlayCenterMarker, noStoragePermissionText, turnOnStorageButton,
          turnOnStorageText);
    }
    // Reached only through a break, so id holds the first missing view's id. getResourceName
    // expands it to a full name of the form package:id/entry, for example one ending in
    // id/camera_icon when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
