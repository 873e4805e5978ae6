/*
 * Wires two buttons of an email verification fragment. Next passes the clicked view to onNext, and
 * resend calls resend with no argument. No views are stored on the fragment, so unbind only has to
 * detach the two listeners this binding kept references to.
 */
package com.zensarix.fragments.startup.verify;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensarix.activities.R;

public class EmailVerificationFragment_ViewBinding implements Unbinder {
    private EmailVerificationFragment target;

    private View view2131296325;
    private View view2131296331;

    public EmailVerificationFragment_ViewBinding(final EmailVerificationFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bOnNext, "method 'onNext'");
        view2131296325 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is forwarded as the argument, unlike the resend handler below.
                target.onNext(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bResend, "method 'resend'");
        view2131296331 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resend();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the listeners are detached, so a repeated call trips the check above.
        target = null;

        view2131296325.setOnClickListener(null);
        view2131296325 = null;
        view2131296331.setOnClickListener(null);
        view2131296331 = null;
    }
}
