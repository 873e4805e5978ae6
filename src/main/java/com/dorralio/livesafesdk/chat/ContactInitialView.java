package com.dorralio.livesafesdk.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Round badge with the initials of a chat sender, e.g. "Ann Lee" shows "AL" and "Ann" shows "A".
 */
public class ContactInitialView extends AppCompatTextView {

    public ContactInitialView(Context context) {
        this(context, null);
    }

    public ContactInitialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        if (getBackground() == null) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.GRAY);
            setBackground(circle);
        }
    }

    /**
     * Shows the initials of the first two words of name; a blank name shows nothing.
     */
    public void populateView(String name) {
        StringBuilder initials = new StringBuilder();
        if (!TextUtils.isEmpty(name)) {
            for (String word : name.trim().split("\\s+")) {
                if (!word.isEmpty() && initials.length() < 2) {
                    initials.append(Character.toUpperCase(word.charAt(0)));
                }
            }
        }
        setText(initials.toString());
    }
}
