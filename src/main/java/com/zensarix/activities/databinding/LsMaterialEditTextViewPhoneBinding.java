/*
 * Binds the phone variant of the material edit text layout: a LinearLayout root with a verify
 * button, a CustomTextInputLayout, a TextInputEditText for the number and a TextView for the
 * country code. Callers get an instance from an inflate overload, which inflates detached and
 * optionally adds the root to a parent, or by calling bind on an existing tree. bind requires all
 * four children, checks them in a fixed order, and only then casts the root and constructs the
 * instance.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.zensarix.activities.R;
import com.zensarix.view.custom.CustomTextInputLayout;

/**
 * This class represents the View Binding for ls_material_edit_text_view_phone.xml
 */
public final class LsMaterialEditTextViewPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnMaterialVerifyPhone;

  @NonNull
  public final CustomTextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText phoneFieldTextInputPhone;

  /**
   * Required like the other children, so a layout without tv_country_code cannot be bound at all,
   * even if this field is never read.
   */
  @NonNull
  public final TextView tvCountryCode;

  private LsMaterialEditTextViewPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnMaterialVerifyPhone,
      @NonNull CustomTextInputLayout inputLayout,
      @NonNull TextInputEditText phoneFieldTextInputPhone,
      @NonNull TextView tvCountryCode) {
    this.rootView = rootView;
    this.btnMaterialVerifyPhone = btnMaterialVerifyPhone;
    this.inputLayout = inputLayout;
    this.phoneFieldTextInputPhone = phoneFieldTextInputPhone;
    this.tvCountryCode = tvCountryCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsMaterialEditTextViewPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, which leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsMaterialEditTextViewPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are generated for the root; attaching waits for
    // the explicit addView below.
    View root = inflater.inflate(R.layout.ls_material_edit_text_view_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsMaterialEditTextViewPhoneBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Worked case: if btnMaterialVerifyPhone and inputLayout are found but
    // phoneField_textInput_phone is not, the third break fires with id set to that ID, and
    // tv_country_code is never searched.
    missingId: {
      id = R.id.btnMaterialVerifyPhone;
      MaterialButton btnMaterialVerifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnMaterialVerifyPhone == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      CustomTextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.phoneField_textInput_phone;
      TextInputEditText phoneFieldTextInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (phoneFieldTextInputPhone == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      return new LsMaterialEditTextViewPhoneBinding((LinearLayout) rootView,
          btnMaterialVerifyPhone, inputLayout, phoneFieldTextInputPhone, tvCountryCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
