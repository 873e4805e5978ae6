/*
 * Wires the next and resend buttons of an EmailAuthorizationWaitActivity layout to its onNext and
 * resend methods, without storing either button on the activity. The button views are kept only so
 * unbind can remove their listeners, and a second unbind call throws.
 */
package com.zensarix.organization.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensarix.activities.R;
import com.zensarix.activities.common.ToolbarActivity_ViewBinding;

public class EmailAuthorizationWaitActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private EmailAuthorizationWaitActivity target;

  private View bOnNextView;
  private View bResendView;

  public EmailAuthorizationWaitActivity_ViewBinding(final EmailAuthorizationWaitActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bOnNext, "method 'onNext'");
    bOnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onNext receives the clicked view itself, while resend is called with no argument.
        target.onNext(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bResend, "method 'resend'");
    bResendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resend();
      }
    });
  }

  @Override
  public void unbind() {
    // There are no activity fields to clear here, so the target is only checked and then dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    bOnNextView.setOnClickListener(null);
    bOnNextView = null;
    bResendView.setOnClickListener(null);
    bResendView = null;

    super.unbind();
  }
}
