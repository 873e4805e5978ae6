/*
 * A top bar whose left slot holds a menu button; it starts with the red colour resource as its
 * background and takes the theme's colours when updateTheme runs.
 */
package com.zensarix.view.custom.topbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zensarix.activities.R;

public class ZensaRixTopBarMenu extends ZensaRixTopBar {

    private ImageView ivMenu;

    public ZensaRixTopBarMenu(Context context) {
        super(context);
    }

    public ZensaRixTopBarMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void createViews(Context context) {
        // Runs from the base constructor; the menu button takes the shared lp params.
        ivMenu = createMenuButton(context);

        leftView.addView(ivMenu);
        setBackgroundColor(context.getResources().getColor(R.color.red));

    }

    @Override
    public void updateTheme(final TitleBarTheme tbTheme) {
        super.updateTheme(tbTheme);
        // super.updateTheme sets the darkened status bar colour first; then the menu icon takes
        // the secondary colour, the title the text colour and the bar the primary colour.
        ivMenu.setColorFilter(Color.parseColor(tbTheme.getSecondaryColor()));
        tvTitle.setTextColor(Color.parseColor(tbTheme.getTextColor()));
        this.setBackgroundColor(Color.parseColor(tbTheme.getPrimaryColor()));
    }

}
