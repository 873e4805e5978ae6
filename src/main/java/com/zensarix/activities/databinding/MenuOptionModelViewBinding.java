/*
 * Binds the menu_option_model_view layout, rooted at a ConstraintLayout, to its icon and option
 * label, and exposes the root a second time as clParent. inflate builds a detached view, attaches
 * it on request, and calls bind. bind checks each child in turn and throws as soon as one is
 * missing, naming its resource.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;

/**
 * rootView and clParent always refer to the same ConstraintLayout; both are set from the single
 * root passed to bind.
 */
public final class MenuOptionModelViewBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clParent;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvMenuOption;

  private MenuOptionModelViewBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout clParent,
      @NonNull ImageView imageView, @NonNull TextView tvMenuOption) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.imageView = imageView;
    this.tvMenuOption = tvMenuOption;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuOptionModelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuOptionModelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_option_model_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuOptionModelViewBinding bind(@NonNull View rootView) {
    // Casting first means a root of the wrong type throws ClassCastException before either lookup.
    androidx.constraintlayout.widget.ConstraintLayout clParent = (androidx.constraintlayout.widget.ConstraintLayout) rootView;
    // rootId is reused for each lookup, so the error built from it always names the view that was
    // just searched for.
    int rootId = R.id.imageView;
    ImageView imageView = ViewBindings.findChildViewById(rootView, rootId);
    // Each check throws immediately instead of breaking out, so the ImageView is reported before
    // tv_menu_option is ever searched.
    if (imageView == null) {
      String missingId = rootView.getResources().getResourceName(rootId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    rootId = R.id.tv_menu_option;
    TextView tvMenuOption = ViewBindings.findChildViewById(rootView, rootId);
    if (tvMenuOption == null) {
      String missingId = rootView.getResources().getResourceName(rootId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The second cast repeats the first one, so it cannot fail once clParent was obtained.
    return new MenuOptionModelViewBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, clParent, imageView, tvMenuOption);
  }
}
