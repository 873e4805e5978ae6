/*
 * Backs a RecyclerView of contacts mixed with header rows, adding a name filter and tap-to-select
 * behaviour that depends on the current WalkStatus. Rows are always read from filteredList, which
 * ArrayFilter swaps for a subset of contacts whose names contain the filter text. The active
 * filter text is kept so bindItem can colour the match inside each name. Taps go through
 * selectViewHolder to one of three selection rules, which record picks as pending contacts in
 * SafeWalkDataSource or WatcherDataSource and report them through ContactListDelegate. Swiping a
 * row away removes it at once and sends a delete request to the server.
 */
package com.zensarix.adapter;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.bignerdranch.android.multiselector.SwappingHolder;
import com.fullstory.instrumentation.InstrumentInjector;
import com.zensarix.activities.R;
import com.zensarix.adapter.helper.SwipeActionDelegate;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.model.database.SafeWalkDataSource;
import com.zensarix.model.database.WalkerDataSource;
import com.zensarix.model.database.WatcherDataSource;
import com.zensarix.model.objects.contact.Contact;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.view.custom.safewalk.SafeWalkContactInitialView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.ViewHolder> implements Filterable, SwipeActionDelegate {

    private static final String TAG = ContactListAdapter.class.getSimpleName();

    /**
     * A row is a header when its contact's type field equals TYPE_HEADER; every other row is drawn
     * as an item.
     */
    public static final int TYPE_HEADER = -1; public static final int TYPE_ITEM = 0;

    /**
     * Last constraint published by ArrayFilter, used by bindItem for highlighting; it starts
     * empty, so nothing is highlighted before any filtering.
     */
    private CharSequence filterContraint;

    ContactListDelegate delegate;

    /**
     * Picks the selection rule in selectViewHolder: TRACKING and PASSIVE_OR_ACTIVE cap picks at
     * MAX_CONTACTS, while WATCHER_INITIATED keeps a single pending contact.
     */
    public enum WalkStatus {TRACKING, PASSIVE_OR_ACTIVE, WATCHER_INITIATED};
    WalkStatus walkStatus;

    /**
     * Filled by the NetComponent injection in the constructor; makeDeleteContactRequest sends its
     * id with each delete.
     */
    @Inject PrefUserInfo prefUserInfo;

    public ContactListAdapter(Context context, ArrayList<Contact> mContactList, ContactListDelegate contactListDelegate, WalkStatus walkStatus) {
        filterContraint = "";

        // Injection runs first in the constructor so prefUserInfo is set before anything else uses
        // the adapter.
        NetComponent.getInstance().inject(this);

        mMultiSelector = new MultiSelector();
        mMultiSelector.setSelectable(true);

        this.delegate = contactListDelegate;

        this.mContext = context;
        this.mList = mContactList;
        // mList and filteredList start as the same list object; they only become separate lists
        // once a non-empty filter publishes a new list.
        this.filteredList = mContactList;
        phoneAdapter = new PhoneAdapter(context);

        this.walkStatus = walkStatus;
    }

    public void setWalkStatus(WalkStatus walkStatus) {
        this.walkStatus = walkStatus;
    }

    /**
     * The position indexes filteredList, so it must be within the filtered rows, not the full
     * list.
     */
    private boolean isPositionHeader(int position) {
        Contact contact = filteredList.get(position);

        return contact.type == TYPE_HEADER;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position)) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Resets both lists to the given one and redraws everything; filterContraint keeps its old
     * value, so the old highlight text still applies to the new rows.
     */
    public void setData(ArrayList<Contact> mContactList) {
        this.mList = mContactList;
        this.filteredList = mContactList;
        notifyDataSetChanged();
    }

    /**
     * Upper bound on pending plus existing walk contacts, checked in selectContactTracking.
     */
    public static final int MAX_CONTACTS = 3;

    MultiSelector mMultiSelector;

    private ArrayList<Contact> mList;

    protected Context mContext;

    protected ArrayList<Contact> filteredList;

    PhoneAdapter phoneAdapter;

    @Override
    public ContactListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View v = null;

        switch (viewType) {
            case TYPE_HEADER:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_header_contact, viewGroup, false);
                break;

            case TYPE_ITEM: {
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_contact, viewGroup, false);
                break;
            }
            default:
                // When no layout matches viewType specified. Default to item.
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_contact, viewGroup, false);
                break;
        }

        return new ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {

        int viewType = viewHolder.getItemViewType();

        switch (viewType) {
            case TYPE_HEADER:
                bindHeader(viewHolder, i);
                break;

            case TYPE_ITEM: {
                bindItem(viewHolder, i);
                break;
            }
            default:
                // Not sure what type of view this is or has been added.
                InstrumentInjector.log_d(TAG, "Unknown contact type");
        }
    }

    public void bindItem(final ViewHolder viewHolder, int i) {
        // The phone number is formatted by PhoneNumberUtils and then has its dashes turned into
        // dots, so a formatted 555-123-4567 shows as 555.123.4567.
        Contact contact = filteredList.get(i);

        if (contact != null) {

            String fullName = contact.getFullName();
            viewHolder.tvName.setText(fullName);

            String phoneNumber = PhoneNumberUtils.formatNumber(contact.phonenumber).replace('-', '.');
            viewHolder.tvPhone.setText(phoneNumber);

            String nameFilter = this.filterContraint == null ? "" : this.filterContraint.toString();
            int grey = ContextCompat.getColor(mContext, com.dorralio.R.color.ex_ex_light_gray);

            // Highlights any search found in name.
            highlightSearchString(viewHolder.tvName, nameFilter, grey);

            // Populate the contact initial icon.
            viewHolder.contactInitialView.populateView(contact);
        }

        // Mirrors the contact's selected flag onto rlTop so the row layout can style selected
        // rows.
        viewHolder.rlTop.setSelected(contact.selected);

        // Reads the holder's current adapter position at tap time rather than the bound index i,
        // since rows can shift after binding; NO_POSITION means the holder is not attached to a
        // row, so the tap is ignored.
        viewHolder.itemView.setOnClickListener(v -> {
            int i1 = viewHolder.getAdapterPosition();
            if (i1 == RecyclerView.NO_POSITION) {
                return;
            }
            final Contact tappedContact = filteredList.get(i1);

            // Passes the inverse of the current flag, so each tap toggles the contact.
            selectViewHolder(viewHolder, tappedContact, !tappedContact.selected);
        });
    }

    /**
     * Colours only the first case-insensitive match: the start is the match index in the
     * lowercased text and the end adds the search length, so filter "an" on "Dana" colours
     * characters 1 to 3.
     */
    private void highlightSearchString(TextView tv, String searchString, int color) {
        if (searchString.length() == 0) {
            return;
        }

        String original = tv.getText().toString().toLowerCase();

        if (!original.contains(searchString.toLowerCase())) {
            return;
        }

        SpannableStringBuilder spantext = new SpannableStringBuilder(tv.getText().toString());
        spantext.setSpan(new ForegroundColorSpan(color), original.indexOf(searchString.toLowerCase()),
                original.indexOf(searchString.toLowerCase()) + searchString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(spantext);
    }

    /**
     * Sets the flag first, then checks the limit: a new pick is kept only while pending plus walk
     * contacts number fewer than MAX_CONTACTS. With 1 walk contact and 2 pending (3 in all), the
     * flag is turned back off and a warning toast is shown. Deselection always removes the contact
     * from pending. Each change that goes through sends the new pending list to the delegate.
     */
    private void selectContactTracking(final ViewHolder viewHolder, boolean select) {
        final Contact contact = filteredList.get(viewHolder.getAdapterPosition());
        contact.selected = select;

        List<Contact> pendingContact = SafeWalkDataSource.getInstance().getPendingContacts();
        List<Contact> contacts = SafeWalkDataSource.getInstance().getContacts();

        if (select) {
            if (pendingContact.size() + contacts.size() < MAX_CONTACTS) {
                SafeWalkDataSource.getInstance().addPendingContact(contact);
                delegate.selectionChange(SafeWalkDataSource.getInstance().getPendingContacts());
            } else {
                contact.selected = false;
                Toast.makeText(mContext, mContext.getString(R.string.contact_select_limit_warning), Toast.LENGTH_LONG).show();
            }
        } else {
            SafeWalkDataSource.getInstance().removePendingContact(contact);
            delegate.selectionChange(SafeWalkDataSource.getInstance().getPendingContacts());
        }

        // Redraws this row so its selected state, including a reverted one, shows at once.
        notifyItemChanged(viewHolder.getAdapterPosition());
    }

    /**
     * All none tracking notification events control, wether a contact should be selectable or not.
     * @param viewHolder         viewholder that was interacted with.
     * @param tappedContact      contact the user tapped on.
     * @param select             true if contact is became selected. false other wise.
     */
    private void selectContactPassiveActive(ViewHolder viewHolder, Contact tappedContact, boolean select) {

        // Selecting follows the tracking rules. Deselecting goes through them only if
        // WalkerDataSource reports the contact is not in the safe walk; otherwise the row stays
        // selected and nothing is reported.
        if (select) {
            selectContactTracking(viewHolder, select);
        } else {
            if(!WalkerDataSource.getInstance().isContactInSafeWalk(tappedContact)) {
                selectContactTracking(viewHolder, select);
            }
            else {
                /*
                    If contact is being watched, do not allow user to deselect
                    the contact. Do not send any notifation.
                */
            }
        }
    }

    /**
     * Single selection: clears the flag and pending entry of every pending watcher contact, then
     * adds the tapped one. The loop walks a copy, so removals through the data source cannot
     * disturb the iteration. Deselect taps do nothing in this mode.
     */
    private void selectContactWatcherInitiated(ViewHolder viewHolder, boolean select) {
        if (select) {

            List<Contact> walkerPendingContact = new ArrayList<>(WatcherDataSource.getInstance().getPendingContacts());
            for (Contact contact : walkerPendingContact) {
                contact.selected = false;
                WatcherDataSource.getInstance().removePendingContact(contact);
            }

            Contact contact = filteredList.get(viewHolder.getAdapterPosition());
            contact.selected = select;

            WatcherDataSource.getInstance().addPendingContact(contact);
            // A full redraw is needed because rows elsewhere in the list may have just lost their
            // selected state.
            notifyDataSetChanged();

            delegate.selectionChange(WatcherDataSource.getInstance().getPendingContacts());
        }
    }

    public void selectViewHolder(final ViewHolder viewHolder, Contact tappedContact, boolean select) {
        switch (walkStatus) {
            case WATCHER_INITIATED:
                selectContactWatcherInitiated(viewHolder, select);
                break;

            case TRACKING:
                selectContactTracking(viewHolder, select);
                break;

            case PASSIVE_OR_ACTIVE:
                selectContactPassiveActive(viewHolder, tappedContact, select);
                break;
        }
    }

    /**
     * Header rows show only the name; no click listener is set on them.
     */
    public void bindHeader(final ViewHolder viewHolder, int i) {
        Contact contact = filteredList.get(i);

        String fullName = contact.getFullName();
        viewHolder.tvName.setText(fullName);
    }

    public Contact getItem(int i) {
        return filteredList.get(i);
    }

    /**
     * Both layouts use this holder, which looks up the same views in each; bindHeader uses only
     * tvName, and selection display is tied to mMultiSelector through SwappingHolder.
     */
    public class ViewHolder extends SwappingHolder {

        RelativeLayout rlTop;
        TextView tvName, tvPhone;
        SafeWalkContactInitialView contactInitialView;

        public ViewHolder(View v) {
            super(v, mMultiSelector);

            rlTop = (RelativeLayout) v.findViewById(com.dorralio.R.id.rlTop);
            tvName = (TextView) v.findViewById(R.id.tvName);
            tvPhone = (TextView) v.findViewById(R.id.tvPhone);
            contactInitialView = (SafeWalkContactInitialView) v.findViewById(com.dorralio.R.id.initials_view);
        }
    }

    @Override
    public long getItemId(int position) {
        // Every row reports NO_ID, so RecyclerView cannot match rows by stable id across updates.
        return RecyclerView.NO_ID;
    }

    @Override
    public int getItemCount() {
        if (filteredList != null) {
            return filteredList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new ArrayFilter; it keeps no state of its own, and its results are
        // written into the adapter's fields.
        return new ArrayFilter();
    }

    private class ArrayFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new Filter.FilterResults();

            // A null or empty prefix restores the full mList; any other prefix produces the
            // name-match subset, with the count taken from its size.
            if (prefix != null && prefix.length() != 0) {
                results.values = getFilteredResults(prefix.toString());

                if (results.values != null) {
                    results.count = ((ArrayList<Contact>)results.values).size();
                }
                else {
                    results.count = 0;
                }
            } else {
                results.values = mList;
                results.count = mList.size();
            }

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // The list and its constraint are swapped together before the redraw, so highlighting
            // always matches the rows on screen.
            filteredList = (ArrayList<Contact>) results.values;
            filterContraint = constraint;
            notifyDataSetChanged();
        }
    }

    /**
     * Matches a case-insensitive substring anywhere in the full name, not just a prefix: "ann"
     * matches "Joanna". Header rows stay only when their own names match.
     */
    public List<Contact> getFilteredResults(String constraint) {
        ArrayList<Contact> results = new ArrayList<>();

        for (int i = 0; i < mList.size(); i++) {
            String contactName = mList.get(i).getFullName();
            String filteredName = contactName.toLowerCase(Locale.getDefault());

            if (filteredName.contains(constraint.toLowerCase())) {
                results.add(mList.get(i));
            }
        }

        return results;
    }

    //Swipe Delegate Actions_______________________________________
    @Override
    public void onItemDismiss(int position) {

        // The row is removed from filteredList and the view straight away, before the server
        // answers; if the request fails, an error toast is shown but the row is not put back.
        Contact contact = filteredList.get(position);

        //Perform Delete Contact Request to remove Phone Contact
        makeDeleteContactRequest(contact);

        //Trigger list update
        filteredList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Used to remove Phone Contact
     */
    private void makeDeleteContactRequest(final Contact contact) {

        // On success the delegate is told to remove the contact and a confirmation toast is shown;
        // on error the stack trace is printed and a generic error toast is shown.
        ZensaRixApplication.getInstance().api.deleteContact(prefUserInfo.getId(), contact.zensarixId)
                .subscribe(
                        contactRsp -> {
                            delegate.removeContact(contact);
                            Toast.makeText(mContext, mContext.getString(R.string.remove_contact_success),
                                    Toast.LENGTH_SHORT).show();
                        },
                        error -> {
                            error.printStackTrace();
                            Toast.makeText(mContext, mContext.getString(R.string.generic_error), Toast.LENGTH_LONG).show();
                        }
                );
    }

    /**
     * Implemented by the screen that hosts the list: removeContact is called after a server-side
     * delete succeeds, and selectionChange is called with the current pending list after each
     * accepted selection change.
     */
    public interface ContactListDelegate {
        void removeContact(Contact contact);
        void selectionChange(List<Contact> list);
    }
}
