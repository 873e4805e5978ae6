/*
 * Shows pending media uploads from the local database as list rows, each with a tip number,
 * creation time, media icon and status label. The constructor injects the database and loads the
 * pending rows. Each notifyDataSetChanged call reloads them from the table before the list
 * redraws, so callers refresh by notifying rather than by passing data in. getView maps each
 * file's media type to an icon and its upload status to a button label and spinner visibility.
 */
package com.zensarix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fullstory.instrumentation.InstrumentInjector;
import com.zensarix.activities.R;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.model.database.ZensaRixDB;
import com.zensarix.model.database.tbls.UploadTbl;
import com.zensarix.model.utils.MyDateUtils;
import com.zensarix.service.FileInfo;
import com.zensarix.view.custom.TypeFaceButton;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

public class UploadsAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Snapshot of pending uploads; each reload replaces it whole.
     */
    ArrayList<FileInfo> fInfos;

    /**
     * Filled by NetComponent injection through UploadsAdapter_MembersInjector and null until
     * inject runs.
     */
    @Inject ZensaRixDB zensaRixDB;

    public UploadsAdapter(Context c) {
        mContext = c;

        // Must run before the query below, because zensaRixDB is only set by injection.
        NetComponent.getInstance().inject(this);

        fInfos = zensaRixDB.tblUpload.getPendingUploads();
    }

    @Override
    public void notifyDataSetChanged() {
        // Queries again before calling super, so the redraw that super triggers reads the new
        // rows.
        fInfos = zensaRixDB.tblUpload.getPendingUploads();

        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return fInfos.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // Inflates only when no recycled view is offered; every field below is set again for each
        // row.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.list_item_upload, viewGroup, false);
        }

        FileInfo fi = fInfos.get(position);

        ImageView ivIcon = (ImageView) view.findViewById(com.dorralio.R.id.ivIcon);
        TextView tvTip = (TextView) view.findViewById(R.id.tvTip);
        TextView tvDate = (TextView) view.findViewById(R.id.tvDate);
        TypeFaceButton bUpload = (TypeFaceButton) view.findViewById(R.id.bUpload);
        ProgressBar pb = (ProgressBar) view.findViewById(R.id.progressBar1);
        // The spinner has no fixed progress; the status switch below decides whether it shows.
        pb.setIndeterminate(true);

        // An event id of 42 shows as "Tip #42".
        tvTip.setText(String.format("Tip #%s", fi.getEventId()));
        // geteDateCreated is read as milliseconds since the epoch and shown as year-month-day with
        // 24-hour time.
        tvDate.setText(MyDateUtils.dateToString(new Date(fi.geteDateCreated()), "yyyy-MM-dd HH:mm:ss"));

        // 1 = photo, 2 = video, 3 = audio
        switch(fi.getMediaType()) {
            // A media type outside 1 to 3 leaves whatever drawable the view already held, which on
            // a recycled row is the previous row's icon.
            case 1:
                ivIcon.setImageDrawable(InstrumentInjector.Resources_getDrawable(mContext.getResources(), com.dorralio.R.drawable.ls_photo));
                break;
            case 2:
                ivIcon.setImageDrawable(InstrumentInjector.Resources_getDrawable(mContext.getResources(), com.dorralio.R.drawable.ls_video));
                break;
            case 3:
                ivIcon.setImageDrawable(InstrumentInjector.Resources_getDrawable(mContext.getResources(), com.dorralio.R.drawable.ls_audio));
                break;
        }
        // The dark blue background is set for every row, whatever the media type.
        ivIcon.setBackgroundResource(com.dorralio.R.color.dark_blue);

        switch(fi.getStatus()) {
            // STATUS_NONE is shown to the user as a failure, "Failed to Upload".
            case UploadTbl.STATUS_NONE:
                bUpload.setText("Failed to Upload");
                pb.setVisibility(View.GONE);
                break;
            // The spinner shows only for the in-progress states, uploading and completing; a
            // status not listed here leaves the label and spinner as they were.
            case UploadTbl.STATUS_UPLOADING:
                bUpload.setText("Uploading...");
                pb.setVisibility(View.VISIBLE);
                break;
            case UploadTbl.STATUS_COMPLETING:
                bUpload.setText("Finishing...");
                pb.setVisibility(View.VISIBLE);
                break;
            case UploadTbl.STATUS_COMPLETE:
                bUpload.setText("Complete");
                pb.setVisibility(View.GONE);
                break;
            case UploadTbl.STATUS_FAILED_COMPLETING:
                bUpload.setText("Failed to Complete");
                pb.setVisibility(View.GONE);
                break;
        }

        return view;
    }
}
