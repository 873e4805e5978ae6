/*
 * Shows a broadcast's sender, time, message and organization logo once it has been fetched by the
 * event id in the intent. If the SDK or its user is missing, it shows an error dialog instead of
 * fetching. For a check-in type broadcast, it hands off to BroadcastCheckInActivity and closes
 * itself. When the message is non-empty, an RfiLiteHelper parses it into tip types to show as
 * tappable circles and into a cleaned message text.
 */
package com.dorralio.livesafesdk.broadcast;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zensarix.reactive.TextUtils;
import com.zensarix.utils.RfiLiteHelper;
import com.dorralio.livesafesdk.R;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.base.User;
import com.dorralio.livesafesdk.common.ThemedActivity;
import com.dorralio.livesafesdk.rest.helpers.RetryRequestHandler;
import com.dorralio.livesafesdk.tip.ReportTipActivity;
import com.dorralio.livesafesdk.tip.TipType;
import com.dorralio.livesafesdk.utils.DateUtils;
import com.dorralio.livesafesdk.utils.Validate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

public class BroadcastDetailsActivity extends ThemedActivity {

	public static Intent createIntent(Context context, long broadcastEventId) {
		Validate.notNull(context, "context");

		Intent intent = new Intent(context, BroadcastDetailsActivity.class);
		intent.putExtra(Broadcast.BROADCAST_EVENT_ID, broadcastEventId);

		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_activity_broadcast_details);

		getBroadcast();

		customize();
	}

	@Override
	public void customize() {
	}

	protected void launchCheckIn(long id) {
		startActivity(BroadcastCheckInActivity.createIntent(this, id));
		// finish removes this screen, so going back from the check-in screen skips it.
		finish();
	}

	private List<TipType> convertRfiToTipTypes(List<RfiLiteHelper.RfiLite> rfiLiteList) {
		// Keeps the input order; an empty list gives an empty result.
		List<TipType> tipTypes = new ArrayList<>();
		for (RfiLiteHelper.RfiLite rfiLite : rfiLiteList) {
			tipTypes.add(rfiLite.toTipType(this));
		}
		return tipTypes;
	}

	private void fillInBroadcastDetails(final Broadcast broadcast) {
		RfiLiteHelper helper;
		RfiLiteView rfiLiteView = (RfiLiteView) findViewById(R.id.rfi_lite);
		// The helper is created only for a non-empty message. The tip view becomes visible only if
		// the organization is eligible and at least one tip type parses; otherwise it keeps its
		// layout visibility in this branch.
		if (!TextUtils.isEmpty(broadcast.getDetails())) {
			helper = new RfiLiteHelper(broadcast.getDetails());
			if (isEligibleForRfiLite(broadcast) && helper.getTipTypesToDisplay().size() > 0) {
				rfiLiteView.setVisibility(View.VISIBLE);
				rfiLiteView.displayTipTypes(convertRfiToTipTypes(helper.getTipTypesToDisplay()));
				rfiLiteView.setListener(new RfiLiteView.ClickListener() {
					@Override
					public void tipClicked(TipType tipType) {
						// Opens the tip report screen preset to the tapped type, with the boolean
						// argument false.
						Intent intent = ReportTipActivity.createIntent(BroadcastDetailsActivity.this, tipType, false);
						startActivity(intent);
					}
				});
			}
		} else {
			rfiLiteView.setVisibility(View.GONE);
			helper = null;
		}

		// Checked after the RFI setup but before any text is filled, so a check-in broadcast never
		// populates this screen before it is closed.
		if (broadcast.isCheckIn()) {
			launchCheckIn(broadcast.getEventId());
			return;
		}

		((TextView) findViewById(R.id.senderTextView)).setText(broadcast.getSender());

		Date date = broadcast.getDateCreated();
		((TextView) findViewById(R.id.timeTextView)).setText(DateUtils.dateToString(date, "MMM dd, yyyy, hh:mm a"));

		String details = broadcast.getDetails();
		// Uses the helper's cleaned message when one was created; otherwise the raw details, which
		// here are null or empty.
		String cleanedDetails = helper != null ? helper.getCleanedMessage() : details;
		((TextView) findViewById(R.id.detailsTextView)).setText(cleanedDetails);

		String organizationLogoUrl = String.format("%sls%s_small_logo_40x40.png", getString(R.string.s3_base_url), broadcast.getOrgId());
		Glide.with(BroadcastDetailsActivity.this).load(organizationLogoUrl).into((ImageView) findViewById(R.id.organizationIconView));
	}

	private boolean isEligibleForRfiLite(Broadcast broadcast) {
		long orgId = broadcast.getOrgId();
		// Dereferences the SDK organization and its cartel with no null check, so both must be
		// set.
		long homeOrgId = ZensaRixSDK.getInstance().getOrganization().getCartel().getId();

		// Eligible when the broadcast comes from the cartel's organization or from the SDK's
		// current organization id.
		return orgId == homeOrgId || orgId == ZensaRixSDK.getInstance().getOrganizationId();
	}

	private void getBroadcast() {
		BroadcastWebService broadcastWebService = new BroadcastWebService(this);
		ZensaRixSDK sdk = ZensaRixSDK.getInstance();
		// Null-safe on both the SDK instance and the user, unlike the check-in screen.
		User user = sdk != null ? sdk.getUser() : null;

		if (user != null) {
			new RetryRequestHandler(this).make(
					broadcastWebService.getBroadcast(user.getId(), getEventId()),
					new Action1<Broadcast>() {
						@Override
						public void call(Broadcast broadcast) {
							fillInBroadcastDetails(broadcast);
						}
					},
					getString(R.string.activity_broadcast_details_error_message));
		} else {
			// No user available, so the broadcast cannot be fetched
			new AlertDialog.Builder(this).setTitle(R.string.activity_broadcast_details_error_title).setMessage(R.string.activity_broadcast_details_error_message)
					.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create().show();
		}
	}

	private long getEventId() {
		// Returns -1 when the intent carries no event id.
		return getIntent().getLongExtra(Broadcast.BROADCAST_EVENT_ID, -1);
	}
}
