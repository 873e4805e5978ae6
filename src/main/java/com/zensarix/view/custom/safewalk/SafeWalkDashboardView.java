/*
 * Dashboard with a time field and a distance field for a walk, updated from walker-service
 * callbacks. Until a destination is known, the time counts up from a one-second Rx interval and
 * the distance shows the total traveled, accumulated by DistanceTracker. onDestinationUpdate
 * switches the distance to remaining distance. onEtaUpdate switches the time to a per-second
 * countdown read from WalkerDataSource. Both timer subscriptions write to timeValue, so each start
 * method unsubscribes both before subscribing, and stopUpdating cancels both. After
 * onEstArrivalOver the count-up resumes, offset by how far past the ETA the walk is. The
 * watcher-service callbacks do nothing here.
 */
package com.zensarix.view.custom.safewalk;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.zensarix.activities.R;
import com.zensarix.model.database.WalkerDataSource;
import com.zensarix.model.safewalk.Destination;
import com.zensarix.retrofit.response.safewalk.BreadcrumbLatLng;
import com.zensarix.service.SafeWalkWalkerService;
import com.zensarix.service.SafeWalkWatcherService;
import com.zensarix.utils.UnitConverter;
import com.zensarix.utils.UnitFormat;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SafeWalkDashboardView extends LinearLayout implements SafeWalkWalkerService.WalkerServiceListener, SafeWalkWatcherService.WatcherServiceListener {

	/**
	 * Each start method unsubscribes both timers first, so at most one of these two subscriptions
	 * is writing the time field at any moment.
	 */
	protected Subscription etaSubscription;
	private Subscription timerSubscription;

	TextView timeValue;
	TextView distanceValue;
	TextView timeSubtitle;
	TextView distanceSubtitle;
	LinearLayout timeViewContainer;

	private Date eta;
	/**
	 * Last location fix, kept so onDestinationUpdate can show the remaining distance at once
	 * rather than waiting for the next fix.
	 */
	private Location previous;
	protected Location destinationLocation;
	private DistanceTracker distanceTracker = new DistanceTracker();
	/**
	 * Seconds added to each count-up tick: zero while no ETA is set, otherwise the seconds elapsed
	 * since the ETA, which is negative while the ETA is still ahead.
	 */
	private long offset = 0;

	private SafeWalkDashboardViewListener listener;

	public interface SafeWalkDashboardViewListener {
		void onEtaClicked();
	}

	/**
	 * Every constructor starts the count-up right after inflation, so the time field ticks from
	 * the moment the view is built until stopUpdating or another timer replaces it.
	 */
	public SafeWalkDashboardView(Context context) {
		super(context);
		inflate(context);

		startCountUpTimer();
	}

	public SafeWalkDashboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context);

		startCountUpTimer();
	}

	public SafeWalkDashboardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflate(context);

		startCountUpTimer();
	}

	private void inflate(Context context) {
		this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		this.setOrientation(VERTICAL);
		this.setBackgroundResource(android.R.color.transparent);
		// Padding values are pixels, not dp.
		this.setPadding(0, 10, 0, 15);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_safe_walk_dashboard, this, true);

		timeValue = (TextView) findViewById(R.id.timeValueTextView);
		// Tapping the time value goes through onEtaClicked, which acts only when a listener is
		// set.
		timeValue.setOnClickListener(v -> onEtaClicked());
		timeSubtitle = (TextView) findViewById(R.id.timeSubtitleTextView);
		distanceValue = (TextView) findViewById(R.id.distanceValueTextView);
		distanceSubtitle = (TextView) findViewById(R.id.distanceSubtitleTextView);
		timeViewContainer = (LinearLayout) findViewById(R.id.timeViewContainer);
	}

	public SafeWalkDashboardViewListener getListener() {
		return listener;
	}

	public void setListener(SafeWalkDashboardViewListener newListener) {
		this.listener = newListener;
	}

	private class DistanceTracker {

		private long distanceTraveledInMeters = 0;
		private double exactMetersTraveled = 0;
		private Location previous;

		/**
		 * Example: fixes 0.6 m and then 0.7 m apart bring the exact total to 1.3 and report 1,
		 * whereas truncating each step separately would report 0.
		 */
		long update(Location newLocation) {

			if (previous != null) {
				// Fractional meters are kept in the running total, and only the reported value is
				// narrowed to whole meters. The first fix only sets the starting point.
				exactMetersTraveled += previous.distanceTo(newLocation);
				distanceTraveledInMeters = (long) exactMetersTraveled;
			}

			previous = newLocation;

			return distanceTraveledInMeters;
		}

	}

	/**
	 * eta is cleared before startCountUpTimer so that the offset it computes is zero. A new
	 * tracker restarts the traveled distance from the next two fixes, so isDistanceClear is true
	 * again.
	 */
	public void clearDestination() {
		// Time
		timeSubtitle.setText(this.getContext().getString(R.string.safe_walk_time_traveled_subtitle));

		// Distance
		distanceSubtitle.setText(this.getContext().getString(R.string.safe_walk_distance_traveled_subtitle));
		distanceValue.setText(this.getContext().getString(R.string.safe_walk_distance_traveled_default));

		// Reset variables
		destinationLocation = null;
		eta = null;
		distanceTracker = new DistanceTracker();

		startCountUpTimer();
	}

	/**
	 * Singular wording is used only when the converted miles equal exactly 1. Above 0.1 miles the
	 * miles format is used. Otherwise the distance is shown in feet, truncated to an int, so 0.1
	 * miles itself falls to the feet branch.
	 */
	private void setDistanceRemaining(float numMeters) {
		float distanceInMiles = UnitConverter.toMiles(numMeters);
		float distanceInFeet = UnitConverter.toFeet(numMeters);

		String distanceAsPhrase;

		// Use singular for miles
		if (distanceInMiles == 1) {
			distanceAsPhrase = getResources().getString(R.string.safe_walk_distance_remaining_mile_title);
		} else if (distanceInMiles > .1) {
			String format = getResources().getString(R.string.safe_walk_distance_remaining_miles_title_format);
			distanceAsPhrase = String.format(format, distanceInMiles);
		} else {
			String format = getResources().getString(R.string.safe_walk_distance_remaining_feet_title_format);
			distanceAsPhrase = String.format(format, (int) distanceInFeet);
		}

		distanceValue.setText(distanceAsPhrase);
	}

	/**
	 * Distance traveled is formatted with the same mile/feet phrasing as distance remaining.
	 */
	private void setDistanceTraveled(float distance) {
		setDistanceRemaining(distance);
	}

	private void startCountUpTimer() {
		stopEtaTimer();
		stopCountUpTimer();

		resetCountDownOffset();

		// The interval first emits 0 one second after subscribing. Ticks are generated on the io
		// scheduler but delivered on the main thread, because setText must run on the UI thread.
		// An error prints its stack trace and ends the stream.
		timerSubscription = Observable.interval(1, TimeUnit.SECONDS)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(tick -> setTimePassed(tick + offset), Throwable::printStackTrace);
	}

	private void resetCountDownOffset() {
		// Example: an ETA 30 s in the past gives offset 30, so successive ticks show 30, 31, and
		// so on. An ETA 90 s ahead gives -90, which setTimePassed clamps to 0.
		long etaTime = eta == null ? System.currentTimeMillis() : eta.getTime();
		offset = (System.currentTimeMillis() - etaTime) / 1000;
	}

	protected void stopCountUpTimer() {
		if (timerSubscription != null) {
			timerSubscription.unsubscribe();
		}
	}

	protected void startEtaTimer(Date etaDate) {
		stopCountUpTimer();
		stopEtaTimer();

		// Unlike the count-up, each tick reads the seconds remaining from the shared
		// WalkerDataSource travel info instead of counting locally, so the display follows that
		// source.
		etaSubscription = Observable.interval(1, TimeUnit.SECONDS)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(tick -> setTimePassed(WalkerDataSource.getInstance().getTravelInfo().getSecondsRemaining()), Throwable::printStackTrace);
	}

	protected void stopEtaTimer() {
		if (etaSubscription != null) {
			etaSubscription.unsubscribe();
		}
	}

	/**
	 * Both timers and onEtaClicked display time through this method; any negative input is shown
	 * as zero seconds.
	 */
	protected void setTimePassed(long secondsLeft) {
		if (secondsLeft < 0) {
			secondsLeft = 0; // never allow the time to exceed the expected destination time.
		}

		String displayTime = UnitFormat.secondsToMMSS(secondsLeft);
		timeValue.setText(displayTime);
	}

	@Override
	public void onSafeWalkActive() {
		setTimeFieldColor(com.dorralio.R.color.white);
	}

	@Override
	public void onDestinationUpdate(Destination newDestination) {
		timeSubtitle.setText(this.getContext().getString(R.string.safe_walk_eta_subtitle));
		distanceSubtitle.setText(this.getContext().getString(R.string.safe_walk_distance_remaining_subtitle));

		// Only the count-up stops here; the countdown starts later, when onEtaUpdate delivers an
		// ETA.
		stopCountUpTimer();

		// Store destination Location.
		Location destination = new Location("");
		destination.setLatitude(newDestination.getLatLng().latitude);
		destination.setLongitude(newDestination.getLatLng().longitude);
		destinationLocation = destination;

		// Update distance.
		if (previous != null) {
			// previous stays null until the first location update, and in that case the distance
			// waits for the next fix.
			setDistanceRemaining(previous.distanceTo(destination));
		}
	}

	@Override
	public void onSafeWalkDeath(boolean alerting) {
		this.setVisibility(View.INVISIBLE);
	}

	public void stopUpdating() {
		stopCountUpTimer();
		stopEtaTimer();
	}

	@Override
	public void onTrackingEmergency() {
	}

	@Override
	public void onLocationUpdate(LatLng newLocation) {
		// Convert new location.
		Location currentLocation = new Location("");
		currentLocation.setLatitude(newLocation.latitude);
		currentLocation.setLongitude(newLocation.longitude);

		// Update distance.
		if (destinationLocation != null) {
			// With a destination set, the straight-line remaining distance is shown; without one,
			// the tracker's running total of distance traveled is shown.
			setDistanceRemaining(currentLocation.distanceTo(destinationLocation));
		} else {
			setDistanceTraveled(distanceTracker.update(currentLocation));
		}

		// Store current location.
		previous = currentLocation;
	}

	@Override
	public void onEtaUpdate(final Date newEta) {
		// eta is stored before resetCountDownOffset so the offset reflects the new ETA for any
		// later count-up, such as the one started by onEstArrivalOver.
		eta = newEta;

		resetCountDownOffset();
		stopCountUpTimer();

		setTimeFieldColor(com.dorralio.R.color.white);
		timeSubtitle.setText(this.getResources().getString(R.string.safe_walk_eta_subtitle));
		timeViewContainer.setVisibility(VISIBLE);

		// startEtaTimer cancels both timers again before subscribing, so calling it after
		// stopCountUpTimer leaves exactly one active subscription.
		startEtaTimer(newEta);
	}

	@Override
	public void onAlertingPassedEta() {
	}

	@Override
	public void onArriveAtDestination() {
	}

	@Override
	public void onEstArrivalOver() {
		timeSubtitle.setText(this.getResources().getString(R.string.safe_walk_dashboard_overdue));

		setTimeFieldColor(R.color.safe_walk_red);

		// Because eta is now in the past, the restarted count-up gets a positive offset and shows
		// how long the walk is overdue.
		startCountUpTimer();
	}

	@Override
	public void onConnectivityStale() {

	}

	@Override
	public void onConnectivityRecover() {

	}

	@Override
	public void onContactStateChanged() {
	}

	@Override
	public void onSafeWalkPanic() {
		setTimeFieldColor(R.color.safe_walk_red);
	}

	/**
	 * Subtitle and value are colored together so they stay in step for the active, overdue and
	 * panic states.
	 */
	private void setTimeFieldColor(int colorId) {
		timeSubtitle.setTextColor(getResources().getColor(colorId));
		timeValue.setTextColor(getResources().getColor(colorId));
	}

	/**
	 * True until the tracker has accumulated at least one whole meter, which needs two fixes;
	 * clearDestination makes it true again.
	 */
	public boolean isDistanceClear() {
		return distanceTracker.distanceTraveledInMeters == 0;
	}

	//watcher implementation methods:

	@Override
	public void onWalkerJoined(String myToken) {

	}

	@Override
	public void onWalkerMovement(ArrayList<BreadcrumbLatLng> locs) {

	}

	@Override
	public void onWalkerPanic(BreadcrumbLatLng loc, String address) {
	}

	@Override
	public void onEndWalkerPanic() {
	}

	@Override
	public void onWalkerSet() {
	}

	/**
	 * With no listener set the tap does nothing. Otherwise the time is refreshed at once instead
	 * of waiting up to a second for the next countdown tick.
	 */
	public void onEtaClicked() {
		if (listener != null) {
			listener.onEtaClicked();
			long seconds = WalkerDataSource.getInstance().getTravelInfo().getSecondsRemaining();
			setTimePassed(seconds);
		}
	}
}
