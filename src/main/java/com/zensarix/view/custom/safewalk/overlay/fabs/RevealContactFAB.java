/*
 * A RevealFAB that doubles as a capsule holding the initials of up to three chosen contacts. Its
 * secondary view is a ContactsPicker created during inflate, and the picker also holds the walk
 * status that the methods here read. updateCapsule stores the list. When the main view appears,
 * through this class acting as its own reveal listener, the FAB animates its height to fit the
 * rows and then notifyWatchersChanged fills them. open does the reverse: it collapses to FAB size
 * and then reveals the picker.
 */
package com.zensarix.view.custom.safewalk.overlay.fabs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.zensarix.activities.R;
import com.zensarix.adapter.ContactListAdapter;
import com.zensarix.model.objects.contact.Contact;
import com.zensarix.view.custom.safewalk.ContactsPicker;
import com.zensarix.view.custom.safewalk.SafeWalkContactInitialView;
import com.zensarix.view.custom.safewalk.overlay.OnRevealChangeListener;

import java.util.ArrayList;

public class RevealContactFAB extends RevealFAB implements OnRevealChangeListener {
    /**
     * Holds the three initials views from reveal_fab_contacts, which notifyWatchersChanged fills
     * by index.
     */
    LinearLayout llContactContainer;
    /**
     * Stays non-null, because updateCapsule replaces a null list with an empty one.
     */
    ArrayList<Contact> contacts = new ArrayList<>();
    /**
     * Receives taps on the contact initials. While it is null, those taps are ignored.
     */
    public ContactPickerListener contactPickerListener;

    public RevealContactFAB(Context context) {
        super(context);
    }

    public RevealContactFAB(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RevealContactFAB(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void inflate(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.reveal_fab_contacts, this, true);

        llContactContainer = (LinearLayout) findViewById(R.id.llContactContainer);
        // setupSecondView only places and hides secondView, so the picker must be created here first.
        secondView = new ContactsPicker(getContext());
        ((ContactsPicker) secondView).setRevealContactFAB(this);

        // Registering itself is what makes onMainViewAppeared run when the FAB returns to its main
        // view.
        setOnRevealChangeListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ivIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.add_watcher));

