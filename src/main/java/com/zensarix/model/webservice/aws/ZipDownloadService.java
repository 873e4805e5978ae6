/*
 * An IntentService that handles one organization per intent on its worker thread. It fetches
 * "ls<id>.zip" from the S3 asset bucket and compares the object's last-modified time with the
 * ZipTable record. When that comparison calls for it, it streams the archive into the application
 * directory, unzips it there and deletes the archive, then records the date to use in the next
 * comparison. For the SDK's current organization it also stores map layers and broadcasts a
 * finished action. On S3 errors it clears those layers and sends the same broadcast.
 * onStartCommand puts the start id into the intent so that onHandleIntent can pass it to stopSelf.
 */
package com.zensarix.model.webservice.aws;

import android.app.IntentService;
import android.content.Intent;

import com.amazonaws.services.s3.model.AmazonS3Exception;
import com.amazonaws.services.s3.model.GetObjectRequest;
import com.amazonaws.services.s3.model.S3Object;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.map.layer.ZipLayer;
import com.zensarix.model.utils.FileUtils;
import com.zensarix.model.webservice.ZensarixServerApi;
import com.zensarix.organization.zip.ZipInfo;
import com.zensarix.organization.zip.ZipTable;
import com.dorralio.livesafesdk.base.ZensaRixSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;

import timber.log.Timber;

public class ZipDownloadService extends IntentService {

    public static final String EXTRA_ORG_ID = "com.zensarix.activities.ZipDownloadService.orgid";
    public static final String EXTRA_FORCE_DOWNLOAD = "com.zensarix.activities.ZipDownloadService.forceDownload";
    public static final String TAG = ZipDownloadService.class.getSimpleName();
    private static final String EXTRA_START_ID = "com.zensarix.activities.ZipDownloadService.startId";

    /**
     * Built once per service instance from the application context, then shared by every intent it
     * handles.
     */
    private ZipTable zipTable = ZipTable.init(ZensaRixApplication.getInstance().getApplicationContext());

    public ZipDownloadService() {
        super("ZipDownloadService");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each intent carries its start id, so finishing it stops the service only when no later
        // intent is queued.
        intent.putExtra(EXTRA_START_ID, startId);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        long organizationId = intent.getLongExtra(EXTRA_ORG_ID, -1);
        boolean forceDownload = intent.getBooleanExtra(EXTRA_FORCE_DOWNLOAD, false);

        // -1 is the default for a missing extra, so intents without an organization id do no work.
        if (organizationId == -1) return;

        try {
            ZipInfo zipInfo = zipTable.get(organizationId);
            // For organization 42 this gives "ls42.zip".
            String zipName = String.format("ls%s.zip", organizationId);
            Timber.tag(TAG).d("z_z DOWNLOADING ZIP: " + organizationId);
            // The same S3Object supplies both the metadata checked below and the content stream
            // that downloadZip reads.
            S3Object s3Object = ZensaRixApplication.getInstance().getS3Client().getObject(new GetObjectRequest(ZensarixServerApi.getAwsS3AssetBucketPrefix(), zipName));
            Date date = s3Object.getObjectMetadata().getLastModified();
            Date resetDate = getResetDate();
            // True only when a record exists and its date is before the fixed cutoff, so such
            // records are fetched again.
            Boolean isOldLastModifiedDate = zipInfo != null && zipInfo.getDateUpdated().compareTo(resetDate) < 0;

            // Downloads when there is no record, the S3 object is newer, the record predates the
            // cutoff, or the force flag is set; otherwise the stored files are left as they are.
            if (zipInfo == null || date.after(zipInfo.getDateUpdated()) || isOldLastModifiedDate || forceDownload) {
                downloadZip(s3Object, zipName);
                // A record that predated the cutoff gets the cutoff itself stored. If the S3 date
                // is also older, the next run compares equal to the cutoff (compareTo is 0, not
                // below 0), finds the object not newer, and skips the download.
                if (!isOldLastModifiedDate) {
                    zipTable.replace(organizationId, date);
                } else {
                    zipTable.replace(organizationId, resetDate);
                }
            }

            // Runs whether or not a download happened. A JSONException from storing layers is
            // printed and the broadcast is still sent.
            if(organizationId == ZensaRixSDK.getInstance().getOrganizationId()){
                try {
                    ZipLayer.storeLayers(this, ZensaRixSDK.getInstance().getOrganizationId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Intent finishedIntent = new Intent();
                finishedIntent.setAction("com.zensarix.activities.orgzipdownload");
                finishedIntent.putExtra("finished", true);
                sendBroadcast(finishedIntent);
            }

            // Stops the service only if this start id is the latest one; neither catch path
            // reaches this call.
            stopSelf(intent.getIntExtra(EXTRA_START_ID, -1));
        } catch (AmazonS3Exception e) {
            // Clears layers only for the current organization, but notifyUi broadcasts for any
            // organization.
            if(organizationId == ZensaRixSDK.getInstance().getOrganizationId()) ZipLayer.clearStoredLayers(this);
            notifyUi();
        } catch (Exception e) {
            // Other failures clear the current organization's layers without broadcasting.
            Timber.e(e, "Error downloading zip");
            if(organizationId == ZensaRixSDK.getInstance().getOrganizationId()) ZipLayer.clearStoredLayers(this);
            e.printStackTrace();
        }
    }

    /**
     * Builds the fixed cutoff instant on each call from a Calendar in the device's default time
     * zone, pinned to 1:00 AM with zero seconds and milliseconds.
     */
    private Date getResetDate(){
        Calendar mycal = Calendar.getInstance();
        mycal.set(Calendar.YEAR, 2023);
        mycal.set(Calendar.MONTH, 8);
        mycal.set(Calendar.DAY_OF_MONTH, 15);
        mycal.set(Calendar.HOUR, 1);
        mycal.set(Calendar.MINUTE, 0);
        mycal.set(Calendar.SECOND, 0);
        mycal.set(Calendar.MILLISECOND, 0);
        mycal.set(Calendar.AM_PM, Calendar.AM);

        return mycal.getTime();
    }

    /**
     * Sends the same action and extra as the success broadcast in onHandleIntent.
     */
    public void notifyUi() {
        Intent finishedIntent = new Intent();
        finishedIntent.setAction("com.zensarix.activities.orgzipdownload");
        finishedIntent.putExtra("finished", true);
        sendBroadcast(finishedIntent);
    }

    /**
     * Copies the content into the application directory in 1024-byte chunks and checks for
     * interruption before each write. If interrupted, it closes the output and throws
     * InterruptedException. It then extracts into the same directory and deletes the archive.
     */
    public void downloadZip(S3Object s3Object, String zipName) throws Exception {
        final InputStream in = s3Object.getObjectContent();
        byte[] b = new byte[1024];
        int count;
        String mZipPath = FileUtils.getApplicationDir().
                getAbsolutePath() + "/" + zipName;
        OutputStream out = new FileOutputStream(new File(mZipPath));
        // read returns -1 at the end of the stream; the last chunk may be shorter than the buffer,
        // so only count bytes are written.
        while((count = in.read(b)) != -1) {
            if(Thread.interrupted()) {
                out.close();
                throw new InterruptedException();
            }
            out.write(b, 0, count);
        }
        out.close();
        in.close();
        String targetDirectory = FileUtils.getApplicationDir().getAbsolutePath();
        // Extraction targets the directory that holds the archive, and the archive is deleted
        // afterwards, so only the extracted files remain.
        new UnZip(mZipPath, targetDirectory).unzip();
        File file = new File(mZipPath);
        file.delete();
    }
}
