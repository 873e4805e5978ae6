package com.zensarix.view.custom.safewalk;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WatcherDashboardView extends SafeWalkDashboardView {
    public WatcherDashboardView(Context context) {
        super(context);
    }

    public WatcherDashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WatcherDashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Whole seconds from now until eta, truncated toward zero and negative once eta has passed.
     * For example, 90,500 ms ahead gives 90.
     */
    private int getSecondsUntilETA(Date eta) {
        return (int)((eta.getTime() - System.currentTimeMillis())/1000);
    }

    @Override
    protected void startEtaTimer(Date eta) {
        // Both timers are stopped first so only one subscription drives setTimePassed.
        stopCountUpTimer();
        stopEtaTimer();

        //calculate the time to ETA
        final int secondsUntilETA = getSecondsUntilETA(eta);

        // The remaining time is computed once. Each tick subtracts the elapsed seconds s + 1, as s is 0
        // one second after start, so the value keeps falling below zero after the ETA.
        etaSubscription = Observable.interval(1, TimeUnit.SECONDS)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(s -> {
                                        setTimePassed(secondsUntilETA - s - 1);
                                    }, Throwable::printStackTrace);
    }
}
