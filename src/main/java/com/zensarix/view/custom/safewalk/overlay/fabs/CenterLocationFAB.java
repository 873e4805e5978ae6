/*
 * A RevealFAB that only acts as a plain button to recenter the map. It has no secondary view, and
 * both inflate and revealSecondaryView do nothing. After inflation it shows the recenter icon with
 * its accessibility description.
 */
package com.zensarix.view.custom.safewalk.overlay.fabs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.zensarix.activities.R;

public class CenterLocationFAB extends RevealFAB {
    public CenterLocationFAB(Context context) {
        super(context);
    }

    public CenterLocationFAB(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterLocationFAB(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupSecondView() {
        secondView = null;
    }

    @Override
    protected void inflate() {}

    @Override
    public void revealSecondaryView() {}

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.recenter));
        ivIcon.setContentDescription(getResources().getString(R.string.center_location_button));
    }
}
