/*
 * Holds the colours and optional action bar title that themed screens apply. A Builder fills one
 * Theme, which starts from the resource colours dark_blue (primary) and white (secondary). build
 * returns that same instance, so any setter called on the Builder afterwards still changes a Theme
 * already handed out.
 */
package com.dorralio.livesafesdk.common;

import android.content.Context;

import com.dorralio.livesafesdk.R;

public final class Theme {

    public static class Builder {

        private final Theme theme;

        public Builder(Context context) {
            theme = new Theme(context);
        }

        public Builder setPrimaryColor(int primaryColor) {
            theme.primaryColor = primaryColor;
            return this;
        }

        public Builder setSecondaryColor(int secondaryColor) {
            theme.secondaryColor = secondaryColor;
            return this;
        }

        public Builder setActionBarTitle(String title) {
            theme.title = title;
            return this;
        }

        public Theme build() {
            return theme;
        }
    }

    private int primaryColor;
    private int secondaryColor;
    /**
     * Stays null until setActionBarTitle is called; ThemedActivity then falls back to the
     * organization name when one is available.
     */
    private String title = null;

    private Theme(Context context) {
        primaryColor = context.getResources().getColor(R.color.dark_blue);
        secondaryColor = context.getResources().getColor(R.color.white);
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    /**
     * Return user-defined title or null
     *
     * @return String - user defined title or null
     */
    public String getTitle() {
        return title;
    }

}
