/*
 * Shows how many picture, video and audio files a list holds, using three text views laid out
 * horizontally and hiding any whose count is zero. A list of file records is tallied by media
 * type, and the totals pass through a shared single-view updater.
 */
package com.zensarix.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensarix.activities.R;
import com.zensarix.service.FileInfo;

import java.util.ArrayList;

public class MediaIndicatorView extends LinearLayout {
    public TextView tvPicIndicator;
    public TextView tvVidIndicator;
    public TextView tvAudioIndicator;

    public MediaIndicatorView(Context context) {
        super(context);
        init(null);
    }

    public MediaIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MediaIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * Inflates with this view as root, so the three indicators are usable right after
     * construction; onFinishInflate repeats the lookup when the view comes from XML.
     */
    protected void init(AttributeSet attrs) {
        LayoutInflater li;
        li = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.ls_media_indicator_view, this, true);
        this.setOrientation(HORIZONTAL);
        tvPicIndicator = (TextView) findViewById(R.id.tvPicIndicator);
        tvVidIndicator = (TextView) findViewById(R.id.tvVidIndicator);
        tvAudioIndicator = (TextView) findViewById(R.id.tvAudioIndicator);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvPicIndicator = (TextView) findViewById(R.id.tvPicIndicator);
        tvVidIndicator = (TextView) findViewById(R.id.tvVidIndicator);
        tvAudioIndicator = (TextView) findViewById(R.id.tvAudioIndicator);
    }

    /**
     * Types other than 1, 2 and 3 are ignored, and a null list throws when iterated. Example: two
     * pictures and one audio file give pics 2, video 0 and audio 1, so the video indicator is
     * hidden while the others show "2" and "1".
     */
    public void updateViews(ArrayList<FileInfo> fi) {
        int audio = 0;
        int video = 0;
        int pics = 0;
        for (FileInfo file : fi) {
            // media types: 1 = picture, 2 = video, 3 = audio
            switch (file.getMediaType()) {
                case 1:
                    pics++;
                    break;
                case 2:
                    video++;
                    break;
                case 3:
                    audio++;
                    break;
                default:
                    break;
            }
        }

        updateViews(audio, video, pics);

        updateView(tvVidIndicator, video);
        updateView(tvPicIndicator, pics);
        updateView(tvAudioIndicator, audio);
    }

    public void updateViews(int audioQty, int vidQty, int picQty) {
        updateView(tvVidIndicator, vidQty);
        updateView(tvPicIndicator, picQty);
        updateView(tvAudioIndicator, audioQty);
    }

    /**
     * A zero count uses GONE, so the view takes no space; any other value, negative included, is
     * shown as decimal text.
     */
    private void updateView(TextView txtView, int qty) {
        if(qty == 0) {
            txtView.setVisibility(GONE);
        }
        else {
            txtView.setVisibility(VISIBLE);
            txtView.setText(Integer.toString(qty));
        }
    }
}
