/*
 * A top bar whose left slot holds a back arrow and which hides that slot in its close state; it
 * also creates a close icon that it tints but does not add to the bar.
 */
package com.zensarix.view.custom.topbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ZensaRixTopBarBack extends ZensaRixTopBar{
	private ImageView ivBack;
	private ImageView ivClose;
	

	public ZensaRixTopBarBack(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZensaRixTopBarBack(Context context) {
		super(context);
	}

	@Override
	public void createViews(Context context) {
		// The default primary background stays until updateTheme applies a theme.
		setBackgroundColor(Color.parseColor(DF_PRIMARY_COLOR));
		ivBack = createBackButton(context);
		ivClose = createCloseView(context);
		// Only the back arrow goes into leftView; ivClose is kept only for tinting.
		leftView.addView(ivBack);
	}
	
	@Override
	public void changeToCloseView() {
		// Hides the whole left slot, back arrow included, and leaves backLocked unchanged.
		leftView.setVisibility(INVISIBLE);
	}
	
	@Override
	public void changeFromCloseView() {
		leftView.setVisibility(VISIBLE);
	}
	
	@Override
	public void updateTheme(final TitleBarTheme tbTheme)
	{
		super.updateTheme(tbTheme);
		// The arrow and close icon take the secondary colour, the title the text colour and the
		// bar the primary colour; each string must parse with Color.parseColor.
		ivBack.setColorFilter(Color.parseColor(tbTheme.getSecondaryColor()));
		ivClose.setColorFilter(Color.parseColor(tbTheme.getSecondaryColor()));
		tvTitle.setTextColor(Color.parseColor(tbTheme.getTextColor()));
		this.setBackgroundColor(Color.parseColor(tbTheme.getPrimaryColor()));
	}
}
