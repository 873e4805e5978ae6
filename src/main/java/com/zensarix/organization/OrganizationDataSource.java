/*
 * Holds the app's cartel and leaf state and moves it between the web service, an in-memory
 * Persistence object and shared preferences. The constructor restores Persistence from saved JSON
 * and save writes it back, so changes made in memory are lost on restart unless save runs.
 * getCartels and getLeaves serve cached lists when present; otherwise they fetch, mark
 * subscription state and cache the result. getSubscriptionFromWeb fills the subscription ids those
 * flags read. getNextActivity records the chosen organization and picks an auth or leaf screen,
 * while the update methods submit a subscription and switch the app's current organization through
 * onSuccessfulOrgSwitch.
 */
package com.zensarix.organization;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.google.gson.Gson;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.app.initializer.AppInitializer;
import com.zensarix.map.MapLogic;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefOrgInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.model.webservice.aws.OrganizationAssetDownloader;
import com.zensarix.organization.auth.EmailAuthorizationActivity;
import com.zensarix.organization.auth.PinAuthActivity;
import com.zensarix.organization.subscription.OrganizationSubscription;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.base.Organization;
import com.dorralio.livesafesdk.tip.list.TipEvent;
import com.dorralio.locationtracker.LocationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 This class manages the flow of all data around cartels/leaves on the app. It will handle authorizations,
 in memory caching, online retrieval, etc
 */
public class OrganizationDataSource {

    /**
     * getNextActivity puts the AUTH, LEAF and SSO codes into the REQUEST_CODE_EXTRA extra of the
     * intents it builds.
     */
    public static final int AUTH_REQUEST_CODE = 10;
    static final int LEAF_REQUEST_CODE = 11;
    public static final int CARTEL_REQUEST_CODE = 12;
    public static final int SSO_AUTH_CODE = 13;
    public static final int QUESTION_REQUEST_CODE = 14;
    public static String REQUEST_CODE_EXTRA = "authRequestCodeExtra";
    /**
     * Boolean extra telling the email screen whether the saved email already matches the
     * organization's regex.
     */
    public static final String REQUEST_CODE_TRY_AUTH = "authRequestCodeTryAuth";

    @Inject ZensaRixApplication zensaRixApplication;
    @Inject public AppInitializer initializer;
    @Inject PrefUserInfo prefUserInfo;
    @Inject PrefOrgInfo prefOrgInfo;
    @Inject LoginState loginState;

    private Persistence persistence;

    private OrganizationWebService organizationWebService;
    private Context context;

    // Persisted to shared preferences
    private class Persistence {
        Organization lastSelected;
        Organization currentCartel;
        Organization currentLeaf;

        /**
         * Ids added through addAuthorized, including every cartel that setCartelSubscribed finds a
         * cartel-level subscription for; getNextActivity skips the auth screens for these ids.
         */
        List<Long> authorizedOrgs = new ArrayList<>();

        List<Organization> cartels = new ArrayList<>();
        List<OrganizationSubscription> organizationSubscriptions = new ArrayList<>();
        // Not persisted; filled again by getSubscriptionFromWeb.
        transient LongSparseArray<OrganizationSubscription> cartelLevelSubscriptions = new LongSparseArray<>();
        /**
         * Leaf organization ids from the last getSubscriptionFromWeb; the subscribed flags of both
         * cartels and leaves are computed from this list.
         */
        List<Long> organizationSubscriptionsIds = new ArrayList<>();
        /**
         * Leaf lists keyed by cartel id, filled by the web path of handleNonSystemManagedOrg.
         */
        Map<Long, List<Organization>> leafMap = new HashMap<>();
    }

    public OrganizationDataSource(Context context) {
        this.context = context;
        // Injection must come before the restore below, which reads prefUserInfo.
        NetComponent.getInstance().inject(this);

        organizationWebService = new OrganizationWebService(context);

        try {
            // Gson returns null for a null or empty saved value, handled below. It also skips the
            // transient cartelLevelSubscriptions, leaving that field null after parsing.
            persistence = new Gson().fromJson(prefUserInfo.getOrganizationDataSourceSavedData(),
                    Persistence.class);

            if (persistence == null) {
                persistence = new Persistence();
            }
            if (persistence.cartelLevelSubscriptions == null) {
                persistence.cartelLevelSubscriptions = new LongSparseArray<>();
            }
        } catch (Exception e) {
            // Unreadable saved data falls back to empty state instead of failing construction.
            persistence = new Persistence();
            Timber.e(e, "Unable to parse the persistence class");
        }
    }

