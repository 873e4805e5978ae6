/*
 * Compound horizontal view that shows per-kind counts of a tip's uploaded media, one indicator
 * each for photo, video and audio. Each count lives only as the text of its indicator, and the add
 * methods and hasMedia read that text back. While attached to a window, the view subscribes to
 * MediaTable's upload-success stream. When a success for the stored tip arrives, it reloads that
 * tip's SUCCEEDED media, recounts, and hands the list back to the tip. Attaching also does one
 * initial load, detaching unsubscribes, and the tip must be set before attach because the
 * subscriber dereferences it.
 */
package com.dorralio.livesafesdk.tip;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorralio.livesafesdk.R;
import com.dorralio.livesafesdk.common.UploadStatus;
import com.dorralio.livesafesdk.view.custom.SVGTextView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * A view that shows the amount of media for a tip
 *
 */
public final class MediaIndicatorView extends LinearLayout {

    private SVGTextView pictureIndicator;
    private SVGTextView videoIndicator;
    private SVGTextView audioIndicator;
    private List<Media> mediaList;
    private Subscription onTipUploadSuccessSubscription;
    private Tip tip;

    public MediaIndicatorView(Context context) {
        super(context);
        init(null);
    }

    public MediaIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MediaIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Inflates into this view itself; mediaList starts empty, so the view begins hidden from
     * accessibility.
     */
    private void init(AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ls_media_indicator, this, true);

        setOrientation(LinearLayout.HORIZONTAL);

        pictureIndicator = findViewById(R.id.pictureIndicator);
        videoIndicator = findViewById(R.id.videoIndicator);
        audioIndicator = findViewById(R.id.audioIndicator);
        mediaList = new ArrayList<>();
        updateMediaDescription();
    }

    /**
     * Call before the view is attached; both the attach-time load and the subscriber use this tip.
     */
    public void setTipId(Tip tip) {
        this.tip = tip;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Subscribes first, then loads; tips with an id of zero or below skip the database load
        // but still receive events.
        registerObservableOnMedia();

        if(tip != null && tip.getId() > 0) {
            updateAll(MediaTable.init(getContext()).getByTipIdAndStatus(tip.getId(), UploadStatus.SUCCEEDED));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        unsubscribe();
    }

    /**
     * With an empty list the view is marked unimportant for accessibility; the description is only
     * set once media exist.
     */
    private void updateMediaDescription() {
        if (mediaList.isEmpty()) {
            setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        } else {
            setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);

            String description = getContext().getResources().getString(R.string.media_icon_description);
            setContentDescription(description);
        }
    }

    /**
     * init ensures the MediaTable singleton exists before getInstance is used.
     */
    void registerObservableOnMedia() {
        MediaTable.init(getContext());

        //listen for upload success on this tip Id
        onTipUploadSuccessSubscription = MediaTable.getInstance().getUploadSuccessObservable().subscribe(new Action1<Media>() {
            @Override
            public void call(Media media) {
                // Events for other tips are ignored; a match replaces the list contents with a
                // fresh database read rather than adding one item.
                if (media.getTipId() == tip.getId()) {
                    mediaList.clear();
                    mediaList.addAll(MediaTable.getInstance().getByTipIdAndStatus(tip.getId(), UploadStatus.SUCCEEDED));
                    updateAll(mediaList);
                    tip.setMedia(mediaList);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private void unsubscribe() {
        if(onTipUploadSuccessSubscription != null && !onTipUploadSuccessSubscription.isUnsubscribed()) {
            onTipUploadSuccessSubscription.unsubscribe();
        }
    }

    /**
     * Saves the indicator texts, which are the counts themselves.
     */
    void onSaveInstanceState(Bundle outState) {
        outState.putString("picture", pictureIndicator.getText().toString());
        outState.putString("video", videoIndicator.getText().toString());
        outState.putString("audio", audioIndicator.getText().toString());
    }

    /**
     * Restores the texts, then adding zero reapplies visibility: a restored "2" shows 2, while ""
     * or "0" hides the indicator.
     */
    void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            pictureIndicator.setText(savedInstanceState.getString("picture"));
            videoIndicator.setText(savedInstanceState.getString("video"));
            audioIndicator.setText(savedInstanceState.getString("audio"));

            addPhotos(0);
            addVideos(0);
            addAudio(0);
        }
    }

    void addPhotos(int count) {
        count += getCurrentCount(pictureIndicator);
        updateView(pictureIndicator, count);
    }

    void addVideos(int count) {
        count += getCurrentCount(videoIndicator);
        updateView(videoIndicator, count);
    }

    void addAudio(int count) {
        count += getCurrentCount(audioIndicator);
        updateView(audioIndicator, count);
    }

    /**
     * Empty text counts as 0; any other text must parse as an integer.
     */
    private int getCurrentCount(TextView v) {
        String countString = v.getText().toString();
        return TextUtils.isEmpty(countString) ? 0 : Integer.parseInt(countString);
    }

    /**
     * At zero the indicator is hidden but its text is left as is.
     */
    private void updateView(TextView v, int count) {
        if (count == 0) {
            v.setVisibility(GONE);
        } else {
            v.setVisibility(VISIBLE);
            v.setText(Integer.toString(count));
        }
    }

    /**
     * An empty list only updates accessibility; the existing counts and visibility stay as they
     * were.
     */
    public void updateAll(List<Media> mediaList) {
        this.mediaList = mediaList;
        updateMediaDescription();

        if (!mediaList.isEmpty()) {
            // Counts reset to "0" so the loop can increment from zero; for example two photos and
            // one video give photo 2, video 1, and audio left at "0" and hidden.
            audioIndicator.setText("0");
            videoIndicator.setText("0");
            pictureIndicator.setText("0");

            audioIndicator.setVisibility(GONE);
            videoIndicator.setVisibility(GONE);
            pictureIndicator.setVisibility(GONE);
            for (Media media : mediaList) {
                switch (media.getMediaType()) {
                    case AUDIO:
                        addAudio(1);
                        break;
                    case PHOTO:
                        addPhotos(1);
                        break;
                    case VIDEO:
                        addVideos(1);
                        break;
                }

            }
        }
    }

    /**
     * Sums the texts, so it reflects the last counts shown rather than mediaList.
     */
    public boolean hasMedia() {
        return getCurrentCount(audioIndicator) + getCurrentCount(pictureIndicator) + getCurrentCount(videoIndicator) > 0;
    }

    public List<Media> getMedia() {
        return mediaList;
    }
}
