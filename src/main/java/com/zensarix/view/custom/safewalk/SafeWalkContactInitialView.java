/*
 * Circular badge showing a contact's initials, with an optional small icon above them. The
 * background and text color reflect a watcher status. The constructors that receive attributes
 * inflate the layout and read the icon from the RevealFAB styleable. Child views are looked up in
 * onFinishInflate, which then applies the icon and starts the badge in LIST_MODE. The one-argument
 * constructor only centers content and neither inflates nor reads an icon. populateView stores the
 * contact and writes its initials, and updateContactStatus records and draws the current status.
 */
package com.zensarix.view.custom.safewalk;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.zensarix.activities.R;
import com.zensarix.model.objects.contact.Contact;
import com.zensarix.view.custom.FontTextView;

public class SafeWalkContactInitialView extends RelativeLayout {

    /**
     * LIST_MODE is the status applied when inflation finishes; the other three are set by callers
     * through updateContactStatus.
     */
    public enum WatcherStatus {PASSIVE, NOT_PRESENT, PRESENT, LIST_MODE}

    FontTextView tvInitials;
    ImageView ivTopIcon;
    Drawable icon;
    private Contact contact;

    private WatcherStatus watcherStatus;

    public SafeWalkContactInitialView(Context context) {
        super(context);
        init(context);
    }

    public SafeWalkContactInitialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context, attrs);
        init(context);
    }

    public SafeWalkContactInitialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.setGravity(Gravity.CENTER);
    }

    protected void inflateView(Context ctx, AttributeSet attrs) {
        LayoutInflater mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_initials, this, true);

        // The rfInitialsIcon attribute may be absent, leaving icon null, which updateImage treats
        // as "no icon".
        TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.RevealFAB);

        icon = ta.getDrawable(R.styleable.RevealFAB_rfInitialsIcon);

        // Recycling returns the TypedArray to the framework once the drawable has been read.
        ta.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child views exist only after inflation, so the first updateImage and
        // updateContactStatus calls must come after these lookups.
        tvInitials = (FontTextView) findViewById(com.dorralio.R.id.tvInitials);
        ivTopIcon = (ImageView) findViewById(com.dorralio.R.id.ivTopIcon);

        tvInitials.setFont("Roboto-Medium.ttf");

        updateImage();
        updateContactStatus(WatcherStatus.LIST_MODE);
    }

    /**
     * With an icon present the initials drop to 12sp so that icon and text fit together; with none
     * the icon view is GONE and takes no space.
     */
    private void updateImage() {
        if (icon == null) {
            ivTopIcon.setVisibility(View.GONE);
        } else {
            tvInitials.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            ivTopIcon.setVisibility(View.VISIBLE);
            ivTopIcon.setImageDrawable(icon);
        }
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
        updateImage();
    }

    /**
     * The contact is kept for getContact; c must be non-null because its initials are read at
     * once.
     */
    public void populateView(Contact c) {
        contact = c;
        tvInitials.setText(c.getInitials());
    }

    /**
     * The status must be non-null, since a switch on a null enum throws NullPointerException.
     */
    public void updateContactStatus(WatcherStatus watcherStatus) {
        this.watcherStatus = watcherStatus;

        switch (watcherStatus) {
            case PASSIVE: {
                setBackground(ContextCompat.getDrawable(getContext(), com.dorralio.R.drawable.ls_gray_circle));
                tvInitials.setTextColor(ContextCompat.getColor(getContext(), com.dorralio.R.color.white));
                break;
            }
            case PRESENT:
                setBackground(ContextCompat.getDrawable(getContext(), com.dorralio.R.drawable.ls_selector_initials_watching_bk));
                tvInitials.setTextColor(ContextCompat.getColor(getContext(), com.dorralio.R.color.white));
                break;
            case NOT_PRESENT:
                setBackground(ContextCompat.getDrawable(getContext(), com.dorralio.R.drawable.ls_selector_initials_invited_bk));
                tvInitials.setTextColor(ContextCompat.getColor(getContext(), com.dorralio.R.color.white));
                break;
            case LIST_MODE:
                setBackground(ContextCompat.getDrawable(getContext(), com.dorralio.R.drawable.ls_selector_initials_bk));
                // LIST_MODE is the only case given a color state list, so its text color can
                // follow the view's state; the other cases set a single fixed color.
                tvInitials.setTextColor(ContextCompat.getColorStateList(getContext(), com.dorralio.R.color.gray_to_white));
                break;
        }
    }

    public Contact getContact() {
        return contact;
    }

    public WatcherStatus getWatcherStatus() {
        return watcherStatus;
    }
}
