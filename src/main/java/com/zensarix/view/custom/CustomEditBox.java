/*
 * An EditText that applies a Roboto font from the app's assets: the ctfTypeface and
 * ctfTypefaceStyle attributes, or the setFontTypeface calls, pick between the medium and regular
 * files and a style, and a font that fails to load raises InvalidFontException.
 */
package com.zensarix.view.custom;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.fullstory.instrumentation.InstrumentInjector;
import com.zensarix.activities.R;

public class CustomEditBox extends EditText
{
    /**
     * The ALTEHAASGROTESK and PROXIMANOVA values are ctfTypeface indexes; BOLD and NORMAL are
     * styles matching Typeface.BOLD and Typeface.NORMAL.
     */
    public static final int ALTEHAASGROTESK_BOLD = 0;
    public static final int ALTEHAASGROTESK_REGULAR = 1;
    public static final int BOLD = 1;
    public static final int NORMAL = 0;
    public static final int PROXIMANOVA_BOLD = 2;
    public static final int PROXIMANOVA_MEDIUM = 5;
    public static final int PROXIMANOVA_REGULAR = 3;
    public static final int PROXIMANOVA_SEMIBOLD = 4;

    /**
     * Boxes built this way skip init and keep the default typeface until setFontTypeface is
     * called.
     */
    public CustomEditBox(Context context) {
        super(context);
    }

    public CustomEditBox(Context context, AttributeSet attributeSet) throws InvalidFontException {
        super(context, attributeSet);
        init(context.obtainStyledAttributes(attributeSet, R.styleable.customTypefaceText), attributeSet);
    }

    public CustomEditBox(Context context, AttributeSet attributeSet, int defStyle) throws InvalidFontException {
        super(context, attributeSet, defStyle);
        init(context.obtainStyledAttributes(attributeSet, R.styleable.customTypefaceText, defStyle, -1), attributeSet);
    }

    private void init(TypedArray typedArray, AttributeSet attributeSet) throws InvalidFontException {
        // An absent ctfTypeface reads as -1, which selects Roboto-Regular; an absent style reads
        // as NORMAL.
        setTypefaceByIndex(typedArray.getInt(R.styleable.customTypefaceText_ctfTypeface, -1), typedArray.getInt(R.styleable.customTypefaceText_ctfTypefaceStyle, NORMAL));
        typedArray.recycle();
    }

    private void setTypefaceByIndex(int typeFaceValue, int fontStyle) throws InvalidFontException {
        String filePath = "Roboto-Medium.ttf";
        AssetManager assetManager = getResources().getAssets();
        Typeface typeface = null;
        // Bold, semibold and medium use the medium font; everything else uses the regular one.
        if (typeFaceValue != PROXIMANOVA_BOLD
                && (typeFaceValue == PROXIMANOVA_REGULAR
                || (typeFaceValue != PROXIMANOVA_SEMIBOLD && typeFaceValue != PROXIMANOVA_MEDIUM))) {
            // For example, 3 and -1 reach this line and so does ALTEHAASGROTESK_BOLD (0), while 2,
            // 4 and 5 keep Roboto-Medium.
            filePath = "Roboto-Regular.ttf";
        }
        // A NullPointerException is only logged, leaving typeface null so the current font is
        // kept; any other failure to open the asset becomes InvalidFontException.
        try {
            typeface = InstrumentInjector.typefaceCreateFromAsset(assetManager, filePath);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            StringBuilder sb = new StringBuilder();
            sb.append(filePath);
            sb.append(" file not found in assest folder");
            throw new InvalidFontException(sb.toString());
        }
        if (typeface != null) {
            setTypeface(typeface, fontStyle);
        }
    }

    public void setFontTypeface(int typefaceValue) {
        setTypefaceByIndex(typefaceValue, NORMAL);
    }

    public void setFontTypeface(int typefaceValue, int typefaceStyle) {
        setTypefaceByIndex(typefaceValue, typefaceStyle);
    }

    public void setFontSize(int size) {
        // setTextSize(float) treats the value as scaled pixels (sp).
        setTextSize((float) size);
    }

    public void setGradientShadow(int[] colorArray, float[] positions) {
        // Paints the text with a vertical gradient from y 0 to y 100 pixels; CLAMP repeats the end
        // colors beyond that range, and positions must match colorArray in length or be null for
        // even spacing.
        getPaint().setShader(new LinearGradient(0.0f, 0.0f, 0.0f, 100.0f, colorArray, positions, Shader.TileMode.CLAMP));
    }
}
