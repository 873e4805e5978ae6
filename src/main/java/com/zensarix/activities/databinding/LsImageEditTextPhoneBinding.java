/*
 * Binds the phone variant of the image edit text layout, which has the same three child IDs as the
 * plain variant but expects a ZensaRixEditTextPhone in the middle slot. Callers either inflate a
 * fresh detached tree, optionally added to a parent, or pass an existing root to bind. Either way
 * bind must find every child before an instance exists, so all public fields are non-null.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.view.custom.EditText.ZensaRixEditTextPhone;

/**
 * This class represents the View Binding for ls_image_edit_text_phone.xml
 */
public final class LsImageEditTextPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  /**
   * Shares the ls_edit_text ID with the plain variant, and bind's generic lookup casts it to
   * ZensaRixEditTextPhone, so a view of an unrelated class fails there with ClassCastException.
   */
  @NonNull
  public final ZensaRixEditTextPhone lsEditText;

  @NonNull
  public final TextView placeholder;

  private LsImageEditTextPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView leftIcon, @NonNull ZensaRixEditTextPhone lsEditText,
      @NonNull TextView placeholder) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.lsEditText = lsEditText;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsImageEditTextPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsImageEditTextPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ls_image_edit_text_phone, parent, false);
    if (attachToParent) {
      // The root is added here, after inflation, instead of letting the inflater attach it. That
      // way root is always the inflated layout and not the parent, which is what bind needs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsImageEditTextPhoneBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.ls_edit_text;
      ZensaRixEditTextPhone lsEditText = ViewBindings.findChildViewById(rootView, id);
      if (lsEditText == null) {
        break missingId;
      }

      id = R.id.placeholder;
      TextView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      return new LsImageEditTextPhoneBinding((LinearLayout) rootView, leftIcon, lsEditText,
          placeholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
