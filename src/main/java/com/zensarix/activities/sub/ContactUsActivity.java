/*
 * Shows the contact-us screen by hosting a ContactUsFragment inside the shared sub-activity
 * layout.
 */
package com.zensarix.activities.sub;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;

import com.zensarix.activities.R;
import com.zensarix.activities.common.ZensaRixActivity;
import com.zensarix.fragments.help.ContactUsFragment;

public class ContactUsActivity extends ZensaRixActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sub);
		// The fragment is added only on a fresh start. After recreation the fragment manager
		// restores the existing one, and adding it again would stack a duplicate.
		if (savedInstanceState == null) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.add(R.id.frame_container, new ContactUsFragment());
			transaction.commit();
		}
		initCommonViews();
	}
}