    /**
     * Changes memory only; the saved JSON keeps the old state until save runs.
     */
    public void reset() {
        persistence = new Persistence();
    }

    public void save() {
        // cartelLevelSubscriptions is transient, so it is not written.
        prefUserInfo.setOrganizationDataSourceSavedData(context, new Gson().toJson(persistence));
    }

    public List<OrganizationSubscription> getOrganizationSubscriptions() {
        // Returns the live cached list, so callers share it with this class.
        return persistence.organizationSubscriptions;
    }

    public LongSparseArray<OrganizationSubscription> getCartelLevelSubscriptions() {
        return persistence.cartelLevelSubscriptions;
    }

    public List<Long> getOrganizationSubscriptionsIds() {
        return persistence.organizationSubscriptionsIds;
    }

    /**
     Returns an observable of all cartels, fetched with the last known location and cached afterwards
     */
    public Observable<List<Organization>> getCartels() {
        if (persistence == null) {
            persistence = new Persistence();
        }

        // An empty cache, including one left by an empty web answer, means the next call fetches
        // again.
        if (persistence.cartels.isEmpty()) {
            Location location = null;

            // With location services off, the request goes out with a null location passed to
            // MapLogic.toLatLng.
            if (LocationUtils.isLocationServicesOn(context)) {
                location = prefUserInfo.getLastKnownLocation();
            }

            // Each cartel's subscribed flag comes from the cached cartel-level subscriptions, so
            // getSubscriptionFromWeb must have loaded them for the flags to reflect the user. The
            // work runs on the io scheduler, and the list is cached and then sorted.
            return organizationWebService.getCartels(MapLogic.toLatLng(location))
                    .flatMapIterable(cartels -> cartels)
                    .doOnNext(this::setCartelSubscribed)
                    .toList()
                    .subscribeOn(Schedulers.io())
                    .doOnNext(cartels -> persistence.cartels = cartels)
                    .doOnNext(cartels -> Organization.sortList(cartels));
        } else {
            return Observable.just(persistence.cartels);
        }
    }

    private void setCartelSubscribed(Organization cartel) {
        // A cartel without a cartel-level subscription keeps its flags and is not added to
        // authorizedOrgs.
        OrganizationSubscription sub = persistence.cartelLevelSubscriptions.get(cartel.getId());

        if (sub != null) {
            // Only the first leaf subscription decides the flag: it is true when that leaf's id is
            // among the subscribed ids. The lookup needs at least one leaf subscription.
            boolean subscribed = persistence.organizationSubscriptionsIds.contains(
                    sub.getLeaveSubscriptions().get(0).getOrganizationId());

            cartel.setSubscribed(subscribed);
            // A cartel with any cartel-level subscription counts as authorized, even when the flag
            // above is false.
            addAuthorized(cartel);
        }
    }

    /**
     * Fetches all Leaves associated with the currently selected Cartel
     * If the user has access to this Cartel, return a sorted version of their associated leaves.
     */
    public Observable<List<Organization>> getLeaves() {
        // Needs a current cartel, set by getNextActivity or setCurrentCartel.
        Organization currentCartel = persistence.currentCartel;
        final long orgId = currentCartel.getId();

        // For system-managed cartels, subscriptions are refreshed first and only the leaves the
        // user is subscribed to are listed. Other cartels list every leaf along with its
        // subscribed flag.
        if (Organization.SystemManagedType.SYSTEM == currentCartel.getSubscriptionType()) {
            return getSubscriptionFromWeb()
                    .flatMap(subs -> filterForSubscribedOrgs(orgId));
        } else {
            return handleNonSystemManagedOrg(orgId);
        }
    }

    public Observable<List<TipEvent>> getEvents(final long leafId, int limit, int skip) {
        return organizationWebService.getEvents(leafId, limit, skip);
    }

