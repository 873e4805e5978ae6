/*
 * Base for a started Android service that runs a walk session. In onCreate it builds a web service
 * client and registers for chat pushes; it then sends events to registered SafeWalkListener
 * objects and keeps a connectivity watchdog timer. Subclasses supply the data source, whose event
 * id filters the pushes, and decide how chat notifications are shown. Each notify method posts its
 * loop through a Handler, so listeners run later on the looper thread rather than inside the
 * caller. resetTimer re-arms a two-minute task that marks connectivity stale.
 */
package com.zensarix.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.zensarix.model.database.SafeWalkDataSource;
import com.zensarix.model.object.message.NotificationItem;
import com.zensarix.model.safewalk.Destination;
import com.zensarix.model.safewalk.SafeWalkWebService;
import com.dorralio.livesafesdk.chat.Chat;
import com.dorralio.livesafesdk.utils.ConcurrentWeakReferenceList;
import com.dorralio.nxtenterprise.notifications.LsPush;
import com.dorralio.nxtenterprise.notifications.PushHandler;
import com.dorralio.nxtenterprise.notifications.PushManager;
import com.dorralio.nxtenterprise.notifications.PushPriority;
import com.dorralio.nxtenterprise.notifications.PushType;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

public abstract class SafeWalkService extends Service implements PushHandler {
    private static final String TAG = "SafeWalkService";
    /**
     * 1000 * 60 * 2 = 120000 ms, which is two minutes.
     */
    private static final long TIME_FOR_STALE_CONNECTIVITY = 1000 * 60 * 2;
    protected SafeWalkWebService webService;

