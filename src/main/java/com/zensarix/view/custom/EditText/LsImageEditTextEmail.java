package com.zensarix.view.custom.EditText;

import android.content.Context;
import android.util.AttributeSet;

import com.zensarix.activities.R;
import com.zensarix.view.custom.LsImageEditText;

/**
 * Profile email field: a left icon beside an email field (ZensaRixEditTextEmail), so that only an
 * email address passes checkValidAndSetError.
 */
public class LsImageEditTextEmail extends LsImageEditText {

    public LsImageEditTextEmail(Context context) {
        super(context);
    }

    public LsImageEditTextEmail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LsImageEditTextEmail(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ls_image_edit_text_email;
    }
}
