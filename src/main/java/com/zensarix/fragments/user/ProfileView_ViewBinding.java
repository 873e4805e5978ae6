/*
 * Attaches the password, first-name and last-name fields, the submit button and the container of a
 * profile view to the matching fields of ProfileView, each found by id and checked for its type.
 * No click handling is attached here, so the submit button is only stored.
 */
package com.zensarix.fragments.user;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensarix.activities.R;
import com.zensarix.view.custom.EditText.ZensaRixEditText;

public class ProfileView_ViewBinding implements Unbinder {
    private ProfileView target;

    public ProfileView_ViewBinding(ProfileView target, View source) {
        this.target = target;

        target.etPassword = Utils.findRequiredViewAsType(source, R.id.ls_etPassword, "field 'etPassword'", ZensaRixEditText.class);
        target.etFName = Utils.findRequiredViewAsType(source, R.id.ls_etFName, "field 'etFName'", ZensaRixEditText.class);
        target.etLName = Utils.findRequiredViewAsType(source, R.id.ls_etLName, "field 'etLName'", ZensaRixEditText.class);
        // Stored as a Button field rather than bound to a method, so this binding adds no tap
        // behaviour to it.
        target.bSubmit = Utils.findRequiredViewAsType(source, R.id.bSubmit, "field 'bSubmit'", Button.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ProfileView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // unbind is single-use: after this line, a second call throws at the check above.
        this.target = null;

        target.etPassword = null;
        target.etFName = null;
        target.etLName = null;
        target.bSubmit = null;
        target.llContainer = null;
    }
}
