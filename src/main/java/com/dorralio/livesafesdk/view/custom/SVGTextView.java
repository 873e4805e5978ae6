/*
 * Replaces the compound drawables a layout names in android: attributes with ones resolved by
 * AppCompatResources. This runs after the superclass constructor has applied the same attributes.
 * The one-argument constructor, used from code, loads none.
 */
package com.dorralio.livesafesdk.view.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose compound drawables may be vector (SVG) drawables: the drawableStart/Left,
 * Top, End/Right and Bottom given in XML are loaded through AppCompat, which inflates vectors
 * on every API level.
 */
public class SVGTextView extends AppCompatTextView {

    /**
     * Drawable attributes are looked up under this namespace, so only android:drawableStart and
     * the like are read, not app: attributes.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public SVGTextView(Context context) {
        super(context);
    }

    public SVGTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadVectorDrawables(context, attrs);
    }

    public SVGTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadVectorDrawables(context, attrs);
    }

    private void loadVectorDrawables(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        Drawable start = drawable(context, attrs, "drawableStart", "drawableLeft");
        Drawable top = drawable(context, attrs, "drawableTop", null);
        Drawable end = drawable(context, attrs, "drawableEnd", "drawableRight");
        Drawable bottom = drawable(context, attrs, "drawableBottom", null);
        // Without any drawable attribute, the superclass's drawables stay. Otherwise the relative
        // setter places start and end by layout direction, so a fallback drawableLeft lands on the
        // right in right-to-left text.
        if (start != null || top != null || end != null || bottom != null) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        }
    }

    private static Drawable drawable(Context context, AttributeSet attrs, String name, String fallbackName) {
        int resId = attrs.getAttributeResourceValue(ANDROID_NS, name, 0);
        if (resId == 0 && fallbackName != null) {
            resId = attrs.getAttributeResourceValue(ANDROID_NS, fallbackName, 0);
        }
        // getAttributeResourceValue returns the default 0 when the attribute is absent or not a
        // resource reference, which leaves that side without a drawable.
        return resId == 0 ? null : AppCompatResources.getDrawable(context, resId);
    }
}
