/*
 * Lets the user answer a check-in broadcast with OK or Help. onCreate creates the response
 * builder, and initView fetches the broadcast by the event id from the intent. populateViews fills
 * in the organization name, logo, message and time. If the user has not answered yet, it enables
 * the buttons and collects the last known location into the builder; if an answer already exists,
 * it shows that answer. A button click goes through sendResponse, which posts the builder's
 * response and switches the ViewAnimator to the confirmation view. The broadcast and
 * checkInBuilder fields are the state shared between fetch, location and send.
 */
package com.dorralio.livesafesdk.broadcast;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorralio.livesafesdk.R;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.base.Organization;
import com.dorralio.livesafesdk.common.ThemedActivity;
import com.dorralio.livesafesdk.location.LatLng;
import com.dorralio.livesafesdk.location.LocationObservable;
import com.dorralio.livesafesdk.organization.OrganizationWebService;
import com.dorralio.livesafesdk.rest.helpers.RetryRequestHandler;
import com.dorralio.livesafesdk.utils.Convert;
import com.dorralio.livesafesdk.utils.DateUtils;
import com.dorralio.livesafesdk.utils.Validate;

import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BroadcastCheckInActivity extends ThemedActivity {

    //region attributes
    protected ViewAnimator vaResponse;
    protected ImageView ivResponseIcon, ivOrgIcon;
    protected TextView tvCheckInResponse, tvCheckInResponseTime, tvOrgName;

    /**
     * Set by populateViews once the fetch succeeds; sendResponse uses its event id as the path of
     * the post.
     */
    private Broadcast broadcast;

    /**
     * One builder per activity instance. The location callback sets its LatLng asynchronously and
     * sendResponse sets the status code just before building.
     */
    private CheckInResponse.Builder checkInBuilder;
    //endregion

    //region override methods
    public static Intent createIntent(Context context, long broadcastEventId) {
        // Fails fast through Validate when no context is given.
        Validate.notNull(context, "context");

        Intent intent = new Intent(context, BroadcastCheckInActivity.class);
        // Stored under the key getEventId reads back; BroadcastDetailsActivity uses the same key,
        // so an id can be forwarded between the two screens.
        intent.putExtra(Broadcast.BROADCAST_EVENT_ID, broadcastEventId);

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_activity_check_in);

        // Must exist before populateViews runs, because the location subscriber and sendResponse
        // both write into it.
        checkInBuilder = new CheckInResponse.Builder();

        initView();

        customize();
    }

    @Override
    public String getScreenName() {
        return "Broadcast";
    }
    //endregion

    //region internal methods
    @Override
    protected void customize() {
    }

    private void initView() {
        vaResponse = (ViewAnimator) findViewById(R.id.vaResponse);
        ivResponseIcon = (ImageView) findViewById(R.id.ivResponseIcon);
        tvCheckInResponse = (TextView) findViewById(R.id.tvCheckInResponse);
        tvCheckInResponseTime = (TextView) findViewById(R.id.tvCheckInResponseTime);
        tvOrgName = (TextView) findViewById(R.id.tvOrgName);
        ivOrgIcon = (ImageView) findViewById(R.id.ivOrgIcon);

        // These animations make showNext in showOkSent/showHelpSent cross-fade to the next child
        // instead of switching instantly.
        vaResponse.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
        vaResponse.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));

        // Requires ZensaRixSDK to have a current user, because getUser() is dereferenced with no
        // check. On success populateViews fills the screen. The message string is handed to
        // RetryRequestHandler for failures.
        new RetryRequestHandler(this).make(
                new BroadcastWebService(this).getBroadcast(ZensaRixSDK.getInstance().getUser().getId(), getEventId()),
                new Action1<Broadcast>() {
                    @Override
                    public void call(Broadcast broadcast) {
                        populateViews(broadcast);
                    }
                },
                getString(R.string.error_contacting_server_message));
    }

    private void populateViews(Broadcast broadcast) {
        this.broadcast = broadcast;
        // The request carries no subscribeOn and only moves delivery to the main thread. On error
        // the trace is printed and tvOrgName keeps whatever text the layout gave it.
        new OrganizationWebService(this).getOrganizationCustomization(broadcast.getOrgId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Organization>() {
                            @Override
                            public void call(Organization organization) {
                                tvOrgName.setText(organization.getName());
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                );

        Glide.with(this)
                .load(String.format("%sls%s_small_logo_40x40.png", getString(R.string.s3_base_url), broadcast.getOrgId()))
                .apply(new RequestOptions().fitCenter())
                .into(ivOrgIcon);

        // A null check-in response means the user has not answered yet. Only then are the title,
        // the location lookup and the buttons set up.
        if (broadcast.getCheckInResponse() == null) {
            if (broadcast.isDrill()) {
                ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.check_in_title_drill));
            } else {
                ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.check_in_title));
            }

            // The last known location is mapped to LatLng off the main thread and stored into the
            // builder on the main thread. If it has not arrived when the user taps, the response
            // is built without a location; a failure is only printed.
            LocationObservable.lastKnow(this)
                    .map(new Func1<Location, LatLng>() {
                        @Override
                        public LatLng call(Location location) {
                            return Convert.toLatLng(location);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<LatLng>() {
                        @Override
                        public void call(LatLng latLng) {
                            checkInBuilder.setLatLng(latLng);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });

            // The buttons are enabled only in this unanswered branch; in the answered branch they
            // keep the state the layout gives them.
            findViewById(R.id.bOk).setEnabled(true);
            findViewById(R.id.bHelp).setEnabled(true);

        } else {
            CheckInResponse checkInResponse = broadcast.getCheckInResponse();
            // Uses responseCode, the server's recorded answer, together with its server-side date.
            // HELP shows the help confirmation, and every other value, including OK, LOCATION,
            // NONE or null, shows the OK confirmation.
            if (checkInResponse.getResponseCode() == CheckInResponse.StatusCode.HELP) {

                showHelpSent(checkInResponse.getDateCreated());

            } else {

                showOkSent(checkInResponse.getDateCreated());

            }
        }

        ((TextView) findViewById(R.id.tvMessage)).setText(broadcast.getDetails());
        ((TextView) findViewById(R.id.tvTimeReceived)).setText(DateUtils.dateToString(broadcast.getDateCreated(), "MMM dd, yyyy, hh:mm a"));
    }

    private long getEventId() {
        // Returns -1 when the intent carries no event id.
        return getIntent().getLongExtra(Broadcast.BROADCAST_EVENT_ID, -1);
    }

    private void sendResponse(final CheckInResponse.StatusCode statusCode) {
        // build returns the builder's single instance, so a second send reuses the same object
        // with the new status code.
        CheckInResponse checkInResponse = checkInBuilder.setStatusCode(statusCode).build();
        // Both buttons are disabled before posting so a second tap cannot send a duplicate while
        // the request is in flight.
        findViewById(R.id.bOk).setEnabled(false);
        findViewById(R.id.bHelp).setEnabled(false);
        new BroadcastWebService(this).postCheckInResponse(ZensaRixSDK.getInstance().getUser().getId(), broadcast.getEventId(), checkInResponse)
                .subscribe(
                        new Action1<Broadcast>() {
                            @Override
                            public void call(Broadcast broadcast) {
                                // Branches on the status code captured at call time, not on the
                                // returned Broadcast, which is ignored. The confirmation shows the
                                // device's current time rather than a server date.
                                if (statusCode == CheckInResponse.StatusCode.HELP) {

                                    showHelpSent(new Date());

                                } else {

                                    showOkSent(new Date());

                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                                // On failure the buttons are enabled again, so the user can tap
                                // again.
                                Toast.makeText(BroadcastCheckInActivity.this, getString(R.string.error_contacting_server_message), Toast.LENGTH_LONG).show();
                                findViewById(R.id.bOk).setEnabled(true);
                                findViewById(R.id.bHelp).setEnabled(true);
                            }
                        }
                );
    }

    protected void showOkSent(Date dateResponded) {
        // getResources().getColor(int) resolves the color with no theme.
        ivResponseIcon.setColorFilter(getResources().getColor(R.color.dark_blue));
        ivResponseIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ls_blue_check));

        Spannable spannable = new SpannableString(String.format("%s %s", getString(R.string.you_responded), getString(R.string.respond_ok)));
        // The span starts at the length of the "you responded" text, which is the index of the
        // separating space. It runs to the end of the string, so only the answer word is colored;
        // for a 13-character prefix it covers index 13 to the end.
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dark_blue)), getString(R.string.you_responded).length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvCheckInResponse.setText(spannable);

        // Moves the animator to its next child, from the buttons to the confirmation, with the
        // fade set in initView.
        vaResponse.showNext();

        tvCheckInResponseTime.setText(DateUtils.dateToString(dateResponded, "MM/dd/yyyy hh:mm aa"));
    }

    protected void showHelpSent(Date dateResponded) {
        // Same steps as showOkSent, but with the red tint, the help drawable and the help answer
        // text.
        ivResponseIcon.setColorFilter(getResources().getColor(R.color.ls_red));
        ivResponseIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ls_help_confirmation));

        Spannable spannable = new SpannableString(String.format("%s %s", getString(R.string.you_responded), getString(R.string.respond_help)));
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ls_red)), getString(R.string.you_responded).length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCheckInResponse.setText(spannable);

        vaResponse.showNext();

        tvCheckInResponseTime.setText(DateUtils.dateToString(dateResponded, "MM/dd/yyyy hh:mm aa"));
    }
    //endregion

    //region clicks
    public void onOkClick(View view) {
        // Any IllegalArgumentException raised while building or posting the response is printed
        // instead of crashing the click handler.
        try {
            sendResponse(CheckInResponse.StatusCode.OK);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void onHelpClick(View view) {
        try {
            sendResponse(CheckInResponse.StatusCode.HELP);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void onEmergencyClick(View view) {
    }
    //endregion
}
