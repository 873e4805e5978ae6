/*
 * Binds the frag_log_in layout. The ScrollView root requires ten children: email and phone inputs,
 * three ViewAnimators, two FontTextView texts, two TextView switch links and a LinearLayout.
 * inflate inflates without attaching, adds the root to the parent only when asked, and then calls
 * bind. bind fetches the ten children by id in declaration order and either returns a binding
 * holding all of them or throws a NullPointerException naming the first id it could not find.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.view.custom.EditText.ZensaRixEditTextEmail;
import com.zensarix.view.custom.EditText.ZensaRixEditTextPhone;
import com.zensarix.view.custom.FontTextView;

public final class FragLogInBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ViewAnimator loginButtonSwitchInput;

  @NonNull
  public final FontTextView loginTextPrompt;

  @NonNull
  public final FontTextView loginTextTerms;

  @NonNull
  public final ZensaRixEditTextEmail lsEtEmail;

  @NonNull
  public final ZensaRixEditTextPhone lsEtPhone;

  @NonNull
  public final LinearLayout rlTop;

  @NonNull
  public final TextView tvSwitchtoEmail;

  @NonNull
  public final TextView tvSwitchtoPhone;

  @NonNull
  public final ViewAnimator vaPassword;

  @NonNull
  public final ViewAnimator vaPrimaryField;

  /**
   * The private constructor is reached only from bind, which passes it views that were all found,
   * so every field is non-null once a binding exists.
   */
  private FragLogInBinding(@NonNull ScrollView rootView,
      @NonNull ViewAnimator loginButtonSwitchInput, @NonNull FontTextView loginTextPrompt,
      @NonNull FontTextView loginTextTerms, @NonNull ZensaRixEditTextEmail lsEtEmail,
      @NonNull ZensaRixEditTextPhone lsEtPhone, @NonNull LinearLayout rlTop,
      @NonNull TextView tvSwitchtoEmail, @NonNull TextView tvSwitchtoPhone,
      @NonNull ViewAnimator vaPassword, @NonNull ViewAnimator vaPrimaryField) {
    this.rootView = rootView;
    this.loginButtonSwitchInput = loginButtonSwitchInput;
    this.loginTextPrompt = loginTextPrompt;
    this.loginTextTerms = loginTextTerms;
    this.lsEtEmail = lsEtEmail;
    this.lsEtPhone = lsEtPhone;
    this.rlTop = rlTop;
    this.tvSwitchtoEmail = tvSwitchtoEmail;
    this.tvSwitchtoPhone = tvSwitchtoPhone;
    this.vaPassword = vaPassword;
    this.vaPrimaryField = vaPrimaryField;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLogInBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to resolve against until
    // the caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLogInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the parent still
    // provides layout params. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.frag_log_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLogInBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception
    int id;
    // The lookup order decides which id is reported when several are missing. For example, with
    // both ls_etEmail and vaPassword absent, id stops at R.id.ls_etEmail.
    missingId: {
      id = R.id.login_button_switchInput;
      ViewAnimator loginButtonSwitchInput = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonSwitchInput == null) {
        break missingId;
      }

      id = R.id.login_text_prompt;
      FontTextView loginTextPrompt = ViewBindings.findChildViewById(rootView, id);
      if (loginTextPrompt == null) {
        break missingId;
      }

      id = R.id.login_text_terms;
      FontTextView loginTextTerms = ViewBindings.findChildViewById(rootView, id);
      if (loginTextTerms == null) {
        break missingId;
      }

      id = R.id.ls_etEmail;
      // The result is assigned to the custom email type. If the layout holds another view class
      // under this id, ClassCastException is thrown here instead of a break to missingId.
      ZensaRixEditTextEmail lsEtEmail = ViewBindings.findChildViewById(rootView, id);
      if (lsEtEmail == null) {
        break missingId;
      }

      id = R.id.ls_etPhone;
      // The same typed assignment applies as for the email input. A view of the wrong class under
      // ls_etPhone fails with ClassCastException, not with the missing-view message.
      ZensaRixEditTextPhone lsEtPhone = ViewBindings.findChildViewById(rootView, id);
      if (lsEtPhone == null) {
        break missingId;
      }

      id = R.id.rlTop;
      LinearLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tvSwitchtoEmail;
      TextView tvSwitchtoEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchtoEmail == null) {
        break missingId;
      }

      id = R.id.tvSwitchtoPhone;
      TextView tvSwitchtoPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchtoPhone == null) {
        break missingId;
      }

      id = R.id.vaPassword;
      ViewAnimator vaPassword = ViewBindings.findChildViewById(rootView, id);
      if (vaPassword == null) {
        break missingId;
      }

      id = R.id.vaPrimaryField;
      ViewAnimator vaPrimaryField = ViewBindings.findChildViewById(rootView, id);
      if (vaPrimaryField == null) {
        break missingId;
      }

      // The ScrollView cast assumes the layout's root type. A different root fails only here,
      // after all ten lookups have passed.
      return new FragLogInBinding((ScrollView) rootView, loginButtonSwitchInput, loginTextPrompt,
          loginTextTerms, lsEtEmail, lsEtPhone, rlTop, tvSwitchtoEmail, tvSwitchtoPhone, vaPassword,
          vaPrimaryField);
    }
    // Only reachable through a break, with id left on the failing lookup. getResourceName returns
    // a package:type/name string, which completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
