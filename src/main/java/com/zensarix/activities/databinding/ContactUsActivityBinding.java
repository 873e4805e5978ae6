/*
 * Binds the contact_us_activity layout, a LinearLayout root with an AppCompatImageView back button
 * and a FrameLayout content area, to typed fields. The inflate overloads build the view tree and
 * pass its root to bind. bind resolves back_button before content_view and throws a
 * NullPointerException naming whichever is missing first.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;

public final class ContactUsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final FrameLayout contentView;

  private ContactUsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull FrameLayout contentView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, so the caller must supply
    // them when it adds the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactUsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_us_activity, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and parent must then be non-null or addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUsActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.content_view;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a LinearLayout; binding any other kind of
      // view throws ClassCastException here.
      return new ContactUsActivityBinding((LinearLayout) rootView, backButton, contentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
