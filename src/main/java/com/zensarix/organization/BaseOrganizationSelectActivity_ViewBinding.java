/*
 * Binds the organization-selection screen that other bindings build on. After the toolbar binding
 * runs, it looks up six views of the list screen by id and stores them on the activity, checking
 * the type of each. unbind clears these fields before handing on to the toolbar binding, so
 * teardown runs in the reverse order of setup.
 */
package com.zensarix.organization;

import com.google.android.material.appbar.AppBarLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.internal.Utils;

import com.zensarix.activities.R;
import com.zensarix.activities.common.ToolbarActivity_ViewBinding;

public class BaseOrganizationSelectActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    /**
     * Kept apart from the parent's own target, so this level can clear its fields and detect a
     * repeated unbind on its own.
     */
    private BaseOrganizationSelectActivity target;

    public BaseOrganizationSelectActivity_ViewBinding(BaseOrganizationSelectActivity target,
                                                      View source) {
        // Runs first so the toolbar views are bound before this level's views.
        // CartelSelectActivity_ViewBinding chains onto this class in the same way.
        super(target, source);
        this.target = target;

        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.rvOrganizations = Utils.findRequiredViewAsType(source, R.id.rvOrganizations, "field 'rvOrganizations'", RecyclerView.class);
        target.etSearchOrgs = Utils.findRequiredViewAsType(source, R.id.etSearchOrgs, "field 'etSearchOrgs'", EditText.class);
        target.switcher = Utils.findRequiredViewAsType(source, R.id.switcher, "field 'switcher'", ViewSwitcher.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // llAutoSelect is only stored here. Auto-select clicks are attached by the
        // CartelSelectActivity binding, on a different view, tvAutoSelect.
        target.llAutoSelect = Utils.findRequiredViewAsType(source, R.id.llAutoSelect, "field 'llAutoSelect'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BaseOrganizationSelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appBarLayout = null;
        target.rvOrganizations = null;
        target.etSearchOrgs = null;
        target.switcher = null;
        target.tvTitle = null;
        target.llAutoSelect = null;

        // The parent's unbind runs last, after this level's fields are cleared.
        super.unbind();
    }
}
