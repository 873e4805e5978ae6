/*
 * Image view that gives pressed feedback: a press puts a dark color filter over the image, and a
 * lift, a cancel or a pointer going up takes it off again. mIsSelected records whether the filter
 * is on, so a repeat of the same kind of event changes nothing. Every event is still passed on to
 * the ImageView handler afterwards.
 */
package com.zensarix.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * ImageView that darkens itself with a color filter while it is being touched.
 */
public class ImageViewTouchable extends ImageView {
    public static final String TAG = "ImageViewTouchable";

    /**
     * True while the dark filter is applied; both the set branch and the reset branch check it.
     */
    private boolean mIsSelected;

    public ImageViewTouchable(Context context) {
        super(context);
        init();
    }

    public ImageViewTouchable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImageViewTouchable(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        mIsSelected = false;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A second ACTION_DOWN while the view is already pressed is ignored, so the filter is
        // applied only once.
        if ((event.getAction() == MotionEvent.ACTION_DOWN) && (mIsSelected == false)) {
            setColorFilter(0x99000000);
            mIsSelected = true;
        }
        else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)
                || (event.getAction() == MotionEvent.ACTION_POINTER_UP))    {
            if (mIsSelected) {
                setColorFilter(0x00000000);
                mIsSelected = false;
            }
        }
        // Returning the superclass result keeps ImageView's own click and long-click handling.
        return super.onTouchEvent(event);
    }
}
