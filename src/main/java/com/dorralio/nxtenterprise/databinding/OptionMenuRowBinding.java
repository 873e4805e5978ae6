/*
 * Binds the option_menu_row layout. inflate creates it, and bind finds the one child button by id
 * and then builds a binding whose container field is the root FrameLayout itself. A missing button
 * surfaces as a NullPointerException naming the resource.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;
import com.dorralio.nxtenterprise.customviews.baseui.LsButton;

public final class OptionMenuRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LsButton optionMenuButton;

  @NonNull
  public final FrameLayout optionMenuButtonContainer;

  private OptionMenuRowBinding(@NonNull FrameLayout rootView, @NonNull LsButton optionMenuButton,
      @NonNull FrameLayout optionMenuButtonContainer) {
    this.rootView = rootView;
    this.optionMenuButton = optionMenuButton;
    this.optionMenuButtonContainer = optionMenuButtonContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionMenuRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionMenuRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields the row's own root with layout params derived
    // from parent. Attaching, which needs a non-null parent, is done by hand.
    View root = inflater.inflate(R.layout.option_menu_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionMenuRowBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.option_menu_button;
      // This is the only lookup, so a failure always reports the option_menu_button name.
      LsButton optionMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (optionMenuButton == null) {
        break missingId;
      }

      // No lookup is needed for the container because it is the root, so optionMenuButtonContainer
      // and getRoot return the same object.
      FrameLayout optionMenuButtonContainer = (FrameLayout) rootView;

      return new OptionMenuRowBinding((FrameLayout) rootView, optionMenuButton,
          optionMenuButtonContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
