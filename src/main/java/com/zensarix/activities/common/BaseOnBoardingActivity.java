/*
 * Onboarding screens get an OrganizationDataSource from the shared NetComponent when created, and
 * persist it whenever the activity saves instance state.
 */
package com.zensarix.activities.common;

import android.os.Bundle;

import com.zensarix.app.di.components.NetComponent;
import com.zensarix.organization.OrganizationDataSource;

import javax.inject.Inject;

public class BaseOnBoardingActivity extends ToolbarActivity{

    @Inject
    protected OrganizationDataSource organizationDataSource;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This field stays null until the call runs, so subclasses cannot use it before
        // super.onCreate.
        NetComponent.getInstance().inject(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        organizationDataSource.save();
        super.onSaveInstanceState(outState);
    }
}
