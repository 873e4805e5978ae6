/*
 * Connects a password-reset fragment to its layout. The constructor looks up the email field, the
 * phone field, the view animator and the prompt text by id, checks that each has the expected type
 * and stores it on the fragment. It then routes taps on the submit button to submitClicked. unbind
 * reverses both steps and may run only once per binding.
 */
package com.zensarix.fragments.startup.forgotpass;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensarix.activities.R;
import com.zensarix.view.custom.EditText.ZensaRixEditText;
import com.zensarix.view.custom.EditText.ZensaRixEditTextPhone;

public class CommonPasswordResetFrag_ViewBinding implements Unbinder {
    private CommonPasswordResetFrag target;

    /**
     * Kept only so unbind can detach the submit button's listener, because this button is the one
     * view not stored on the fragment.
     */
    private View view2131296340;

    public CommonPasswordResetFrag_ViewBinding(final CommonPasswordResetFrag target, View source) {
        this.target = target;

        View view;
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.ls_etEmail, "field 'etEmail'", ZensaRixEditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.ls_etPhone, "field 'etPhone'", ZensaRixEditTextPhone.class);
        target.vaPrimaryField = Utils.findRequiredViewAsType(source, R.id.vaPrimaryField, "field 'vaPrimaryField'", ViewAnimator.class);
        target.tvAnonymously = Utils.findRequiredViewAsType(source, R.id.resetPassword_text_prompt, "field 'tvAnonymously'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bSubmit, "method 'submitClicked'");
        view2131296340 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a double tap calls submitClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CommonPasswordResetFrag target = this.target;
        // A second unbind fails here instead of quietly nulling fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etEmail = null;
        target.etPhone = null;
        target.vaPrimaryField = null;
        target.tvAnonymously = null;

        view2131296340.setOnClickListener(null);
        view2131296340 = null;
    }
}
