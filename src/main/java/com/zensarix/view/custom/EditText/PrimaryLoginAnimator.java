/*
 * Switches a login form between a phone field and an email field. It keeps state equal to the
 * displayed child index, so callers can check and serialize whichever field is showing. After init
 * the animator is in the phone state. setDisplayedChild updates the state, and isValidState and
 * addParams then read the matching field.
 */
package com.zensarix.view.custom.EditText;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ViewAnimator;

import com.zensarix.activities.R;

import java.util.Map;

public class PrimaryLoginAnimator extends ViewAnimator {
    public final static int STATE_PHONE = 0;
    public final static int STATE_EMAIL = 1;
    private Context mContext;
    private int state;
    ZensaRixEditTextPhone etPhone;
    ZensaRixEditTextEmail etEmail;

    public PrimaryLoginAnimator(Context context) {
        super(context);
        init(context);
    }

    public PrimaryLoginAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public void init(Context context) {
        mContext = context;
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        layoutInflater.inflate(
                R.layout.view_primary_login_field, this, true);
        // The animator starts in the phone state before any child is chosen, so validation and
        // parameters default to the phone field.
        state = STATE_PHONE;
        etPhone = (ZensaRixEditTextPhone) findViewById(R.id.ls_etPhone);
        etEmail = (ZensaRixEditTextEmail) findViewById(R.id.ls_etEmail);
    }

    public int getState() {
        return state;
    }

    @Override
    public void setDisplayedChild(int whichChild) {
        super.setDisplayedChild(whichChild);
        // Child 0 is the phone field and child 1 the email field, as the state values.
        state = getDisplayedChild();
    }

    /**
     * Writes into the caller's map. The email state puts emailaddress. Every state other than
     * STATE_EMAIL falls through to the phone branch and puts phonenumber and isocountrycode.
     */
    public void addParams(Map<String, String> params) {
        if (state == STATE_EMAIL) {
            params.put("emailaddress", etEmail.getText());
        } else {
            params.put("phonenumber", etPhone.getPhoneNumber().toString());
            params.put("isocountrycode", etPhone.getPhoneNumber().getIsoCode());
        }

    }

    /**
     * Delegates to the visible field's own check. As in addParams, any state other than
     * STATE_EMAIL is judged by the phone field.
     */
    public boolean isValidState() {
        if (state == STATE_EMAIL) {
            return etEmail.isValid();
        } else
            return etPhone.isValid();
    }


}
