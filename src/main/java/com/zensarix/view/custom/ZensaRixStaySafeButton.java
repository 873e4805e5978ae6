/*
 * Home button variant that keeps ZensaRixHomeButton's model, update and broadcast logic but
 * inflates a different layout. It overrides init, which the superclass constructors call, and
 * repeats the same steps: read the attributes, inflate, find the icon and title by the shared ids,
 * wire both to onClick, and build a model when attributes exist.
 */
package com.zensarix.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensarix.activities.R;
import com.zensarix.model.configurables.ZensaRixButton;

public class ZensaRixStaySafeButton extends ZensaRixHomeButton {

	
	public ZensaRixStaySafeButton(Context context) {
		super(context);
	}

	public ZensaRixStaySafeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZensaRixStaySafeButton(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void init(AttributeSet attrs){
		// Runs inside the superclass constructor, before this class's own construction has
		// finished.
		TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.zensarixHomeButton);
		
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ls_staysafe_button, this, true);

		setOrientation(LinearLayout.VERTICAL);
		// The layout must use the ivIcon and tvTitle ids, because updateViews in the superclass
		// writes to these fields.
		ivIcon = (ImageView) findViewById(com.dorralio.R.id.ivIcon);
		ivIcon.setOnClickListener(v -> onClick());

		tvTitle = (TextView) findViewById(com.dorralio.R.id.tvTitle);
		tvTitle.setOnClickListener(v -> onClick());

		if(attrs != null && array != null){
			zensaRixButton = new ZensaRixButton();
			zensaRixButton.title = array.getString(R.styleable.zensarixHomeButton_zhbTitle);
			
			String action = array.getString(R.styleable.zensarixHomeButton_zhbAction);
			if(action != null){
				// An unknown action name makes valueOf throw, and inflation fails.
				zensaRixButton.action = ZensaRixButton.AppAction.valueOf(action);
			}
			
			zensaRixButton.imageName = array.getString(R.styleable.zensarixHomeButton_zhbImageName);
			zensaRixButton.actionDetails = array.getString(R.styleable.zensarixHomeButton_zhbActionDetails);
			
			setItem(zensaRixButton);
		}
		if(array != null){
			array.recycle();
		}
	}
}
