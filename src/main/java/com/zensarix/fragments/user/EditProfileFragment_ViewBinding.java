/*
 * Looks up the views of a profile-editing fragment by id and stores them on it. Three are kept as
 * plain View and five are cast to their widget types, with each cast checked. No clicks are wired
 * here, so unbind only nulls the same eight fields, and it can do so once.
 */
package com.zensarix.fragments.user;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensarix.activities.R;
import com.zensarix.view.custom.EditText.LsMaterialImageEditTextPhone;
import com.zensarix.view.custom.LsImageEditText;

public class EditProfileFragment_ViewBinding implements Unbinder {
    private EditProfileFragment target;

    public EditProfileFragment_ViewBinding(EditProfileFragment target, View source) {
        this.target = target;

        // findRequiredView without a type leaves the field as a plain View, so any view carrying
        // this id is accepted.
        target.contentWrapper = Utils.findRequiredView(source, R.id.contentWrapper, "field 'contentWrapper'");
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", LsMaterialImageEditTextPhone.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", LsImageEditText.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", LsImageEditText.class);
        // The field name differs from the id it reads, so a rename on either side needs this
        // lookup changed too.
        target.orgEmailHeader = Utils.findRequiredView(source, R.id.org_information, "field 'orgEmailHeader'");
        target.orgEmail = Utils.findRequiredViewAsType(source, R.id.org_email, "field 'orgEmail'", LsImageEditText.class);
        target.questionsContainer = Utils.findRequiredViewAsType(source, R.id.questions_container, "field 'questionsContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        EditProfileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The fragment may outlive its views. Clearing all eight fields below lets the old view
        // hierarchy be collected while the fragment object stays alive.
        this.target = null;

        target.contentWrapper = null;
        target.divider = null;
        target.phone = null;
        target.name = null;
        target.email = null;
        target.orgEmailHeader = null;
        target.orgEmail = null;
        target.questionsContainer = null;
    }
}
