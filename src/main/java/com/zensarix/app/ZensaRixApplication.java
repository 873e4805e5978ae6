/*
 * Bootstraps the app process: onCreate wires dependency injection, notification channels,
 * analytics trackers, the SDK and the enterprise, health-pass and tips components, then seeds and
 * syncs the organization's dynamic screen configuration. That configuration comes from the bundled
 * asset or the server and passes through updateAppActions into a serialized cache file, the
 * AppState subject and a broadcast, while a polling service keeps re-running syncAppSettings. S3
 * access relies on AWS keys held in PrefAppInfo, which makeGetCredentialsCall fetches on demand.
 * resetDagger must run before anything reads the injected fields, and the static instance and
 * trackers are shared across the process.
 */
package com.zensarix.app;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.telephony.TelephonyManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.AmazonS3Client;
import com.fullstory.FS;
import com.fullstory.instrumentation.InstrumentInjector;
import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.libraries.places.api.Places;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.zensarix.activities.R;
import com.zensarix.app.di.components.DaggerNetComponent;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.app.di.modules.AppModule;
import com.zensarix.app.di.modules.NetModule;
import com.zensarix.app.initializer.AppInitializer;
import com.zensarix.controller.utils.UtilFunctions;
import com.zensarix.db.Ls8Database;
import com.zensarix.location.AppLocationUpdatesBroadcastReceiver;
import com.zensarix.model.amazon.AwsCredentials;
import com.zensarix.model.configurables.DynamicScreens;
import com.zensarix.model.configurables.EmergencyCallInfo;
import com.zensarix.model.database.ZensaRixDB;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.model.webservice.ApiConstantsv2;
import com.zensarix.model.webservice.ZensarixServerApi;
import com.zensarix.model.webservice.aws.OrganizationAssetDownloader;
import com.zensarix.retrofit.Api;
import com.zensarix.retrofit.response.app.CredentialRsp;
import com.dorralio.analytics.GaSdkWrapper;
import com.dorralio.connect.ConnectModule;
import com.zensarix.healthpass.di.HealthPassComponent;
import com.zensarix.healthpass.di.HealthPassModule;
import com.dorralio.connect.ConnectRepository;
import com.dorralio.connect.di.ConnectComponent;
import com.dorralio.livesafesdk.auth.ZensaRixAuth;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.push.NotificationChannel;
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;
import com.dorralio.livesafesdk.rest.interceptors.AuthorizationInterceptor;
import com.zensarix.nxttips.di.ActualExplicitTipsModule;
import com.zensarix.nxttips.di.TipsComponent;
import com.zensarix.ui.home.Ls8HomeActivity;
import com.dorralio.nxtenterprise.AlertManager;
import com.dorralio.nxtenterprise.db.EnterpriseRepository;
import com.dorralio.nxtenterprise.di.EnterpriseComponent;
import com.dorralio.nxtenterprise.di.EnterpriseDaggerModule;
import com.dorralio.nxtenterprise.lsmodules.AppSession;
import com.dorralio.nxtenterprise.lsmodules.EnterpriseDependencies;
import com.dorralio.nxtenterprise.network.EnterpriseService;
import com.dorralio.nxtenterprise.network.LsRestAdapterNxt;
import com.dorralio.nxtenterprise.utils.PollingService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.Interceptor;
import retrofit2.Retrofit;

import rx.Observer;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * This class is the Application entity of the project.
 * It sets up dependency injection, the ZensaRix SDK, analytics and the dynamic app actions.
 */
public class ZensaRixApplication extends MultiDexApplication {
    private static final String TAG = ZensaRixApplication.class.getSimpleName();

    /**
     * Period in milliseconds that the polling service created at the end of onCreate uses to
     * re-run syncAppSettings.
     */
    private static final long DAA_POLLING_INTERVAL = 60000; // 60 seconds
    public static final String FILE_USER_OBJECT = "user_info.json";
    /**
     * This name serves both as the bundled asset read on first launch and as the name of the
     * cached screens file.
     */
    public static final String FILE_APP_ACTIONS_NAME = "default_screens.json";
    public static final String FILE_EVENT_REPORTS = "event_reports.json";
    public static final String KEY_ORG_ID = "orgId";
    /**
     * Process-wide analytics trackers, created lazily by getTracker and getLocationTracker.
     */
    private static Tracker tracker;
    private static Tracker gaLocationTracker;
    /**
     * One thread handles every credentials response, so overlapping calls store the AWS keys one
     * after another rather than concurrently.
     */
    private static final Executor credentialsExecutor = Executors.newSingleThreadExecutor();

