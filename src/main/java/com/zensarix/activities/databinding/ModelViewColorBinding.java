/*
 * Binds the model_view_color layout, rooted at a ConstraintLayout, to a MaterialCardView and two
 * TextViews, one for a display name and one for a hex value, and also exposes the root as
 * clParent. inflate produces a detached view, attaches it if asked, and passes it to bind. bind
 * resolves cv_color, tv_display_name and tv_hex_value in that order, throwing at once with the
 * resource name of the first that is absent.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zensarix.activities.R;

/**
 * Every field is final and non-null once bind returns, and clParent is the same object as the
 * root.
 */
public final class ModelViewColorBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clParent;

  @NonNull
  public final MaterialCardView cvColor;

  @NonNull
  public final TextView tvDisplayName;

  @NonNull
  public final TextView tvHexValue;

  private ModelViewColorBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout clParent,
      @NonNull MaterialCardView cvColor, @NonNull TextView tvDisplayName,
      @NonNull TextView tvHexValue) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.cvColor = cvColor;
    this.tvDisplayName = tvDisplayName;
    this.tvHexValue = tvHexValue;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelViewColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelViewColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_view_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelViewColorBinding bind(@NonNull View rootView) {
    // This cast is the only check of the root's type and runs before any child lookup.
    androidx.constraintlayout.widget.ConstraintLayout clParent = (androidx.constraintlayout.widget.ConstraintLayout) rootView;
    // Each lookup reassigns rootId, so the error message always matches the view just searched
    // for.
    int rootId = R.id.cv_color;
    MaterialCardView cvColor = ViewBindings.findChildViewById(rootView, rootId);
    if (cvColor == null) {
      String missingId = rootView.getResources().getResourceName(rootId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Reached only when cv_color exists; a layout that lacks both texts reports only
    // tv_display_name.
    rootId = R.id.tv_display_name;
    TextView tvDisplayName = ViewBindings.findChildViewById(rootView, rootId);
    if (tvDisplayName == null) {
      String missingId = rootView.getResources().getResourceName(rootId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Last check, so when only tv_hex_value is missing, the card and name views found earlier are
    // discarded.
    rootId = R.id.tv_hex_value;
    TextView tvHexValue = ViewBindings.findChildViewById(rootView, rootId);
    if (tvHexValue == null) {
      String missingId = rootView.getResources().getResourceName(rootId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast again here, which cannot fail because clParent already holds the same view
    // as a ConstraintLayout.
    return new ModelViewColorBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, clParent, cvColor, tvDisplayName, tvHexValue);
  }
}
