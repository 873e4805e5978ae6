/*
 * Binds the action_bar_safe_walk layout into a caller-supplied parent. Unlike the other bindings
 * here, inflate always attaches the layout to the parent and binds on the parent itself. As a
 * result, getRoot returns that parent rather than a node from the layout. bind finds the back
 * button, bell button and destination text by ID and throws a NullPointerException naming the
 * first one missing.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;

public final class ActionBarSafeWalkBinding implements ViewBinding {
  /**
   * The root is kept as a plain View with no cast, so any view type can serve as the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView bellButton;

  @NonNull
  public final TextView destinationTextView;

  private ActionBarSafeWalkBinding(@NonNull View rootView, @NonNull AppCompatImageView backButton,
      @NonNull AppCompatImageView bellButton, @NonNull TextView destinationTextView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bellButton = bellButton;
    this.destinationTextView = destinationTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarSafeWalkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is checked explicitly and fails with
    // the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. bind then runs on parent,
    // whose subtree now holds the three required IDs.
    inflater.inflate(R.layout.action_bar_safe_walk, parent);
    return bind(parent);
  }

  @NonNull
  public static ActionBarSafeWalkBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stops at the first missing ID. For example, if bellButton is absent, id is left
    // at R.id.bellButton for the message.
    missingId: {
      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bellButton;
      AppCompatImageView bellButton = ViewBindings.findChildViewById(rootView, id);
      if (bellButton == null) {
        break missingId;
      }

      id = R.id.destinationTextView;
      TextView destinationTextView = ViewBindings.findChildViewById(rootView, id);
      if (destinationTextView == null) {
        break missingId;
      }

      return new ActionBarSafeWalkBinding(rootView, backButton, bellButton, destinationTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