    /**
     * Set at the start of onCreate and returned by getInstance; it is null until the Application
     * has been created.
     */
    private static ZensaRixApplication instance;
    /**
     * These injected fields are filled by NetComponent.inject inside resetDagger, so they stay
     * null until that call in onCreate.
     */
    @Inject
    public ZensaRixRestAdapter zensaRixRestAdapter;
    @Inject
    public PrefAppInfo prefAppInfo;
    @Inject
    public TelephonyManager telephonyManager;
    @Inject
    ZensaRixDB db;
    @Inject
    ZensarixServerApi zensarixServerApi;
    @Inject
    PrefUserInfo prefUserInfo;
    @Inject
    public AppInitializer initializer;
    @Inject
    public Api api;
    @Inject
    LocationManager locationManager;
    /**
     * Network interceptors supplied by the injection graph; onCreate appends them to the shared
     * enterprise REST adapter.
     */
    @Inject
    @Named("network")
    public Set<Interceptor> networkInterceptors;

    static {
        // Enables vector drawables loaded from resources on older platform versions, before any
        // activity inflates them.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Always false here, so both trackers are built from the non-debug XML configurations.
     */
    private boolean isTrackerDebug() {
        return false;
    }

    /**
     * Builds the SDK auth from two string resources, creates the SDK singleton and then registers
     * the broadcast PendingIntent that receives location updates.
     */
    protected void createSDK() {
        ZensaRixAuth auth = new ZensaRixAuth(getString(R.string.access_key_live_safe), getString(R.string.access_token_live_safe));

        ZensaRixSDK.create(ZensaRixApplication.this, auth);
        ZensaRixSDK.getInstance().setLocationPendingIntent(getLocationPendingIntent());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        removeUnusedChannels();

        // Published before injection so that code reached from the later steps can call
        // getInstance.
        instance = this;

        appState = new AppState();

        // The tracker must exist before the SDK receives it below and before the exception
        // reporter wraps it.
        tracker = getTracker();

        // Fills the @Inject fields; networkInterceptors, initializer, db and prefAppInfo are all
        // read further down, so this call must come first.
        resetDagger();

        // Log the full story session URL once the session is ready
        FS.setReadyListener(fsSessionData -> {
            FS.log(FS.LogLevel.INFO, "full story is initialized " + fsSessionData.getCurrentSessionURL());
            Timber.i("full story session data is " + fsSessionData.getCurrentSessionURL());
        });

        // Adds the injected interceptors to the shared adapter's set before the health-pass, tips
        // and enterprise services below are built from that adapter.
        LsRestAdapterNxt.INSTANCE.getNetworkInterceptors().addAll(this.networkInterceptors);

        FirebaseApp.initializeApp(this);

        // createSDK must precede every ZensaRixSDK.getInstance() call that follows.
        createSDK();

        ZensaRixSDK.getInstance().setTracker(tracker);
        // The analytics wrapper is registered only when a tracker exists, while setTracker above
        // receives the tracker either way.
        if (tracker != null) {
            ZensaRixSDK.getInstance().addAnalyticsWrapper(new GaSdkWrapper(tracker));
        }

        // EnterpriseDependencies is assigned here; its enterpriseRepository is filled further
        // down, once the database DAO and the Retrofit service are available.
        AppSession.appDependencies = new EnterpriseDependencies(ZensaRixApplication.this);
        initializer.init(ZensaRixApplication.this);

        db.open();

        ConnectModule.connectRepository = new ConnectRepository(Ls8Database.Companion.getInstance(this).connectDao());

        HealthPassComponent.setInstance(NetComponent.getInstance().getHealthPassComponentFactory().make(new HealthPassModule(
                this, LsRestAdapterNxt.INSTANCE.getBaseRetrofit(), Ls8Database.Companion.getInstance(this).healthPassDao())));

        // Tip requests carry the signed-in user's credentials (the SDK's interceptor).
        Retrofit tipsRetrofit = LsRestAdapterNxt.INSTANCE.baseRetrofitBuilder(LsRestAdapterNxt.INSTANCE.getBaseUrl())
                .client(LsRestAdapterNxt.INSTANCE.baseClientBuilder().addInterceptor(new AuthorizationInterceptor()).build()).build();
        TipsComponent.setInstance(NetComponent.getInstance().getTipsComponentFactory().make(new ActualExplicitTipsModule(
                this, Ls8HomeActivity.containers, tipsRetrofit, tipsRetrofit, Ls8Database.Companion.getInstance(this).tipDao())));

        AppSession.appDependencies.enterpriseRepository = new EnterpriseRepository(
                Ls8Database.Companion.getInstance(this).enterpriseDao(),
                LsRestAdapterNxt.INSTANCE.getBaseRetrofit().create(EnterpriseService.class)
        );

        // Wraps whichever default handler is installed, so a crash is reported to analytics and
        // then passed on to the previous handler.
        initUncaughtExceptionHandler();

        // Seeds the cached screens from the bundled asset when none are cached, so
        // getStoredScreens has a fallback before any server sync.
        saveDefaultAppActions();

        initAppSettings();

        // From here on, syncAppSettings is scheduled every DAA_POLLING_INTERVAL ms; the third
        // argument is null.
        ZensaRixSDK.getInstance().daaPollingService = new PollingService(DAA_POLLING_INTERVAL, this::syncAppSettings, null);

        Places.initialize(this, getString(com.dorralio.R.string.GOOGLE_API_KEY));
    }

    /**
     * Syncs right away only when an SDK session already exists; otherwise the polling service or
     * the retry dialog triggers the sync later.
     */
    private void initAppSettings() {
        if (ZensaRixSDK.isSessionStarted()) {
            syncAppSettings();
        }
    }

    private void initUncaughtExceptionHandler() {
        ExceptionReporter exceptionReporter = new ExceptionReporter(tracker, InstrumentInjector.getDefaultUncaughtExceptionHandler(), ZensaRixApplication.this);
        InstrumentInjector.setDefaultUncaughtExceptionHandler(exceptionReporter);
    }

    /**
     * Deletes the channels with the ids "safety" and "Foreground" on every launch.
     */
    private void removeUnusedChannels() {
        NotificationChannel.Companion.deleteChannel("safety", this);
        NotificationChannel.Companion.deleteChannel("Foreground", this);
    }

    /**
     * Lazily creates the shared tracker; synchronized so that concurrent first calls build only
     * one.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker(isTrackerDebug() ? R.xml.app_tracker_debug : R.xml.app_tracker);
        }

        return tracker;
    }

    /**
     * Same lazy pattern for the separate location tracker, which has its own XML configuration.
     */
    public synchronized Tracker getLocationTracker() {
        if (gaLocationTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            gaLocationTracker = analytics.newTracker(isTrackerDebug() ? R.xml.location_tracker_debug : R.xml.location_tracker);
        }

        return gaLocationTracker;
    }

    /**
     * Sends a non-fatal exception hit whose description is the organization id followed by the
     * full stack trace, such as "Org: 42- java.lang.IllegalStateException ...", then logs it
     * locally; tracker must already have been set by onCreate.
     */
    public void logException(Throwable t) {
        StringWriter errors = new StringWriter();
        t.printStackTrace(new PrintWriter(errors));

        String toBeSent = "Org: " + ZensaRixSDK.getInstance().getOrganizationId() + "- " + errors.toString();
        tracker.send(new HitBuilders.ExceptionBuilder()
                .setDescription(toBeSent)
                .setFatal(false)
                .build());

        t.printStackTrace();
        Timber.e(t);
    }

    /**
     * Same hit without a stack trace: the message "timeout" with organization 42 is sent as "Org:
     * 42- timeout".
     */
    public void logException(String message) {
        String toBeSent = "Org: " + ZensaRixSDK.getInstance().getOrganizationId() + "- " + message;
        tracker.send(new HitBuilders.ExceptionBuilder()
                .setDescription(toBeSent)
                .setFatal(false)
                .build());
    }

    /**
     * Reads the asset into one byte buffer sized by available() and decodes it as UTF-8; returns
     * null when opening or reading fails.
     */
    public static String loadJSONFromAsset(Context context, String fileName) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(fileName);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            Timber.e(ex, "Unable to read json asset, file name %s", fileName);

            return null;
        }
        return json;
    }

    /**
     * The instrumentation library is initialised before the base context is attached, and MultiDex
     * is installed afterwards so that secondary dex files can be loaded before onCreate.
     */
    @Override
    protected void attachBaseContext(Context base) {
        InstrumentInjector.init(this, base);
        super.attachBaseContext(base);

        MultiDex.install(base);
    }

    public static ZensaRixApplication getInstance() {
        return instance;
    }

    /**
     * True when either the GPS or the network location provider is enabled, so network-only
     * location counts as on.
     */
    public boolean isGPSOn() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Depth-first delete: children go first because a non-empty directory cannot be deleted. The
     * first failing child stops the walk and returns false, a null argument returns false, and a
     * plain file is simply deleted.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir != null && dir.delete();
    }

    /**
     * Returns null when no AWS keys are stored, after starting a credentials fetch; callers must
     * try again once makeGetCredentialsCall has saved the keys.
     */
    public AmazonS3Client getS3Client() {
        if (retryCredentials()) {
            return null;
        } else {
            AWSCredentials credentials = new BasicAWSCredentials(prefAppInfo.getString("pk_aws_access_key",
                    ""), prefAppInfo.getString("pk_aws_secret_key", ""));
            AmazonS3Client s3Client = new AmazonS3Client(credentials);

            // Federal builds point the client at a government-region endpoint.
            if (isFederal()) {
                s3Client.setEndpoint("https://s3-us-gov-west-1.amazonaws.com");
            }
            // Applied after the federal endpoint, so a configured local server URL overrides it.
            if (ApiConstantsv2.getLOCAL_SERVER_URL() != null) s3Client.setEndpoint(ApiConstantsv2.getLOCAL_SERVER_URL());

            return s3Client;
        }
    }

    /**
     * Federal status comes only from the package name, which must match one of two fixed ids.
     */
    public boolean isFederal() {
        String packName = getPackageName();
        return (packName.equals("com.zensarix.application.fed_prod") || packName.equals("com.zensarix.application.fed_stg"));
    }

    /**
     * Requests new credentials if none are stored
     */
    public boolean retryCredentials() {
        String access = prefAppInfo.getString("pk_aws_access_key", "");
        String secret = prefAppInfo.getString("pk_aws_secret_key", "");

        // Both keys must be non-empty: a stored access key with an empty secret still starts a new
        // fetch and returns true.
        if (access.length() > 0 && secret.length() > 0) {
            return false;
        }

        makeGetCredentialsCall();
        return true;
    }

    /**
     * Writes the string with Java object serialization rather than as plain text, so only
     * readJsonFromFile can read it back.
     */
    public void writeJsonToFile(String serObject, String fileName) {
        try {
            File cacheDir = getCacheDir();

            String cachePath = cacheDir + "";

            // The path is the cache directory path with the file name appended directly, with no
            // separator; readJsonFromFile and invalidateSavedOrgJson build the same path and must
            // stay in step with it.
            ObjectOutput out = new ObjectOutputStream(new FileOutputStream(new File(cachePath) + fileName));

            try {
                out.writeObject(serObject);
            } finally {
                out.close();
            }

        } catch (IOException ex) {
            Timber.e(ex, "Unable to write json to fileName %s", fileName);

            ex.printStackTrace();
        }
    }

    /**
     * Returns null when the file is missing or when any open, read or cast fails.
     */
    public String readJsonFromFile(String fileName) {
        File cacheDir;

        String cachePath;

        String object = null;

        try {
            cacheDir = getCacheDir();

            cachePath = cacheDir + "";

            String filePath = new File(cachePath) + fileName;

            File file = new File(filePath);

            if (file.exists()) {

                ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));

                try {
                    object = (String) in.readObject();
                } finally {
                    in.close();
                }

            }

        } catch (Exception ex) {
            Timber.e(ex, "Unable to read json file name %s", fileName);

            ex.printStackTrace();
        }

        return object;
    }

    public void makeGetCredentialsCall() {
        // The request runs on io. The response is handled on a shared single-thread executor.
        api.getCredentials()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(credentialsExecutor))
                .subscribe(new Observer<CredentialRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "failed getting creds");
                    }

                    @Override
                    public void onNext(CredentialRsp response) {
                        // edate is treated as seconds and compared with the client clock in
                        // seconds, and the difference is stored in milliseconds; edate 1000
                        // against a client 990 gives a difference of 10 and a stored offset of
                        // 10000.
                        long serverTimeMilli = response.getEdate();
                        long clientTimeMilli = System.currentTimeMillis() / 1000;
                        long timeDiff = serverTimeMilli - clientTimeMilli;
                        prefAppInfo.setServerTimeDiff(timeDiff * 1000);


                        // Only the first credential entry in the response is used.
                        AwsCredentials creds = response.creds.get(0);

                        prefAppInfo.setString("pk_aws_access_key", creds.accessKey.S);
                        prefAppInfo.setString("pk_aws_secret_key", creds.secretKey.S);

                        // With the keys saved, starts the asset update for the current
                        // organization id.
                        OrganizationAssetDownloader.getInstance().executeOrgAssetUpdate(getInstance(),
                                ZensaRixSDK.getInstance().getOrganizationId());
                    }
                });
    }

    /**
     * Seeds from the asset when the cache file is missing or unreadable, applying the asset's
     * emergency buttons before the file is written.
     */
    private void saveDefaultAppActions() {

        if (!new File(new File(getCacheDir(), "") + ZensaRixApplication.FILE_APP_ACTIONS_NAME).exists() ||
                readJsonFromFile(ZensaRixApplication.FILE_APP_ACTIONS_NAME) == null) {

            String jsonString = loadJSONFromAsset(this, ZensaRixApplication.FILE_APP_ACTIONS_NAME);
            Gson gson = new Gson();
            DynamicScreens dynamicScreens = gson.fromJson(jsonString, DynamicScreens.class);

            new EmergencyCallInfo(this).updateInfo(dynamicScreens.emergency_btn_list);

            writeJsonToFile(gson.toJson(dynamicScreens), ZensaRixApplication.FILE_APP_ACTIONS_NAME);
        }
    }

    /**
     * Returns silently unless there is a connection, the organization id is positive, the terms
     * value is 1 and a non-empty user id is set; otherwise it starts two independent requests.
     */
    public void syncAppSettings() {
        InstrumentInjector.log_d("SyncAppSettings", "Syncing app settings");

        if (!UtilFunctions.checkConnection(this)
                || ZensaRixSDK.getInstance().getOrganizationId() <= 0
                || prefUserInfo.getTermCondition() != 1
                || prefUserInfo.getId() == null
                || prefUserInfo.getId().length() == 0) {
            return;
        }

        // On success the result goes to updateAppActions; a failure falls back to the cached
        // screens or to the retry dialog.
        api.getAppActions(ZensaRixSDK.getInstance().getOrganizationId())
                .subscribe(this::updateAppActions, this::onGetAppActionsFailed);

        // Update featureToggles list
        new AppWebService(this, zensaRixRestAdapter)
                .getSystemFeatureToggles()
                .subscribe(featureList -> prefAppInfo.setFeatures(featureList), e -> e.printStackTrace());
    }

    /**
     * Once the cache file is deleted, getStoredScreens returns null and the next startup reseeds
     * from the asset; a failed delete is only logged.
     */
    public void invalidateSavedOrgJson() {
        File cacheDir = getCacheDir();

        String cachePath = cacheDir + "";

        File orgJson = new File(new File(cachePath) + FILE_APP_ACTIONS_NAME);
        if (orgJson.exists()) {
            try {
                boolean deleted = orgJson.delete();
                InstrumentInjector.log_d("DeleteOrgJson", String.valueOf(deleted));
            } catch (Exception ex) {
                InstrumentInjector.log_d("DeleteOrgJson", "false");

            }
        }
    }

    /**
     * Created in onCreate; holds the DAA subject that updateAppActions pushes to.
     */
    public AppState appState;

    /**
     * On a server failure, cached screens are reused when present; otherwise the user is asked to
     * retry.
     */
    private void onGetAppActionsFailed(Throwable error) {
        error.printStackTrace();
        Timber.e(error, "Get app actions failed");

        DynamicScreens oldDaa = getStoredScreens();
        if (oldDaa == null) {
            showRetryDialogForDAAFailure();
        } else {
            updateAppActions(oldDaa);
        }
    }

    /**
     * The retry option calls syncAppSettings again, which re-checks its preconditions.
     */
    private void showRetryDialogForDAAFailure() {
        AlertManager manager = new AlertManager(this);
        manager.showAlert("", "", getString(R.string.daa_failed_message), null, new AlertManager.AlertOption(getString(R.string.retry)
                , this::syncAppSettings));
    }

    /**
     * The mutable flag lets location services add their result extras to the broadcast; with
     * request code 0, repeated calls with an equal intent return the same PendingIntent.
     */
    private PendingIntent getLocationPendingIntent() {
        Intent intent = new Intent(this, AppLocationUpdatesBroadcastReceiver.class);
        intent.setAction("com.google.android.gms.location.sample.backgroundlocationupdates.action" + ".PROCESS_UPDATES");
        return PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_MUTABLE);
    }

    private DynamicScreens getStoredScreens() {
        String savedOrg = readJsonFromFile(FILE_APP_ACTIONS_NAME);
        if (savedOrg == null) return null;
        return new Gson().fromJson(savedOrg, DynamicScreens.class);
    }

    /**
     * Detects a change by comparing serialized JSON strings. When the subject has no data yet it
     * receives the screens first, so subscribers get them even if nothing changed.
     */
    public void updateAppActions(DynamicScreens newDynamicScreen) {
        String jsonString = new Gson().toJson(newDynamicScreen);
        String storedApps = readJsonFromFile(ZensaRixApplication.FILE_APP_ACTIONS_NAME);

        if (appState.getDaaMultiSubject().getData() == null) {
            appState.getDaaMultiSubject().push(newDynamicScreen);
        }

        // Writes the cache, sets the combined-resources flag, broadcasts and pushes again only
        // when the JSON differs from the cache and home_btn_list is non-empty, so an empty home
        // list never replaces the cache.
        if ((storedApps == null || !storedApps.equals(jsonString)) && isNewDynamicScreensValid(newDynamicScreen)) {
            new EmergencyCallInfo(ZensaRixApplication.this).updateInfo(newDynamicScreen.emergency_btn_list);

            writeJsonToFile(jsonString, ZensaRixApplication.FILE_APP_ACTIONS_NAME);
            prefAppInfo.setCombinedResourcesEnabled(newDynamicScreen.hasCombinedResources());

            // Notify listeners that the screens were updated
            Intent intent = new Intent();
            intent.setAction("com.zensarix.activities.commontofragment.action.updatescreens");
            ZensaRixApplication.getInstance().getApplicationContext().sendBroadcast(intent);

            appState.getDaaMultiSubject().push(newDynamicScreen);
        } else {
            // Emergency call info is refreshed in both branches, even when nothing else changes.
            new EmergencyCallInfo(ZensaRixApplication.this).updateInfo(newDynamicScreen.emergency_btn_list);
        }
    }

    private boolean isNewDynamicScreensValid(DynamicScreens newDynamicScreen) {
        return newDynamicScreen != null && newDynamicScreen.home_btn_list != null && !newDynamicScreen.home_btn_list.isEmpty();
    }

    /**
     * Rebuilds the root component, re-injects this Application and installs the enterprise and
     * connect subcomponents from it. Calling it again replaces those singletons but not the
     * health-pass and tips components built in onCreate.
     */
    public void resetDagger() {
        NetComponent.setInstance(DaggerNetComponent.builder().appModule(new AppModule(this)).netModule(new NetModule()).build());
        NetComponent.getInstance().inject(this);
        EnterpriseComponent.setInstance(
                NetComponent.getInstance().getEnterpriseComponentFactory()
                        .make(new EnterpriseDaggerModule(this)));
        ConnectComponent.setInstance(
                NetComponent.getInstance().getConnectComponentFactory().make());

    }
}
