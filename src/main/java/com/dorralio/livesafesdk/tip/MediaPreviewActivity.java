/*
 * Shows a tip's media in a three-column grid. Tapping an item opens it in an external viewer; when
 * deletion is allowed, a long press deletes it after confirmation. The media list arrives as JSON
 * in FILES_EXTRA and is rebuilt with Gson. The activity starts with RESULT_CANCELED and switches
 * to RESULT_OK only after a deletion. That result sends back the remaining media that have a Uri,
 * as a parcelable list under the same FILES_EXTRA key.
 */
package com.dorralio.livesafesdk.tip;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorralio.livesafesdk.R;
import com.dorralio.livesafesdk.common.ThemedActivity;
import com.dorralio.nxtenterprise.media.ActualUriProcessor;
import com.dorralio.nxtenterprise.media.UriProcessor;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MediaPreviewActivity extends ThemedActivity implements MediaPreviewAdapter.MediaItemClickedDelegate {

    public static final String FILES_EXTRA = "filesExtra";
    public static final String DELETE_EXTRA = "deleteExtra";

    private RecyclerView rvMedia;

    private MediaPreviewAdapter mediaPreviewAdapter;
    private ArrayList<Media> mediaList;
    private boolean deleteEnabled = true;
    private UriProcessor uriProcessor = new ActualUriProcessor(this);

    /**
     * Creates an MediaPreviewActivity intent
     * @param context
     * @return
     */
    public static Intent createIntent(Context context, List<Media> images, boolean deleteEnabled) {
        Intent intent = new Intent(context, MediaPreviewActivity.class);
        intent.putExtra(MediaPreviewActivity.FILES_EXTRA, new Gson().toJson(images));
        intent.putExtra(MediaPreviewActivity.DELETE_EXTRA, deleteEnabled);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        customize();

        //let outside world know nothing has happened
        setResult(RESULT_CANCELED);
    }

    @Override
    public void customize() {}

    private void initView() {
        setContentView(R.layout.ls_activity_media_preview);

        rvMedia = findViewById(R.id.rvMedia);

        // A TypeToken keeps the generic List<Media> type, which Gson needs to rebuild Media
        // elements.
        Type type = new TypeToken<List<Media>>(){}.getType();
        mediaList = new Gson().fromJson(getIntent().getStringExtra(FILES_EXTRA), type);
        // A missing extra disables deletion, overriding the field's true default.
        deleteEnabled = getIntent().getBooleanExtra(DELETE_EXTRA, false);

        initRecyclerView();
    }

    private void initRecyclerView() {
        mediaPreviewAdapter = new MediaPreviewAdapter(this, this, mediaList);
        //This will span 3 using the size of the layout
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        //The LookupSpan is called to determine how wide the item should be
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //If it is a Title, let it take up all three spaces otherwise use the standard one space width
                return mediaPreviewAdapter.isPositionHeader(position) ? layoutManager.getSpanCount() : 1;
            }
        });
        rvMedia.setLayoutManager(layoutManager);
        rvMedia.setAdapter(mediaPreviewAdapter);
    }

    @Override
    public void mediaItemClicked(Media media) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = media.getUri();
        // The type comes from the UriProcessor; the read-permission flag lets the chosen app open
        // a content Uri.
        intent.setDataAndType(uri, uriProcessor.getContentType(uri));
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, null));
    }

    @Override
    public void mediaItemLongClicked(Media media) {
        if (deleteEnabled) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String fileDescriptionForDialog = String.format("%s %s?", getString(R.string.activity_media_preview_delete), media.getMediaTypeDesc());
            builder.setMessage(fileDescriptionForDialog)
                    .setCancelable(true)
                    .setPositiveButton(getString(R.string.activity_media_preview_delete), (dialog, id) -> {
                        // Media does not override equals, so this removes the exact object that
                        // was clicked.
                        mediaList.remove(media);

                        //the returned copy leaves out entries without a uri
                        ArrayList<Media> newFiles = (ArrayList<Media>) mediaList.clone();
                        Iterator<Media> iterator = newFiles.iterator();
                        while (iterator.hasNext()) {
                            Media file = iterator.next();
                            if (file.getUri() == null)
                                iterator.remove();
                        }
                        mediaPreviewAdapter.notifyDataSetChanged();

                        // Reuses the launching intent, replacing its JSON string under FILES_EXTRA
                        // with a parcelable list, so callers must read the result as a parcelable
                        // list.
                        Intent data = getIntent();
                        data.putParcelableArrayListExtra(FILES_EXTRA, newFiles);
                        setResult(RESULT_OK, data);
                    })
                    .setNegativeButton("Cancel", (dialog, id) -> dialog.cancel());
            AlertDialog alert = builder.create();
            alert.show();
        }
    }
}
