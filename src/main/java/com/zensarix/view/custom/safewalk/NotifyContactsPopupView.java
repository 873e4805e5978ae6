/*
 * A popup asking whether to let friends know, with yes and no buttons wired in inflate. Yes logs
 * an analytics event, hides the view and calls the listener's onMakeActive. No logs a different
 * event, swaps the message to the second text and hides the view. The listener and tracker come
 * from setNotifyContactsListener; without a listener, yes only logs and hides.
 */
package com.zensarix.view.custom.safewalk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;
import com.zensarix.activities.R;
import com.zensarix.utils.Utils;

public class NotifyContactsPopupView extends LinearLayout{
    public interface NotifyContactsListener{
        void onMakeActive();
    }

    private NotifyContactsListener listener;
    private Tracker tracker;
    public void setNotifyContactsListener(NotifyContactsListener listener, Tracker tracker){
        this.listener = listener;
        this.tracker = tracker;
    }

    public NotifyContactsPopupView(Context context) {
        super(context);
        inflate(context);
    }

    public NotifyContactsPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context);
    }

    public NotifyContactsPopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context);
    }

    private void inflate(Context context){
        // RelativeLayout params make the popup fill a RelativeLayout parent. The padding of 32 is
        // in pixels, since setPadding takes pixels.
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setPadding(32, 32, 32, 32);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.light_blue_rect_rounded_corners);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_escalate_to_active_popup_initial, this, true);
        // Field initializers run before a constructor body, so both listener fields are set by the
        // time inflate uses them here.
        findViewById(R.id.yesButton).setOnClickListener(yesButtonListener);
        findViewById(R.id.noButton).setOnClickListener(noButtonListener);
    }

    private OnClickListener yesButtonListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            Utils.trackEvent(tracker, "ui", "letFriendsKnow_Invite");
            setVisibility(View.GONE);
            if(listener != null){
                listener.onMakeActive();
            }
        }
    };

    private OnClickListener noButtonListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            Utils.trackEvent(tracker, "ui", "letFriendsKnow_NotNow");
            ((TextView) findViewById(R.id.popupMessage)).setText(getResources().getString(R.string.safe_walk_notify_contacts_popup_message_2));
            setVisibility(View.GONE);
        }
    };
}
