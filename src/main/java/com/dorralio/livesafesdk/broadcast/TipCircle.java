/*
 * Custom view that shows one tip type as an icon and a label and reports taps. Each constructor
 * inflates the circle layout into the view itself. setTipType fills in the label and loads the
 * icon with Glide. A tap on the container reaches the listener only after both setTipType and
 * setListener have been called.
 */
package com.dorralio.livesafesdk.broadcast;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorralio.livesafesdk.R;
import com.dorralio.livesafesdk.tip.TipType;

public class TipCircle extends FrameLayout {

	ImageView circle;
	TextView text;
	Context context;
	TipType tipType;

	RfiLiteView.ClickListener clickListener = null;


	public TipCircle(Context context) {
		super(context);
		init(context);
	}

	public TipCircle(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	public TipCircle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}




	public void init(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot true adds the layout's views as children of this FrameLayout, which is why
		// the findViewById calls that follow find them.
		inflater.inflate(R.layout.ls_tip_circle, this, true);
		text = (TextView) findViewById(R.id.tip_text);
		circle = (ImageView) findViewById(R.id.tip_icon);
		findViewById(R.id.container).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps are ignored until both a listener and a tip type are set.
				if (clickListener != null && tipType != null) {
					clickListener.tipClicked(tipType);
				}
			}
		});
	}

	private void setImage(String tipClassIcon) {
		// dontAnimate loads the icon with no transition animation; the string is used as the load
		// source.
		Glide.with(context).load(tipClassIcon).apply(new RequestOptions().dontAnimate()).into(circle);

	}
	private void setIconText(String tipClassName) {
		text.setText(tipClassName);
	}

	public void setTipType(TipType tipType) {
		this.tipType = tipType;
		// The tip type is dereferenced, so it must not be null.
		setIconText(tipType.getName());
		setImage(tipType.getIcon());
	}

	public void setListener(RfiLiteView.ClickListener listener) {
		this.clickListener = listener;
	}
}
