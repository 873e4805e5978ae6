/*
 * Binds ls_button, whose LinearLayout root holds loading spheres, a text view and an icon for the
 * disabled state. inflate builds the tree and passes it to bind. bind casts the root first and
 * then looks up the three children in order, so getRoot and lsButtonContainer are the same view.
 * Any child that is not found makes bind throw NullPointerException with that child's resource
 * name.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;
import com.dorralio.nxtenterprise.customviews.baseui.LsLoadingSpheres;
import com.dorralio.nxtenterprise.customviews.baseui.LsTextView;

public final class LsButtonBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, set from the cast at the top of bind.
   */
  @NonNull
  public final LinearLayout lsButtonContainer;

  @NonNull
  public final LsLoadingSpheres lsButtonLoadingBalls;

  @NonNull
  public final LsTextView lsButtonText;

  @NonNull
  public final AppCompatImageView lsDisabledButtonIcon;

  private LsButtonBinding(
      @NonNull LinearLayout rootView,
      @NonNull LinearLayout lsButtonContainer,
      @NonNull LsLoadingSpheres lsButtonLoadingBalls,
      @NonNull LsTextView lsButtonText,
      @NonNull AppCompatImageView lsDisabledButtonIcon
  ) {
    this.rootView = rootView;
    this.lsButtonContainer = lsButtonContainer;
    this.lsButtonLoadingBalls = lsButtonLoadingBalls;
    this.lsButtonText = lsButtonText;
    this.lsDisabledButtonIcon = lsDisabledButtonIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent shape layout params. Attaching needs parent to
    // be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.ls_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsButtonBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException even when children are also missing.
    LinearLayout lsButtonContainer = (LinearLayout) rootView;

    int id;
    // Lookups go ls_button_loading_balls, ls_button_text, ls_disabled_button_icon, and the first
    // null breaks out with id still set. For example, a layout that lacks only the disabled icon
    // passes the first two checks and is reported as missing ls_disabled_button_icon.
    missingId: {
      id = R.id.ls_button_loading_balls;
      LsLoadingSpheres lsButtonLoadingBalls = ViewBindings.findChildViewById(rootView, id);
      if (lsButtonLoadingBalls == null) {
        break missingId;
      }

      id = R.id.ls_button_text;
      LsTextView lsButtonText = ViewBindings.findChildViewById(rootView, id);
      if (lsButtonText == null) {
        break missingId;
      }

      id = R.id.ls_disabled_button_icon;
      AppCompatImageView lsDisabledButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (lsDisabledButtonIcon == null) {
        break missingId;
      }

      return new LsButtonBinding((LinearLayout) rootView, lsButtonContainer, lsButtonLoadingBalls,
          lsButtonText, lsDisabledButtonIcon);
    }
    // The resource name of the failing id, in package:type/entry form, goes into the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
