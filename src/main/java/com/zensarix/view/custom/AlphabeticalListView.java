/*
 * A RelativeLayout that inflates a list beside a strip of letters and jumps the list to the first
 * entry starting with the touched letter. The constructors take the ListView and the strip from
 * fixed child positions in the inflated layout and register this class as the strip's touch
 * listener. refreshHeaders fills the strip with one equal-weight label per header character.
 * onTouch maps the touch's Y to one of those characters, scrolls the list through
 * getPositionOfSection and shows the letter in a Toast, cancelling any earlier one.
 */
package com.zensarix.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zensarix.activities.R;
import com.zensarix.model.objects.organization.OrganizationInfo;

public class AlphabeticalListView extends RelativeLayout implements View.OnTouchListener{
	
	// the layout holding the list and the side headers
	RelativeLayout parentLayout;
	
	ListView listView;
	
	// the side views
	LinearLayout headerSideView;
	
	// header to use
	String headers = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	
	// Toast stating the headers that the user is currently on
	Toast letter = null;
	
	public AlphabeticalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.alphabetical_list, this, true);
		// Expects the inflated root to be a RelativeLayout with the list at child 0 and the letter
		// strip at child 1; any other order makes these casts throw.
		parentLayout = (RelativeLayout) getChildAt(0);
		listView = (ListView) parentLayout.getChildAt(0);
		headerSideView = (LinearLayout) parentLayout.getChildAt(1);
		// The strip gets this listener so touches on it reach onTouch.
		headerSideView.setClickable(true);
		headerSideView.setOnTouchListener(this);
	}
	
	public AlphabeticalListView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.alphabetical_list, this, true);
		parentLayout = (RelativeLayout) getChildAt(0);
		listView = (ListView) parentLayout.getChildAt(0);
		headerSideView = (LinearLayout) parentLayout.getChildAt(1);
		headerSideView.setClickable(true);
		headerSideView.setOnTouchListener(this);
	}
	
	public void refreshHeaders(){
		// The weight sum equals the letter count, so each label with weight 1 takes an equal share
		// of the strip.
		headerSideView.setWeightSum(headers.length());
		// Previous letters are removed first, so each call leaves exactly one full set.
		headerSideView.removeAllViews();
		for (int i = 0; i < headers.length(); i++) {
			TextView headerText = new TextView(getContext());
			headerText.setClickable(false);
			headerText.setFocusable(false);
			headerText.setGravity(Gravity.CENTER);
			headerSideView.addView(headerText);
			// set the weight to be 1/headers.length()
			LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) headerText.getLayoutParams();
			layout.weight = 1f;
			headerText.setLayoutParams(layout);
			// set the text
			headerText.setText(headers.charAt(i) + "");
		}
	}

	public RelativeLayout getParentLayout() {
		return parentLayout;
	}

	public void setParentLayout(RelativeLayout parentLayout) {
		this.parentLayout = parentLayout;
	}

	public ListView getListView() {
		return listView;
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	public LinearLayout getHeaderSideView() {
		return headerSideView;
	}

	public void setHeaderSideView(LinearLayout headerSideView) {
		this.headerSideView = headerSideView;
	}	
	
	/**
	 * The strip shows the new letters only after refreshHeaders, while onTouch uses the new string
	 * at once.
	 */
	public void setHeader(String header){
		this.headers = header;
	}
	
	/**
	 * Get the position of the first section with the headerName
	 */
	public int getPositionOfSection(char headerName){
		// Casts every adapter item to OrganizationInfo and compares only the first character of
		// its display name, case-sensitively; with no match the result is 0, the top of the list.
		for (int i = 0; i < listView.getCount(); i++) {
			OrganizationInfo info = (OrganizationInfo) listView.getAdapter().getItem(i);
			if (info.getDisplayName().charAt(0) == headerName) {
				return i;
			}
		}
		return 0;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// The view's height is split evenly among the letters; integer division leaves any
		// remainder below the last band.
		int eachRectHeight = getHeight() / headers.length();
		switch (event.getAction()) {
			// if we pressed down or moved to a different position
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				int bandBottom = 0;
				int counter = 0;
				// counter ends as the number of bands needed to pass y; e.g. bands of 10 and y 35
				// give counter 4, which is 'C' in the default headers.
				while (event.getY() > bandBottom) {
					counter++;
					bandBottom += eachRectHeight;
				}
				// A touch at or above the top leaves counter 0 and is clamped to the first letter,
				// and one below the last band is clamped to the last letter.
				if (counter <= 0) {
					counter = 1;
				} 
				if (counter > headers.length()) {
					counter = headers.length(); 
				}
				listView.setSelection(getPositionOfSection(headers.charAt(counter - 1)));
				// The earlier Toast is cancelled so only the latest letter shows while dragging.
				if (letter != null) {
					letter.cancel();
				}
				letter = Toast.makeText(getContext(), headers.charAt(counter - 1) + "", Toast.LENGTH_SHORT);
				letter.show();
				break;
			default:
				break;
		}
		// Returning false leaves the event unconsumed, so the strip's own touch handling still
		// runs.
		return false;
	}
}
