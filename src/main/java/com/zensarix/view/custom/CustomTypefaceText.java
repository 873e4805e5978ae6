/*
 * TextView that loads its font from the app's asset folder according to an integer index given in
 * XML attributes or through the setters. The attribute-reading constructors pass ctfTypeface and
 * ctfTypefaceStyle to setTypefaceByIndex, which maps the index to one of two font files and
 * applies it with the style. The single-argument constructor sets no custom font.
 */
package com.zensarix.view.custom;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fullstory.instrumentation.InstrumentInjector;
import com.zensarix.activities.R;

public class CustomTypefaceText extends TextView {
	/**
	 * NORMAL and BOLD are style values handed to setTypeface; the other constants are font indices
	 * for setFontTypeface and the ctfTypeface attribute.
	 */
	public static final int NORMAL = 0;
	public static final int BOLD = 1 ;
	public static final int PROXIMANOVA_REGULAR=3;
	public static final int PROXIMANOVA_BOLD=2;
	public static final int PROXIMANOVA_SEMIBOLD=4;
	public static final int PROXIMANOVA_MEDIUM=5;
	public static final int PROXIMANOVA_ALT_LIGHT=6;
	public static final int PROXIMANOVA_ALT_REGULAR=7;


	public CustomTypefaceText(Context context, AttributeSet attrs)
			throws InvalidFontException {
		super(context, attrs);
		init(context.obtainStyledAttributes(attrs,
				R.styleable.customTypefaceText), attrs);	
	}

	public CustomTypefaceText(Context context) {
		super(context);

	}

	public CustomTypefaceText(Context context, AttributeSet attrs, int defStyle)
			throws InvalidFontException {
		super(context, attrs, defStyle);
		init(context.obtainStyledAttributes(attrs,
				R.styleable.customTypefaceText, defStyle, -1), attrs);	
	}

	private void init(TypedArray a, AttributeSet attrs)
			throws InvalidFontException {
		// holds the index for custom typeface
		int typefaceIndex = a.getInt(R.styleable.customTypefaceText_ctfTypeface, -1);
		// holds the index for the typeface style
		int typefaceStyleIndex = a.getInt(R.styleable.customTypefaceText_ctfTypefaceStyle, NORMAL);
		// An absent ctfTypeface attribute gives -1, which falls to the default branch and the
		// regular font.
		setTypefaceByIndex(typefaceIndex, typefaceStyleIndex);	
		// The TypedArray must not be read after recycle, so recycle comes after all reads.
		a.recycle();

	}

	private void setTypefaceByIndex(int index, int typefaceStyleIndex) throws InvalidFontException {
		Typeface customTypeface = null;
		AssetManager assetTypeFaces = getResources().getAssets();
		String customTypeFaceString = "Roboto-Regular.ttf";

		// Only the bold, semibold and medium indices pick the medium file; every other value,
		// including unknown ones, uses the regular file.
		switch (index) {
		case PROXIMANOVA_BOLD:
		case PROXIMANOVA_SEMIBOLD:
		case PROXIMANOVA_MEDIUM:
			customTypeFaceString = "Roboto-Medium.ttf";	
			break;
		 default:
			customTypeFaceString = "Roboto-Regular.ttf";	
		}

		// A NullPointerException is only printed, leaving customTypeface null so the current font
		// stays; any other failure becomes InvalidFontException.
		try {
			customTypeface = InstrumentInjector.typefaceCreateFromAsset(assetTypeFaces, customTypeFaceString);
		} catch (NullPointerException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
			// the font file could not be loaded from the assets
			throw new InvalidFontException(customTypeFaceString
					+ " file not found in assest folder");
		}

		if (customTypeface != null)
			setTypeface(customTypeface, typefaceStyleIndex);

	}
	/**
	 * Declares no throws clause yet can reach the InvalidFontException path, so that exception
	 * must be unchecked.
	 */
	public void setFontTypeface(int fontType){
		setTypefaceByIndex(fontType, NORMAL);
	}
	public void setFontTypeface(int fontType, int typefaceStyle){
		setTypefaceByIndex(fontType, typefaceStyle);
	}
	public void setFontSize(int fontSize){
		// setTextSize(float) treats the value as scaled pixels.
		setTextSize(fontSize);
	}
	
	public void setGradientShadow(int[] color, float[] positions) {
		// The gradient runs vertically from y 0 to 100 pixels and CLAMP repeats the edge colors
		// beyond that, so text taller than 100 shows the last color below it; positions may be
		// null or must match the color count.
		getPaint().setShader(new LinearGradient(0, 0, 0, 100, color,
				positions, Shader.TileMode.CLAMP));
	}

}
