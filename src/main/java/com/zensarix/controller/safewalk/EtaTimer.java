/*
 * Schedules a one-shot callback for when the walk's ETA passes, and reports the passed ETA to the
 * server. startEtaTimer first cancels any pending timer, then schedules onEtaExpired on the
 * Android main thread for the time left until eta. The constructor, updateEta and resume all go
 * through it. pause also cancels the retry timer. alertFriendsEtaExpired reports the event; if
 * that fails it shows a toast and tries once more, and if the second try fails it runs
 * onEtaExpired again after four minutes.
 */
package com.zensarix.controller.safewalk;

import android.content.Context;
import android.widget.Toast;

import com.zensarix.activities.R;
import com.zensarix.model.database.SafeWalkDataSource;
import com.zensarix.model.safewalk.SafeWalkWebService;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EtaTimer {
	private Date eta;
	private SafeWalkWebService webService;

	private Subscription etaSubscription;
	private Subscription backgroundRetryRequestSubscription;

	private SafeWalkDataSource dataSource;
	private Action1 onEtaExpired;
	private WeakReference<Context> context;

	public EtaTimer(Context context, Date initialEta, SafeWalkWebService webService, Action1 onEtaExpired, SafeWalkDataSource dataSource){
		this.eta = initialEta;
		this.webService = webService;
		this.dataSource = dataSource;
		this.context = new WeakReference<>(context);
		this.onEtaExpired = onEtaExpired;

		startEtaTimer();
	}

	public void updateEta(Date eta) {
		stopEtaTimer(); // stop the timer if it already exists

		this.eta = eta;
		startEtaTimer();
	}

	public void resume() {
		startEtaTimer();
	}

	public void pause() {
		stopEtaTimer();
		stopBackgroundRetryRequest();
	}

	private void startEtaTimer() {
		stopEtaTimer();

		// An eta that has already passed gives a negative delay, so the timer fires without
		// waiting.
		long timerDuration = eta.getTime() - System.currentTimeMillis();
		// Kept so stopEtaTimer and pause can cancel the pending callback.
		etaSubscription = Observable.timer(timerDuration, TimeUnit.MILLISECONDS)
									.subscribeOn(Schedulers.io())
									.observeOn(AndroidSchedulers.mainThread())
									.subscribe(onEtaExpired, Throwable::printStackTrace);
	}

	private void stopEtaTimer(){
		if (etaSubscription != null && !etaSubscription.isUnsubscribed()) {
			etaSubscription.unsubscribe();
		}
	}

	private void stopBackgroundRetryRequest() {
		if ( backgroundRetryRequestSubscription != null && !backgroundRetryRequestSubscription.isUnsubscribed())  {
			backgroundRetryRequestSubscription.unsubscribe();
		}
	}

	/**
	 * Error handler for the second report attempt: it reruns onEtaExpired after a delay instead of
	 * retrying the request here.
	 */
	private Action1 startBackgroundRetry = o ->  {
			// 4 × 60 × 1000 = 240000 ms.
			long timerDuration = 4*60*1000; //milliseconds for 4 minutes
			backgroundRetryRequestSubscription = Observable.timer(timerDuration, TimeUnit.MILLISECONDS)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(onEtaExpired, Throwable::printStackTrace);
	};

	public void alertFriendsEtaExpired(Action1 onUpdateEtaSuccess){
		// onUpdateEtaSuccess is passed on so the repeat attempt reports success to the same
		// handler.
		webService.userPassedEta(dataSource.getEventId())
				.subscribe(onUpdateEtaSuccess, onAlertFriendsFail(onUpdateEtaSuccess));
	}

	private Action1<Throwable> onAlertFriendsFail(Action1 onUpdateEtaSuccess) {
		return e -> {
			Toast.makeText(context.get(), context.get().getString(R.string.safe_walk_past_eta_failed_message), Toast.LENGTH_SHORT).show();
			// The second attempt runs right after the toast. Its failure goes to
			// startBackgroundRetry, so each call makes at most two direct attempts.
			webService.userPassedEta(dataSource.getEventId()).subscribe(onUpdateEtaSuccess, startBackgroundRetry);
		};
	}
}
