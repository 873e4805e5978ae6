/*
 * Extends the email verification binding for an organization variant. The parent constructor runs
 * first and wires next and resend, and then this level looks up the resend button again for its
 * own target. unbind clears this level's state before delegating to the parent. Because each level
 * keeps its own target, each guards against a double unbind separately.
 */
package com.zensarix.fragments.startup.verify;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensarix.activities.R;

public class OrgEmailVerificationFragment_ViewBinding extends EmailVerificationFragment_ViewBinding {
    private OrgEmailVerificationFragment target;

    private View view2131296331;

    public OrgEmailVerificationFragment_ViewBinding(final OrgEmailVerificationFragment target,
                                                    View source) {
        // Must come first so that the parent's listeners exist before this level adds to them.
        super(target, source);
        this.target = target;

        View view;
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
        target = null;

        view2131296331.setOnClickListener(null);
        view2131296331 = null;

        // Runs last, after this level has cleared its own references; the parent then detaches its
        // two listeners.
        super.unbind();
    }
}
