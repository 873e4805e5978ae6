/*
 * Turns walker events from the watcher service into watcher-side notifications through the
 * inherited updateNotification. init creates the single instance and getInstance returns it, or
 * null until init has run. The walker's name is cached from join or set events and used for panic
 * alerts, while arrival and passed-ETA alerts read the first name from WatcherDataSource each
 * time. The remaining listener callbacks do nothing.
 */
package com.zensarix.controller.pushmanager.safewalk;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.zensarix.model.database.WatcherDataSource;
import com.zensarix.model.safewalk.Destination;
import com.zensarix.retrofit.response.safewalk.BreadcrumbLatLng;
import com.zensarix.service.SafeWalkWatcherService;

import java.util.ArrayList;
import java.util.Date;

public class WatcherNotificationController extends SafeWalkNotificationController implements SafeWalkWatcherService.WatcherServiceListener {
	/**
	 * Set only by init, and a second init call replaces it, so code that held the old instance
	 * keeps a separate controller.
	 */
	private static WatcherNotificationController INSTANCE;

	/**
	 * Stays null until onWalkerJoined or onWalkerSet runs, so a panic alert sent before either
	 * gets a null name.
	 */
	private String walkersName;

	private WatcherNotificationController(Context context) {
		super(context);
	}

	public static void init(Context context){
		WatcherNotificationController.INSTANCE = new WatcherNotificationController(context);
	}

	public static WatcherNotificationController getInstance(){
		return WatcherNotificationController.INSTANCE;
	}

	@Override
	public void onWalkerJoined(String walkersName) {
		this.walkersName = walkersName;
	}

	@Override
	public void onWalkerPanic(BreadcrumbLatLng breadcrumbLatLng, String breadcrumbAddress) {
		// Uses the cached name, not the data source, so the name depends on an earlier join or set
		// event.
		updateNotification(SafeWalkNotificationFactory.buildWalkerIsInPanicModeAlert(context, walkersName, breadcrumbAddress, WatcherDataSource.getInstance().getEventId()));
	}

	@Override
	public void onEndWalkerPanic() {
		updateNotification(SafeWalkNotificationFactory.buildWalkerEndedPanicMode(context, walkersName, WatcherDataSource.getInstance().getEventId()));
	}

	@Override
	public void onWalkerSet() {
		// Dereferences getWalker directly, so this throws if the data source holds no walker yet.
		walkersName = WatcherDataSource.getInstance().getWalker().firstName;
	}

	@Override
	public void onArriveAtDestination() {
		updateNotification(SafeWalkNotificationFactory.buildWalkerArrivedAtDestination(context,
																					   WatcherDataSource.getInstance().getWalker().firstName,
																					   WatcherDataSource.getInstance().getEventId()));
	}

	@Override
	public void onAlertingPassedEta() {
		// This factory takes the event id before the name, the reverse of the arrival alert above.
		updateNotification(SafeWalkNotificationFactory.buildWalkerPassedEta(context,
																			WatcherDataSource.getInstance().getEventId(),
																			WatcherDataSource.getInstance().getWalker().firstName));
	}

	/***** Don't need these **********/
	@Override
	public void onSafeWalkDeath(boolean isArrived) {

	}

	@Override
	public void onConnectivityStale() {

	}

	@Override
	public void onConnectivityRecover() {

	}

	@Override
	public void onWalkerMovement(ArrayList<BreadcrumbLatLng> walkerLocationArrayList) {

	}

	@Override
	public void onEtaUpdate(Date eta) {

	}

	@Override
	public void onEstArrivalOver() {

	}

	@Override
	public void onDestinationUpdate(Destination destination) {

	}

	@Override
	public void onLocationUpdate(LatLng location) {

	}

	@Override
	public void onContactStateChanged() {

	}
}
