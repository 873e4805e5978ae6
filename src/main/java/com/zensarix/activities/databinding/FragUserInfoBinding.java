/*
 * Binds the frag_user_info layout, whose root is itself a ProfileView. Both inflate overloads end
 * in bind, which null-checks and casts the root. As a result, getRoot and profileView return the
 * same object.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zensarix.activities.R;
import com.zensarix.fragments.user.ProfileView;

public final class FragUserInfoBinding implements ViewBinding {
  @NonNull
  private final ProfileView rootView;

  @NonNull
  public final ProfileView profileView;

  private FragUserInfoBinding(@NonNull ProfileView rootView, @NonNull ProfileView profileView) {
    this.rootView = rootView;
    this.profileView = profileView;
  }

  @Override
  @NonNull
  public ProfileView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. addView attaches the view afterwards
    // and throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.frag_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragUserInfoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here. The cast throws ClassCastException if the given view is not a
    // ProfileView.
    ProfileView profileView = (ProfileView) rootView;

    return new FragUserInfoBinding((ProfileView) rootView, profileView);
  }
}
