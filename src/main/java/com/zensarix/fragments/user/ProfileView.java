/*
 * Scroll view that builds a profile form with first name, last name and password fields, and
 * checks all three on demand, marking the invalid ones.
 */
package com.zensarix.fragments.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zensarix.activities.R;
import com.zensarix.view.custom.EditText.ZensaRixEditText;

public class ProfileView extends ScrollView {
	public ZensaRixEditText etPassword;
	public ZensaRixEditText etFName;
	public ZensaRixEditText etLName;
	Button bSubmit;
	LinearLayout llContainer;
	
	/**
	 * Inflates nothing, so every view field stays null with this constructor; only the attribute
	 * constructor fills them.
	 */
	public ProfileView(Context context) {
		super(context);
	}

	public ProfileView(Context context, AttributeSet attrs) {
		super(context, attrs);
		((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_profile, this, true);

		etPassword = (ZensaRixEditText) findViewById(R.id.ls_etPassword);

		etFName = (ZensaRixEditText) findViewById(R.id.ls_etFName);
		etLName = (ZensaRixEditText) findViewById(R.id.ls_etLName);

		// This id comes from com.dorralio.R, unlike the other ids here, which come from
		// com.zensarix.activities.R.
		bSubmit = (Button) findViewById(com.dorralio.R.id.bSubmit);
		llContainer = (LinearLayout) findViewById(R.id.llContainer);
	}

	/**
	 * All three checks run with no early return, so every invalid field shows its error at once;
	 * with first name and password invalid, both get messages and the result is false.
	 */
	public boolean allFieldsValid() {
		boolean allValid = true;
		if (!etFName.isValid()) {
			allValid = false;
			etFName.setErrorMessage();
		}

		if (!etLName.isValid()) {
			allValid = false;
			etLName.setErrorMessage();
		}

		if (!etPassword.isValid()) {
			allValid = false;
			etPassword.setErrorMessage();
		}
		return allValid;
	}

}
