/*
 * Binds the waiting screen shown to a safe-walk watcher: two image views, an arc loader, a title
 * and subtitle, and an initials text view. inflate requires a parent, inflates the layout into it,
 * and binds that parent as the root. bind resolves six required children in order and throws for
 * the first one that is missing, so a returned binding always has every field set.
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

import com.leo.simplearcloader.SimpleArcLoader;
import com.zensarix.activities.R;
import com.zensarix.view.custom.FontTextView;

public final class ViewSafeWalkWatcherWaitingBinding implements ViewBinding {
  /**
   * Holds the view passed to bind; after inflate this is the caller's parent rather than a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView circleImageView;

  @NonNull
  public final SimpleArcLoader loader;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView title;

  @NonNull
  public final FontTextView tvInitials;

  private ViewSafeWalkWatcherWaitingBinding(@NonNull View rootView,
      @NonNull AppCompatImageView circleImageView, @NonNull SimpleArcLoader loader,
      @NonNull AppCompatImageView logo, @NonNull TextView subtitleTextView, @NonNull TextView title,
      @NonNull FontTextView tvInitials) {
    this.rootView = rootView;
    this.circleImageView = circleImageView;
    this.loader = loader;
    this.logo = logo;
    this.subtitleTextView = subtitleTextView;
    this.title = title;
    this.tvInitials = tvInitials;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSafeWalkWatcherWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout's views are added to it and it is then searched as
    // the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent. The returned view is not kept because
    // bind works on parent directly.
    inflater.inflate(R.layout.view_safe_walk_watcher_waiting, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSafeWalkWatcherWaitingBinding bind(@NonNull View rootView) {
    int id;
    // Storing id before each lookup lets the code after the block report exactly which view was
    // absent. The first miss stops the remaining lookups.
    missingId: {
      id = R.id.circleImageView;
      AppCompatImageView circleImageView = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView == null) {
        break missingId;
      }

      id = R.id.loader;
      SimpleArcLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvInitials;
      FontTextView tvInitials = ViewBindings.findChildViewById(rootView, id);
      if (tvInitials == null) {
        break missingId;
      }

      return new ViewSafeWalkWatcherWaitingBinding(rootView, circleImageView, loader, logo,
          subtitleTextView, title, tvInitials);
    }
    // The resource name of the missing id is resolved through the root's Resources and added to
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
