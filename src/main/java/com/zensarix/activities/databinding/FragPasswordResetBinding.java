/*
 * Binds the frag_password_reset layout: a LinearLayout root containing a submit button, an email
 * field, a phone field, a prompt text and a ViewAnimator. Callers either inflate the layout
 * through an inflate method or pass an already inflated root to bind. Both routes end in bind,
 * which requires all five children to exist. The email and phone fields are required together, so
 * a layout holding only one of them cannot be bound.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.view.custom.CustomTypefaceText;
import com.zensarix.view.custom.EditText.ZensaRixEditTextEmail;
import com.zensarix.view.custom.EditText.ZensaRixEditTextPhone;

public final class FragPasswordResetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton bSubmit;

  @NonNull
  public final ZensaRixEditTextEmail lsEtEmail;

  @NonNull
  public final ZensaRixEditTextPhone lsEtPhone;

  @NonNull
  public final CustomTypefaceText resetPasswordTextPrompt;

  @NonNull
  public final ViewAnimator vaPrimaryField;

  private FragPasswordResetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton bSubmit, @NonNull ZensaRixEditTextEmail lsEtEmail,
      @NonNull ZensaRixEditTextPhone lsEtPhone,
      @NonNull CustomTypefaceText resetPasswordTextPrompt,
      @NonNull ViewAnimator vaPrimaryField) {
    this.rootView = rootView;
    this.bSubmit = bSubmit;
    this.lsEtEmail = lsEtEmail;
    this.lsEtPhone = lsEtPhone;
    this.resetPasswordTextPrompt = resetPasswordTextPrompt;
    this.vaPrimaryField = vaPrimaryField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPasswordResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPasswordResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_password_reset, parent, false);
    // Reached only when attachToParent is true. parent must then be non-null despite its @Nullable
    // annotation, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPasswordResetBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // The lookups run in the order bSubmit, ls_etEmail, ls_etPhone, resetPassword_text_prompt,
    // vaPrimaryField. If both edit fields were absent, the error would name ls_etEmail, because
    // the search stops at the first null.
    missingId: {
      id = R.id.bSubmit;
      AppCompatButton bSubmit = ViewBindings.findChildViewById(rootView, id);
      if (bSubmit == null) {
        break missingId;
      }

      id = R.id.ls_etEmail;
      ZensaRixEditTextEmail lsEtEmail = ViewBindings.findChildViewById(rootView, id);
      if (lsEtEmail == null) {
        break missingId;
      }

      id = R.id.ls_etPhone;
      ZensaRixEditTextPhone lsEtPhone = ViewBindings.findChildViewById(rootView, id);
      if (lsEtPhone == null) {
        break missingId;
      }

      id = R.id.resetPassword_text_prompt;
      CustomTypefaceText resetPasswordTextPrompt = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordTextPrompt == null) {
        break missingId;
      }

      id = R.id.vaPrimaryField;
      ViewAnimator vaPrimaryField = ViewBindings.findChildViewById(rootView, id);
      if (vaPrimaryField == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind must be given the layout's top-level view, not
      // one of its children.
      return new FragPasswordResetBinding((LinearLayout) rootView, bSubmit, lsEtEmail, lsEtPhone,
          resetPasswordTextPrompt, vaPrimaryField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
