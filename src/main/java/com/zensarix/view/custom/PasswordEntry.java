/*
 * A TextInputEditText that sets password input in every constructor, so typed text is masked.
 */
package com.zensarix.view.custom;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Password field: the text is hidden as it is typed.
 */
public class PasswordEntry extends TextInputEditText {

    public PasswordEntry(Context context) {
        super(context);
        init();
    }

    public PasswordEntry(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordEntry(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // This runs after super, so it replaces any inputType from XML; the password variation
        // only takes effect together with TYPE_CLASS_TEXT.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
