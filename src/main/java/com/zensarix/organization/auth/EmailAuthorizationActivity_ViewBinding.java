/*
 * Connects an EmailAuthorizationActivity to its inflated layout: the constructor finds the title
 * text, the email input and the send button in the given root view and stores them on the
 * activity, and a click on the send button calls sendEmail. The parent binding is set up first in
 * the constructor and released last in unbind. unbind reverses each step and may run only once.
 */
package com.zensarix.organization.auth;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensarix.activities.R;
import com.zensarix.activities.common.ToolbarActivity_ViewBinding;
import com.zensarix.view.custom.EditText.ZensaRixEditText;

public class EmailAuthorizationActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private EmailAuthorizationActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was attached to, after the
   * activity's field has been nulled.
   */
  private View bSendView;

  public EmailAuthorizationActivity_ViewBinding(final EmailAuthorizationActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.lsEtEmail = Utils.findRequiredViewAsType(source, R.id.lsEtEmail, "field 'lsEtEmail'", ZensaRixEditText.class);
    View view = Utils.findRequiredView(source, R.id.bSend, "field 'bSend' and method 'sendEmail'");
    target.bSend = Utils.castView(view, R.id.bSend, "field 'bSend'", Button.class);
    bSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendEmail();
      }
    });
  }

  @Override
  public void unbind() {
    EmailAuthorizationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lsEtEmail = null;
    target.bSend = null;

    bSendView.setOnClickListener(null);
    bSendView = null;

    super.unbind();
  }
}
