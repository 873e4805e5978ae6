/*
 * Lists the organization's tip types as tappable tiles and opens the report screen for the one
 * that is tapped. The list is read from the SDK's organization once, at construction, and is not
 * refreshed afterwards. onBindViewHolder draws the icon and name, and the holder's click handler
 * looks the type up again by value in TipTypeTable before starting ReportTipActivity. The result
 * comes back to the hosting activity under TipSelectActivity.REPORT_TIP_REQUEST_CODE.
 */
package com.zensarix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zensarix.activities.R;
import com.zensarix.model.webservice.DashboardApis;
import com.zensarix.tip.TipSelectActivity;
import com.zensarix.view.custom.TintableImageView;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.base.TipTypeTable;
import com.dorralio.livesafesdk.tip.ReportTipActivity;
import com.dorralio.livesafesdk.tip.TipType;

import java.util.List;

public class ReportIncidentTypeAdapter extends RecyclerView.Adapter<ReportIncidentTypeAdapter.ViewHolder> implements DashboardApis {
    private List<TipType> tipTypeList;
    private Context context;

    /**
     * Value -1 marks the default entry, which hides its layout and shows its icon as selected.
     */
    private static final int DEFAULT_EVENT_VALUE = -1;

    public ReportIncidentTypeAdapter(Context context) {
        this.context = context;
        this.tipTypeList = ZensaRixSDK.getInstance().getOrganization().getTipTypes();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tip_select_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        TipType tipType = tipTypeList.get(position);

        // The default entry hides listLayoutView and loads no icon; the others load their icon URI
        // through Glide with animation turned off.
        if (tipType.getValue() == DEFAULT_EVENT_VALUE) {
            viewHolder.listLayoutView.setVisibility(View.GONE);
        } else {
            viewHolder.listLayoutView.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(Uri.parse(tipType.getIcon()))
                    .apply(new RequestOptions()
                            .dontAnimate())
                    .into(viewHolder.incidentImage);
        }

        // Screen readers hear the name followed by " button", so a type named "Fire" reads as
        // "Fire button".
        String contentDescription = tipType.getName() + " button";
        viewHolder.incidentText.setText(tipType.getName());
        viewHolder.itemView.setContentDescription(contentDescription);
        // Both branches set the selected state, so a recycled holder never keeps the previous
        // row's value.
        if (tipType.getValue() == DEFAULT_EVENT_VALUE) {
            viewHolder.incidentImage.setSelected(true);
        } else {
            viewHolder.incidentImage.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return tipTypeList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the list order changes.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout listLayoutView;
        TintableImageView incidentImage;
        TextView incidentText;

        public ViewHolder(View itemView) {
            super(itemView);
            listLayoutView = (LinearLayout) itemView.findViewById(R.id.list_layout_view);
            incidentImage = (TintableImageView) itemView.findViewById(R.id.incident_image_view);
            incidentText = (TextView) itemView.findViewById(R.id.incident_text);
            // The holder handles its own clicks, so each row opens its own tip type.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // report tip activity creation
            long type = tipTypeList.get(getAdapterPosition()).getValue();
            TipType selectedTipType = TipTypeTable.init(context).get(type);
            boolean displayOrg = false;
            // The cast requires the context given to the constructor to be an Activity, and that
            // activity receives the result.
            Intent intent = ReportTipActivity.createIntent(context, selectedTipType, displayOrg);
            ((Activity) context).startActivityForResult(intent, TipSelectActivity.REPORT_TIP_REQUEST_CODE);
        }
    }
}
