/*
 * Collects the seven views of the view_phone_entry layout, under a RelativeLayout root, into final
 * typed fields. These are a submit button, a country code area with its code and name texts, a
 * phone number input, an action bar and a subtitle. Inflation creates the root detached, adds it
 * to the given parent only on request, and then delegates to bind. bind resolves the children one
 * id at a time and either returns a complete holder or throws for the first id it cannot find, so
 * a returned binding never has a null field.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.view.custom.safewalk.SafeWalkActionBar;

public final class ViewPhoneEntryBinding implements ViewBinding {
  /**
   * The root is kept as a RelativeLayout so getRoot can return that type without callers having to
   * cast it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bSubmit;

  @NonNull
  public final RelativeLayout countryCodeButton;

  @NonNull
  public final TextView countryCodeTextView;

  @NonNull
  public final TextView countryNameTextView;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final SafeWalkActionBar safeWalkActionBar;

  @NonNull
  public final TextView subtitleTextView;

  private ViewPhoneEntryBinding(@NonNull RelativeLayout rootView, @NonNull Button bSubmit,
      @NonNull RelativeLayout countryCodeButton, @NonNull TextView countryCodeTextView,
      @NonNull TextView countryNameTextView, @NonNull EditText phoneNumber,
      @NonNull SafeWalkActionBar safeWalkActionBar, @NonNull TextView subtitleTextView) {
    this.rootView = rootView;
    this.bSubmit = bSubmit;
    this.countryCodeButton = countryCodeButton;
    this.countryCodeTextView = countryCodeTextView;
    this.countryNameTextView = countryNameTextView;
    this.phoneNumber = phoneNumber;
    this.safeWalkActionBar = safeWalkActionBar;
    this.subtitleTextView = subtitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the caller adds getRoot() to a container afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent, if any, only yields layout params. Adding the root is
    // done just below, and asking to attach with a null parent throws a NullPointerException from
    // addView.
    View root = inflater.inflate(R.layout.view_phone_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhoneEntryBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view that was not found.
    int id;
    // Seven lookups run in this order: bSubmit, countryCodeButton, countryCodeTextView,
    // countryNameTextView, phoneNumber, safeWalkActionBar, subtitleTextView. The first one that
    // returns null decides the error.
    missingId: {
      id = R.id.bSubmit;
      Button bSubmit = ViewBindings.findChildViewById(rootView, id);
      if (bSubmit == null) {
        break missingId;
      }

      id = R.id.countryCodeButton;
      RelativeLayout countryCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeButton == null) {
        break missingId;
      }

      id = R.id.countryCodeTextView;
      TextView countryCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeTextView == null) {
        break missingId;
      }

      id = R.id.countryNameTextView;
      TextView countryNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryNameTextView == null) {
        break missingId;
      }

      // If the layout lacked both phoneNumber and subtitleTextView, the block would exit here and
      // the error would name phoneNumber. subtitleTextView would never be looked up.
      id = R.id.phoneNumber;
      EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.safeWalkActionBar;
      SafeWalkActionBar safeWalkActionBar = ViewBindings.findChildViewById(rootView, id);
      if (safeWalkActionBar == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens last, so a root of another type passes every lookup and
      // then throws ClassCastException instead of the missing-view error.
      return new ViewPhoneEntryBinding((RelativeLayout) rootView, bSubmit, countryCodeButton,
          countryCodeTextView, countryNameTextView, phoneNumber, safeWalkActionBar,
          subtitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
