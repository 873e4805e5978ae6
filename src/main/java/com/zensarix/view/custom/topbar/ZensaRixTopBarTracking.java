/*
 * Builds a top bar whose left area toggles between a Stop button and a back button. createViews
 * puts Stop into leftView first. changeToCloseView replaces it with the back button, and
 * changeFromCloseView puts Stop back, each clearing leftView before adding. updateTheme runs the
 * parent's update and then recolors the back icon, Stop text, title text and background.
 */
package com.zensarix.view.custom.topbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zensarix.view.custom.PopoverView;
import com.dorralio.R;

public class ZensaRixTopBarTracking extends ZensaRixTopBar {

	public ZensaRixTopBarTracking(Context context) {
		super(context);
	}

	public ZensaRixTopBarTracking(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void createViews(Context context) {
		// 5 dp in pixels, held locally and used for both the margins and the inner padding of the
		// views built here.
		int padding = PopoverView.convertDpToPixel(5, context);
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		p.setMargins(padding, padding, padding, padding);
		bStop = new Button(context);
		bStop.setClickable(false);
		bStop.setLayoutParams(p);
		bStop.setPadding(padding,padding,padding,padding);
		bStop.setText(context.getString(R.string.stop));
		// Reads the inherited titleBarTheme at build time, so it must already be non-null; later
		// theme changes reach this text only through updateTheme.
		bStop.setTextColor(Color.parseColor(titleBarTheme.getTextColor()));
		bStop.setGravity(Gravity.CENTER);
		bStop.setBackgroundResource(com.zensarix.activities.R.drawable.selector_light_to_dark_alpha_2d);
		leftView.addView(bStop);

		new RelativeLayout.LayoutParams(PopoverView.convertDpToPixel(60, context), RelativeLayout.LayoutParams.MATCH_PARENT);

		// Created now but not attached; changeToCloseView is what places it in leftView.
		ivBack = createBackButton(context);
		ImageView ivTemp = new ImageView(context);
		ivTemp.setLayoutParams(new RelativeLayout.LayoutParams(PopoverView.convertDpToPixel(60, context), RelativeLayout.LayoutParams.MATCH_PARENT));
		ivTemp.setPadding(padding, padding, padding, padding);
		ivTemp.setVisibility(View.INVISIBLE);
	}

	@Override
	public void changeToCloseView() {
		leftView.removeAllViews();
		leftView.addView(ivBack);
	}

	@Override
	public void changeFromCloseView() {
		leftView.removeAllViews();
		leftView.addView(bStop);
		leftView.setVisibility(View.VISIBLE);
	}

	@Override
	public void updateTheme(TitleBarTheme tbTheme) {
		super.updateTheme(tbTheme);
		ivBack.setColorFilter(Color.parseColor(tbTheme.getSecondaryColor()));
		bStop.setTextColor(Color.parseColor(tbTheme.getTextColor()));
		tvTitle.setTextColor(Color.parseColor(tbTheme.getTextColor()));
		this.setBackgroundColor(Color.parseColor(tbTheme.getPrimaryColor()));
	}

	private Button bStop;
	private ImageView ivBack;

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	public void updateUnreadView() {}
}
