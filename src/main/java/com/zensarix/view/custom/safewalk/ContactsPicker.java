/*
 * Shows a searchable, swipeable contact list and turns the user's selection into invitations. Each
 * constructor loads phone contacts and builds the web service. onFinishInflate binds the views and
 * then fetches the user's ZensaRix contacts. setContacts merges both lists through orderArray into
 * a new ContactListAdapter. selectionChange picks the bottom bar child from a selection and
 * walkStatus. The action button runs selectedContacts, which reads the pending contacts from
 * WatcherDataSource or SafeWalkDataSource, fills in ZensaRix ids, creates missing contacts on the
 * server one at a time, and hands the result to the RevealContactFAB's listener.
 */
package com.zensarix.view.custom.safewalk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.activities.R;
import com.zensarix.adapter.ContactListAdapter;
import com.zensarix.adapter.helper.ContactFetcher;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.controller.permission.PermissionHandler;
import com.zensarix.model.contact.ContactWebService;
import com.zensarix.model.database.SafeWalkDataSource;
import com.zensarix.model.database.WalkerDataSource;
import com.zensarix.model.database.WatcherDataSource;
import com.zensarix.model.objects.contact.Contact;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.retrofit.restadapter.ZensaRixRestAdapter;
import com.zensarix.retrofit.rxoperator.RetryWithDelay;
import com.zensarix.safewalk.ui.ContactIsoCaptureActivity;
import com.zensarix.view.custom.safewalk.overlay.fabs.RevealContactFAB;
import com.dorralio.livesafesdk.base.ZensaRixSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Lists the user's ZensaRix contacts above the phone contacts, each group under a header row. The
 * bottom bar switches between info text and an action button depending on the selection and the
 * walk status.
 */
public class ContactsPicker extends LinearLayout implements ContactListAdapter.ContactListDelegate {

    /**
     * Starts as the phone contacts, or empty without READ_CONTACTS. orderArray inserts the headers
     * and ZensaRix contacts at its front, and the result is the list given to the adapter.
     */
    private ArrayList<Contact> contacts;
    /**
     * Null until setContacts runs, so removeContact and crossReferenceZensarixContacts need
     * setContacts to have run first.
     */
    private ArrayList<Contact> zensarixContacts;
    View progressView;
    private RevealContactFAB revealContactFAB;

    private ContactListAdapter contactsAdapter;

    @Inject PrefUserInfo prefUserInfo;

    /**
     * Defaults to TRACKING. setContacts passes the current value into each new adapter, so a
     * status set earlier still reaches it.
     */
    private ContactListAdapter.WalkStatus walkStatus = ContactListAdapter.WalkStatus.TRACKING;

    private ContactWebService webService;


    RecyclerView mContactsList;
    EditText etSearchContacts;
    TextView bStartSafeWalk;
    TextView tvInfo;
    ViewAnimator vaBottomBar;


    public ContactsPicker(Context context) {
        super(context);
        inflate(context);
        // A view built in code rather than inflated from XML doesn't get onFinishInflate from the
        // framework, so it is called here to bind the views and start loading.
        this.onFinishInflate();
    }