        ivIcon.setContentDescription(getResources().getString(R.string.add_contacts_content_description));

    }

    @Override
    public void setupSecondView() {
        // In the screen the picker lies below the SafeWalk bar, which keeps its own touches.
        LayoutParams place = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        place.addRule(BELOW, R.id.safeWalkActionBar);
        secondView.setLayoutParams(place);
        secondView.setVisibility(View.GONE);
    }

    public void setContactPickerListener(ContactPickerListener contactPickerListener) {
        this.contactPickerListener = contactPickerListener;
    }

    /**
     * The walk status is stored in the picker, and onMainViewAppeared and notifyWatchersChanged
     * read it to pick the row count and icon visibility.
     */
    public void makePassiveOrActive() {
        ((ContactsPicker) secondView).setWalkStatus(ContactListAdapter.WalkStatus.PASSIVE_OR_ACTIVE);
    }

    /**
     * With the add icon hidden and the watcher-initiated status set, the expand animation leaves
     * out the icon's row.
     */
    public void displayAsWatcherFAB() {
        ivIcon.setVisibility(GONE);
        ((ContactsPicker) secondView).setWalkStatus(ContactListAdapter.WalkStatus.WATCHER_INITIATED);
    }

    /**
     * Only stores the list. The rows are redrawn only after the next expand animation or a direct
     * call to notifyWatchersChanged.
     */
    public void updateCapsule(ArrayList<Contact> contacts) {
        if (contacts != null) {
            this.contacts = contacts;
        } else {
            this.contacts = new ArrayList<>();
        }
    }

    /**
     * With contacts present, the rows are hidden and the height shrinks from its measured value to
     * fab_size. The reveal of the picker starts only in onAnimationEnd, after the collapse. An
     * empty list reveals at once.
     */
    @Override
    public void open() {
        //if we have contacts already...
        if(contacts != null && contacts.size() != 0){
            //then we want to close the FAB.
            llContactContainer.setVisibility(GONE);

            //change height of fab to "collapse"
            ValueAnimator valueAnimator = ValueAnimator.ofInt(getMeasuredHeight(), getResources().getDimensionPixelSize(R.dimen.fab_size));
            // Each frame writes the animated height into the layout params and requests a new
            // layout, so the FAB resizes smoothly.
            valueAnimator.addUpdateListener(animation -> {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = getLayoutParams();
                params.height = value;
                setLayoutParams(params);
                requestLayout();
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    RevealContactFAB.super.open();
                }
            });
            valueAnimator.setDuration(ANIMATION_DURATION_STRETCH);
            valueAnimator.start();

        } else {
            super.open();
        }
    }

    public void hideProgressBar() {
        ((ContactsPicker) secondView).hideProgress();
    }

    /**
     * With no contacts the FAB uses the round selector background, and with any contacts it uses
     * the flat capsule background.
     */
    private void updateBackground() {
        setBackground((contacts == null || contacts.size() == 0)
                ? ContextCompat.getDrawable(getContext(), R.drawable.fab_selector)
                : ContextCompat.getDrawable(getContext(), R.drawable.reveal_fab_flat));
    }

    /**
     * Shows the row container and updates the background. While tracking, it returns before the
     * animation, so the height stays as it is and notifyWatchersChanged is not called from here.
     */
    @Override
    public void onMainViewAppeared(RevealFAB revealFAB) {
        ((ContactsPicker) secondView).hideProgress();
        updateBackground();
        llContactContainer.setVisibility(VISIBLE);

        //If we are tracking already, we don't want the FAB to expand.
        if (((ContactsPicker) secondView).getWalkStatus() == ContactListAdapter.WalkStatus.TRACKING) {
            return;
        }

        if (contacts != null) {
            //here is where we do the animation to expand
            int startingHeight = getMeasuredHeight();
            // There is one row per contact plus one for the add icon, except at 3 contacts, where
            // the icon is hidden. 2 contacts give 3 rows and 3 give 3. Watcher-initiated drops the
            // icon's row, since displayAsWatcherFAB hides the icon, so 0 contacts give 0 rows.
            int sizeAfterAnim = contacts.size() == 3 ? contacts.size() : contacts.size() + 1;
            sizeAfterAnim = ((ContactsPicker) secondView).getWalkStatus() == ContactListAdapter.WalkStatus.WATCHER_INITIATED
                            && contacts.size() != 3
                            ? sizeAfterAnim - 1
                            : sizeAfterAnim;

            // Each row is the initials size plus a margin on both sides, and the doubled margin is
            // truncated to whole pixels. For example, a 40 px size with an 8 px margin gives 56 px
            // per row, so 3 rows make 168 px.
            int newHeight = (getResources().getDimensionPixelSize(com.dorralio.R.dimen.sw_initials_size) +  //height of icon
                            (int)(2 * getResources().getDimension(com.dorralio.R.dimen.sw_initials_magin))) * //two sides
                            sizeAfterAnim;

            ValueAnimator valueAnimator = ValueAnimator.ofInt(startingHeight, newHeight);
            valueAnimator.addUpdateListener(animation -> {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = getLayoutParams();
                params.height = value;
                setLayoutParams(params);
                requestLayout();
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The rows are filled only once the expansion has finished, so they do not
                    // appear in a capsule that is still too short.
                    notifyWatchersChanged();
                }
            });
            valueAnimator.setDuration(ANIMATION_DURATION_STRETCH);
            valueAnimator.start();
        }
    }

    @Override
    public void onSecondaryViewAppeared(RevealFAB revealFAB) {
        //unneeded
    }

    public void notifyWatchersChanged() {
        // Assumes llContactContainer holds SafeWalkContactInitialView children at indices 0 to 2.
        // Contacts past the third are ignored, and slots beyond the list size are hidden.
        for(int i = 0; i < 3; i++) {
            if (i < contacts.size()) {
                Contact contact = contacts.get(i);
                SafeWalkContactInitialView initialView = (SafeWalkContactInitialView) llContactContainer.getChildAt(i);
                initialView.setVisibility(View.VISIBLE);
                initialView.updateContactStatus(contact.watcherStatus);
                initialView.populateView(contact);
                initialView.setOnClickListener(watcherContactSelected);
                if (contact.isWalker) initialView.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.walker));
            } else {
                llContactContainer.getChildAt(i).setVisibility(View.GONE);
            }
        }

        // At three contacts the add icon is hidden. Below three it is shown again, except in
        // watcher-initiated mode, where its visibility is left unchanged.
        if (contacts.size() == 3) {
            ivIcon.setVisibility(GONE);
        } else if (((ContactsPicker) secondView).getWalkStatus() != ContactListAdapter.WalkStatus.WATCHER_INITIATED) {
            ivIcon.setVisibility(VISIBLE);
        }
        updateBackground();
    }

    /**
     * Every visible row shares this listener, so the casts hold. A passive watcher is sent to
     * onWatcherIconClickedWhilePassive, and any other status to onWatcherIconClicked.
     */
    private View.OnClickListener watcherContactSelected = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (contactPickerListener != null) {
                if (((SafeWalkContactInitialView) v).getWatcherStatus() == SafeWalkContactInitialView.WatcherStatus.PASSIVE) {
                    contactPickerListener.onWatcherIconClickedWhilePassive(((SafeWalkContactInitialView) v).getContact());
                } else {
                    contactPickerListener.onWatcherIconClicked(((SafeWalkContactInitialView) v).getContact());
                }
            }
        }
    };

    /**
     * Hands the start over to the picker's selectedContacts.
     */
    public void startSafeWalk() {
        ((ContactsPicker) secondView).selectedContacts();
    }

    public interface ContactPickerListener {
        void onWatcherIconClicked(Contact contact);
        void onWatcherIconClickedWhilePassive(Contact contact);
        void startSafeWalkWithContacts(ArrayList<Contact> contacts);
        void contactsInvited(ArrayList<Contact> selectedContacts);
    }
}
