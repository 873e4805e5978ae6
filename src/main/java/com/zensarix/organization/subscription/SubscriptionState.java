/*
 * Decides which organizations the user should be switched to or prompted about, based on their
 * subscriptions. The constructor works through the list synchronously. It takes the newest MANUAL
 * or AUTO subscription as the current primary, then sorts the other organizations that have a
 * broadcast subscription into one auto-switch candidate and a prompt list. obsSubscriptionState
 * builds the chain that feeds it: a fresh location, a location post, then a subscriptions request
 * whose response yields the state.
 */
package com.zensarix.organization.subscription;

import android.content.Context;
import android.location.Location;

import com.zensarix.location.LocationWebService;
import com.zensarix.model.webservice.aws.OrganizationAssetDownloader;
import com.zensarix.organization.OrganizationWebService;
import com.dorralio.livesafesdk.location.FreshLocationObservable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubscriptionState {
    /**
     * Holds at most one organization; when a newer candidate arrives, the old one moves to
     * autoPromptOrgs.
     */
    private List<OrganizationSubscription> autoSwitchOrgs = new ArrayList<>();
    private List<OrganizationSubscription> autoPromptOrgs = new ArrayList<>();
    private long currentPrimaryLeafId;
    private long currentPrimaryCartelId;
    private boolean insidePrimaryGeofence;

    /**
     * The constructor never changes this; only setPrimaryMismatch does.
     */
    private boolean primaryMismatch = false;

    public SubscriptionState(List<OrganizationSubscription> orgSubscriptions) {

        Observable.from(orgSubscriptions)
                  .flatMap(org -> {
                      // getSubscriptions is used so that each subscription carries the leaf and
                      // cartel ids the subscriber reads.
                      return Observable.from(org.getSubscriptions());
                  })
                  .filter(sub -> {
                      return sub.getType() == OrganizationSubscription.SubscriptionType.MANUAL ||
                              sub.getType() == OrganizationSubscription.SubscriptionType.AUTO;
                  })
                  .toSortedList((sub1, sub2) -> {
                      // Comparing sub2 to sub1 puts the newest subscription first.
                      return sub2.getTimeStamp().compareTo(sub1.getTimeStamp());
                  })
                  .doOnNext(obj -> {
                      // Passes the whole sorted MANUAL/AUTO list to the asset downloader before
                      // first() narrows it to the newest entry.
                      OrganizationAssetDownloader.getInstance().syncZips(obj);
                  })
                  .flatMap(Observable::from)
                  .first()
                  .subscribe(sub -> {
                      currentPrimaryLeafId = sub.getLeafOrgId();
                      currentPrimaryCartelId = sub.getCartelOrgId();

                      // insidePrimaryGeofence is worked out first, so every organization sees the
                      // same value whatever the list order.
                      for(OrganizationSubscription org : orgSubscriptions) {
                          if (currentPrimaryLeafId == org.getOrganizationId()) {
                              insidePrimaryGeofence = org.hasBroadcastSubscription();
                          }
                      }
                      // Another organization becomes the switch candidate only if it has both
                      // broadcast and manual subscriptions, is in the primary's cartel, and the
                      // user is outside the primary geofence. Any other organization with a
                      // broadcast subscription goes to the prompt list. For example, if B
                      // (broadcast at 100) is the candidate and C (200) arrives, B moves to
                      // prompts and C becomes the candidate; D at 150 then goes to prompts.
                      for(OrganizationSubscription org : orgSubscriptions) {
                          if (currentPrimaryLeafId == org.getOrganizationId()) {
                              insidePrimaryGeofence = org.hasBroadcastSubscription();
                          }
                          else if(org.hasBroadcastSubscription() && org.hasManualSubscription() &&
                                  org.getCartelId() == currentPrimaryCartelId && !insidePrimaryGeofence) {
                              if(autoSwitchOrgs.size() == 0) {
                                  autoSwitchOrgs.add(org);
                              }
                              else {
                                  // Both organizations passed hasBroadcastSubscription, so neither
                                  // lookup returns null; the newer broadcast wins.
                                  long incomingSub = org.getBroadcastSubscription().getTimeStampInSeconds();
                                  long currentSub = autoSwitchOrgs.get(0).getBroadcastSubscription().getTimeStampInSeconds();
                                  if(incomingSub > currentSub) {
                                      autoPromptOrgs.add(autoSwitchOrgs.get(0));
                                      autoSwitchOrgs.clear();
                                      autoSwitchOrgs.add(org);
                                  }
                                  else {
                                      autoPromptOrgs.add(org);
                                  }
                              }
                          }
                          else if(org.hasBroadcastSubscription()) {
                              autoPromptOrgs.add(org);
                          }
                      }
                  }, Throwable::printStackTrace);

    }

    public List<OrganizationSubscription> getAutoSwitchOrgs() {
        return autoSwitchOrgs;
    }

    public List<OrganizationSubscription> getAutoPromptOrgs() {
        return autoPromptOrgs;
    }

    public boolean isPrimaryMismatch() {
        return primaryMismatch;
    }

    public void setPrimaryMismatch(boolean primaryMismatch) {
        this.primaryMismatch = primaryMismatch;
    }

    public long getCurrentPrimaryLeafId() {
        return currentPrimaryLeafId;
    }


    /**
     * The location fetch is subscribed on the io scheduler, and each later step runs on the main
     * thread. Each step starts only when the previous one emits, so an error at any stage ends the
     * chain. The date emitted by the location step and the userId choose which subscriptions are
     * requested.
     */
    public static Observable<SubscriptionState> obsSubscriptionState(Context context, Location oldLocation, Date oldDate, long userId) {
        return FreshLocationObservable.getSingleFreshLocation(context)
                                      .subscribeOn(Schedulers.io())
                                      .observeOn(AndroidSchedulers.mainThread())
                                      .flatMap(location -> {
                                          return getUserLocationDate(context, location, oldLocation, oldDate);
                                      })
                                      .flatMap(date -> {
                                              OrganizationWebService orgWS = new OrganizationWebService(context);
                                              return orgWS.getSubscriptionsExponentialBackoff(userId, date);
                                      })
                                      .flatMap(OrganizationWebService.OrganizationSubscriptionListRsp::getSubscriptionState);
    }

    private static Observable<Date> getUserLocationDate(Context context, Location newLocation, Location oldLocation, Date oldDate) {
        // distanceTo is in meters. With no earlier location, or a move of more than 500 m, the
        // chain waits for the location post and uses the date it returns.
        if(oldLocation == null || oldLocation.distanceTo(newLocation) > 500){
            LocationWebService locWS = new LocationWebService(context);
            return locWS.update(newLocation);
        }
        //If the user is still in the same area update location but
        //don't wait for response
        LocationWebService locWS = new LocationWebService(context);
        // Otherwise the post runs on its own and only its errors are printed, and the earlier date
        // is reused without waiting.
        locWS.update(newLocation).subscribe(obj ->{},error ->{
            error.printStackTrace();
        });
        return Observable.just(oldDate);
    }



}
