/*
 * Binds the phone input layout, whose root is a CustomTextInputLayout wrapping one required
 * EditText. inflate creates the tree without attaching it, adds it to parent only when asked, and
 * passes the root to bind. bind can also be called directly on a view tree inflated elsewhere. The
 * root view also serves as inputLayout, so both references point to one object.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.view.custom.CustomTextInputLayout;

/**
 * This class represents the View Binding for ls_edit_text_view_phone.xml
 */
public final class LsEditTextViewPhoneBinding implements ViewBinding {
  @NonNull
  private final CustomTextInputLayout rootView;

  @NonNull
  public final CustomTextInputLayout inputLayout;

  /**
   * Found below the root by ID, and its type comes from the generic lookup, so a view of an
   * incompatible class fails with ClassCastException on assignment.
   */
  @NonNull
  public final EditText phoneFieldTextInputPhone;

  private LsEditTextViewPhoneBinding(@NonNull CustomTextInputLayout rootView,
      @NonNull CustomTextInputLayout inputLayout, @NonNull EditText phoneFieldTextInputPhone) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.phoneFieldTextInputPhone = phoneFieldTextInputPhone;
  }

  @Override
  @NonNull
  public CustomTextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsEditTextViewPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsEditTextViewPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ls_edit_text_view_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsEditTextViewPhoneBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    CustomTextInputLayout inputLayout = (CustomTextInputLayout) rootView;

    int id;
    missingId: {
      id = R.id.phoneField_textInput_phone;
      EditText phoneFieldTextInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (phoneFieldTextInputPhone == null) {
        break missingId;
      }

      return new LsEditTextViewPhoneBinding((CustomTextInputLayout) rootView, inputLayout,
          phoneFieldTextInputPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
