/*
 * Binds the ls_edit_text_view layout, whose root is a CustomTextInputLayout holding one required
 * EditText found by id. The root is exposed both as rootView and inputLayout, which are the same
 * object; inflate creates the tree and bind validates it.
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

public final class LsEditTextViewBinding implements ViewBinding {
  @NonNull
  private final CustomTextInputLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final CustomTextInputLayout inputLayout;

  private LsEditTextViewBinding(@NonNull CustomTextInputLayout rootView,
      @NonNull EditText editText, @NonNull CustomTextInputLayout inputLayout) {
    this.rootView = rootView;
    this.editText = editText;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public CustomTextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsEditTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsEditTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the explicit addView attaches the
    // root, so parent must then be non-null.
    View root = inflater.inflate(R.layout.ls_edit_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsEditTextViewBinding bind(@NonNull View rootView) {
    // Only the EditText is looked up; a null result makes bind throw with that id's resource name.
    EditText editText = ViewBindings.findChildViewById(rootView, R.id.edit_text);
    if (editText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.edit_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is reused as inputLayout instead of being looked up, so a root of any other type
    // throws ClassCastException.
    CustomTextInputLayout inputLayout = (CustomTextInputLayout) rootView;
    return new LsEditTextViewBinding((CustomTextInputLayout) rootView, editText, inputLayout);
  }
}
