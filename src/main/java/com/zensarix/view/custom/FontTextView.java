package com.zensarix.view.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.fullstory.instrumentation.InstrumentInjector;

/**
 * TextView whose font can be switched to one of the bundled asset fonts, e.g. "Roboto-Bold.ttf".
 */
public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context) {
        super(context);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A font file that cannot be loaded is only logged and leaves the current typeface in place.
     */
    public void setFont(String fontAsset) {
        try {
            Typeface typeface = InstrumentInjector.typefaceCreateFromAsset(getResources().getAssets(), fontAsset);
            if (typeface != null) setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
