/*
 * Shows organizations in a RecyclerView list with a selection state, a distance and an indicator
 * icon, and narrows the list by tag search. The constructor keeps the full list and a public-only
 * subset, and the visible list starts as a copy of that subset. ArrayFilter swaps the visible list
 * on each search and tells OrganizationSearchResultsListener whether anything matched before the
 * rows are refreshed. A row tap passes its organization to OnOrganizationSelectListener, so both
 * listeners must be set before rows are tapped or a filter runs.
 */
package com.zensarix.organization;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.activities.R;
import com.zensarix.interfaces.ItemTouchHelperCallback;
import com.zensarix.utils.UnitConverter;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.base.Organization;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;

public class OrganizationAdapter extends RecyclerView.Adapter<OrganizationAdapter.ViewHolder> implements Filterable,
        ItemTouchHelperCallback {
    /**
     * Listener to fetch callback when user switches org
     */
    public interface OnOrganizationSelectListener {
        void onOrganizationSelected(Organization org);
    }

    public interface OrganizationSearchResultsListener {
        void onHasResults();
        void onResultsEmpty();
    }

    /**
     * Full list as passed in. It is searched only once a query reaches three characters, so
     * non-public organizations can show up only then.
     */
    private ArrayList<Organization> unalteredOrganizationList;
    /**
     * Rows shown now. publishResults replaces this list rather than copying into it, so it may be
     * the same list as publicOrganizationList or a fresh search result.
     */
    private ArrayList<Organization> filteredOrganizationList;
    private Context context;

    private OnOrganizationSelectListener onOrganizationSelectListener;
    private OrganizationSearchResultsListener organizationSearchResultsListener;
    private ArrayList<Organization> publicOrganizationList;

    public OrganizationAdapter(Context context, ArrayList<Organization> organizationList) {
        this.context = context;
        unalteredOrganizationList = organizationList;
        // The observable has no scheduler, so subscribe runs synchronously and
        // publicOrganizationList is set before the copy below. An input with no public entries
        // still yields an empty list.
        Observable.from(organizationList).filter(organization -> organization.isPublic()).toList()
                .subscribe(organizations -> publicOrganizationList = (ArrayList<Organization>) organizations);

        filteredOrganizationList = new ArrayList<>(publicOrganizationList);
    }

    public void setOnOrganizationSelectListener(OnOrganizationSelectListener listener) {
        onOrganizationSelectListener = listener;
    }

    public void setOrganizationSearchResultsListener(OrganizationSearchResultsListener searchResultsListener) {
        organizationSearchResultsListener = searchResultsListener;
    }

    @Override
    public OrganizationAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.abs_organization_item_view, parent, false);

        final ViewHolder holder = new ViewHolder(v);

        holder.vCartelName = v.findViewById(R.id.tvCartelName);
        holder.tvOrgName = (TextView) v.findViewById(com.dorralio.R.id.tvOrgName);
        holder.tvDistance = (TextView) v.findViewById(R.id.organization_distance);
        holder.rlTop = (RelativeLayout) v.findViewById(com.dorralio.R.id.rlTop);
        holder.ivIndicator = (ImageView) v.findViewById(R.id.ivIndicator);

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Organization organization = filteredOrganizationList.get(position);
        // A row is marked selected only when its id equals the SDK's current organization id and
        // that id is above zero. A match with an id of zero or less leaves the selected state as
        // it was.
        if (ZensaRixSDK.getInstance().getOrganizationId() == filteredOrganizationList.get(position).getId()) {
            if (ZensaRixSDK.getInstance().getOrganizationId() > 0) {
                holder.rlTop.setSelected(true);
            }
        } else {
            holder.rlTop.setSelected(false);
        }

        // Distances of zero or less clear the text. The double goes to float through its
        // string form, e.g. 1234.5 becomes "1234.5" and then 1234.5f, before conversion to miles.
        if (organization.getDistance() > 0) {
            String distanceString = Double.toString(organization.getDistance());
            holder.tvDistance.setText(context.getString(R.string.org_distance_string,
                    UnitConverter.toMiles(Float.valueOf(distanceString))));
        } else {
            holder.tvDistance.setText("");
        }

        setIndicatorImage(holder, organization);

        holder.tvOrgName.setText(organization.getName());
        // The listener is called without a null check, so it must be set before any row is tapped.
        holder.itemView.setOnClickListener(view -> onOrganizationSelectListener.onOrganizationSelected(organization));

        // Turn off cartel name
        holder.vCartelName.setVisibility(View.GONE);
    }

    /**
     * Picks one of three indicator states, and having more than one leaf wins over being
     * subscribed. For example, a subscribed organization with 3 leaves shows the chevron, not the
     * check.
     */
    private void setIndicatorImage(ViewHolder holder, Organization organization) {
        // If we have more than 1 leaf, then display forward caret
        if (organization.getTotalLeaves() > 1) {
            holder.ivIndicator.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_chevron_right_black_24dp));
            // Clears the grey tint that a recycled row may still carry from the check state.
            holder.ivIndicator.clearColorFilter();
            holder.ivIndicator.setVisibility(View.VISIBLE);

            // If the user is subscribed to the org, show a check
        } else if (organization.isSubscribed()) {
            holder.ivIndicator.setImageDrawable(ContextCompat.getDrawable(context,
                    com.dorralio.R.drawable.ls_ic_done_50dp));
            holder.ivIndicator.setColorFilter(ContextCompat.getColor(context,
                    com.dorralio.R.color.text_color_grey));
            holder.ivIndicator.setVisibility(View.VISIBLE);

        } else {
            // INVISIBLE keeps the icon's layout space, unlike GONE.
            holder.ivIndicator.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return (filteredOrganizationList != null) ? filteredOrganizationList.size() : 0;
    }

    public Organization getItem(int position) {
        return filteredOrganizationList.get(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrgName;
        TextView tvDistance;
        RelativeLayout rlTop;
        View vCartelName;
        ImageView ivIndicator;

        public ViewHolder(View v) {
            super(v);
        }

    }

    @Override
    public void onItemDismiss(int position) {
    }

    @Override
    public Filter getFilter() {
        return new ArrayFilter();
    }

    /**
     * Keeps each organization that has at least one tag starting with the constraint, ignoring
     * case, in input order. For example, "ca" matches a tag "Campus" but not "Scam". The break
     * adds an organization only once even when several tags match. Null or empty tag lists never
     * match.
     */
    public List<Organization> getFilteredResults(String contraint, ArrayList<Organization> listToFilterFrom) {
        List<Organization> filteredResults = new ArrayList<>();

        for (int i = 0; i < listToFilterFrom.size(); i++) {
            Organization organization = listToFilterFrom.get(i);
            List<String> tags = organization.getTags();
            if (tags != null && !tags.isEmpty()) {
                for (String tag : organization.getTags()) {
                    if (tag.toLowerCase(Locale.getDefault()).startsWith(contraint.toLowerCase())) {
                        filteredResults.add(listToFilterFrom.get(i));
                        break;
                    }
                }
            }
        }

        return filteredResults;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever filtering removes or reorders rows.
        return position;
    }

    /**
     * Filter to set the data list to the current filtered list,
     */
    private class ArrayFilter extends android.widget.Filter {

        /**
         * Queries shorter than this search only public organizations, and longer ones search every
         * organization. For example, "ab" searches the public subset and "abc" searches the full
         * list.
         */
        private final int CHAR_COUNT_BEFORE_SEARCHING_PRIVATE_ORGS = 3;

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            if (constraint != null && constraint.length() != 0) {
                if (constraint.length() < CHAR_COUNT_BEFORE_SEARCHING_PRIVATE_ORGS) {
                    results.values = getFilteredResults(constraint.toString(), publicOrganizationList);
                } else {
                    results.values = getFilteredResults(constraint.toString(), unalteredOrganizationList);
                }
                if (results.values != null) {
                    results.count = ((List<Organization>) results.values).size();
                } else {
                    results.count = 0;
                }

            } else {
                // show public orgs
                results.values = publicOrganizationList;
                results.count = publicOrganizationList.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Assigns the result list itself. For an empty query that is publicOrganizationList;
            // for other queries it is the new ArrayList built by getFilteredResults, which this
            // cast relies on.
            filteredOrganizationList = (ArrayList<Organization>) results.values;
            if (results.count > 0) {
                // Called without a null check, so the search results listener must be set before
                // any filtering.
                organizationSearchResultsListener.onHasResults();
            } else {
                organizationSearchResultsListener.onResultsEmpty();
            }

            notifyDataSetChanged();
        }

    }

}
