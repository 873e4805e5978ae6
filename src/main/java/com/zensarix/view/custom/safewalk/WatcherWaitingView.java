/*
 * Shows a full-screen waiting screen to a watcher while a walker's SafeWalk has not started yet.
 * Each constructor sizes the view to its parent, sets the gradient background and inflates the
 * waiting layout into it. onFinishInflate then finds the arc loader and the initials text, and
 * setWalker fills in the walker's name and initials.
 */
package com.zensarix.view.custom.safewalk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.leo.simplearcloader.SimpleArcLoader;
import com.zensarix.activities.R;
import com.zensarix.model.objects.contact.Contact;

public class WatcherWaitingView extends RelativeLayout {

    /**
     * Set only in onFinishInflate, so setWalker and the touch listener need the view to have been
     * inflated from XML first.
     */
    SimpleArcLoader simpleArcLoader;
    TextView tvInitials;

    public WatcherWaitingView(Context context) {
        super(context);
        inflate(context);
    }

    public WatcherWaitingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context);
    }

    public WatcherWaitingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        simpleArcLoader = (SimpleArcLoader) findViewById(R.id.loader);
        tvInitials = (TextView) findViewById(com.dorralio.R.id.tvInitials);

        // A press pauses the loader's arc animation and lifting or cancelling the touch restarts
        // it, while moves change nothing. Returning true consumes every touch on the loader.
        OnTouchListener listener = (v, e) -> {
            int action = e.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    simpleArcLoader.stop();
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                default:
                    simpleArcLoader.start();
            }
            return true;
        };
        simpleArcLoader.setOnTouchListener(listener);
    }

    private void inflate(Context context) {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundResource(R.drawable.gradient_watcher_waiting);
        // A clickable view consumes its touches, so taps on this overlay do not reach views below
        // it.
        setClickable(true);
        LayoutInflater.from(context).inflate(R.layout.view_safe_walk_watcher_waiting, this, true);
    }

    /**
     * Puts the walker's full name into the formatted subtitle string and shows the walker's
     * initials in the circle.
     */
    public void setWalker(Contact walker) {
        TextView textView = (TextView) findViewById(com.dorralio.R.id.subtitleTextView);
        textView.setText(String.format(getResources().getString(R.string.safe_walk_waiting_subtitle), walker.getFullName()));
        tvInitials.setText(walker.getInitials());
    }
}
