/*
 * Binds the material edit text layout: a LinearLayout root holding a MaterialButton, a
 * TextInputEditText and a CustomTextInputLayout. Both inflate overloads inflate detached, add the
 * root to parent only when asked, and return bind's result, so getRoot is always the inflated
 * layout. bind resolves the children in the order button, edit text, input layout and stops at the
 * first one that is missing.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.zensarix.activities.R;
import com.zensarix.view.custom.CustomTextInputLayout;

/**
 * This class represents the View Binding for ls_material_edit_text_view.xml
 */
public final class LsMaterialEditTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnMaterialVerify;

  @NonNull
  public final TextInputEditText editText;

  /**
   * Here the input layout is a child found by ID, unlike the input-only bindings where it is the
   * root itself.
   */
  @NonNull
  public final CustomTextInputLayout inputLayout;

  private LsMaterialEditTextViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnMaterialVerify, @NonNull TextInputEditText editText,
      @NonNull CustomTextInputLayout inputLayout) {
    this.rootView = rootView;
    this.btnMaterialVerify = btnMaterialVerify;
    this.editText = editText;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsMaterialEditTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsMaterialEditTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ls_material_edit_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsMaterialEditTextViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // The order matters only for the error. If edit_text and inputLayout are both absent, id is
    // R.id.edit_text when the break fires, so that is the one named.
    missingId: {
      id = R.id.btnMaterialVerify;
      MaterialButton btnMaterialVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnMaterialVerify == null) {
        break missingId;
      }

      id = R.id.edit_text;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      CustomTextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups succeed, so a root that is not a
      // LinearLayout but has all its children fails with ClassCastException.
      return new LsMaterialEditTextViewBinding((LinearLayout) rootView, btnMaterialVerify, editText,
          inputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