    /**
     * Fetch organizations belonging to the passed in cartel ID.
     * Filter out if organization is subscribed to automatically
     */
    private Observable<List<Organization>> filterForSubscribedOrgs(long orgId) {

        // Example: leaves 5, 6 and 7 with subscribed ids 6 and 9 give a list holding only leaf 6.
        return handleNonSystemManagedOrg(orgId)
                .flatMapIterable(organizations -> organizations)
                .filter(org -> persistence.organizationSubscriptionsIds.contains(org.getId()))
                .toList();
    }

    private Observable<List<Organization>> handleNonSystemManagedOrg(long orgId) {
        // Cached leaves get their subscribed flags recomputed from the current ids on each call,
        // so they follow the latest subscription fetch.
        if (!persistence.leafMap.isEmpty() && persistence.leafMap.containsKey(orgId)) {
            List<Organization> cachedLeavesList = persistence.leafMap.get(orgId);
            return Observable.just(cachedLeavesList)
                    .flatMapIterable(organizations -> organizations)
                    .doOnNext(leaf -> leaf.setSubscribed(
                            persistence.organizationSubscriptionsIds.contains(leaf.getId())))
                    .toList()
                    .doOnNext(leaves -> Organization.sortList(leaves));
        }
        // Fetched leaves are cached under the cartel id only after sorting, and an error stores
        // nothing.
        return organizationWebService.getLeaves(orgId, MapLogic.toLatLng(prefUserInfo.getLastKnownLocation()))
                .flatMapIterable(organizations -> organizations)
                .doOnNext(leaf -> leaf.setSubscribed(
                        persistence.organizationSubscriptionsIds.contains(leaf.getId())))
                .toList()
                .doOnNext(leaves -> Organization.sortList(leaves))
                .doOnNext(leaves -> persistence.leafMap.put(orgId, leaves));
    }


    public Observable<List<OrganizationSubscription>> getSubscriptions() {
        // An empty cached list counts as not loaded, so a user with no subscriptions causes a web
        // call on every request.
        if (persistence.organizationSubscriptions.isEmpty()) {
            return getSubscriptionFromWeb();
        } else {
            return Observable.just(persistence.organizationSubscriptions);
        }
    }

    /**
     * This method should always call the backend
     */
    public Observable<List<OrganizationSubscription>> getSubscriptionFromWeb() {
        // Needs a logged-in SDK user. Each answer replaces organizationSubscriptionsIds, so
        // subscriptions dropped since the last call go. The emitted list holds leaf subscriptions,
        // not cartel-level ones.
        return organizationWebService.getSubscriptions(ZensaRixSDK.getInstance().getUser().getId())
                .doOnNext(subscriptions -> persistence.organizationSubscriptionsIds.clear())
                // Put cartel subs in map
                .concatMap(subscriptions -> Observable.from(subscriptions))
                .doOnNext(sub -> persistence.cartelLevelSubscriptions.put(sub.getOrganizationId(), sub))
                .doOnNext(OrganizationSubscription::setLeavesCartelInfo)
                // Set leaf subs -- this is used to display leaf view
                .concatMap(sub -> Observable.from(sub.getLeaveSubscriptions()))
                .doOnNext(sub -> persistence.organizationSubscriptionsIds.add(sub.getOrganizationId()))
                .toList()       // We need the whole list of subscriptions to sort
                .doOnNext(subs -> OrganizationSubscription.sortList((ArrayList<OrganizationSubscription>) subs,
                        ZensaRixSDK.getInstance().getOrganizationId()))
                .doOnNext(subs -> persistence.organizationSubscriptions = new ArrayList<>(subs));
    }

    /**
     * Clears the cached data and refetches the subscription list for a user
     */
    public Observable<List<OrganizationSubscription>> refreshSubscriptions() {
        // reset drops every cached value, not only subscriptions: cartels, leaf lists,
        // authorizations and current selections go too. Because the list is then empty,
        // getSubscriptions always calls the web here.
        reset();
        return getSubscriptions();
    }

