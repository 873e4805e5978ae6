/*
 * Binds a phone PIN verification fragment. The description text, the PIN entry field and the
 * TextInputLayout around it are looked up by id, checked against their types and stored on the
 * fragment, and the resend button is wired to resend. A missing view or a type mismatch makes
 * construction throw at once, rather than failing later on first use.
 */
package com.zensarix.fragments.startup.verify;

import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensarix.activities.R;

public class PhoneVerificationFragment_ViewBinding implements Unbinder {
    private PhoneVerificationFragment target;

    /**
     * Held only for unbind, because the resend button is not a field of the fragment.
     */
    private View view2131296331;

    public PhoneVerificationFragment_ViewBinding(final PhoneVerificationFragment target, View source) {
        this.target = target;

        View view;
        target.pinDescription = Utils.findRequiredViewAsType(source, R.id.pin_description, "field 'pinDescription'", TextView.class);
        target.pinEntry = Utils.findRequiredViewAsType(source, R.id.pin_entry_simple, "field 'pinEntry'", EditText.class);
        target.pinInputLayout = Utils.findRequiredViewAsType(source, R.id.pin_input_layout, "field 'pinInputLayout'", TextInputLayout.class);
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
        // Copied into a local so that the binding's own reference can be nulled first while the
        // fragment's view fields stay reachable for clearing.
        PhoneVerificationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pinDescription = null;
        target.pinEntry = null;
        target.pinInputLayout = null;

        // Detaching the listener drops the anonymous listener's reference to the fragment, so the
        // button no longer keeps the fragment reachable.
        view2131296331.setOnClickListener(null);
        view2131296331 = null;
    }
}
