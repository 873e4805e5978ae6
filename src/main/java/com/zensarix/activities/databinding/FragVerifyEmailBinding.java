/*
 * Binds frag_verify_email: a LinearLayout root holding the required children bOnNext and bResend.
 * Both inflate overloads end in bind, which finds the two children in order and throws at the
 * first one absent, naming its resource. rlBackground is not a child lookup but the root itself,
 * so it and getRoot refer to the same view.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;

public final class FragVerifyEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton bOnNext;

  @NonNull
  public final TextView bResend;

  @NonNull
  public final LinearLayout rlBackground;

  private FragVerifyEmailBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton bOnNext,
      @NonNull TextView bResend, @NonNull LinearLayout rlBackground) {
    this.rootView = rootView;
    this.bOnNext = bOnNext;
    this.bResend = bResend;
    this.rlBackground = rlBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragVerifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragVerifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only provides layout params. Attaching, if requested, is
    // done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_verify_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragVerifyEmailBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup stores its ID and breaks out, skipping construction. If both buttons are
    // missing, only bOnNext is reported because it is checked first.
    missingId: {
      AppCompatButton bOnNext = ViewBindings.findChildViewById(rootView, R.id.bOnNext);
      if (bOnNext == null) {
        id = R.id.bOnNext;
        break missingId;
      }

      TextView bResend = ViewBindings.findChildViewById(rootView, R.id.bResend);
      if (bResend == null) {
        id = R.id.bResend;
        break missingId;
      }

      // Reuses the root as rlBackground. The cast throws ClassCastException if the layout root is
      // not a LinearLayout.
      LinearLayout rlBackground = (LinearLayout) rootView;

      return new FragVerifyEmailBinding((LinearLayout) rootView, bOnNext, bResend, rlBackground);
    }
    // Reached only through break, with id holding the first missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