    /**
     * Returns the intent for the next step after an organization is selected.
     * If the user is neither authorized for nor subscribed to the organization, this is the email,
     * PIN or SSO authorization screen the organization requires.
     * Otherwise a cartel leads to the leaf selection screen; anything else returns null.
     */
    public Intent getNextActivity(Context context, Organization selectedOrganization) {
        // Selecting a leaf keeps the current cartel, and selecting a cartel keeps the current
        // leaf.
        if (selectedOrganization.getOrganizationType() == Organization.OrganizationType.CARTEL) {
            persistence.currentCartel = selectedOrganization;
        } else {
            persistence.currentLeaf = selectedOrganization;
        }

        persistence.lastSelected = selectedOrganization;
        // The auth screens are considered only when the organization is neither in authorizedOrgs
        // nor flagged as subscribed.
        boolean showScreen = !persistence.authorizedOrgs.contains(selectedOrganization.getId()) &&
                !selectedOrganization.isSubscribed();

        Intent nextActivity = null;
        if (showScreen) {
            // The checks run in a fixed order, email regex, then PIN, then SSO, so an organization
            // with several methods gets only the first.
            if (!TextUtils.isEmpty(selectedOrganization.getEmailRegex())) {
                nextActivity = EmailAuthorizationActivity.createIntent(context);
                nextActivity.putExtra(REQUEST_CODE_EXTRA, AUTH_REQUEST_CODE);

                String email = prefUserInfo.getEmail();
                // String.matches needs the whole email to match the regex, not just a part of it.
                boolean tryAuth = email.matches(selectedOrganization.getEmailRegex());
                nextActivity.putExtra(REQUEST_CODE_TRY_AUTH, tryAuth);
            } else if (selectedOrganization.isPinRequired()) {
                nextActivity = new Intent(context, PinAuthActivity.class);
                nextActivity.putExtra(REQUEST_CODE_EXTRA, AUTH_REQUEST_CODE);
            } else if (!TextUtils.isEmpty(selectedOrganization.getSsoUrl())) {
                // An intent with no target; it only carries SSO_AUTH_CODE.
                nextActivity = new Intent();
                nextActivity.putExtra(REQUEST_CODE_EXTRA, SSO_AUTH_CODE);
            }
        }

        // A cartel needing no auth screen goes to leaf selection, while a cartel that needs auth
        // gets the auth intent instead. A leaf with no screen to show gets null.
        if (nextActivity == null && selectedOrganization.getOrganizationType() == Organization.OrganizationType.CARTEL) {
            nextActivity = LeafSelectActivity.createIntent(context);
            nextActivity.putExtra(REQUEST_CODE_EXTRA, LEAF_REQUEST_CODE);
        }

        return nextActivity;
    }

    public Organization getCurrentCartel() {
        return persistence.currentCartel;
    }

    public Organization getCurrentLeaf() {
        return persistence.currentLeaf;
    }

    public Organization getLastSelected() {
        return persistence.lastSelected;
    }

    public void addAuthorized(Organization organization) {
        // Keeps the list free of duplicate ids.
        if (!persistence.authorizedOrgs.contains(organization.getId())) {
            persistence.authorizedOrgs.add(organization.getId());
        }
    }

    /**
     * Return Observable that adjusts org and returns a boolean to indicate if we need to respond to
     * questions
     */
    public Observable<Boolean> updateOrgAndCompareQuestions(long orgId, final OrganizationSubscription.SubscriptionType type) {
        // zip combines its inputs only after both the subscription submit and the details have
        // emitted, so the switch below runs only once the submit call has emitted.
        Observable<Organization> orgObservable = organizationWebService.getOrganizationDetails(orgId)
                .flatMap(arg -> Observable.zip(
                        organizationWebService.submitSubscription(ZensaRixSDK.getInstance().getUser().getId(), orgId, type),
                        Observable.just(arg),
                        (aVoid, organization) -> {
                            persistence.lastSelected = organization;
                            // The full switch runs before the question check, so the app changes
                            // organization even when questions remain unanswered.
                            onSuccessfulOrgSwitch.call(organization);

                            return organization;
                        }));

        // Return an observable that reports back if we need to respond to questions
        return orgObservable
                .flatMap(this::compareUserAndOrgQuestions);
    }

