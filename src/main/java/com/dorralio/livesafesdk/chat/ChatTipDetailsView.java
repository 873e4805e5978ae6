/*
 * Fills an inflated chat details layout with one tip's data: id, type, creation time, reporter,
 * description, media and location. Each constructor inflates the layout into this view and caches
 * its child views, and setTip then writes into those cached views. Several text views hold format
 * templates that setTip fills in. Media are prepared before the indicator shows them. The location
 * line is resolved asynchronously through reverse geocoding, with a coordinate fallback.
 */
package com.dorralio.livesafesdk.chat;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorralio.livesafesdk.R;
import com.dorralio.livesafesdk.location.ReverseGeocodeObservable;
import com.dorralio.livesafesdk.tip.Media;
import com.dorralio.livesafesdk.tip.MediaIndicatorView;
import com.dorralio.livesafesdk.tip.MediaPreviewActivity;
import com.dorralio.livesafesdk.tip.Tip;
import com.dorralio.livesafesdk.utils.Convert;
import com.dorralio.livesafesdk.utils.DateUtils;

import rx.Observable;

public final class ChatTipDetailsView extends LinearLayout {
    private TextView tvTipId;
    private TextView tvType;
    private TextView tvTime;
    private TextView tvDetails;
    private TextView tvUserName;
    private TextView tvUserEmail;
    private TextView tvLocation;
    private LinearLayout llEmail;
    private MediaIndicatorView mediaIndicatorView;

    public ChatTipDetailsView(Context context) {
        super(context);
        inflate(context);
    }

    public ChatTipDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context);
    }

    public ChatTipDetailsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context);
    }

    /**
     * Attaches the layout to this view and binds the children right away, so setTip works even for
     * views built in code rather than from XML.
     */
    private void inflate(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ls_chat_details_view, this, true);
        setOrientation(VERTICAL);
        bindViews();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    private void bindViews() {
        tvTipId = (TextView) findViewById(R.id.tvTipId);
        tvType = (TextView) findViewById(R.id.tvType);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvDetails = (TextView) findViewById(R.id.tvDetails);
        tvUserName = (TextView) findViewById(R.id.tvUserName);
        tvUserEmail = (TextView) findViewById(R.id.tvUserEmail);
        llEmail = (LinearLayout) findViewById(R.id.llEmail);
        mediaIndicatorView = (MediaIndicatorView) findViewById(R.id.mediaIndicatorView);
        tvLocation = (TextView) findViewById(R.id.tvLocation);
    }

    /**
     * A null tip leaves every field untouched. Most labels read their current text as the format
     * template, so the layout must still hold the placeholders when this runs.
     */
    void setTip(final Tip tip, String userName, String userEmail) {
        if (tip != null) {
            tvTipId.setText(String.format(tvTipId.getText().toString(), tip.getId()));
            tvType.setText(String.format(tvType.getText().toString(), tip.getType().getName()));
            // The pattern uses a 12-hour clock with a marker, so 14:05 is shown as "02:05 PM".
            tvTime.setText(String.format(tvTime.getText().toString(),
                    DateUtils.dateToString(tip.getDateCreated(), "yyyy-MM-dd hh:mm a")));
            // Anonymous tips hide both the name and the email row; otherwise the name is formatted
            // into its template and the email replaces its text outright.
            if (tip.isAnonymous()) {
                tvUserName.setVisibility(GONE);
                llEmail.setVisibility(GONE);
            } else {
                tvUserName.setText(String.format(tvUserName.getText().toString(), userName));
                tvUserEmail.setText(userEmail);
            }

            final String details = getContext().getString(R.string.chat_details_details) + tip.getDescription();
            tvDetails.setText(details);

            mediaIndicatorView.setTipId(tip);
            // Stamps each media item with the tip id and refreshes its media type before the
            // indicator is updated. Tapping the indicator then opens a preview of the tip's media.
            Observable.from(tip.getMedia())
                    .doOnNext(media -> media.setTipId(tip.getId()))
                    .doOnNext(Media::updateMediaType)
                    .toList()
                    .subscribe(mediaList -> {
                        mediaIndicatorView.updateAll(tip.getMedia());
                        mediaIndicatorView.setOnClickListener(view -> {
                            Intent intent = MediaPreviewActivity.createIntent(getContext(), tip.getMedia(), false);
                            getContext().startActivity(intent);
                        });
                    }, Throwable::printStackTrace);

            if (tip.getLatLng() != null) {

                final String locationTemplate = getContext().getString(R.string.chat_details_location);
                final String latlngString = String.format(
                        getContext().getString(R.string.chat_details_latlng),
                        tip.getLatLng().latitude,
                        tip.getLatLng().longitude);

                // Shows the geocoded address as one line; if geocoding fails, the same template is
                // filled with the raw latitude and longitude instead.
                ReverseGeocodeObservable.create(getContext(), tip.getLatLng())
                        .map(Convert::toOneLine)
                        .doOnError(Throwable::printStackTrace)
                        .subscribe(
                                str -> tvLocation.setText(String.format(locationTemplate, str)), // success
                                error -> tvLocation.setText(String.format(locationTemplate, latlngString))); // error
            } else {
                tvLocation.setText(getContext().getString(R.string.chat_details_view_no_location));
            }
        }
    }
}
