/*
 * Builds a top bar whose left area first shows a back button, which changeFromCloseView swaps for
 * a Stop button. createViews also prepares an emergency image and an Invite button, tagged
 * TAG_EMERGENCY and TAG_INVITE. The emergency image is picked from the organization id that the
 * SDK singleton reports. updateTheme lets the parent apply the theme first, then repaints the back
 * icon, the title text and the background.
 */
package com.zensarix.view.custom.topbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zensarix.activities.R;
import com.zensarix.model.objects.organization.OrgIdConstants;
import com.zensarix.view.custom.PopoverView;
import com.dorralio.livesafesdk.base.ZensaRixSDK;

public class ZensaRixTopBarSafeWalk extends ZensaRixTopBar {

	public ZensaRixTopBarSafeWalk(Context context) {
		super(context);
	}

	public ZensaRixTopBarSafeWalk(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void createViews(Context context) {
		ivBack = createBackButton(context);
		// 60 dp converted to pixels for this display, used as the emergency image's fixed width
		// while its height fills the bar.
		int size = PopoverView.convertDpToPixel(60, context);
		ivEmergency = new ImageView(context);
        // Organizations 101 and 154 get the campus police call button
        if(ZensaRixSDK.getInstance().getOrganizationId() == OrgIdConstants.WRIGHT_STATE_ID || ZensaRixSDK.getInstance().getOrganizationId() == OrgIdConstants.USC_ORG_ID) {
            ivEmergency.setImageResource(R.drawable.safe_walk_call_campus_police);
        }
        else {
            ivEmergency.setImageResource(R.drawable.sf_emergency_button);
        }

        ivEmergency.setScaleType(ImageView.ScaleType.FIT_CENTER);
		ivEmergency.setLayoutParams(new RelativeLayout.LayoutParams(size, RelativeLayout.LayoutParams.MATCH_PARENT));
		ivEmergency.setPadding(padding,padding,padding,padding);
		ivEmergency.setTag(TAG_EMERGENCY);

		bInvite = new Button(context);
		bInvite.setTag(TAG_INVITE);
		bInvite.setText(context.getString(R.string.invite));
		bInvite.setTextColor(context.getResources().getColor(com.dorralio.R.color.dark_blue));
		bInvite.setGravity(Gravity.CENTER);
		bInvite.setBackgroundResource(R.drawable.selector_white_2d);
		// This single LayoutParams instance is also given to bStop below, so its margins apply to
		// both buttons and editing it later changes both.
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		p.setMargins(padding, padding, padding, padding);
		bInvite.setLayoutParams(p);
		bInvite.setClickable(false);

		bStop = new Button(context);
		bStop.setClickable(false);
		bStop.setLayoutParams(p);
		bStop.setPadding(padding,padding,padding,padding);
		bStop.setText(context.getString(com.dorralio.R.string.stop));
		bStop.setTextColor(context.getResources().getColor(com.dorralio.R.color.dark_blue));
		bStop.setGravity(Gravity.CENTER);
		bStop.setBackgroundResource(R.drawable.selector_white_2d);

		// Only the back button enters leftView here; the Stop button shows only after
		// changeFromCloseView clears it out.
		leftView.addView(ivBack);
		setBackgroundColor(Color.parseColor(DF_PRIMARY_COLOR));
	}

	@Override
	public void changeFromCloseView() {
		// Clearing first lets this run more than once, because re-adding bStop while it is still a
		// child of leftView would throw IllegalStateException.
		leftView.removeAllViews();
		leftView.addView(bStop);
		leftView.setVisibility(View.VISIBLE);
	}

	@Override
	public void updateTheme(TitleBarTheme tbTheme) {
		super.updateTheme(tbTheme);
		// Color.parseColor throws IllegalArgumentException on any string it cannot read, so a
		// theme built with the three-argument constructor and a bad color fails here.
		ivBack.setColorFilter(Color.parseColor(tbTheme.getSecondaryColor()));
		tvTitle.setTextColor(Color.parseColor(tbTheme.getTextColor()));
		this.setBackgroundColor(Color.parseColor(tbTheme.getPrimaryColor()));
	}

	private ImageView ivEmergency;
	private ImageView ivBack;
	public Button bInvite;
	private Button bStop;

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	public void updateUnreadView() {}
}
