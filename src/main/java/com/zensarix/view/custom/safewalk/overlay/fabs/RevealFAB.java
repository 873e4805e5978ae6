/*
 * Base for a floating button that trades places with a secondary view held by the same parent.
 * Construction inflates a layout, which subclasses may override, reads the rfIcon attribute and
 * finds the icon and indicator views. onFinishInflate then makes an icon tap call open() and asks
 * the subclass to build secondView. open() adds secondView to the parent on first use, shows it
 * and hides the button; close and hide reverse this at once, without animation. The state lives in
 * isOpen together with the visibility of secondView, and the listener hears about each swap.
 */
package com.zensarix.view.custom.safewalk.overlay.fabs;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.zensarix.activities.R;
import com.zensarix.view.custom.safewalk.overlay.OnRevealChangeListener;

import rx.functions.Action0;

public abstract class RevealFAB extends RelativeLayout {
    private final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
    /**
     * Durations in milliseconds; ANIMATION_DURATION_STRETCH is the one the subclass width
     * animations use.
     */
    protected static final int ANIMATION_DURATION = 500;
    protected static final int ANIMATION_DURATION_STRETCH = 300;
    public ImageView ivIcon;
    protected Drawable icon;
    /**
     * Optional; while it is null, swaps are not reported.
     */
    private OnRevealChangeListener onRevealChangeListener = null;
    protected View secondView = null;
    protected boolean semiTransparent = false;
    private boolean isOpen = false;
    public TextView tvIndicator;
    /**
     * The parent, cached on the first open(); once it is non-null, secondView has already been
     * added to it.
     */
    private ViewGroup superview;


    public RevealFAB(Context context) {
        this(context, null);
    }

    public RevealFAB(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A possibly overridden inflate runs here, before the subclass constructor body and field
        // initializers, so an override cannot depend on subclass fields.
        inflate(context, attrs);
        init(context, attrs);
    }

    public RevealFAB(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, attrs);
        init(context, attrs);
    }

    protected void inflate(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.reveal_fab, this, true);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RevealFAB);

        // The rfIcon drawable is only stored in icon; init does not put it on ivIcon.
        icon = array.getDrawable(R.styleable.RevealFAB_rfIcon);
        ivIcon = (ImageView) findViewById(com.dorralio.R.id.ivIcon);
        tvIndicator = (TextView) findViewById(R.id.tvIndicator);

        //setup the main view
        setBackground(ContextCompat.getDrawable(context, R.drawable.fab_selector));

        array.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflate();
    }

    protected void inflate() {
        ivIcon.setOnClickListener(view -> open());
        // The subclass is expected to assign secondView here; open(), swapViews and
        // isShowingMainView all read it.
        setupSecondView();
    }

    public void open() {
        checkForSuper();
        revealSecondaryView();
    }

    private void checkForSuper() {
        // Runs once. Later calls find superview set and leave secondView where it is; the parent
        // must be a ViewGroup at that point.
        if (superview == null) {
            superview = (ViewGroup) getParent();
            superview.addView(secondView);
        }
    }

    /*
    Get the dimension of the FAB as provided in dimens.xml, for each side its layout params leave
    unsized (the subclasses' expand animations size a side through the layout params)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a layout width of MATCH_PARENT (-1) or WRAP_CONTENT (-2) fails the >= 0 test
        // and is measured at exactly fab_size, while a width of 600 set by an animation keeps the
        // parent's spec.
        int size = MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(R.dimen.fab_size), MeasureSpec.EXACTLY);
        super.onMeasure(getLayoutParams().width >= 0 ? widthMeasureSpec : size,
                getLayoutParams().height >= 0 ? heightMeasureSpec : size);
    }

    public void revealMainView() {
        // Does nothing while the main view is already showing.
        if (!isShowingMainView()) {
            startHideAnimation(false);
        }
    }

    private void notifyListener() {
        if (onRevealChangeListener != null) {
            // The callback is chosen from the current visibility of secondView, so swapViews has
            // to set that visibility before calling this.
            if (isShowingMainView()) {
                onRevealChangeListener.onMainViewAppeared(this);
            } else {
                onRevealChangeListener.onSecondaryViewAppeared(this);
            }
        }
        secondView.bringToFront(); // bring the secondary view to the front of the parent view
    }

    private View getSecondaryView() {
        return secondView;
    }

    /*
    Swap the views between Mainbutton View and secondaryView in the parent view: the secondaryView
    shows while isOpen is set.
     */
    private void swapViews() {
        if (isOpen) {
            secondView.setVisibility(View.VISIBLE);
        } else {
            secondView.setVisibility(View.GONE);
            // Alpha is reset to fully opaque on every hide, so the secondary view always comes
            // back opaque.
            secondView.setAlpha(1f);
        }
        notifyListener();
    }


    private void startHideAnimation(final boolean remove) {

        startHideAnimation(remove, () -> {
        });
    }

    /*
    Hide the secondary view and show or hide the main button, then run the callback
     */

    private void startHideAnimation(final boolean remove, Action0 func) {

        // No animator is used. Everything happens at once and func runs right afterwards.
        // swapViews() hides the secondary view, also when it is hidden already.
        isOpen = false;
        // With remove set, the button ends up GONE as well; otherwise it is made visible again.
        setVisibility(remove ? View.GONE : View.VISIBLE);
        swapViews();
        func.call();
    }

    /*
    Show the secondary view and hide the MainView
     */
    public void revealSecondaryView() {
        // Acts only while the main view shows, so calling open() on an open button changes
        // nothing.
        if (isShowingMainView()) {
            isOpen = true;
            setVisibility(View.GONE);
            swapViews();

        }
    }

    public void setOnRevealChangeListener(OnRevealChangeListener listener) {
        this.onRevealChangeListener = listener;
    }

    public boolean isShowingMainView() {
        // Both INVISIBLE and GONE count as showing the main view.
        return secondView.getVisibility() != View.VISIBLE;
    }

    private void setupAnimationParams(Animator animator) {
        animator.setInterpolator(INTERPOLATOR);
        animator.setDuration(ANIMATION_DURATION);
    }

    public void close() {
        startHideAnimation(false);
    }

    public void close(Action0 func) {
        startHideAnimation(false, func);
    }

    private void closeAndHide() {
        startHideAnimation(true);
    }

    public void hide() {
        // isOpen() may be overridden by a subclass, and hide() goes by the override.
        if (this.isOpen()) {
            closeAndHide();
        }

        // Reached whether or not anything was open, so the button ends up GONE either way.
        this.setVisibility(GONE);

    }

    public void show() {
        this.setVisibility(View.VISIBLE);
    }

    public boolean isOpen() {
        return isOpen;
    }

    /*
    Closes the views if isOpen is true; returns whether they were closed.
     */
    public boolean closeIfOpen() {
        if (isOpen()) {
            close();
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void setEnabled(boolean enabled) {
        // A disabled button drops to 0.6 alpha, and an enabled one returns to full opacity.
        setSemiTransparent(!enabled);
        super.setEnabled(enabled);
    }

    public void setSemiTransparent(boolean semiTransparent) {
        this.semiTransparent = semiTransparent;
        if (!semiTransparent) {
            this.setAlpha(1f);
        } else {
            this.setAlpha(0.6f);
        }
    }

    public abstract void setupSecondView();


}
