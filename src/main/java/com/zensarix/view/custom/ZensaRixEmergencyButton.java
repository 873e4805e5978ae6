/*
 * Themed button that shows one ZensaRixButton and, when clicked, sends the whole item in an
 * app-wide broadcast. The item comes either from XML attributes read in init or from setItem, and
 * updateViews copies its title, enabled flag and colors onto the button. An item whose
 * actionDetails is "911" has its title and number replaced by values stored in preferences before
 * it is shown. Without attrs, zensaRixButton starts null, so setItem must run before updateViews
 * or a click.
 */
package com.zensarix.view.custom;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.zensarix.app.ZensaRixApplication;
import com.zensarix.model.configurables.EmergencyCallInfo;
import com.zensarix.model.configurables.ZensaRixButton;
import com.dorralio.R;

/**
 * Button showing a ZensaRixButton that broadcasts that button when clicked.
 */
public class ZensaRixEmergencyButton extends AppCompatButton implements View.OnClickListener {
	public static final String TAG = "BUTTTONNOW"; 

	/**
	 * Model shown by the button; the same object goes into the broadcast, so the preference values
	 * written into it for "911" travel with it.
	 */
	ZensaRixButton zensaRixButton;

	public ZensaRixEmergencyButton(Context context) {
		// All constructors take report_tip_button as the default style (the buttonStyle of
		// report_tip_button_theme), so defStyle is not used.
		super(new ContextThemeWrapper(context, R.style.report_tip_button_theme), null, R.attr.buttonStyle);
		init(null);
	}

	public ZensaRixEmergencyButton(Context context, AttributeSet attrs) {
		super(new ContextThemeWrapper(context, R.style.report_tip_button_theme), attrs, R.attr.buttonStyle);
		init(attrs);

	}

	public ZensaRixEmergencyButton(Context context, AttributeSet attrs,
			int defStyle) {
		super(new ContextThemeWrapper(context, R.style.report_tip_button_theme), attrs, R.attr.buttonStyle);
		init(attrs);

	}

	private void init(AttributeSet attrs){
		if(attrs != null){
			// With both defaults at 0, only the tag's own attributes and the theme supply values.
			TypedArray array = getContext().obtainStyledAttributes(attrs, com.zensarix.activities.R.styleable.zensarixHomeButton, 0, 0);
		
			zensaRixButton = new ZensaRixButton();
			
			String action = array.getString(com.zensarix.activities.R.styleable.zensarixHomeButton_zhbAction);
			if(action != null){
				// valueOf throws IllegalArgumentException when the string matches no AppAction
				// constant, which makes inflation fail.
				zensaRixButton.action = ZensaRixButton.AppAction.valueOf(action);
			}
			
			zensaRixButton.title = array.getString(com.zensarix.activities.R.styleable.zensarixHomeButton_zhbTitle);
			zensaRixButton.imageName = array.getString(com.zensarix.activities.R.styleable.zensarixHomeButton_zhbImageName);
			zensaRixButton.actionDetails = array.getString(com.zensarix.activities.R.styleable.zensarixHomeButton_zhbActionDetails);
			array.recycle();
			
			// Without attrs, zensaRixButton stays null until setItem is called.
			setItem(zensaRixButton);
		}
		// getDimension returns pixels as a float; the cast drops the fraction.
		final int padding = (int) getContext().getResources().getDimension(com.zensarix.activities.R.dimen.call_police_btn_padding);
		setPadding(padding, padding, padding, padding);
		setGravity(Gravity.CENTER);
		
		// The text size is fixed at 16 scaled pixels, which overrides whatever size the style
		// sets.
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		
		setOnClickListener(this);
	}
	
	public void setItem(ZensaRixButton mZensaRixButton){
		this.zensaRixButton = mZensaRixButton;
		updateViews();
	}
	
	public void updateViews() {
		// For "911" the title and the action details are overwritten inside the model from the
		// EmergencyCallInfo in preferences, so the broadcast carries the stored number, not the
		// XML value.
		if (zensaRixButton.actionDetails != null && zensaRixButton.actionDetails.equals("911")) {
			EmergencyCallInfo callInfo = EmergencyCallInfo.fetchFromPrefs(getContext());
			zensaRixButton.setTitle(callInfo.getText911());
			zensaRixButton.setActionDetails(callInfo.getNumber911());
		}
		setText(zensaRixButton.title);
		setContentDescription("");
		// enabled is an int flag; only 1 enables, and 0 or any other value disables.
		setEnabled(zensaRixButton.enabled == 1);
		// Either color may be null, which keeps the style's color.
		if(zensaRixButton.textColor != null) {
			// Color.parseColor throws IllegalArgumentException on a string it cannot read, such as
			// a malformed hex value.
			setTextColor(Color.parseColor(zensaRixButton.textColor));
		}
		if(zensaRixButton.backgroundColor != null) {
			setBackgroundColor(Color.parseColor(zensaRixButton.backgroundColor));
		}

		// Disabled buttons are drawn at 0.2 alpha; isEnabled already reflects the setEnabled call
		// above.
		this.setAlpha(isEnabled() ? 1f : (float) 0.2);
	}
	
	@Override
	public void onClick(View v) {
		
		// A disabled view dispatches no clicks, so no enabled check is made here. The extra holds
		// the whole ZensaRixButton, so it must be Parcelable or Serializable.
		Intent intent = new Intent();
		intent.setAction("com.zensarix.activities.commonottofragment.action.broadcastAction");
		// Receivers read the item back under this extra key.
		intent.putExtra("com.zensarix.activities.commonottofragment.action", zensaRixButton);
		ZensaRixApplication.getInstance().getApplicationContext().sendBroadcast(intent);
		
	}

}
