/*
 * Adds the auto-select label to the organization-selection binding. The view with id tvAutoSelect
 * is stored on the activity as a TextView and is also wired so that a tap calls autoSelectOrg.
 * unbind clears both the field and the listener, then hands on to the base binding.
 */
package com.zensarix.organization;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensarix.activities.R;

public class CartelSelectActivity_ViewBinding extends BaseOrganizationSelectActivity_ViewBinding {
    private CartelSelectActivity target;

    private View view2131296926;

    public CartelSelectActivity_ViewBinding(final CartelSelectActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // One lookup serves both the field and the click. castView then checks that the view is a
        // TextView and fails with the field name in its message if it is not.
        view = Utils.findRequiredView(source, R.id.tvAutoSelect, "field 'tvAutoSelect' and method 'autoSelectOrg'");
        target.tvAutoSelect = Utils.castView(view, R.id.tvAutoSelect, "field 'tvAutoSelect'", TextView.class);
        // Kept so unbind can detach the listener even after the activity's field has been nulled.
        view2131296926 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.autoSelectOrg();
            }
        });
    }

    @Override
    public void unbind() {
        CartelSelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAutoSelect = null;

        view2131296926.setOnClickListener(null);
        view2131296926 = null;

        super.unbind();
    }
}
