/*
 * Vertical tile that inflates an icon and a title and shows one ZensaRixButton in them. init
 * builds the children and, when XML attributes are given, also builds a model from them; setItem
 * swaps the model in, and updateViews redraws the title, icon, enabled state and alpha. A tap on
 * the icon or the title calls onClick, which broadcasts the model only if it exists and is
 * enabled. Subclasses can override init to inflate another layout, as long as they set ivIcon and
 * tvTitle.
 */
package com.zensarix.view.custom;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fullstory.instrumentation.InstrumentInjector;
import com.zensarix.activities.R;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.model.configurables.ZensaRixButton;

/**
 * Vertical icon-and-title tile built from a ZensaRixButton; a tap on either child broadcasts the
 * button.
 */
public class ZensaRixHomeButton extends LinearLayout {

	public ImageView ivIcon;
	public TextView tvTitle;

	ZensaRixButton zensaRixButton;

	public ZensaRixHomeButton(Context context) {
		super(context);
		init(null);
	}

	public ZensaRixHomeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public ZensaRixHomeButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	/**
	 * Called from every constructor, so an override runs before any subclass field initialisers.
	 */
	protected void init(AttributeSet attrs) {
		TypedArray array = getContext().obtainStyledAttributes(attrs,
				R.styleable.zensarixHomeButton);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ls_home_button, this, true);

		setOrientation(LinearLayout.VERTICAL);
		ivIcon = (ImageView) findViewById(com.dorralio.R.id.ivIcon);
		// Both children send their taps to the same onClick, so the whole tile acts as one button.
		ivIcon.setOnClickListener(v -> this.onClick());

		tvTitle = (TextView) findViewById(com.dorralio.R.id.tvTitle);
		tvTitle.setOnClickListener(v -> this.onClick());

		// A model is created only when attributes exist; otherwise zensaRixButton stays null until
		// setItem, and updateViews must not be called before that.
		if (attrs != null && array != null) {
			zensaRixButton = new ZensaRixButton();
			zensaRixButton.title = array
					.getString(R.styleable.zensarixHomeButton_zhbTitle);

			String action = array
					.getString(R.styleable.zensarixHomeButton_zhbAction);
			if (action != null) {
				zensaRixButton.action = ZensaRixButton.AppAction.valueOf(action);
			}

			zensaRixButton.imageName = array
					.getString(R.styleable.zensarixHomeButton_zhbImageName);
			zensaRixButton.actionDetails = array
					.getString(R.styleable.zensarixHomeButton_zhbActionDetails);

			setItem(zensaRixButton);
		}
		array.recycle();
	}

	public void setItem(ZensaRixButton mZensaRixButton) {
		this.zensaRixButton = mZensaRixButton;
		updateViews();
	}

	public void updateViews() {
		tvTitle.setText(zensaRixButton.title);
		// See if there is an image we can use
		int imageResId = R.drawable.report_button;
		if (zensaRixButton.imageName != null) {
			// can we find the resource by this name?
			imageResId = getContext().getResources().getIdentifier(
					zensaRixButton.getImageName(), "drawable",
					getContext().getPackageName());
		}
		try {
			ivIcon.setImageDrawable(InstrumentInjector.Resources_getDrawable(getContext().getResources(), imageResId));
		} catch (Exception e) {
			// invalid image resource, keep the current image
		}
		ivIcon.setContentDescription(zensaRixButton.contentDescription);
		// The enabled state is stored on the icon, and the alpha check below reads it back from
		// there.
		ivIcon.setEnabled(zensaRixButton.enabled == 1);

		if (!ivIcon.isEnabled())
			this.setAlpha((float) 0.2);
		else
			this.setAlpha(1f);
	}

	public void onClick() {
		// Don't send events for disabled buttons
		if (zensaRixButton != null && zensaRixButton.isEnabled()) {
			Intent intent = new Intent();
			intent.setAction("com.zensarix.activities.commonottofragment.action.broadcastAction");
			intent.putExtra("com.zensarix.activities.commonottofragment.action",
					zensaRixButton);
			ZensaRixApplication.getInstance().getApplicationContext()
					.sendBroadcast(intent);
		}
	}
}
