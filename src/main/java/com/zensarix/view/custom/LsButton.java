/*
 * Button whose enabled state also sets its look. Enabled means full opacity and the accent color
 * as the background tint, and disabled means half opacity and a grey tint. The look is applied
 * before the superclass stores the new state.
 */
package com.zensarix.view.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.dorralio.R;

/**
 * Custom button that changes its alpha and background tint when enabled/disabled
 */
public class LsButton extends AppCompatButton {
	private static final float FULLY_OPAQUE = 1f;
	private static final float HALF_OPAQUE = 0.5f;
	public LsButton(Context context) {
		super(context);
	}

	public LsButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LsButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setEnabled(boolean enabled) {
		if(enabled){
			setAlpha(FULLY_OPAQUE);
			ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(
					ContextCompat.getColor(getContext(), R.color.color_accent)));
		}
		else {
			setAlpha(HALF_OPAQUE);
			ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(
					ContextCompat.getColor(getContext(), R.color.text_color_grey)));
		}
		// Runs after the look is changed, so state and look are set in the same call; the tint is
		// applied again on every call, even when the state does not change.
		super.setEnabled(enabled);
	}
}
