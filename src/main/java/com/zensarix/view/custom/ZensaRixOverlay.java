/*
 * Overlay panel with a title, subtitle and image on a fixed background, which a tap hides again.
 * The constructors that take attributes inflate the layout and call init, which finds the child
 * views, reads the title, subtitle and image attributes and wires up the clicks; setAll and the
 * single setters then replace what is shown. exitAfterFade and analyticsName are only stored for
 * callers to read back. onClick hides the panel for taps on the lsOverlay view or the dismiss
 * text.
 */
package com.zensarix.view.custom;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fullstory.instrumentation.InstrumentInjector;
import com.zensarix.activities.R;

/**
 * Listens to its own clicks, to its background's and to the dismiss text's; onClick tells them
 * apart by view id.
 */
public class ZensaRixOverlay extends RelativeLayout implements View.OnClickListener {
	CustomTypefaceText tvTitle, tvSubTitle;
	ImageView ivImage;
	public TextView tvDismiss;
	RelativeLayout rlBackground;

	String title;
	String subTitle;
	Drawable image;
	boolean exitAfterFade;
	String analyticsName;

	public ZensaRixOverlay(Context context) {
		super(context);

	}

	public ZensaRixOverlay(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_zensarix_overlay, this, true);
		TypedArray a =  context.obtainStyledAttributes(attrs, R.styleable.zensarixOverlay);
		init(a, attrs, context);

	}

	public ZensaRixOverlay(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_zensarix_overlay, this, true);
		TypedArray a =  context.obtainStyledAttributes(attrs, R.styleable.zensarixOverlay);
		init(a, attrs, context);

	}

	public void init(TypedArray a, AttributeSet attrs, Context context) {

		// The inflated layout's first child must be the RelativeLayout that holds the other four
		// views, because they are looked up inside it.
		rlBackground = (RelativeLayout) getChildAt(0);
		tvTitle = (CustomTypefaceText) rlBackground.findViewById(R.id.tvOverlayTitle);
		ivImage = (ImageView) rlBackground.findViewById(R.id.ivOverlay);
		tvSubTitle = (CustomTypefaceText) rlBackground.findViewById(R.id.tvOverlaySubTitle);		
		tvDismiss = (TextView) rlBackground.findViewById(R.id.tvDismiss);
				
		title = a.getString(R.styleable.zensarixOverlay_zoTitle);
		subTitle = a.getString(R.styleable.zensarixOverlay_zoSubTitle);
		image = loadDrawable(a, R.styleable.zensarixOverlay_zoImage);
		
		// The background always comes from this fixed drawable, whatever the XML sets.
		rlBackground.setBackgroundDrawable(InstrumentInjector.Resources_getDrawable(context.getResources(),R.drawable.bk_2d_intro_safewalk));
		
		tvDismiss.setOnClickListener(this);
		// Setting listeners makes the overlay and its background clickable, so they take taps
		// instead of the views beneath them.
		this.setOnClickListener(this);
		rlBackground.setOnClickListener(this);
		
		exitAfterFade = false;
		
		tvTitle.setText(title);
		tvSubTitle.setText(subTitle);
		// The shown image starts as the fixed message icon until setImage replaces it.
		ivImage.setImageDrawable(InstrumentInjector.Resources_getDrawable(context.getResources(),R.drawable.message_icon));
		
		a.recycle();
	}
	
	public void setAll(String title, String subTitle, Drawable image, boolean exitAfterFade, String analyticsName) {
		setTitle(title);
		setSubTitle(subTitle);
		setImage(image);
		setExitAfterFade(exitAfterFade);
		setAnalyticsName(analyticsName);
	}

	public void setTitle(String title) {
		this.title = title;
		tvTitle.setText(title);
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
		tvSubTitle.setText(subTitle);
	}

	public void setImage(Drawable image) {
		this.image = image;
		ivImage.setImageDrawable(image);
	}

	public boolean isExitAfterFade() {
		return exitAfterFade;
	}

	public void setExitAfterFade(boolean exitAfterFade) {
		this.exitAfterFade = exitAfterFade;
	}

	public String getAnalyticsName() {
		return analyticsName;
	}

	public void setAnalyticsName(String analyticsName) {
		this.analyticsName = analyticsName;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// A click from a view whose id is neither lsOverlay nor tvDismiss does nothing.
		if (id == R.id.lsOverlay) {
			this.clearAnimation();
			this.setVisibility(View.GONE);
		} else if (id == R.id.tvDismiss) {
			// The dismiss path calls onAnimationEnd itself before clearing, so end-of-animation
			// handling runs even when the animation is cut short; the lsOverlay path skips this
			// call.
			onAnimationEnd();
			clearAnimation();
			this.setVisibility(View.GONE);
		}
	}

	public static Drawable loadDrawable(TypedArray typedArray, int index) {
		if ((Object) typedArray instanceof Context) {
			return InstrumentInjector.Resources_getDrawable((Context) (Object) typedArray, index);
		}
		if ((Object) typedArray instanceof Resources) {
			return InstrumentInjector.Resources_getDrawable((Resources) (Object) typedArray, index);
		}
		// Returns null when the attribute is unset.
		return typedArray.getDrawable(index);
	}
}
