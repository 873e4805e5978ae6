package com.zensarix.view.custom.anim;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A viewpager PageTransformer class that provides an alpha + sliding effect.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    /**
     * The page itself is never scaled; the scale factor only drives margins and alpha. Scale hits
     * this floor once |position| reaches 0.15. Alpha then maps linearly from 0.85 to 0.5 and from
     * 1 to 1.
     */
    private static float MIN_SCALE = 0.85f;
    private static float MIN_ALPHA = 0.5f;
    
    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();
        
        // position is the page offset in page widths: 0 is centred and -1 is one page to the left.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0f);
            
        } else if (position <= 1) { // [-1,1]
            // Offset the default slide transition by the margins of a shrunk page
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            // For example, at scale 0.85 a 1000px-wide page gets a 75px horizontal margin.
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            // Pages on either side are shifted toward the centre.
            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }
            
            // Fade the page relative to its scale factor (between MIN_ALPHA and 1)
            view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
            
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0f);
        }
    }
}
