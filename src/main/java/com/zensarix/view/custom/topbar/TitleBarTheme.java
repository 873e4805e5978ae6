/*
 * Holds the colors, title text and title drawable for theming a top bar, with each color kept as a
 * hex string. Each color setter matches its argument against one shared pattern and stores it only
 * on a full match; on a mismatch the old value stays and a warning is logged. The no-argument
 * constructor supplies a default primary color with white secondary and text colors.
 */
package com.zensarix.view.custom.topbar;

import android.graphics.drawable.Drawable;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TitleBarTheme {
	private static final String TAG = TitleBarTheme.class.getSimpleName();
	/**
	 * Accepts a leading # followed by exactly 3, 6 or 8 hex digits in either case, so "#12345" or
	 * a value without the # fails.
	 */
	private final static String HEX_PATTERN = "^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3}|[A-Fa-f0-9]{8})$";
	private Pattern pattern = Pattern.compile(HEX_PATTERN);
	private Matcher matcher;

	String primaryColor;
	String secondaryColor;
	String textColor;
	private Drawable titleDrawable;
	private String title;

	/**
	 * Stores the three colors as given, without the hex check that the setters apply.
	 */
	public TitleBarTheme(String pColor, String sColor, String tColor){
		primaryColor = pColor;
		secondaryColor = sColor;
		textColor = tColor;
	}

	public TitleBarTheme(){
		primaryColor = "#126a91";
		secondaryColor = "#ffffff";
		textColor = "#ffffff";
	}

	public String getPrimaryColor() {
		return primaryColor;
	}

	public void setPrimaryColor(String primaryColor) {
		matcher = pattern.matcher(primaryColor);
		if (matcher.matches()) {
			// Color.parseColor takes no three-digit form, so "#fff" is kept as "#ffffff".
			this.primaryColor = primaryColor.length() == 4 ? primaryColor.replaceAll("[0-9A-Fa-f]", "$0$0") : primaryColor;
		} else {
			Log.w(TAG, String.format("%s color failed regex", primaryColor));
		}
		matcher.reset();
	}

	public String getSecondaryColor() {
		return secondaryColor;
	}

	public void setSecondaryColor(String secondaryColor) {
		matcher = pattern.matcher(secondaryColor);
		if (matcher.matches()) {
			this.secondaryColor = secondaryColor;
		} else {
			Log.w(TAG, String.format("%s color failed regex", secondaryColor));
		}
		matcher.reset();
	}

	public String getTextColor() {
		return textColor;
	}

	public void setTextColor(String textColor) {
		matcher = pattern.matcher(textColor);
		if (matcher.matches()) {
			this.textColor = textColor;
		} else {
			Log.w(TAG, String.format("%s color failed regex", textColor));
		}
		matcher.reset();
	}

	public void setTitleDrawable(Drawable titleDrawable) {
		this.titleDrawable = titleDrawable;
	}

	public Drawable getTitleDrawable() {
		return titleDrawable ;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title ;
	}
}
