/*
 * Backs a ListView of report history entries, each row showing a clock icon, the entry's formatted
 * timestamp and its description. Rows cannot be selected or tapped. The adapter reads the list it
 * was given directly, and setReportHistoryList swaps the reference without notifying, so callers
 * must call notifyDataSetChanged themselves.
 */
package com.zensarix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fullstory.instrumentation.InstrumentInjector;
import com.zensarix.activities.R;
import com.zensarix.model.objects.report.ReportHistory;
import com.zensarix.model.utils.MyDateUtils;
import com.zensarix.model.webservice.DashboardApis;

import java.util.ArrayList;
import java.util.Date;

public class ReportHistoryAdapter extends BaseAdapter implements DashboardApis {

    private ArrayList<ReportHistory> reportHistoryList;

    private FragmentActivity mContext;

    public ReportHistoryAdapter(FragmentActivity sActivityInstance, ArrayList<ReportHistory> reportHistoryList) {
        mContext = sActivityInstance;
        this.reportHistoryList = reportHistoryList;
    }

    @Override
    public int getCount() {
        return reportHistoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return reportHistoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false for every position makes rows non-selectable and ignore taps.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater.from(mContext));
        // Inflates only when no recycled view is offered; the lookups and setters below run for
        // every row, recycled or new.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_report_history, parent, false);
        }

        ImageView ivDate = (ImageView) convertView.findViewById(com.dorralio.R.id
                .ivIcon);
        TextView tvDate = (TextView) convertView.findViewById(R.id.tvDate);
        TextView tvReport = (TextView) convertView.findViewById(R.id.tvDescription);

        ivDate.setImageDrawable(InstrumentInjector.Resources_getDrawable(mContext.getResources(),
                R.drawable.time_filter_icon));
        // getDateTime is read as milliseconds since the epoch and shown as abbreviated month with
        // a dot, day, year, 12-hour time, AM/PM marker and time zone.
        tvDate.setText(MyDateUtils.dateToString(new Date(reportHistoryList.get(position).getDateTime()), "MMM. dd, yyyy, hh:mm a z"));
        tvReport.setText(reportHistoryList.get(position).getDescription());

        return convertView;
    }

    /**
     * Returns null for any input; the list view builds rows only through getView.
     */
    public View getViewForEmail(int position, View convertView, ViewGroup parent) {
        return null;
    }

    public View getViewForPhone(int position, View convertView, ViewGroup parent) {
        return null;
    }

    public View getViewForButton(int position, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<ReportHistory> getReportHistoryList() {
        return reportHistoryList;
    }

    public void setReportHistoryList(ArrayList<ReportHistory> reportHistoryList) {
        this.reportHistoryList = reportHistoryList;
    }
}
