/*
 * A button that loads Roboto-Medium.ttf from the app's assets when constructed and uses it as its
 * typeface. Each constructor calls applyFont after super, so the asset font replaces any typeface
 * its style set.
 */
package com.zensarix.view.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.fullstory.instrumentation.InstrumentInjector;

/**
 * Button drawn in the app's medium font (Roboto-Medium from the assets).
 */
public class TypeFaceButton extends AppCompatButton {

    private static final String FONT = "Roboto-Medium.ttf";

    public TypeFaceButton(Context context) {
        super(context);
        applyFont();
    }

    public TypeFaceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public TypeFaceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    private void applyFont() {
        // In the layout editor the asset font is skipped and the default typeface shows.
        if (isInEditMode()) return;
        try {
            // The name is a path inside the assets folder; a load failure is only printed and
            // leaves the current typeface.
            Typeface typeface = InstrumentInjector.typefaceCreateFromAsset(getResources().getAssets(), FONT);
            if (typeface != null) setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
