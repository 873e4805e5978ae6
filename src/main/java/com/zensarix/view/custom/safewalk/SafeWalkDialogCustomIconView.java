/*
 * Inflates a dialog icon layout and puts the given drawable resource into its image view;
 * drawableId is assigned before inflate because inflate reads it.
 */
package com.zensarix.view.custom.safewalk;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zensarix.activities.R;

public class SafeWalkDialogCustomIconView extends LinearLayout {

	private int drawableId;

	public SafeWalkDialogCustomIconView(int drawableId, Context context) {
		super(context);
		this.drawableId = drawableId;
		inflate(context);
	}

	private void inflate(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.alert_dialog_safe_walk_icon, this, true);

		ImageView lottieView = (ImageView) findViewById(R.id.lottieView);
		lottieView.setImageResource(drawableId);
	}
}
