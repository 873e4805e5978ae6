/*
 * Starts ZipDownloadService for organizations and prunes zip records that are no longer wanted.
 * executeOrgAssetUpdate queues one service intent for a positive organization id, optionally
 * forcing a download. syncZips takes the first entries of an already sorted subscription list and
 * queues a download for each leaf organization. It then collects those ids and, for every ZipTable
 * row whose organization is not among them, removes that organization's zip preference and its
 * table row. getInstance lazily creates one shared instance, although the public constructor still
 * allows others.
 */
package com.zensarix.model.webservice.aws;

import android.content.Context;
import android.content.Intent;

import com.fullstory.instrumentation.InstrumentInjector;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.model.preferences.objects.PrefOrgInfo;
import com.zensarix.organization.subscription.Subscription;
import com.zensarix.organization.zip.ZipInfo;
import com.zensarix.organization.zip.ZipTable;

import java.util.List;

import rx.Observable;

public class OrganizationAssetDownloader {
    private static OrganizationAssetDownloader instance;

    Intent intent;

    /**
     * Only this many leading subscriptions keep their zips; with five subscriptions, the records
     * of the fourth and fifth are removed.
     */
    private final int ZIP_STORAGE_LIMIT = 3;

    public static synchronized OrganizationAssetDownloader getInstance() {
        if (instance == null) {
            instance = new OrganizationAssetDownloader();
        }
        return instance;
    }

    public OrganizationAssetDownloader() {
    }

    /**
     * Passes forceDownload as false, so the service downloads only when its date checks call for
     * it.
     */
    public void executeOrgAssetUpdate(Context context, long OrgId) {
        executeOrgAssetUpdate(context, OrgId, false);
    }

    public void executeOrgAssetUpdate(Context context, long OrgId, boolean forceDownload) {
        // Ids of zero or below start nothing, which also keeps away the -1 the service treats as a
        // missing id.
        if (OrgId > 0) {
            // The shared field is overwritten on each call; the intent targets the application
            // context but is started through the caller's context.
            intent = new Intent(ZensaRixApplication.getInstance(), ZipDownloadService.class);
            intent.putExtra(ZipDownloadService.EXTRA_ORG_ID, OrgId);
            intent.putExtra(ZipDownloadService.EXTRA_FORCE_DOWNLOAD, forceDownload);
            context.startService(intent);
        }
    }

    /**
     * Order matters, since take keeps only the first entries. toList emits only after the taken
     * stream completes, so deletion runs after every download is queued. With an empty list, every
     * stored row is removed. Errors are only printed.
     */
    public void syncZips(List<Subscription> sortedLeafOrganizationSubscriptions) {
        InstrumentInjector.log_d("Z", "z_z SYNCING ZIPS");
        // Download the first organizations' zips and delete the stored zips of all others
        Observable.from(sortedLeafOrganizationSubscriptions)
                .take(ZIP_STORAGE_LIMIT)
                .doOnNext((Subscription subscription1) -> {
                    Intent intent = new Intent(ZensaRixApplication.getInstance(), ZipDownloadService.class);
                    // This literal key matches ZipDownloadService.EXTRA_ORG_ID; no force flag is
                    // set, so the service reads false.
                    intent.putExtra("com.zensarix.activities.ZipDownloadService.orgid", subscription1.getLeafOrgId());
                    ZensaRixApplication.getInstance().startService(intent);
                })
                .map(Subscription::getLeafOrgId)
                .toList()
                .flatMap(this::obvDeleteZips)
                .subscribe(observable -> {}, Throwable::printStackTrace);
    }

    /**
     * Reads every ZipTable row and keeps those whose organization is not in the kept ids. It
     * deletes the preference before the table row and emits the list of removed records.
     */
    private Observable<List<ZipInfo>> obvDeleteZips(List<Long> organizationIds) {
        return Observable.from(ZipTable.init(ZensaRixApplication.getInstance()).getAll())
                .filter(zipInfo -> !organizationIds.contains(zipInfo.getOrganizationId()))
                .doOnNext(zipInfo -> PrefOrgInfo.deleteOrgZip(zipInfo.getOrganizationId()))
                .doOnNext(zipInfo -> ZipTable.init(ZensaRixApplication.getInstance()).delete(zipInfo.getOrganizationId()))
                .toList();
    }
}
