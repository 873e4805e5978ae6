/*
 * Walker-side action bar: builds a fixed layout whose single title TextView is rewritten by the
 * mode methods and by walker-service callbacks. The bar's background follows the walk state.
 * Active and ETA updates paint it dark blue, arrival paints it green and shows an arrival title,
 * and a passed ETA or a panic paints it red. All three constructors inflate the layout first, so
 * the title view can be looked up from any later call.
 */
package com.zensarix.view.custom.safewalk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.zensarix.activities.R;
import com.zensarix.model.safewalk.Destination;
import com.zensarix.service.SafeWalkWalkerService;

import java.util.Date;

public class SafeWalkActionBar extends RelativeLayout implements SafeWalkWalkerService.WalkerServiceListener {

	private boolean walker = true;

	public SafeWalkActionBar(Context context) {
		super(context);
		inflate(context);
	}

	public SafeWalkActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context);
	}

	public SafeWalkActionBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflate(context);
	}

	public void setWalker(boolean isWalker) {
	    this.walker = isWalker;
    }

	/**
	 * Only the text before the first comma is shown, so "A, B, C" displays "A", and text with no
	 * comma is shown whole; text must be non-null.
	 */
	public void setDestination(CharSequence text) {
        String[] splitAddress = text.toString().split(",");
        String subtitle = splitAddress[0];
        TextView destinationTextView = (TextView) this.findViewById(R.id.destinationTextView);
        destinationTextView.setText(subtitle);
    }

	/**
	 * This and the next two mode methods change only the title text and leave the background color
	 * to the service callbacks.
	 */
	public void clearDestination() {
		final String title = getResources().getString(R.string.safe_walk_action_bar_mapping_mode_title);
		TextView destinationTextView = (TextView) this.findViewById(R.id.destinationTextView);
		destinationTextView.setText(title);
	}

	public void enterDestination() {
		final String title = getResources().getString(R.string.safe_walk_action_bar_enter_destination_title);
		TextView destinationTextView = (TextView) this.findViewById(R.id.destinationTextView);
		destinationTextView.setText(title);
	}

	public void addContacts() {
		final String title = getResources().getString(R.string.safe_walk_action_bar_add_contacts_title);
		TextView destinationTextView = (TextView) this.findViewById(R.id.destinationTextView);
		destinationTextView.setText(title);
	}

	private void inflate(Context context) {
		// LayoutParams sizes are in pixels, so the bar asks for 50 px of height whatever the
		// screen density.
		this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 50));
		this.setBackgroundResource(com.dorralio.R.color.dark_blue);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this view makes the layout's views children of the bar, which is what lets
		// findViewById in the other methods reach destinationTextView.
		inflater.inflate(R.layout.action_bar_safe_walk, this, true);
	}

	@Override
	public void onConnectivityStale() {}

	@Override
	public void onConnectivityRecover() {}

	@Override
	public void onContactStateChanged() {}

	@Override
	public void onDestinationUpdate(Destination d) {}

	@Override
	public void onEtaUpdate(Date newEta) {
		setABBackgroundColor(com.dorralio.R.color.dark_blue);
	}

	@Override
	public void onArriveAtDestination() {
		// Arrival is the only callback here that changes both the color and the title.
		setABBackgroundColor(R.color.safe_walk_green);

		TextView destinationTextView = (TextView) this.findViewById(R.id.destinationTextView);
		String text = getResources().getString(R.string.safe_walk_arrived_action_bar_title);
		destinationTextView.setText(text);
	}

	@Override
	public void onAlertingPassedEta() {
		setABBackgroundColor(R.color.safe_walk_red);
	}

	@Override
	public void onTrackingEmergency() {}

	@Override
	public void onEstArrivalOver() {}

	@Override
	public void onSafeWalkDeath(boolean isArrived) {}
	
	/**
	 * Protected so a subclass can recolor the bar through the same single path.
	 */
	protected void setABBackgroundColor(int colorId) {
		this.setBackgroundResource(colorId);
	}
	
	@Override
	public void onSafeWalkActive() {
		setABBackgroundColor(com.dorralio.R.color.dark_blue);
	}

	@Override
	public void onSafeWalkPanic() {
		setABBackgroundColor(R.color.safe_walk_red);
	}

	@Override
	public void onLocationUpdate(LatLng newLocation) {
	}
}
