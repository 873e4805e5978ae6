/*
 * Turns a floating button into a destination search field by stretching it sideways instead of
 * swapping in a second view. A tap on the icon calls open(), which toggles. When collapsed, it
 * animates the layout width from the measured size to the parent width less one fab_margin on each
 * side, then shows the autocomplete widget and can ask for the keyboard. When expanded, close()
 * hides and empties the widget, dismisses the keyboard and animates the width back to fab_size.
 * The isAnimated flag holds the expanded state that isOpen() reports.
 */
package com.zensarix.view.custom.safewalk.overlay.fabs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.zensarix.activities.R;
import com.zensarix.view.custom.AutocompletePlacesWidget;

public class RevealDestinationFAB extends RevealFAB {

    /**
     * Flipped when an animation starts, not when it ends, so isOpen() reports the target state
     * while the width is still changing.
     */
    private boolean isAnimated = false;
    /**
     * Looked up in onFinishInflate, so it stays null until the view has finished inflating from
     * XML; the methods that use it rely on that.
     */
    AutocompletePlacesWidget autocompletePlacesWidget;

    public RevealDestinationFAB(Context context) {
        this(context, null);
    }

    public RevealDestinationFAB(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RevealDestinationFAB(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void inflate(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.reveal_fab_destination, this, true);
    }

    @Override
    protected void onFinishInflate() {
        // The base onFinishInflate wires the icon tap to open() before the widget below is looked
        // up.
        super.onFinishInflate();
        autocompletePlacesWidget = (AutocompletePlacesWidget) findViewById(R.id.autocomplete_widget);
        this.ivIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), com.dorralio.R.drawable.destination_pin));
    }

    @Override
    public boolean isOpen() {
        return isAnimated;
    }

    public void setAutocompleteListener(final AutocompletePlacesWidget.AutocompleteListener listener) {
        // A null listener is rejected here and never reaches the widget.
        if (listener != null) {
            autocompletePlacesWidget.setAutocompleteListener(listener);
        } else {
            throw new IllegalArgumentException("Listener cannot be null!");
        }
    }

    @Override
    public void setupSecondView() {
        // No secondary view is built; the expansion happens inside this view, which is why open,
        // close and isOpen are overridden.
        return;
    }

    @Override
    public void open() {
        // The icon tap lands here, so tapping an expanded field collapses it.
        if (!isAnimated) {
            openWithKeyboard(true);
        } else {
            this.close();
        }

    }

    public AutocompletePlacesWidget getAutocompletePlacesWidget() {
        return autocompletePlacesWidget;
    }

    public void openWithKeyboard(final boolean requestKeyboard) {
        if (!isAnimated) {
            // The icon stays unclickable until the expansion ends, so a tap during the animation
            // cannot start a collapse.
            ivIcon.setClickable(false);
            setBackground(ContextCompat.getDrawable(getContext(), R.drawable.reveal_fab_flat_squared));
            // The target is the parent width less a margin on each side: a parent of 1080 px with
            // a fab_margin of 32 px gives 1080 - 64 = 1016 px.
            final int width = ((View) this.getParent()).getWidth();
            final int margin = getResources().getDimensionPixelSize(R.dimen.fab_margin);
            ValueAnimator valAnim = ValueAnimator.ofInt(getMeasuredWidth(),
                    width - margin * 2);
            // Each frame writes the width into the layout params, and the base onMeasure honours
            // any non-negative width, so the value takes effect on the next layout.
            valAnim.addUpdateListener(animation -> {
                int animProgress = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.width = animProgress;
                setLayoutParams(layoutParams);
            });
            valAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The widget appears only after the width reaches its target, and its minimum
                    // width is pinned to that same target.
                    autocompletePlacesWidget.setVisibility(VISIBLE);
                    autocompletePlacesWidget.setMinimumWidth(width - margin * 2);
                    autocompletePlacesWidget.requestLayout();
                    ivIcon.setClickable(true);
                    setBackground(ContextCompat.getDrawable(getContext(), R.drawable.reveal_fab_flat_squared));
                    if (requestKeyboard) {
                        autocompletePlacesWidget.requestKeyboard();
                    }
                }
            });
            valAnim.setDuration(ANIMATION_DURATION_STRETCH);
            valAnim.start();
            isAnimated = !isAnimated;
        }
    }

    @Override
    public void close() {
        if (isAnimated) {
            // The text field is hidden, the keyboard dismissed and the text cleared before the
            // width starts to shrink.
            autocompletePlacesWidget.setVisibility(GONE);
            // Hides the soft keyboard using this view's window token; a flags value of 0 adds no
            // hide conditions.
            dismissKeyboard(this);
            autocompletePlacesWidget.getAutoCompleteTextView().setText("");
            // The collapse target is the fab_size dimension.
            ValueAnimator valAnim = ValueAnimator.ofInt(getMeasuredWidth(),
                    getResources().getDimensionPixelSize(R.dimen.fab_size));

            valAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int animProgress = (Integer) valueAnimator.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    layoutParams.width = animProgress;
                    setLayoutParams(layoutParams);
                }
            });

            valAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    autocompletePlacesWidget.clearFocus();
                    // The round selector background comes back only after the collapse ends, so
                    // the squared background shows while the width shrinks.
                    setBackground(ContextCompat.getDrawable(getContext(), R.drawable.fab_selector));
                }
            });

            valAnim.setDuration(ANIMATION_DURATION_STRETCH);
            valAnim.start();
            isAnimated = !isAnimated;
        }
    }

    /**
     * Delegates to the widget and leaves isAnimated and the current width unchanged.
     */
    public void clearDestination() {
        autocompletePlacesWidget.clearDestination();
    }

    private void dismissKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
