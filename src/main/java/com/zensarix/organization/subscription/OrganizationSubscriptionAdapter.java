/*
 * Shows organization subscriptions in a RecyclerView and draws the row for the organization the
 * user is signed into from a highlighted layout. The view type for each position compares ids with
 * the SDK's current organization. That type decides the layout in onCreateViewHolder and the
 * indicator tint and spoken description in onBindViewHolder. The adapter keeps the caller's list
 * rather than a copy, so addItem and removeItem change that list without notifying the view. A tap
 * passes the row's subscription to the listener set through setOnOrganizationSelectListener.
 */
package com.zensarix.organization.subscription;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.activities.R;
import com.dorralio.livesafesdk.base.ZensaRixSDK;

import java.util.ArrayList;
import java.util.List;

public class OrganizationSubscriptionAdapter extends RecyclerView.Adapter<OrganizationSubscriptionAdapter.ViewHolder> {
    private Context context;
    private OnSubscriptionSelectListener onOrganizationSelectListener;
    /**
     * Held by reference and may be null; getItemCount treats null as zero rows.
     */
    private List<OrganizationSubscription> organizationSubscriptions;
    /**
     * These are the view types returned by isUsersCurrentOrg; any type other than
     * USER_SELECTED_ORG gets the plain layout.
     */
    private static final int USER_ORG = 1;
    private static final int USER_SELECTED_ORG = 2;

    public List<OrganizationSubscription> getData() {
        return organizationSubscriptions;
    }

    OrganizationSubscriptionAdapter(Context context, ArrayList<OrganizationSubscription> subscriptions) {
        this.context = context;
        organizationSubscriptions = subscriptions;
    }

    void setOnOrganizationSelectListener(OnSubscriptionSelectListener onOrganizationSelectListener) {
        this.onOrganizationSelectListener = onOrganizationSelectListener;
    }

    /**
     * Swaps in the new list and redraws every row.
     */
    void refresh(List<OrganizationSubscription> subscriptions) {
        organizationSubscriptions = subscriptions;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the SDK's current organization on every call, so after the user switches
        // organization the rows change their look when they are rebound.
        return isUsersCurrentOrg(organizationSubscriptions.get(position));
    }

    @Override
    public OrganizationSubscriptionAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        int layout;
        if (viewType == USER_SELECTED_ORG) {
            layout = R.layout.abs_organization_item_highlighted_view;
        } else {
            layout = R.layout.abs_organization_item_view;
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new OrganizationSubscriptionAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final OrganizationSubscriptionAdapter.ViewHolder holder, int position) {
        final OrganizationSubscription subscription = organizationSubscriptions.get(position);
        holder.tvOrgName.setText(subscription.getOrganizationName());
        // A manual subscription makes the subtitle INVISIBLE rather than GONE, so the row keeps
        // the same height either way.
        if (!subscription.hasManualSubscription()) {
            holder.tvSubtitle.setText(context.getString(R.string.auto_subscribed));
            holder.tvSubtitle.setVisibility(View.VISIBLE);
        } else {
            holder.tvSubtitle.setVisibility(View.INVISIBLE);
        }

        // The selected row gets a white indicator and a content description made of a leading
        // space, the name, then the selected-organization text. Other rows get a grey indicator.
        if (getItemViewType(position) == USER_SELECTED_ORG) {
            holder.ivIndicator.setColorFilter(ContextCompat.getColor(context, com.dorralio.R.color.white));
            String selectedOrgContentDescription = " " + subscription.getOrganizationName() +
                    context.getResources().getString(com.dorralio.R.string.selected_organization_content_description);
            holder.tvOrgName.setContentDescription(selectedOrgContentDescription);
        } else {
            holder.ivIndicator.setColorFilter(ContextCompat.getColor(context, com.dorralio.R.color.text_color_grey));
        }
        // A leaf whose name equals its cartel name hides the cartel line. Names are compared here,
        // not ids.
        if (subscription.getOrganizationName().equals(subscription.getCartelName())) {
            holder.tvCartelName.setVisibility(View.GONE);
        } else {
            holder.tvCartelName.setText(subscription.getCartelName());
            holder.tvCartelName.setVisibility(View.VISIBLE);
        }
        // The listener is read when the tap happens, so it has to be set before any row can be
        // tapped.
        holder.itemView.setOnClickListener(view -> onOrganizationSelectListener.onSubscriptionSelectListener(subscription));
    }

    //Determine if the subscription is the org the user is currently signed into.
    //The id must also be positive because a signed-out user has an org id of 0
    private int isUsersCurrentOrg(OrganizationSubscription org) {
        if(ZensaRixSDK.getInstance().getOrganizationId() == org.getOrganizationId() && ZensaRixSDK.getInstance().getOrganizationId() > 0) {
            return USER_SELECTED_ORG;
        } else {
            return USER_ORG;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return organizationSubscriptions != null ? organizationSubscriptions.size() : 0;
    }

    public OrganizationSubscription getItem(int position) {
        return organizationSubscriptions.get(position);
    }

    /**
     * Neither this nor removeItem calls a notify method; the caller has to report the change so
     * RecyclerView stays in step with the list.
     */
    public void addItem(int position, OrganizationSubscription item) {
        organizationSubscriptions.add(position, item);
    }

    public void removeItem(int position) {
        organizationSubscriptions.remove(position);
    }

    /**
     * Looks each child view up once when the row is inflated. Both row layouts share these ids, so
     * one holder class serves both view types.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrgName;
        TextView tvDistance;
        RelativeLayout rlTop;
        TextView tvSubtitle;
        TextView tvCartelName;
        ImageView ivIndicator;

        public ViewHolder(View itemView) {
            super(itemView);
            tvOrgName = (TextView) itemView.findViewById(com.dorralio.R.id.tvOrgName);
            tvDistance = (TextView) itemView.findViewById(R.id.organization_distance);
            rlTop = (RelativeLayout) itemView.findViewById(com.dorralio.R.id.rlTop);
            tvSubtitle = (TextView) itemView.findViewById(R.id.organization_subtitle);
            tvCartelName = (TextView) itemView.findViewById(R.id.tvCartelName);
            ivIndicator = (ImageView) itemView.findViewById(R.id.ivIndicator);
        }
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an item's id changes whenever items move or are
        // inserted.
        return position;
    }

    interface OnSubscriptionSelectListener {
        void onSubscriptionSelectListener(OrganizationSubscription subscription);
    }
}