    protected ConcurrentWeakReferenceList<SafeWalkListener> listeners = new ConcurrentWeakReferenceList<>();
    /**
     * Set at once in the calling thread, before the listener callbacks posted with it run, so a
     * subclass reading it sees the new value immediately.
     */
    protected boolean connectivityStale = false;
    /**
     * Chat id from the previous chat push, used to drop a push that repeats it.
     */
    private long lastChatId;
    private Timer connectivityBasicTimer;
    private ConnectivityStaleTask connectivityStaleTask;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        webService = new SafeWalkWebService(this);
        PushManager.registerHandler(PushType.LS7_CHAT, this);
        connectivityBasicTimer = new Timer();
        // The first task is created here but not scheduled. resetTimer cancels the current task
        // before replacing it, so this field must not be null.
        connectivityStaleTask = new ConnectivityStaleTask();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Logs any listeners still registered at teardown, before the push handler is removed.
        checkForLeakedListeners();
        PushManager.removeHandler(PushType.LS7_CHAT, this);
        connectivityBasicTimer.cancel();
    }

    /**
     * Register a listener to listen extra states of SafeWalkService in
     * order to support different SafeWalk states in one service.
     * @param listener Depatched events including movement, ETA.
     */
    protected void registerListener(SafeWalkListener listener) {
        // Null is rejected at once instead of failing later in a posted callback.
        if(listener == null) {
            throw new IllegalArgumentException( "listener cannot be null!" );
        }
        listeners.add(listener);
    }

    protected void unregisterListener(SafeWalkListener listener) {
        if(listener == null) {
            throw new IllegalArgumentException( "listener cannot be null!" );
        }
        listeners.remove(listener);
    }

    protected void notifyListenersUserHasMoved(final Location location){
        // The Location object is read only later, when the runnable runs on the main thread; a
        // LatLng is built from it for each listener.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (SafeWalkListener listener : listeners){
                    listener.onLocationUpdate(new LatLng(location.getLatitude(),location.getLongitude()));
                }
            }
        });
    }

    protected void notifyListenersEtaCalculated(final Date eta){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (SafeWalkListener listener : listeners){
                    listener.onEtaUpdate(eta);
                }
            }
        });

    }

    protected void notifyListenersArrivedAtDestination(){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The timer is paused whether or not any listener is registered. Timer.cancel
                // stops the Timer for good, and a later schedule on it throws IllegalStateException.
                pauseConnectivityTimer();
                for (SafeWalkListener listener : listeners) {
                    listener.onArriveAtDestination();
                }
            }
        });

    }

    protected void notifyListenersAlertingPassedEta(){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (SafeWalkListener listener : listeners){
                    listener.onAlertingPassedEta();
                }
            }
        });
    }

    protected void notifyListenersEstArrivalOver(){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (SafeWalkListener listener : listeners) {
                    listener.onEstArrivalOver();
                }
            }
        });
    }

    protected void notifyListenersSafeWalkDeath(final boolean alerting){
        // Unlike the other notify methods, this posts to the calling thread's looper. It must
        // therefore be called on a thread that has a Looper, because creating a Handler with a
        // null Looper throws.
        new Handler(Looper.myLooper()).post(() -> {
            // Stops the watchdog before listeners hear that the walk has ended.
            pauseConnectivityTimer();
            for (SafeWalkListener listener : listeners) {
                listener.onSafeWalkDeath(alerting);
            }
        });
    }

    protected void notifyListenersContactStateChanged() {
        new Handler(Looper.getMainLooper()).post(() -> {
            for(SafeWalkListener listener : listeners) {
                listener.onContactStateChanged();
            }
        });
    }

    /**
     * Casts each listener to WatcherServiceListener, so it may be called only while every
     * registered listener implements that type; otherwise a ClassCastException is thrown on the
     * main thread.
     */
    protected void notifyListenersWalkerSet() {
        new Handler(Looper.getMainLooper()).post(() -> {
            for(SafeWalkListener listener : listeners) {
                ((SafeWalkWatcherService.WatcherServiceListener)listener).onWalkerSet();
            }
        });
    }

    protected void notifyListenersConnectivityStale() {
        connectivityStale = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (SafeWalkListener listener : listeners) {
                listener.onConnectivityStale();
            }
        });
    }

    protected void notifyListenersConnectivityRecover() {
        connectivityStale = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (SafeWalkListener listener : listeners) {
                listener.onConnectivityRecover();
            }
        });
    }

    protected void notifyListenersDestinationUpdated(final Destination destination) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (SafeWalkListener listener : listeners) {
                listener.onDestinationUpdate(destination);
            }
        });
    }

    /**
     * Only logs at debug level through Timber and removes nothing.
     */
    private void checkForLeakedListeners(){
        for (SafeWalkListener listener : listeners) {
            Timber.d("Leaked SafeWalkListener %s", listener.toString());
        }
    }

    @Override
    public boolean shouldHandlePreviouslyHandledPush() {
        return false;
    }

    @Override
    public boolean handlePush(LsPush push, Context context) {
        // optInt gives 0 when "eventid" is missing. A push whose event id differs from the data
        // source's event returns false and is left unhandled here; for example, eventid 15 against
        // data source event 15 goes on.
        if (push.getValueAsJson().optInt("eventid") != getDataSource().getEventId()  ) {
            return Boolean.FALSE;
        }

        // When no Chat can be built, nothing is shown, yet the push still counts as handled.
        Chat chat = Chat.createChatFromNotification(this, push.getValueString());

        if (chat != null) {
            boolean chatRepeated = false;
            // lastChatId is updated even for a repeat. If two pushes with chat id 9 arrive in a
            // row, only the first can show a notification.
            if (chat.getId() == lastChatId) {
                chatRepeated = true;
            } lastChatId = chat.getId();

            // A missing or zero "userid" shows nothing; otherwise Gson maps the whole push JSON
            // onto a NotificationItem.
            if (push.getValueAsJson().optInt("userid") != 0 && !chatRepeated) {
                showChatNotification(new Gson().fromJson(push.getValueAsJson().toString(), NotificationItem.class));
            }
        }
        return true;
    }

    @Override
    public PushPriority getPriority() {
        return PushPriority.LS7_SAFEWALK_SERVICE;
    }

    public abstract void showChatNotification(NotificationItem item);
    public abstract SafeWalkDataSource getDataSource();

    protected void resetTimer() {
        // A TimerTask cannot be scheduled twice, so the old one is cancelled and a new one is
        // made.
        connectivityStaleTask.cancel();
        connectivityStaleTask = new ConnectivityStaleTask();
        // Fires once, 120000 ms after the latest reset. Resets at 0 s and 90 s give a stale signal
        // at 210 s unless another reset comes first.
        connectivityBasicTimer.schedule(connectivityStaleTask, TIME_FOR_STALE_CONNECTIVITY);
    }

    protected void pauseConnectivityTimer() {
        // Cancels the Timer itself, not just the pending task; a later resetTimer call would throw
        // IllegalStateException.
        connectivityBasicTimer.cancel();
    }

    /**
     * Runs on the Timer's own thread. notifyListenersConnectivityStale sets the flag there, then
     * posts the callbacks to the main thread.
     */
    class ConnectivityStaleTask extends TimerTask {

        @Override
        public void run() {
            notifyListenersConnectivityStale();
        }
    }

}
