/*
 * Base view for full-screen onboarding overlays. Every constructor calls the subclass's inflate,
 * so subclass content is built before the subclass constructor body runs. Whether a popup was seen
 * is kept per key as a boolean in a private SharedPreferences file, reading true (show) until save
 * writes false.
 */
package com.zensarix.view.custom.nav;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public abstract class OnboardingPopup extends LinearLayout {

    private final String SHARED_PREFERENCES_FILE = "onboardingSharedPreferencesFile";

    public OnboardingPopup(Context context) {
        super(context);
        inflate(context);
    }

    public OnboardingPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context);
    }

    public OnboardingPopup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context);
    }

    protected abstract void inflate(Context context);

    /**
     * Consumes every touch so taps never reach views under the overlay.
     */
    @Override
    public boolean onTouchEvent(MotionEvent me) {
        return true;
    }

    protected String getString(int resourceId) {
        return getResources().getString(resourceId);
    }

    protected boolean shouldShow(String key) {
        SharedPreferences sharedPrefereces = getContext().getSharedPreferences(SHARED_PREFERENCES_FILE, Context.MODE_PRIVATE);
        return sharedPrefereces.getBoolean(key, true);
    }

    protected void save(String key) {
        SharedPreferences sharedPrefereces = getContext().getSharedPreferences(SHARED_PREFERENCES_FILE, Context.MODE_PRIVATE);
        // commit writes synchronously, so the flag is stored before save returns.
        sharedPrefereces.edit().putBoolean(key, false).commit();
    }

    public boolean isVisible() {
        return getVisibility() == View.VISIBLE;
    }
}
