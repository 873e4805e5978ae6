/*
 * A vertical LinearLayout that shows a countdown in the past-ETA alert layout and reports its
 * progress to a listener. A java.util.Timer runs a TimerTask that posts each tick to the view's UI
 * thread, where the remaining seconds are decremented, redrawn and labeled in minutes or seconds.
 * The text turns red and the final-warning callback fires once the count reaches a threshold that
 * depends on the current travel type. At zero the timer is cancelled and the end callback fires.
 */
package com.zensarix.view.custom.safewalk;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensarix.activities.R;
import com.zensarix.model.database.WalkerDataSource;
import com.zensarix.model.safewalk.SafeWalkTravelType;
import com.zensarix.utils.UnitFormat;

import java.util.Timer;
import java.util.TimerTask;

public class AlertCountdownView extends LinearLayout
{
    private Timer timer;

    public AlertCountdownView(Context context, AlertCountdownListener listener, int initTimeInSeconds)
    {
        super(context);
        this.timer = new Timer();
        // Inflation must happen before the task is built, because the task's constructor looks up
        // the countdown text views.
        this.inflate(context);

        // First tick after 1 s, then every 1 s; a start of 90 reaches zero after 90 ticks. The
        // timer is cancelled when the count hits zero or the view is detached from its window.
        this.timer.scheduleAtFixedRate(new CountdownTimerTask(listener, initTimeInSeconds), 1000, 1000);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        this.timer.cancel();
    }

    private void inflate(Context context)
    {
        //setup proper layout
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);
        this.setOrientation(VERTICAL);

        //inflate giving the view parameters
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.alert_dialog_safe_walk_past_eta, this, true);
    }

    //listener interface
    public interface AlertCountdownListener
    {
        public void onCountdownEnd();

        public void onCountdownFinalWarning();
    }

    private class CountdownTimerTask extends TimerTask
    {
        /**
         * Thresholds in seconds: 10 when walking, 30 for any other travel type.
         */
        private long TURN_RED_AFTER_SECONDS = 10, TURN_RED_AFTER_SECONDS_DRIVE = 30;
        private long SECONDS_IN_MINUTE = 60;

        private AlertCountdownListener listener;
        private int seconds;
        /**
         * Guarantees onCountdownFinalWarning is called at most once per countdown.
         */
        private boolean hasFinalWarningFired = false;

        private TextView secondsTextView;
        private TextView tvTimeUnit;

        private CountdownTimerTask(AlertCountdownListener listener, int initTimeInSeconds)
        {
            super();

            this.secondsTextView = (TextView) findViewById(R.id.secondsTextView);
            this.tvTimeUnit = (TextView) findViewById(R.id.tvTimeUnit);
            this.listener = listener;
            this.seconds = initTimeInSeconds;

            // Seed the time label
            this.secondsTextView.setText(UnitFormat.secondsToMMSS(initTimeInSeconds));

            // Seed the color
            if (this.seconds <= this.getTurnRedAfterSeconds())
                this.secondsTextView.setTextColor(getResources().getColor(R.color.safe_walk_red));
        }

        private long getTurnRedAfterSeconds()
        {
            // The travel type is read from the data source on every call, so a change during the
            // countdown moves the threshold.
            return (WalkerDataSource.getInstance().getTravelInfo().getSafeWalkTravelType() == SafeWalkTravelType.WALKING) ? TURN_RED_AFTER_SECONDS : TURN_RED_AFTER_SECONDS_DRIVE;
        }

        @Override
        public void run()
        {
            // Timer runs this task on its own background thread, so the view updates are posted to
            // the UI thread.
            post(new Runnable()
                 {
                     @Override
                     public void run()
                     {
                         seconds--;

                         secondsTextView.setText(UnitFormat.secondsToMMSSHideZeros(seconds));

                         // At 60 or more the minutes label is shown; a tick from 61 to 60 keeps
                         // minutes, the next one to 59 switches to seconds.
                         if (seconds >= SECONDS_IN_MINUTE)
                         {
                             tvTimeUnit.setText(getContext().getString(R.string.alert_dialog_minutes_label));
                         }
                         else
                         {
                             tvTimeUnit.setText(getContext().getString(R.string.alert_dialog_seconds_label));
                         }

                         if (seconds <= getTurnRedAfterSeconds() && !hasFinalWarningFired)
                         {
                             secondsTextView.setTextColor(getResources().getColor(R.color.safe_walk_red));
                             hasFinalWarningFired = true;
                             listener.onCountdownFinalWarning();
                         }

                         // Cancelling before notifying stops further ticks from being scheduled
                         // once the end callback runs.
                         if (seconds == 0)
                         {
                             timer.cancel();
                             listener.onCountdownEnd();
                         }
                     }
                 }
        );
    }
    }
}
