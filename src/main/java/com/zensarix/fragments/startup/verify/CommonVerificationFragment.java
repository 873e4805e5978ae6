/*
 * Base for verification screens: it holds the email, the phone and the last server verification
 * state, and hides any progress indicator when the screen pauses.
 */
package com.zensarix.fragments.startup.verify;

import com.zensarix.fragments.common.CommonTopBarFragment;
import com.zensarix.model.objects.user.InternationalPhone;
import com.zensarix.model.user.Verified;

public abstract class CommonVerificationFragment extends CommonTopBarFragment {

	String email;
	InternationalPhone phone;
	Verified verified;

	public abstract void updateUI(boolean userForced);

	@Override
	public void onPause() {
		super.onPause();

		// Keeps a progress indicator from a pending check from staying up after this screen leaves
		// the foreground.
		lsActivity.hideProgress();
	}

}
