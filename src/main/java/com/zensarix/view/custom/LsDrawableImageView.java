/*
 * Clickable, raised frame that inflates one layout and fills its title text view from four XML
 * attributes: the text, a text color resource, a left-hand icon and the frame's background. The
 * constructor reads the attributes into fields and setViews applies them once; the class has no
 * setters, so the values cannot change after construction.
 */
package com.zensarix.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zensarix.activities.R;

/**
 * Simple layout for image with a dropshadow, title and drawable icon
 */
public class LsDrawableImageView extends FrameLayout {

	private String title;
	private int titleColor;
	private int iconId;
	private int backgroundId;

	public LsDrawableImageView(Context context) {
		this(context, null);
	}

	public LsDrawableImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LsDrawableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.LsDrawableImageView, defStyleAttr, 0);
		title = array.getString(R.styleable.LsDrawableImageView_ldivTitle);
		// These are resource ids, not resolved values; 0 means the attribute was absent.
		titleColor = array.getResourceId(R.styleable.LsDrawableImageView_ldivTitleColor, 0);
		iconId = array.getResourceId(R.styleable.LsDrawableImageView_ldivIcon, 0);
		backgroundId = array.getResourceId(R.styleable.LsDrawableImageView_ldivBackground, 0);
		setViews();
		setClickable(true);
		// setElevation takes pixels, so the shadow depth does not scale with screen density.
		setElevation(6);
		array.recycle();
	}

	private void setViews() {
		inflate(getContext(), R.layout.ls_drawable_image_view, this);
		TextView title = findViewById(androidx.media.R.id.title);
		// compound drawable is applied to the left of the text
		title.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
		title.setText(this.title);
		// ContextCompat.getColor needs a valid resource id, so ldivTitleColor must be set; the
		// default of 0 makes the lookup throw.
		title.setTextColor(ContextCompat.getColor(getContext(), titleColor));
		setBackgroundResource(this.backgroundId);

	}
}
