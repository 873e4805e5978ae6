/*
 * A LinearLayout that a list can check and uncheck: setChecked stores the flag, swaps the
 * background between the selected and unselected drawables from XML, and mirrors the flag into the
 * view's selected state, while toggle flips it. Missing drawables fall back to transparent.
 */
package com.zensarix.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.zensarix.activities.R;

public class CheckableLinearLayout extends LinearLayout implements Checkable
{
	private boolean isChecked;
	private Context mContext;
	private Drawable mSelectedDrawable = null;
	private Drawable mUnSelectedDrawable = null;

	/**
	 * checkableId is not read; with no attributes both backgrounds end up transparent.
	 */
	public CheckableLinearLayout(Context context, int checkableId)
	{
		super(context);
		mContext = context;
		initialise(null);
	}

	public CheckableLinearLayout(Context context, AttributeSet attrSet)
	{
		super(context, attrSet);
		mContext = context;
		initialise(attrSet);
	}

	@Override
	public boolean isChecked()
	{
		return isChecked;
	}

	@Override
	public void setChecked(boolean isChecked)
	{
		this.isChecked = isChecked;
		if (isChecked)
		{
			// setSelected also reaches child views, so children whose drawables depend on
			// state_selected follow the checked state.
			setBackgroundDrawable(mSelectedDrawable);
			setSelected(true);
		}
		else
		{
			setBackgroundDrawable(mUnSelectedDrawable);
			setSelected(false);
		}
	}

	@Override
	public void toggle()
	{
		setChecked(!isChecked);
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
	}


	private void initialise(AttributeSet attrSet)
	{
		isChecked = false;
		// With a null set, obtainStyledAttributes gives no values, so getDrawable returns null and
		// the fallbacks below apply; the array must be recycled once read.
		TypedArray styledAttrs = mContext.obtainStyledAttributes(attrSet, R.styleable.CheckableLinearLayout);
		mSelectedDrawable = styledAttrs.getDrawable(R.styleable.CheckableLinearLayout_clSelectedDrawable);
		mUnSelectedDrawable = styledAttrs.getDrawable(R.styleable.CheckableLinearLayout_clUnselectedDrawable);

		if (mSelectedDrawable == null)
			mSelectedDrawable = new ColorDrawable(mContext.getResources().getColor(android.R.color.transparent));

		if (mUnSelectedDrawable == null)
			mUnSelectedDrawable = new ColorDrawable(mContext.getResources().getColor(android.R.color.transparent));

		styledAttrs.recycle();
	}
}
