/*
 * A password field built on ZensaRixEditText with its own layout and edit text id. Regex stays
 * unset, so the base rule applies: any text that is not blank after trimming counts as valid.
 */
package com.zensarix.view.custom.EditText;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.zensarix.activities.R;

/**
 * Password field (hidden text): valid when not blank.
 */
public class ZensaRixEditTextPassword extends ZensaRixEditText {

    public ZensaRixEditTextPassword(Context context) {
        super(context);
    }

    public ZensaRixEditTextPassword(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZensaRixEditTextPassword(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void inflateView(Context context, AttributeSet attrs) {
        // This always uses this layout, whatever zetMaterialLayout says.
        LayoutInflater.from(context).inflate(R.layout.ls_edit_text_view_password, this, true);
    }

    @Override
    protected void initEditText() {
        // Not calling super leaves verifyButton null, so the verify button methods do nothing
        // here.
        editText = findViewById(R.id.login_textInput_password);
    }
}
