/*
 * Binds fragment_safewalk_home: a RelativeLayout root with two required ImageButtons,
 * startSafeWalkButton and startSafeWatchButton. Both inflate overloads end in bind. bind returns a
 * binding only when both buttons are found, and otherwise throws naming the first one missing.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;

public final class FragmentSafewalkHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton startSafeWalkButton;

  @NonNull
  public final ImageButton startSafeWatchButton;

  private FragmentSafewalkHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton startSafeWalkButton, @NonNull ImageButton startSafeWatchButton) {
    this.rootView = rootView;
    this.startSafeWalkButton = startSafeWalkButton;
    this.startSafeWatchButton = startSafeWatchButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSafewalkHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSafewalkHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only provides layout params. addView attaches the view
    // when requested and throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_safewalk_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSafewalkHomeBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup records its ID and breaks out of this labeled block, skipping later lookups
    // and construction.
    missingId: {
      ImageButton startSafeWalkButton = ViewBindings.findChildViewById(rootView, R.id.startSafeWalkButton);
      if (startSafeWalkButton == null) {
        id = R.id.startSafeWalkButton;
        break missingId;
      }

      // Checked second, so when both buttons are absent the exception names startSafeWalkButton
      // rather than this one.
      ImageButton startSafeWatchButton = ViewBindings.findChildViewById(rootView, R.id.startSafeWatchButton);
      if (startSafeWatchButton == null) {
        id = R.id.startSafeWatchButton;
        break missingId;
      }

      // Reached only when both buttons were found. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new FragmentSafewalkHomeBinding((RelativeLayout) rootView, startSafeWalkButton,
          startSafeWatchButton);
    }
    // getResourceName maps the stored numeric ID to its resource name, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
