/*
 * Binds the close_sdk_button layout, which has a CardView root, an image icon, an LsTextView label
 * and a LinearLayout. The inflate overloads build the view tree and pass it to bind. bind looks up
 * each required child by id in a fixed order and throws if one is absent, so every public field of
 * a returned binding is non-null.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;
import com.dorralio.nxtenterprise.customviews.baseui.LsTextView;

public final class CloseSdkButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView backButtonIcon;

  @NonNull
  public final LsTextView closeButtonText;

  @NonNull
  public final LinearLayout closeCardLinearLayout;

  @NonNull
  public final CardView closeSdkButtonRoot;

  private CloseSdkButtonBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView backButtonIcon, @NonNull LsTextView closeButtonText,
      @NonNull LinearLayout closeCardLinearLayout, @NonNull CardView closeSdkButtonRoot) {
    this.rootView = rootView;
    this.backButtonIcon = backButtonIcon;
    this.closeButtonText = closeButtonText;
    this.closeCardLinearLayout = closeCardLinearLayout;
    this.closeSdkButtonRoot = closeSdkButtonRoot;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseSdkButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseSdkButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens at most once, in the check below.
    View root = inflater.inflate(R.layout.close_sdk_button, parent, false);
    // A caller passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseSdkButtonBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that was not
    // found. For example, if close_button_text is absent, close_card_linear_layout is never
    // searched and the error names close_button_text.
    missingId: {
      id = R.id.back_button_icon;
      AppCompatImageView backButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (backButtonIcon == null) {
        break missingId;
      }

      id = R.id.close_button_text;
      LsTextView closeButtonText = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonText == null) {
        break missingId;
      }

      id = R.id.close_card_linear_layout;
      LinearLayout closeCardLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeCardLinearLayout == null) {
        break missingId;
      }

      // The root is itself the close_sdk_button_root view, so it is reused instead of searched
      // for. A root that is not a CardView throws ClassCastException.
      CardView closeSdkButtonRoot = (CardView) rootView;

      return new CloseSdkButtonBinding((CardView) rootView, backButtonIcon, closeButtonText,
          closeCardLinearLayout, closeSdkButtonRoot);
    }
    // getResourceName turns the integer id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