    public ContactsPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context);
    }

    public ContactsPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context);
    }

    /**
     * Runs from every constructor before onFinishInflate, so contacts and webService exist when
     * the fetch there starts.
     */
    private void inflate(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.fragment_contacts, this, true);

        contacts = new ArrayList<Contact>();

        // Phone contacts load only when READ_CONTACTS is granted. Otherwise the list holds just
        // the ZensaRix contacts and the headers.
        if(PermissionHandler.isPersmissionGranted(context, Manifest.permission.READ_CONTACTS)){
            ContactFetcher contactFetcher = new ContactFetcher(getContext());
            // load phone contacts
            contacts = contactFetcher.fetchAll();
        }
        webService = new ZensaRixRestAdapter(false).build()
            .create(ContactWebService.class);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Sets prefUserInfo, which inviteNext reads, so it must come before any invite.
        NetComponent.getInstance().inject(this);

        setOrientation(LinearLayout.VERTICAL);

        // Views are bound before the fetch below because setContacts, which runs synchronously in
        // the else branch, uses mContactsList.
        mContactsList = (RecyclerView) findViewById(R.id.lvContacts);
        etSearchContacts = (EditText) findViewById(R.id.etSearchContacts);
        tvInfo = (TextView) findViewById(R.id.tvInfo);
        bStartSafeWalk = (TextView) findViewById(R.id.bStartSafeWalk);
        bStartSafeWalk.setOnClickListener(view -> selectedContacts());
        progressView = findViewById(R.id.indefinite_address_loader);

        vaBottomBar = (ViewAnimator) findViewById(R.id.vaBottomBar);
        setClickable(true);
        Animation slideInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom);
        Animation slideOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_bottom);
        vaBottomBar.setInAnimation(slideInAnimation);
        vaBottomBar.setOutAnimation(slideOutAnimation);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mContactsList.setLayoutManager(mLayoutManager);

        etSearchContacts.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // contactsAdapter stays null until setContacts runs, so text typed before then is
                // not applied as a filter.
                if(contactsAdapter != null) {
                    contactsAdapter.getFilter().filter(s.toString());
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // Swipe-only callback: drag directions are 0 and onMove refuses every move.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

            @Override
            public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                Contact item = contactsAdapter.getItem(viewHolder.getAdapterPosition());
                // Rows whose zensarixId is null get 0 swipe directions, so they can't be swiped
                // away.
                if (item.zensarixId == null) return 0;
                return super.getSwipeDirs(recyclerView, viewHolder);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                contactsAdapter.onItemDismiss(viewHolder.getAdapterPosition());
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
                return false;
            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(mContactsList);

        // The fetch runs on the io scheduler and results arrive on the main thread, because
        // setContacts touches views. The progress view covers every retry from RetryWithDelay. On
        // final failure the error is logged and setContacts is called with no ZensaRix contacts.
        if( ZensaRixSDK.getInstance().getUser() != null ) {
            webService.getContacts(ZensaRixSDK.getInstance().getUser().getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay())
                .doOnSubscribe(() -> progressView.setVisibility(View.VISIBLE))
                .doAfterTerminate(() -> progressView.setVisibility(View.GONE))
                .subscribe(
                    rsp -> setContacts((ArrayList<Contact>) rsp.contacts),
                    e -> {Timber.e(e, "Unable to fetch contacts for contacts picker");
                        setContacts(new ArrayList<>());
                });
        } else {
            setContacts(new ArrayList<>());
        }
    }

    public void setRevealContactFAB(RevealContactFAB revealContactFAB) {
        this.revealContactFAB = revealContactFAB;
    }


    /**
     * Mutates contacts and sorts zensarixContacts in place. Each insert goes to index 0, so the
     * list is built back to front. ZensaRix B, A and phone X, Y give [SafeWalk header, A, B,
     * Contacts header, X, Y]. The SafeWalk header appears only when there are ZensaRix contacts.
     */
    public void orderArray() {
        // add contacts header
        Contact contactsHeader = new Contact("-1", getContext().getString(R.string.contacts));
        contactsHeader.type = -1;
        contacts.add(0, contactsHeader);

        // sort safewalk contacts
        Collections.sort(zensarixContacts, new AlphaContactsComparator());

        // append SafeWalk Contacts at beginning of array
        contacts.addAll(0, zensarixContacts);

        if(zensarixContacts.size() > 0) {
            // add safewalk contacts header
            Contact safeWalkContactsHeader = new Contact("-1", getContext().getString(R.string.safewalk_contacts));
            safeWalkContactsHeader.type = -1;
            contacts.add(0, safeWalkContactsHeader);
        }
    }

    /**
     * A null list is ignored. Each call builds a new adapter with the current walkStatus and
     * replaces the previous one on the RecyclerView.
     */
    public void setContacts(ArrayList<Contact> safeWalkContacts) {
        if (safeWalkContacts != null) {
            zensarixContacts = safeWalkContacts;

            // order the list of contacts from zensarix and phone
            orderArray();

            // pass to the adapter
            contactsAdapter = new ContactListAdapter(getContext(), contacts, this, walkStatus );

            // setup view
            mContactsList.setAdapter(contactsAdapter);
        }
    }

    /**
     * Child 0 of vaBottomBar is the info text and child 1 the action button; showInfoText and
     * showActionButton use the same indices.
     */
    private boolean isShowingInfoText() {
        return vaBottomBar.getDisplayedChild() == 0;
    }

    private boolean isShowingActionButton() {
        return vaBottomBar.getDisplayedChild() == 1;
    }



    private void showInfoText() {
        bottomBarDisplayChild(0);
    }

    private void showActionButton() {
        bottomBarDisplayChild(1);
    }

    /**
     * In PASSIVE_OR_ACTIVE the action button appears only if at least one selected contact is not
     * yet in the walk according to WalkerDataSource. For example, two selected contacts already in
     * the walk, or an empty list, show the info text. Other statuses show the button for any
     * non-empty selection.
     */
    public void selectionChange(List<Contact> list) {
        if ( walkStatus == ContactListAdapter.WalkStatus.PASSIVE_OR_ACTIVE ) {
            boolean invitableContactsSelected = false;
            for(Contact contact : list)
                if ( !WalkerDataSource.getInstance().isContactInSafeWalk(contact) )
                    invitableContactsSelected = true;
            if ( invitableContactsSelected )
                showActionButton();
            else {
                showInfoText();
            }
        } else {
            int size = list.size();
            if (size == 0) {
                showInfoText();
            } else if (size > 0) {
                if(walkStatus == ContactListAdapter.WalkStatus.WATCHER_INITIATED) {
                    // In WATCHER_INITIATED the button reads the invite string followed by name[0]
                    // from the first selected contact's split full name.
                    String[] name = Contact.splitName(list.get(0).getFullName());
                    bStartSafeWalk.setText(String.format("%s %s", getContext().getString(R.string.invite), name[0]));
                }
                showActionButton();
            }
        }
    }

    /**
     * Only zensarixContacts changes; the displayed list and the adapter stay as they are.
     */
    public void removeContact(Contact contact) {
        zensarixContacts.remove(contact);
    }

    private void bottomBarDisplayChild(int childIndex) {
        // Skips setDisplayedChild when that child is already shown, so the slide animations don't
        // replay.
        if (vaBottomBar.getDisplayedChild() != childIndex) {
            vaBottomBar.setDisplayedChild(childIndex);
        }
    }

    public void hideProgress() {
        progressView.setVisibility(View.GONE);
    }


    /**
     * Sets zensarixId on every pending contact whose phonenumber equals the given contact's
     * exactly. It returns id unchanged so it can sit in inviteNext's map chain.
     */
    private String successfullyAddedContact(String id, Contact contact) {
        for(Contact pendingContact : getPendingContacts()) {
            if ( pendingContact.phonenumber.equals(contact.phonenumber) )
                pendingContact.zensarixId = id;
        }
        return id;
    }

    /**
     * A watcher-initiated walk keeps its pending contacts in WatcherDataSource, also while a
     * walker session exists.
     */
    private List<Contact> getPendingContacts() {
        return (walkStatus == ContactListAdapter.WalkStatus.WATCHER_INITIATED
                ? WatcherDataSource.getInstance() : SafeWalkDataSource.getInstance()).getPendingContacts();
    }

    /**
     * Contacts without a zensarixId are first created on the server, and the first returned
     * contactid is used. Contacts that already have an id emit it at once with no network call.
     */
    private Observable<String> inviteNext(Contact contact){
        String[] name = Contact.splitName(contact.name);

        if(TextUtils.isEmpty(contact.zensarixId)) {
            // name[0] and name[1] from splitName go to the server as two name parts, along with
            // prefUserInfo's id, the phone number and the ISO code.
            return webService.addContact(prefUserInfo.getId(), name[0], name[1], contact.phonenumber, contact.isoCode)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .map( rsp -> rsp.contactIds.get(0).contactid )
                    .map(s -> successfullyAddedContact(s, contact));
        } else {
            return Observable.just(successfullyAddedContact(contact.zensarixId, contact));
        }
    }

    /**
     * PhoneNumberUtils.compare ignores formatting differences. The first match wins, and with no
     * match zensarixId is left as it is.
     */
    private void crossReferenceZensarixContacts(Contact contact) {
        for (int i = 0; i < zensarixContacts.size(); i++) {
            Contact realContact = zensarixContacts.get(i);
            // For example, "555-123-4567" and "5551234567" match here.
            if(PhoneNumberUtils.compare(contact.phonenumber, realContact.phonenumber)) {
                contact.zensarixId = realContact.zensarixId;
                return;
            }
        }
    }


    public void selectedContacts() {
        // The keyboard is hidden and the progress view shown before any early return below.
        dismissKeyboard(etSearchContacts);
        progressView.setVisibility(View.VISIBLE);

        List<Contact> contacts = getPendingContacts();

        // before we add contacts lets see if they have zensarixIds
        for (Contact contact : contacts) {
            // The first contact that needs an ISO code stops the whole flow: the progress view is
            // hidden and ContactIsoCaptureActivity starts for a result. Earlier contacts are
            // already cross-referenced, later ones are not, and no invite is sent. The context
            // must be an Activity for this cast.
            if ( contact.needsIso() ) {
                progressView.setVisibility(View.GONE);
                ((Activity) getContext()).startActivityForResult( ContactIsoCaptureActivity.createIntent(getContext(), contact), ContactIsoCaptureActivity.REQUEST_ACTIVITY);
                return;
            } else {
                crossReferenceZensarixContacts(contact);
            }
        }

        // concatMap invites the contacts one at a time in list order, and toList waits for all of
        // them, so the success callback runs once. A single failure skips the rest and goes to the
        // error handler.
        Observable.from(contacts)
            .subscribeOn(Schedulers.computation())
            .concatMap(this::inviteNext)
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                next -> {
                    // The pending list is read again because inviteNext wrote ids into its
                    // contacts. The cast needs getPendingContacts to return an ArrayList, and
                    // revealContactFAB must already be set through setRevealContactFAB.
                    ArrayList<Contact> invitedContacts = (ArrayList<Contact>) getPendingContacts();
                    revealContactFAB.updateCapsule(invitedContacts);
                    // Without a listener only the capsule is updated.
                    if ( revealContactFAB.contactPickerListener != null ) {
                        // WALKER + WATCHER ACTIVE INITIATED SAFEWALK CASES
                        // these two cases need to start the safewalk
                        if ( (walkStatus == ContactListAdapter.WalkStatus.TRACKING ) || (walkStatus == ContactListAdapter.WalkStatus.WATCHER_INITIATED))
                            revealContactFAB.contactPickerListener.startSafeWalkWithContacts(invitedContacts);
                            // WATCHER PASSIVE OR ACTIVE CASE
                            // simply invites the contacts for an ongoing safewalk
                        else {
                            revealContactFAB.contactPickerListener.contactsInvited(invitedContacts);
                        }
                    }

                },
                e -> {e.printStackTrace();
                    // Any failed invite lands here. Ids already written by earlier invites in this
                    // run stay on their contacts.
                    progressView.setVisibility(View.GONE);
                    Toast.makeText(getContext(), getContext().getString(R.string.connectivity_error_toast), Toast.LENGTH_LONG).show();
                });
    }

    private void dismissKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void setWalkStatus(ContactListAdapter.WalkStatus walkStatus) {
        this.walkStatus = walkStatus;
        // If no adapter exists yet, setContacts later passes the stored status into the new one.
        if (contactsAdapter != null) {
            contactsAdapter.setWalkStatus(walkStatus);
        }
        updateBottomAnimator();
    }

    public ContactListAdapter.WalkStatus getWalkStatus(){
        return walkStatus;
    }

    private void updateBottomAnimator() {
        switch(walkStatus) {
            case TRACKING:
                tvInfo.setText(getContext().getString(R.string.sw_contact_alert_friends));
                bStartSafeWalk.setText(getContext().getString(R.string.start_safewalk));
                break;
            case PASSIVE_OR_ACTIVE:
                tvInfo.setText(getContext().getString(R.string.sw_contact_friends_limit_info));
                bStartSafeWalk.setText(getContext().getString(R.string.invite));
                // Reapplies the pending selection so the bar matches the new status at once. The
                // other two statuses only change texts and leave the displayed child as it is.
                selectionChange(SafeWalkDataSource.getInstance().getPendingContacts());
                break;
            case WATCHER_INITIATED:
                tvInfo.setText(getContext().getString(R.string.sw_contact_invite_walker));
                bStartSafeWalk.setText(getContext().getString(R.string.invite));
                break;
        }
    }

    public class AlphaContactsComparator implements Comparator<Contact> {
        public int compare(Contact o1, Contact o2) {
            // Case-insensitive by full name, so "alice" sorts before "Bob".
            return o1.getFullName().compareToIgnoreCase(o2.getFullName());
        }
    }
}
