package com.zensarix.view.custom;

import android.content.Context;
import android.location.Location;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fullstory.instrumentation.InstrumentInjector;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.SphericalUtil;
import com.zensarix.activities.R;
import com.zensarix.model.preferences.objects.PrefUserInfo;

/**
 * Child views are looked up only in onFinishInflate, which runs when this widget is itself
 * inflated from XML; until then the fields are null.
 */
public final class AutocompletePlacesWidget extends LinearLayout {
	
	private AutocompleteListener autocompleteListener;
	private static final int AUTOCOMPLETE_BOUNDS_IN_METERS = 500;
	
	public interface AutocompleteListener extends com.zensarix.view.custom.AutocompleteListener {
		// Called when a location has been selected from the dropdown and has a location coordinate
		void onDestinationLocationFound(LatLng latLng);
		
		// Called when a user has selected a destination defined in this widget
		void onDestinationSelected(CharSequence locationName);
	}
	
	AutoCompleteTextView autoCompleteTextView;
	ImageView cancelButton;
	
	public AutocompletePlacesWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflate(context);
	}

	public AutocompletePlacesWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context);
	}

	public AutocompletePlacesWidget(Context context) {
		super(context);
		inflate(context);
	}
	
	public void setDestinationText(String destinationText) {
		autoCompleteTextView.setText(destinationText);
		// The dropdown is shown after the text is set, so it lists suggestions for the new text.
		autoCompleteTextView.showDropDown();
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		setOrientation(VERTICAL);
		autoCompleteTextView = (AutoCompleteTextView) this.findViewById(R.id.autocomplete_places);
		// This id comes from com.dorralio.R, not the R used for the other views.
		cancelButton = (ImageView) findViewById(com.dorralio.R.id.cancel_btn);
		cancelButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				onClickCancelButton(view);
			}
		});
				
		// Set the drop down list's background to the one for place picker
		autoCompleteTextView.setDropDownBackgroundDrawable(InstrumentInjector.Resources_getDrawable(getResources(), R.drawable.place_picker_dropdown_bk));
		
		// When an item is selected, dismiss the keyboard and clear the focus
		autoCompleteTextView.setOnItemClickListener(itemSelectedListener);

		// Show the cancel button only while there is text
		autoCompleteTextView.addTextChangedListener(toggleCancelButtonWatcher);
		
		// Set the hint of the autocomplete text view
		autoCompleteTextView.setHint(getContext().getString(R.string.autocomplete_view_hint_text));
		
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
	
	/**
	 * Returns null when no last location is known; callers must treat null as no bias.
	 */
	private LatLngBounds getBounds() {
		// Use the user's current location as a bias
		Location location = PrefUserInfo.getInstance().getLastKnownLocation();
		if (location == null) {
			return null;
		}
		
		LatLng center = new LatLng(location.getLatitude(), location.getLongitude());
		// 500 * sqrt(2), about 707 m along the diagonals, puts the corners 500 m south and west,
		// then north and east, giving a box about 1 km square around the user.
		LatLng southwest = SphericalUtil.computeOffset(center, AUTOCOMPLETE_BOUNDS_IN_METERS * Math.sqrt(2.0),225);
        LatLng northeast = SphericalUtil.computeOffset(center, AUTOCOMPLETE_BOUNDS_IN_METERS * Math.sqrt(2.0), 45);
        return new LatLngBounds(southwest, northeast);
        
	}
	
	private void inflate(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_autocomplete, this, true);
	}

	public void onClickCancelButton(View v) {
		// Resets the list selection and the text when user clicks on the 'x',
		// then brings the keyboard back up
		autoCompleteTextView.clearListSelection();
		// Clearing the text fires the watcher, which hides the cancel button.
		autoCompleteTextView.setText("");
		requestKeyboard();
	}
	
	public void setAutocompleteListener(AutocompleteListener autocompleteListener) {
		this.autocompleteListener = autocompleteListener;
	}
	
	public void clearDestination() {
		autoCompleteTextView.setText("");
	}
	
	private void findDestinationLocation(String placeId) {
	}
	
	private void notifyLocationFound(LatLng latLng) {
		// The listener is optional; with none set, nothing is sent.
		if (autocompleteListener != null) {
			autocompleteListener.onDestinationLocationFound(latLng);
		}
	}
	
	// Send a message to the interface listener that a destination was selected
	private void notifyDestinationSelected(CharSequence destinationAddress) {
		if (autocompleteListener != null) {
			autocompleteListener.onDestinationSelected(destinationAddress);
		}
	}
	
	public void requestKeyboard() {
		// Focus comes first, since showSoftInput applies to the view that holds focus.
		autoCompleteTextView.requestFocus();
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(autoCompleteTextView, 0);
	}
	
	private void dismissKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	
	// When a destination is selected, reset the cursor, hide the keyboard and drop the focus
    private final AdapterView.OnItemClickListener itemSelectedListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			// Moves the cursor to the start so a long selection shows from its beginning.
			autoCompleteTextView.setSelection(0);
			
			// The keyboard is hidden while the field is still attached and focused, then focus is
			// dropped.
			dismissKeyboard(autoCompleteTextView);
			// If the destination is focused, clear the focus
			if (autoCompleteTextView.hasFocus()) {
				autoCompleteTextView.clearFocus();	
			}
		}
    };
	
	private final TextWatcher toggleCancelButtonWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		
		@Override
		public void afterTextChanged(Editable editable) {
			if (editable != null && editable.length() > 0) {
				cancelButton.setVisibility(VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the button's space, so the text field doesn't
				// shift.
				cancelButton.setVisibility(INVISIBLE);
			}
		}
	};
	
	

	public AutoCompleteTextView getAutoCompleteTextView() {
		return autoCompleteTextView;
	}

	
	
}
