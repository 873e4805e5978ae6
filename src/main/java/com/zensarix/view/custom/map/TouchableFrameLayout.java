package com.zensarix.view.custom.map;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Wraps a map so a camera change can be told apart: hasMapBeenMoved is true once the user has
 * dragged the map, until reset.
 */
public class TouchableFrameLayout extends FrameLayout {

    private boolean mapMoved;

    public TouchableFrameLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mapMoved = true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean hasMapBeenMoved() {
        return mapMoved;
    }

    public void reset() {
        mapMoved = false;
    }
}
