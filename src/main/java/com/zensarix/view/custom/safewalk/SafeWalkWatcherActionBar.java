/*
 * Watcher-side variant of the action bar that reuses the parent's title view and adds a bell that
 * is shown on alerts and hidden otherwise. The title names the walker, taking the first name from
 * the WatcherDataSource singleton, when the walker joins or is set and when a panic ends. A walker
 * panic turns the bar red and shows an alert title. An ETA update restores the parent's dark blue
 * and hides the bell, and arrival and destination callbacks are overridden to do nothing.
 */
package com.zensarix.view.custom.safewalk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zensarix.activities.R;
import com.zensarix.model.database.WatcherDataSource;
import com.zensarix.model.safewalk.Destination;
import com.zensarix.retrofit.response.safewalk.BreadcrumbLatLng;
import com.zensarix.service.SafeWalkWatcherService;

import java.util.ArrayList;
import java.util.Date;

public class SafeWalkWatcherActionBar extends SafeWalkActionBar implements SafeWalkWatcherService.WatcherServiceListener {

	TextView title;


	public SafeWalkWatcherActionBar(Context context) {
		super(context);
		init();
	}

	public SafeWalkWatcherActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SafeWalkWatcherActionBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Runs after the parent constructor has inflated the layout, so the title field refers to the
	 * parent's destinationTextView and the bell starts hidden.
	 */
	private void init(){
		title = (TextView) this.findViewById(R.id.destinationTextView);
		hideAlarm();
	}

	private void showAlarm(){
		this.findViewById(R.id.bellButton).setVisibility(View.VISIBLE);
	}

	/**
	 * INVISIBLE keeps the bell's space in the layout, so showing and hiding it does not shift the
	 * title.
	 */
	public void hideAlarm(){
		this.findViewById(R.id.bellButton).setVisibility(View.INVISIBLE);
	}

	public void updateTitleWaiting(String firstName){

		title.setText(String.format(this.getContext().getString(R.string.safe_walk_watcher_waiting_title), firstName));
	}

	/**
	 * Needs the data source to already hold a walker, because its firstName is read directly.
	 */
	@Override
	public void onWalkerJoined(String myToken) {
		String walkerMessageFormat = this.getResources().getString(R.string.safe_walk_action_bar_watchers_title);
		String walkerName = WatcherDataSource.getInstance().getWalker().firstName;
		String walkerMessage = String.format(walkerMessageFormat, walkerName);
		title.setText(walkerMessage);
	}

	@Override
	public void onWalkerMovement(ArrayList<BreadcrumbLatLng> locs) {

	}

	@Override
	public void onAlertingPassedEta() {
		showAlarm();
	}

	@Override
	public void onWalkerPanic(BreadcrumbLatLng loc, String address) {
		showAlarm();
		this.setABBackgroundColor(R.color.safe_walk_red);
		title.setText(this.getResources().getString(R.string.safe_walk_action_bar_watchers_alert_title));
	}

	@Override
	public void onEndWalkerPanic() {
		hideAlarm();
		this.setABBackgroundColor(com.dorralio.R.color.dark_blue);
		String walkerMessageFormat = this.getResources().getString(R.string.safe_walk_action_bar_watchers_title);
		String walkerName = WatcherDataSource.getInstance().getWalker().firstName;
		String walkerMessage = String.format(walkerMessageFormat, walkerName);
		title.setText(walkerMessage);
	}

	/**
	 * The parent resets the background to dark blue, and the bell is then hidden, so a new ETA
	 * clears a passed-ETA alarm.
	 */
	@Override
	public void onEtaUpdate(Date newEta) {
		super.onEtaUpdate(newEta);

		hideAlarm();
	}

	@Override
	public void onWalkerSet() {
		String walkerMessageFormat = this.getContext().getString(R.string.safe_walk_action_bar_watchers_title);
		String message = String.format(walkerMessageFormat, WatcherDataSource.getInstance().getWalker().firstName);
		title.setText(message);
	}

	/**
	 * Overriding with an empty body keeps the parent's green background and arrival title off the
	 * watcher's bar.
	 */
	@Override
	public void onArriveAtDestination() {
	}

	@Override
	public void onDestinationUpdate(Destination destination) {
	}
	
}
