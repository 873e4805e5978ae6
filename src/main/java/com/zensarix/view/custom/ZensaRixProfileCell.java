/*
 * Profile row that inflates a layout with an icon, a value text and a verify mark, and sets the
 * icon from an XML attribute. Only the two-argument constructor inflates and finds the children.
 * setValue stores the text and shows it, so it needs that constructor to have run.
 */
package com.zensarix.view.custom;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fullstory.instrumentation.InstrumentInjector;
import com.zensarix.activities.R;

public class ZensaRixProfileCell extends RelativeLayout {
	
	public ImageView ivIcon, ivIndicator, ivVerify;	
	public FontTextView tvValue;
	public String value;
	public Drawable drawable;

	public ZensaRixProfileCell(Context context) {
		super(context);
	}

	public ZensaRixProfileCell(Context context, AttributeSet attrs) {
		super(context,attrs);	
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ls_profile_cell_view, this, true);
		
		TypedArray a =  context.obtainStyledAttributes(attrs, R.styleable.zensarixProfileCell);
	    init(a, attrs);
	}

	public ZensaRixProfileCell(Context context, AttributeSet attrs, int defStyle) {
		super(context,attrs,defStyle);
	}
	
	private void init(TypedArray a, AttributeSet attrs) {

		// Children are taken by position, so the icon, the value text and the verify image must be
		// the layout's first three children, in that order.
		ivIcon = (ImageView) getChildAt(0);
		tvValue = (FontTextView) getChildAt(1);
		ivVerify = (ImageView) getChildAt(2);
		
		// Null when zpcIcon is unset, which leaves the icon empty.
		drawable = loadDrawable(a, R.styleable.zensarixProfileCell_zpcIcon);
		
		ivIcon.setImageDrawable(drawable);
		
		a.recycle();	  
	}
	
	/**
	 * value keeps the last text set, so callers can read it without going through the view.
	 */
	public void setValue(String value){
		this.value = value;
		tvValue.setText(value);
	}
	
	public static Drawable loadDrawable(TypedArray typedArray, int index) {
		if ((Object) typedArray instanceof Context) {
			return InstrumentInjector.Resources_getDrawable((Context) (Object) typedArray, index);
		}
		if ((Object) typedArray instanceof Resources) {
			return InstrumentInjector.Resources_getDrawable((Resources) (Object) typedArray, index);
		}
		return typedArray.getDrawable(index);
	}
}
