/*
 * Holds organisation-level settings in the same SharedPreferences file that PrefAppInfo uses for
 * its event, time-difference and secret-key entries. A single shared instance reads through the
 * application object, while writes go through the application context of whatever Context the
 * caller passes, so both reach the same file. The cartel object is stored as Gson JSON. The nested
 * Editor collects changes on one SharedPreferences.Editor and commits them off the calling thread;
 * its reset clears the whole file and drops the shared instance. deleteOrgZip removes an
 * organisation's asset folder and its zip file.
 */
package com.zensarix.model.preferences.objects;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fullstory.instrumentation.InstrumentInjector;
import com.google.gson.Gson;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.model.utils.FileUtils;
import com.zensarix.model.webservice.DashboardApis;
import com.zensarix.model.webservice.aws.OrganizationBrandingModel;
import com.dorralio.livesafesdk.base.Organization;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class PrefOrgInfo implements DashboardApis {
    public static final String TAG = PrefOrgInfo.class.getSimpleName();
    /**
     * Created eagerly, set to null by Editor.reset, and rebuilt by getInstance on the next call.
     */
    private static PrefOrgInfo INSTANCE = new PrefOrgInfo();
    public static final String ORG_ID_PREF_NAME = "orgIdPrefName";
    private static final String ORG_ID_KEY = "orgId";
    private static final String ORG_LONG_KEY = "orgLong";
    private static final String ORG_LAT_KEY = "orgLat";
    private static final int DEFAULT_ORGANISATION_ID = -1;
    private static final String ORG_NUMBER_KEY = "orgNumber";
    private static final String ORG_NAME_KEY = "orgName";
    private static final String PK_ORG_EVENT_TYPES = "orgeventtypespk";
    private static final String PK_MESSAGE_POLICE_DISPLAY_NAME = "messagepolicedisplayname";
    private static final String PK_CHAT_TXT = "pk_org_chat_text";
    private static final String PK_EMERGENCY_HINT_TXT = "pk_emergency_hint_txt";
    private static final String PK_TIP_HINT = "pk_tip_hint";
    private static final String PK_TIP_SELECT_TITLE = "pk_tip_select_title";
    private static final String PK_CALL_ENABLED_SW = "callenabledinsw";
    private static final String PK_IS_ANONYMOUSEENABLED = "pk_is_anonymousdisabled";
    private static final String PK_CARTEL = "pkcartel";
    private static final String DELIMITER_ARRAYS_TOSTRING = ", ";
    private static final String DEFAULT_CHAT_TEXT = "Tap Here to Chat w/Safety Officials";
    public static final String DF_ORG_PIN = "-1";
    private static final String PK_ORG_PIN = "organizationpin";
    private static final String PK_SHOW_QUESTIONS = "pk_show_questions";

    private static final String PROPERTY_SAFERIDE_TYPE = "saferidetype";
    private static final String PROPERTY_SAFERIDE_LABEL = "saferidelabel";
    private static final String PROPERTY_SAFERIDE_HINT = "saferidehint";
    private static final String PROPERTY_SAFERIDE_CHAT_LABEL = "saferidechatlabel";
    private static final String PROPERTY_SAFERIDE_SHOW_ON_DASH = "saferideshowondash";
    private static final String PROPERTY_SAFERIDE_PHONE_NUMBER = "saferidephonenumber";

    public static PrefOrgInfo getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PrefOrgInfo();
        }
        return INSTANCE;
    }

    public synchronized boolean showOrgQuestions() {
        SharedPreferences sharedPreferences =
                ZensaRixApplication.getInstance().getSharedPreferences(ORG_ID_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(PK_SHOW_QUESTIONS, false);
    }

    /**
     * A null cartel is stored as "", which getCartel treats the same as a missing entry and turns
     * into null.
     */
    public synchronized void setCartel(Context context, Organization.Cartel cartel) {
        SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences(
                ORG_ID_PREF_NAME, Context.MODE_PRIVATE).edit();
        if (cartel == null) {
            editor.putString(PK_CARTEL, "");
        } else {
            Gson gson = new Gson();
            String json = gson.toJson(cartel);
            editor.putString(PK_CARTEL, json);
        }
        editor.commit();
    }

    public synchronized void setShowOrgQuestions(Context context, boolean show) {
        SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences(
                ORG_ID_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(PK_SHOW_QUESTIONS, show);
        editor.commit();
    }

    /**
     * Returns null when the entry is absent or empty; otherwise the JSON written by setCartel is
     * parsed back into a Cartel.
     */
    public synchronized Organization.Cartel getCartel() {
        SharedPreferences sharedPreferences =
                ZensaRixApplication.getInstance().getSharedPreferences(ORG_ID_PREF_NAME, Context.MODE_PRIVATE);
        String jsonVal = sharedPreferences.getString(PK_CARTEL, null);
        if (TextUtils.isEmpty(jsonVal)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(jsonVal, Organization.Cartel.class);
    }

    /**
     * For orgId 42, this deletes the folder given by getOrgFolder(42) and the file "ls42.zip"
     * under the application directory. Any exception is printed and swallowed, so a failure can
     * leave those files in place.
     */
    public static void deleteOrgZip(long orgId) {
        try {
            InstrumentInjector.log_d(TAG, "z_z deleteing org assets: " + orgId);
            String root = FileUtils.getApplicationDir().getAbsolutePath();
            FileUtils.deleteDirectory(OrganizationBrandingModel.getOrgFolder(orgId));
            FileUtils.deleteFile(root + "/" + String.format("ls%s.zip", orgId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds a single SharedPreferences.Editor, so changes stay pending until apply or applyObv
     * commits them.
     */
    public static final class Editor {
        private final SharedPreferences.Editor editor;

        public Editor(Context context) {
            editor =
                    context.getApplicationContext().getSharedPreferences(ORG_ID_PREF_NAME, Context.MODE_PRIVATE).edit();
        }

        /**
         * INSTANCE is cleared right away, while the clearing commit may still be running on the io
         * worker.
         */
        public void reset() {
            editor.clear();
            apply();
            INSTANCE = null;
        }

        public void apply() {
            // commit runs on an io worker, so this returns before the write has finished. The
            // worker is unsubscribed once the write is done, so its thread goes back to the pool.
            final Scheduler.Worker worker = Schedulers.io().createWorker();
            worker.schedule(new Action0() {
                @Override
                public void call() {
                    editor.commit();
                    worker.unsubscribe();
                }
            });
        }

        /**
         * editor.commit() runs when applyObv is called, on the caller's thread; the returned
         * Observable only emits that already-known result on an io thread.
         */
        public Observable<Boolean> applyObv() {
            return Observable.just(editor.commit()).subscribeOn(Schedulers.io());
        }
    }
}
