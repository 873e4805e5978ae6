/*
 * Builds a pill-shaped StateListDrawable from one colour: a solid shape by default and a
 * semi-transparent copy when pressed or disabled. The int overload formats the colour as a #RRGGBB
 * string, dropping its alpha, and hands off to the string overload.
 */
package com.zensarix.view.custom;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.StateSet;

public class ButtonUtils {
    /**
     * Used for all eight corner radius values, in pixels.
     */
    private static final int RECT_CORNER = 125;
    private static String DEFAULT_ALPHA_VALUE = "#88";

    public static StateListDrawable makeRoundedSideBackground(int colorPrimary) {
        // e.g. 0xFF3366CC becomes "#3366CC".
        String colorStr = String.format("#%06X", (0xFFFFFF & colorPrimary));
        return makeRoundedSideBackground(colorStr);
    }

	public static StateListDrawable makeRoundedSideBackground(String colorPrimary) {
		RoundRectShape rectShape = new RoundRectShape(new float[] { RECT_CORNER, RECT_CORNER,
			RECT_CORNER, RECT_CORNER, RECT_CORNER, RECT_CORNER, RECT_CORNER, RECT_CORNER }, null,
			null);
		ShapeDrawable shapeDrawable = new ShapeDrawable(rectShape);
		ShapeDrawable pressedShapeDrawable = new ShapeDrawable(rectShape);
		// set the color
		shapeDrawable.getPaint().setColor(Color.parseColor(colorPrimary));

		String transColorPrimary = getSemiTransparentColor(colorPrimary);
		pressedShapeDrawable.getPaint().setColor(Color.parseColor(transColorPrimary));

		StateListDrawable stateListShape = new StateListDrawable();
		// States are matched in the order added, so the wildcard must stay last or it would hide
		// the pressed and disabled shapes.
		stateListShape.addState(new int[]{android.R.attr.state_pressed}, pressedShapeDrawable);
		stateListShape.addState(new int[]{-android.R.attr.state_enabled}, pressedShapeDrawable);
		stateListShape.addState(StateSet.WILD_CARD, shapeDrawable);
		// return the modeled drawable
		return stateListShape;
	}

    // strips the '#' (and an existing alpha) and prefixes the semi-transparent alpha
    private static String getSemiTransparentColor(String colorPrimary) {
        // A 9-character string is #AARRGGBB, so its alpha is dropped too; e.g. "#FF3366CC" and
        // "#3366CC" both become "#883366CC".
        String transColorPrimary = colorPrimary.length() == 9 ? colorPrimary.substring(3) : colorPrimary.substring(1);
        return DEFAULT_ALPHA_VALUE + transColorPrimary;
    }
}
