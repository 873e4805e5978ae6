/*
 * Binds the options_menu_screen layout, whose ConstraintLayout root holds an OptionsMenuView found
 * by id. The root is exposed twice, through getRoot and through optionsMenuScreenTransparent. bind
 * throws a NullPointerException naming the id when the menu view is absent.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;
import com.dorralio.nxtenterprise.customviews.optionsmenu.OptionsMenuView;

public final class OptionsMenuScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OptionsMenuView menuOptionView;

  @NonNull
  public final ConstraintLayout optionsMenuScreenTransparent;

  private OptionsMenuScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull OptionsMenuView menuOptionView,
      @NonNull ConstraintLayout optionsMenuScreenTransparent) {
    this.rootView = rootView;
    this.menuOptionView = menuOptionView;
    this.optionsMenuScreenTransparent = optionsMenuScreenTransparent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsMenuScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsMenuScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root, not parent, and bind requires that root;
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.options_menu_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsMenuScreenBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.menu_option_view;
      // The assignment casts the found view, so a view with this id but of another class fails
      // with ClassCastException instead of the missing-view message.
      OptionsMenuView menuOptionView = ViewBindings.findChildViewById(rootView, id);
      if (menuOptionView == null) {
        break missingId;
      }

      // The root is cast here and again in the constructor call, so a root that is not a
      // ConstraintLayout fails before any binding exists.
      ConstraintLayout optionsMenuScreenTransparent = (ConstraintLayout) rootView;

      return new OptionsMenuScreenBinding((ConstraintLayout) rootView, menuOptionView,
          optionsMenuScreenTransparent);
    }
    // Only menu_option_view can be missing here, so this always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
