/*
 * Connects the login screen's views to the login fragment. It stores the email, password and phone
 * inputs, the subtitle and the animators for the primary field and password. It also routes six
 * clickable views to fragment methods. The switch, terms text and social button are stored as
 * fields as well. Submit, the top background and forgot-password are wired for clicks only. Each
 * clickable view is kept in its own field here so that unbind can remove its listener after
 * clearing the nine fragment fields.
 */
package com.zensarix.fragments.startup;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensarix.activities.R;
import com.zensarix.view.custom.EditText.ZensaRixEditText;
import com.zensarix.view.custom.EditText.ZensaRixEditTextPhone;
import com.zensarix.view.custom.FontTextView;
import com.zensarix.view.custom.LsDrawableImageView;

public class V2LoginFragment_ViewBinding implements Unbinder {
  private V2LoginFragment target;

  /**
   * Each of the six view fields below holds one clickable view from the constructor, so that
   * unbind can detach its listener.
   */
  private View view2131296623;

  private View view2131296626;

  private View view2131296621;

  private View view2131296340;

  private View view2131296775;

  private View view2131296622;

  public V2LoginFragment_ViewBinding(final V2LoginFragment target, View source) {
    this.target = target;

    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.ls_etEmail, "field 'etEmail'", ZensaRixEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.ls_etPassword, "field 'etPassword'", ZensaRixEditText.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.login_text_prompt, "field 'tvSubTitle'", FontTextView.class);
    target.vaPrimaryField = Utils.findRequiredViewAsType(source, R.id.vaPrimaryField, "field 'vaPrimaryField'", ViewAnimator.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.ls_etPhone, "field 'etPhone'", ZensaRixEditTextPhone.class);
    // The switch control is both a field, cast to ViewAnimator, and the click source for
    // switchPrimaryField; a wrong type throws here with the field name.
    view = Utils.findRequiredView(source, R.id.login_button_switchInput, "field 'vaSwitch' and method 'switchPrimaryField'");
    target.vaSwitch = Utils.castView(view, R.id.login_button_switchInput, "field 'vaSwitch'", ViewAnimator.class);
    view2131296623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchPrimaryField();
      }
    });
    target.vaPassword = Utils.findRequiredViewAsType(source, R.id.vaPassword, "field 'vaPassword'", ViewAnimator.class);
    // The terms text is both tvDisclaimer and the trigger for showDisclaimer.
    view = Utils.findRequiredView(source, R.id.login_text_terms, "field 'tvDisclaimer' and method 'showDisclaimer'");
    target.tvDisclaimer = Utils.castView(view, R.id.login_text_terms, "field 'tvDisclaimer'", TextView.class);
    view2131296626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDisclaimer();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_button_facebook, "field 'bFacebook' and method 'loginFacebook'");
    target.bFacebook = Utils.castView(view, R.id.login_button_facebook, "field 'bFacebook'", LsDrawableImageView.class);
    view2131296621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginFacebook();
      }
    });
    // The same bSubmit id is bound in the user-info binding; here it calls loginClicked.
    view = Utils.findRequiredView(source, R.id.bSubmit, "method 'loginClicked'");
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClicked();
      }
    });
    // Clicks on the rlTop background go to backgroundClicked; this view is not stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.rlTop, "method 'backgroundClicked'");
    view2131296775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backgroundClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_button_forgotPassword, "method 'forgotPassword'");
    view2131296622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPassword();
      }
    });
  }

  @Override
  public void unbind() {
    V2LoginFragment target = this.target;
    // A second unbind throws before any view is touched, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etPassword = null;
    target.tvSubTitle = null;
    target.vaPrimaryField = null;
    target.etPhone = null;
    target.vaSwitch = null;
    target.vaPassword = null;
    target.tvDisclaimer = null;
    target.bFacebook = null;

    // Listeners are removed after the fields are cleared. Each anonymous listener captured target,
    // so any listener left set would keep the fragment reachable through its view.
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
    view2131296622.setOnClickListener(null);
    view2131296622 = null;
  }
}
