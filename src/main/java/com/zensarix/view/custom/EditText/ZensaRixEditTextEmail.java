/*
 * An e-mail field built on ZensaRixEditText that swaps in its own layout and edit text id and sets
 * regex to Android's e-mail pattern, so checkRegex and checkInput accept only matching text.
 */
package com.zensarix.view.custom.EditText;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.LayoutInflater;

import com.zensarix.activities.R;

/**
 * E-mail field: valid when the text is an e-mail address.
 */
public class ZensaRixEditTextEmail extends ZensaRixEditText {

    public ZensaRixEditTextEmail(Context context) {
        super(context);
    }

    public ZensaRixEditTextEmail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZensaRixEditTextEmail(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void inflateView(Context context, AttributeSet attrs) {
        // This ignores zetMaterialLayout: the field always uses the e-mail layout.
        LayoutInflater.from(context).inflate(R.layout.ls_edit_text_view_email, this, true);
    }

    @Override
    protected void initEditText() {
        // This layout's edit text is found by its own id, not edit_text.
        editText = findViewById(R.id.emailField_textInput_email);
        // This is set here because init calls initEditText before addDefaultTextListener, so the
        // first edit is already checked against the pattern.
        regex = Patterns.EMAIL_ADDRESS.pattern();
    }
}
