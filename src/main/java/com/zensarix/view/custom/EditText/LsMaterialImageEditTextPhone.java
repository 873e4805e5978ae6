/*
 * A phone field with a left icon that differs from LsImageEditText only in the layout id it
 * returns from getLayoutId; the three constructors pass their arguments straight through.
 */
package com.zensarix.view.custom.EditText;

import android.content.Context;
import android.util.AttributeSet;

import com.zensarix.activities.R;
import com.zensarix.view.custom.LsImageEditText;

/**
 * Profile phone field: a left icon beside a phone field (ZensaRixEditTextPhone) in the material
 * layout.
 */
public class LsMaterialImageEditTextPhone extends LsImageEditText {

    public LsMaterialImageEditTextPhone(Context context) {
        super(context);
    }

    public LsMaterialImageEditTextPhone(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LsMaterialImageEditTextPhone(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        // The material phone layout; this id is the one thing this class changes.
        return R.layout.ls_material_image_edit_text_phone;
    }
}