    /**
     Update Cartel/Leaf stored info and refetch necessary data
     */
    public Action1<Organization> onSuccessfulOrgSwitch = organization -> {
        // Stores the leaf, the time of choice and the cartel, then points the SDK at the
        // organization before fetching its tip types, syncing settings, updating assets and
        // reinitializing the session.
        loginState.setLeaf(organization);
        // Saves whole seconds; for example, 5,999 ms since the epoch is saved as 5.
        prefUserInfo.saveDateOrgChosen(zensaRixApplication, System.currentTimeMillis() / 1000);
        prefOrgInfo.setCartel(ZensaRixApplication.getInstance(), organization.getCartel());
        ZensaRixSDK.getInstance().setOrganization(organization);
        ZensaRixSDK.getInstance().fetchTipTypes();

        zensaRixApplication.syncAppSettings();
        OrganizationAssetDownloader.getInstance().executeOrgAssetUpdate(
                ZensaRixApplication.getInstance(), organization.getId());
        initializer.initForCurrentSession(zensaRixApplication);
    };

    public Observable<Organization> updateOrgTentatively(long orgId) {
        // Follows the same submit-and-zip flow as updateOrgAndCompareQuestions but always uses
        // MANUAL. The switch is applied only when the organization has no required questions;
        // otherwise only lastSelected changes.
        return organizationWebService.getOrganizationDetails(orgId)
                .flatMap(arg -> Observable.zip(
                        organizationWebService.submitSubscription(ZensaRixSDK.getInstance().getUser().getId(), orgId,
                                OrganizationSubscription.SubscriptionType.MANUAL),
                        Observable.just(arg),
                        (aVoid, organization) -> {
                            persistence.lastSelected = organization;
                            if (!organization.hasRequiredQuestions()) {
                                onSuccessfulOrgSwitch.call(organization);
                            }

                            return organization;
                        }));
    }

    /**
     * Fetch up the organization and find out if it has a list of questions, check against the user to compare if they've answered all questions
     */
    private Observable<Boolean> compareUserAndOrgQuestions(Organization detailedOrganization) {
        // Emits true only when the organization has required questions, the lookup returns a user
        // and that user has not answered them all.
        if (detailedOrganization.hasRequiredQuestions()) {
            return Observable.zip(
                    /**** A given user should only belong to one Org, no need to loop ****/
                    ZensaRixApplication.getInstance().api
                            .getUser(ZensaRixSDK.getInstance().getUser().getId(), ZensaRixSDK.getInstance().getOrganizationId())
                            .map(response -> response.userList.get(0)),
                    Observable.just(detailedOrganization),
                    UserAndOrg::new
            ).flatMap(userAndOrg -> {
                // A null user counts as having nothing to answer.
                if (userAndOrg.getUser() == null) {
                    return Observable.just(false);
                } else {
                    return Observable.just(!userAndOrg.answeredAllQuestions());
                }
            });
        } else {
            return Observable.just(false);
        }
    }

    public void setCurrentCartel(Organization cartel) {
        this.persistence.currentCartel = cartel;
    }

    public void setCurrentCartel(Organization.Cartel cartel) {
        // Only the cartel's id and name are copied into the new Organization.
        this.persistence.currentCartel = new Organization(cartel.getId(), cartel.getName());
    }

    public boolean isLogin() {
        // True when the SDK has no organization set.
        return ZensaRixSDK.getInstance().getOrganization() == null;
    }

    public Organization getCartel(long cartelId) {
        // Searches only the cached cartels and returns null when they are not loaded or the id is
        // not among them.
        for (Organization cartel : persistence.cartels) {
            if (cartel.getId() == cartelId) {
                return cartel;
            }
        }

        return null;
    }

    public Organization getLeaf(long cartelId, long leafId) {
        // Looks only in the cache filled by handleNonSystemManagedOrg, so it returns null when
        // that cartel's leaves were never fetched or the id is not among them.
        List<Organization> leafList = persistence.leafMap.get(cartelId);
        if (leafList == null) {
            return null;
        }

        for (Organization leaf : leafList) {
            if (leaf.getId() == leafId) {
                return leaf;
            }
        }

        return null;
    }

    public boolean isLeafSubscribedTo(long leafId) {
        // This reflects only the ids of the last getSubscriptionFromWeb since the last reset.
        return persistence.organizationSubscriptionsIds.contains(leafId);
    }
}
