package com.zensarix.view.custom;

import android.content.Context;
import android.util.TypedValue;

/**
 * Popover helpers: the delegate notified as a popover shows and dismisses, and dp-to-pixel
 * conversion.
 */
public class PopoverView {

    public interface PopoverViewDelegate {
        void popoverViewWillShow(PopoverView view);

        void popoverViewDidShow(PopoverView view);

        void popoverViewWillDismiss(PopoverView view);

        void popoverViewDidDismiss(PopoverView view);
    }

    /**
     * dp converted to whole pixels for the context's display density.
     */
    public static int convertDpToPixel(float dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
