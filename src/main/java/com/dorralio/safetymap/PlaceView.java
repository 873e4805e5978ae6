/*
 * A vertical LinearLayout built in code with four stacked TextViews. setPlace fills them from a
 * Place and collapses the empty ones. getPlace hands back whatever place was last set.
 */
package com.dorralio.safetymap;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom sheet content for a tapped place: its title, subtitle, address and description. Lines
 * without text are hidden.
 */
public class PlaceView extends LinearLayout {

    private final TextView tvTitle;
    private final TextView tvSubtitle;
    private final TextView tvAddress;
    private final TextView tvDescription;
    private Place place;

    public PlaceView(Context context) {
        this(context, null);
    }

    public PlaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 16dp converted to pixels for the current screen. At density 2.0 this gives 32px of
        // padding on every side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        // The order of these calls fixes the order of the lines from top to bottom, with the title
        // first at 20sp.
        tvTitle = addLine(context, 20);
        tvSubtitle = addLine(context, 14);
        tvAddress = addLine(context, 14);
        tvDescription = addLine(context, 14);
    }

    private TextView addLine(Context context, int textSizeSp) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return textView;
    }

    public Place getPlace() {
        return place;
    }

    /**
     * Place must not be null, because each getter is called on it directly.
     */
    public void setPlace(Place place) {
        this.place = place;
        show(tvTitle, place.getTitle());
        show(tvSubtitle, place.getSubTitle());
        show(tvAddress, place.getAddress());
        show(tvDescription, place.getDescription());
    }

    private static void show(TextView textView, String text) {
        textView.setText(text);
        // Null or empty text gives GONE rather than INVISIBLE, so a missing line takes no space
        // and the lines below move up.
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
