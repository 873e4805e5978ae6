package com.dorralio.livesafesdk.broadcast;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorralio.livesafesdk.tip.TipType;

import java.util.List;

/**
 * A row of tip circles, one for each tip type a broadcast asks the user to report; tapping one
 * tells the listener which type was picked.
 */
public class RfiLiteView extends LinearLayout {

    public interface ClickListener {
        void tipClicked(TipType tipType);
    }

    private ClickListener listener;

    public RfiLiteView(Context context) {
        this(context, null);
    }

    public RfiLiteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces the circles shown with one for each tip type, in order.
     */
    public void displayTipTypes(List<TipType> tipTypes) {
        removeAllViews();
        for (TipType tipType : tipTypes) {
            TipCircle tipCircle = new TipCircle(getContext());
            tipCircle.setTipType(tipType);
            tipCircle.setListener(listener);
            addView(tipCircle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /**
     * Applies to the circles already shown and to those added later.
     */
    public void setListener(ClickListener listener) {
        this.listener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TipCircle) {
                ((TipCircle) getChildAt(i)).setListener(listener);
            }
        }
    }
}
