/*
 * Inflates a tutorial start layout into this RelativeLayout, looks up its rows, text views and
 * logo container, and loads a fade-in animation. Only the two-argument constructor inflates the
 * layout and calls init, so the other constructors leave the view empty and its fields null.
 */
package com.zensarix.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensarix.activities.R;

public class TutorialStartView extends RelativeLayout {

    LinearLayout llTop, llLogo;
    TextView tvMaking, tvOur, tvWorld, tvA, tvSafer, tvPlace;

    Animation fadeIn;

    public TutorialStartView(Context context) {
        super(context);
    }

    public TutorialStartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root with attach set to true adds the inflated views as children,
        // and the findViewById calls in init depend on that.
        inflater.inflate(R.layout.tutorial_start_screen_view, this, true);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.zensarixEditText);

        init(typedArray, attrs);
        // The styled attributes array is recycled right after init, so it must not be kept beyond
        // that call.
        typedArray.recycle();
    }

    public TutorialStartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init(TypedArray typedArray, AttributeSet attrs) {
        llTop = (LinearLayout) findViewById(R.id.llTop);
        // These casts throw ClassCastException if the layout's view for the id is not a
        // FontTextView.
        tvMaking = (FontTextView) findViewById(R.id.tvMaking);
        tvOur = (FontTextView) findViewById(R.id.tvOur);
        tvWorld = (FontTextView) findViewById(R.id.tvWorld);

        tvA = (FontTextView) findViewById(R.id.tvA);
        tvSafer = (FontTextView) findViewById(R.id.tvSafer);
        tvPlace = (FontTextView) findViewById(R.id.tvPlace);

        llLogo = (LinearLayout) findViewById(R.id.llLogo);

        fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
    }
}
