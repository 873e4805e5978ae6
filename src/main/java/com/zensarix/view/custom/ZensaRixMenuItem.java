/*
 * Menu row that inflates a layout holding an icon, a title and a selection indicator, and fills
 * them from XML attributes. init takes the children by position, so the layout's first three
 * children must be the icon, the title and the selector, in that order. Only the two-argument
 * constructor inflates and runs init, and the setters need the view fields it assigns.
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
 * Menu list item with an icon, a title and a selection indicator.
 */
public class ZensaRixMenuItem extends RelativeLayout {

	public ImageView ivIcon;
	public TextView tvTitle;
	public ImageView ivSelector;

	public ZensaRixMenuItem(Context context) {
		super(context);

	}

	public ZensaRixMenuItem(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.list_item_menu, this, true);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.zensarixMenuItem);
		init(a, attrs);

	}

	public ZensaRixMenuItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	private void init(TypedArray a, AttributeSet attrs) {

		ivIcon = (ImageView) getChildAt(0);
		tvTitle = (TextView) getChildAt(1);
		ivSelector = (ImageView) getChildAt(2);

		// setTitle and setIcon ignore null, so an unset attribute keeps the layout's own text or
		// image.
		setTitle(a.getString(R.styleable.zensarixMenuItem_zmiTitle));
		setIcon(loadDrawable(a, R.styleable.zensarixMenuItem_zmiIcon));
		// The indicator is shown unless the attribute is set to false.
		showIndicator(a.getBoolean(R.styleable.zensarixMenuItem_zmiShowIndicator,
				true));

		a.recycle();
	}

	public void setTitle(String title) {
		if (title != null)
			tvTitle.setText(title);
	}

	public void setIcon(Drawable drawable) {
		if (drawable != null)
			ivIcon.setImageDrawable(drawable);
	}

	public void showIndicator(boolean show) {
		// INVISIBLE rather than GONE keeps the selector's space in the row, so the title does not
		// move.
		if (!show)
			ivSelector.setVisibility(View.INVISIBLE);
		else
			ivSelector.setVisibility(View.VISIBLE);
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
