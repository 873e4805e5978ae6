/*
 * Binds the safe-ride input layout: a request button, drop-off and pick-up text fields, a marker
 * image, and a hint text. inflate places the layout inside a required parent and binds that
 * parent. bind then resolves five required children in a fixed order. The binding exists only when
 * all five were found; otherwise a NullPointerException names the first absent resource.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.view.custom.FontTextView;
import com.zensarix.view.custom.TypeFaceButton;

public final class ViewSaferideInputBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; through inflate it is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TypeFaceButton bRequestRide;

  @NonNull
  public final AppCompatEditText etDropOff;

  @NonNull
  public final AppCompatEditText etPickUp;

  @NonNull
  public final ImageView ivMarker;

  @NonNull
  public final FontTextView tvSafeRideHint;

  private ViewSaferideInputBinding(@NonNull View rootView, @NonNull TypeFaceButton bRequestRide,
      @NonNull AppCompatEditText etDropOff, @NonNull AppCompatEditText etPickUp,
      @NonNull ImageView ivMarker, @NonNull FontTextView tvSafeRideHint) {
    this.rootView = rootView;
    this.bRequestRide = bRequestRide;
    this.etDropOff = etDropOff;
    this.etPickUp = etPickUp;
    this.ivMarker = ivMarker;
    this.tvSafeRideHint = tvSafeRideHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSaferideInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Inflating requires a parent, since the views are attached into it and the parent then serves
    // as the root searched by bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so no separate addView is needed here.
    inflater.inflate(R.layout.view_saferide_input, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSaferideInputBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the return; id still holds the id of the lookup that failed,
    // which the code below reports.
    missingId: {
      id = R.id.bRequestRide;
      TypeFaceButton bRequestRide = ViewBindings.findChildViewById(rootView, id);
      if (bRequestRide == null) {
        break missingId;
      }

      id = R.id.etDropOff;
      AppCompatEditText etDropOff = ViewBindings.findChildViewById(rootView, id);
      if (etDropOff == null) {
        break missingId;
      }

      id = R.id.etPickUp;
      AppCompatEditText etPickUp = ViewBindings.findChildViewById(rootView, id);
      if (etPickUp == null) {
        break missingId;
      }

      id = R.id.ivMarker;
      ImageView ivMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
        break missingId;
      }

      id = R.id.tvSafeRideHint;
      FontTextView tvSafeRideHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSafeRideHint == null) {
        break missingId;
      }

      return new ViewSaferideInputBinding(rootView, bRequestRide, etDropOff, etPickUp, ivMarker,
          tvSafeRideHint);
    }
    // The numeric id is turned into its package:type/name form so the exception identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
