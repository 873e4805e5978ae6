/*
 * Gives typed access to an inflated ls_toolbar layout: a RelativeLayout root with left and right
 * image icons and an LsToolbarText. toolbarBackground is the root itself, so getRoot and that
 * field return the same object. The inflate overloads hand the inflated root to bind, which
 * requires both icons and the text and throws a NullPointerException naming the first missing ID.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;
import com.dorralio.nxtenterprise.customviews.baseui.LsToolbarText;

public final class LsToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView iconLeft;

  @NonNull
  public final AppCompatImageView iconRight;

  @NonNull
  public final RelativeLayout toolbarBackground;

  @NonNull
  public final LsToolbarText toolbarText;

  private LsToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView iconLeft, @NonNull AppCompatImageView iconRight,
      @NonNull RelativeLayout toolbarBackground, @NonNull LsToolbarText toolbarText) {
    this.rootView = rootView;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.toolbarBackground = toolbarBackground;
    this.toolbarText = toolbarText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the toolbar root rather than parent; attaching is
    // then done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ls_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Checks run icon_left, icon_right, toolbar_text; a break leaves id on the first failure, so
    // with both icons missing only icon_left is reported.
    missingId: {
      id = R.id.icon_left;
      AppCompatImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.icon_right;
      AppCompatImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      // The background is the root, so it comes from a cast rather than a lookup; because the cast
      // sits between the icon and text checks, a non-RelativeLayout root throws ClassCastException
      // before toolbar_text is searched.
      RelativeLayout toolbarBackground = (RelativeLayout) rootView;

      id = R.id.toolbar_text;
      LsToolbarText toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      return new LsToolbarBinding((RelativeLayout) rootView, iconLeft, iconRight,
          toolbarBackground, toolbarText);
    }
    // getResourceName converts the failing ID into its resource name for the message, and throws
    // Resources.NotFoundException if none exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
