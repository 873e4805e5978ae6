/*
 * Binds the home_tabbar_onboarding layout into a container the caller supplies, and exposes three
 * image-and-label pairs plus an OK button. Unlike the other bindings, inflate requires a parent
 * and always attaches the inflated views to it. It then binds the parent itself, so getRoot
 * returns that container. bind works through seven IDs in order and throws, naming the first one
 * not found.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;

public final class HomeTabbarOnboardingBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container was passed to inflate or bind, not a
   * fixed root type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView homeImageView;

  @NonNull
  public final TextView homeTextView;

  @NonNull
  public final AppCompatImageView inboxImageView;

  @NonNull
  public final TextView inboxTextView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final AppCompatImageView safeWalkImageView;

  @NonNull
  public final TextView safeWalkTextView;

  private HomeTabbarOnboardingBinding(@NonNull View rootView,
      @NonNull AppCompatImageView homeImageView, @NonNull TextView homeTextView,
      @NonNull AppCompatImageView inboxImageView, @NonNull TextView inboxTextView,
      @NonNull Button okButton, @NonNull AppCompatImageView safeWalkImageView,
      @NonNull TextView safeWalkTextView) {
    this.rootView = rootView;
    this.homeImageView = homeImageView;
    this.homeTextView = homeTextView;
    this.inboxImageView = inboxImageView;
    this.inboxTextView = inboxTextView;
    this.okButton = okButton;
    this.safeWalkImageView = safeWalkImageView;
    this.safeWalkTextView = safeWalkTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent or with an attach flag, so callers must supply the
   * container that will receive the views.
   */
  @NonNull
  public static HomeTabbarOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early on a run-time null that the @NonNull annotation cannot prevent, before the
    // inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. bind is then run on
    // parent, not on the returned view, so the lookups search the container.
    inflater.inflate(R.layout.home_tabbar_onboarding, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeTabbarOnboardingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id tracks the current lookup. For example, if okButton is absent but the four views before
      // it exist, the message names okButton.
      id = R.id.homeImageView;
      AppCompatImageView homeImageView = ViewBindings.findChildViewById(rootView, id);
      if (homeImageView == null) {
        break missingId;
      }

      id = R.id.homeTextView;
      TextView homeTextView = ViewBindings.findChildViewById(rootView, id);
      if (homeTextView == null) {
        break missingId;
      }

      id = R.id.inboxImageView;
      AppCompatImageView inboxImageView = ViewBindings.findChildViewById(rootView, id);
      if (inboxImageView == null) {
        break missingId;
      }

      id = R.id.inboxTextView;
      TextView inboxTextView = ViewBindings.findChildViewById(rootView, id);
      if (inboxTextView == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.safeWalkImageView;
      AppCompatImageView safeWalkImageView = ViewBindings.findChildViewById(rootView, id);
      if (safeWalkImageView == null) {
        break missingId;
      }

      id = R.id.safeWalkTextView;
      TextView safeWalkTextView = ViewBindings.findChildViewById(rootView, id);
      if (safeWalkTextView == null) {
        break missingId;
      }

      // No cast is made because the root field is typed View. So bind accepts any container type
      // without a ClassCastException.
      return new HomeTabbarOnboardingBinding(rootView, homeImageView, homeTextView, inboxImageView,
          inboxTextView, okButton, safeWalkImageView, safeWalkTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
