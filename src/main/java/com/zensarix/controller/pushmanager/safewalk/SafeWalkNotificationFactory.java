/*
 * Each public builder fills a NotificationCompat.Builder with icon, title, body and big-text
 * style, resolves a color, sets the screen to open on tap and then binds the builder to a channel
 * through addToNotificationChannel before returning the built Notification. Walker-side builders
 * open the walker screen and may carry action buttons; watcher-side ones open the watcher screen
 * and have none. Callers pass the event ID, except for chat, which reads it from the data-source
 * singletons. Seven builders add FLAG_ONGOING_EVENT after building; chat, watcher arrival, panic
 * alert and panic-ended do not.
 */
package com.zensarix.controller.pushmanager.safewalk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.zensarix.activities.R;
import com.zensarix.activities.safewalk.SafeWalkWalkerActivity;
import com.zensarix.activities.safewalk.SafeWalkWatcherActivity;
import com.zensarix.controller.safewalk.WalkerNotificationAction;
import com.zensarix.model.database.WalkerDataSource;
import com.zensarix.model.database.WatcherDataSource;

/**
 * Static builders for every SafeWalk notification. The quiet ones post to one channel and the
 * alerting (vibrating) ones to another. They open the walker or watcher screen through
 * PendingIntents with fixed request codes: 0 for the screen itself, 1 to 4 for walker actions and
 * 5 for chat.
 */
public final class SafeWalkNotificationFactory {

    /**
     * Shared by the quiet notifications here, alertChannelId by the vibrating ones. Changing either
     * creates a separate channel, and the old one stays in the system settings.
     */
    private static String channelId = "com.dorraLio.safeWalk";
    private static String alertChannelId = "com.dorraLio.safeWalk.alerts";

    /**
     * Walker's standing tracking notification: ongoing, not auto-cancelled, with one end-walk
     * action (request code 1), and a tap reopens the walker screen for eventId.
     */
    public static Notification buildDefault(Context context, long eventId) {
        String contentTitle = context.getString(R.string.safe_walk_title);
        String contentText = context.getString(R.string.notification_track_safewalk);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder
            .setSmallIcon(R.drawable.anim_safewalk_notification)
            .setContentTitle(contentTitle)
            .setAutoCancel(false)
            .setOngoing(true)
            .addAction(endSafeWalkAction(context, eventId))
            .setContentText(contentText)
            .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText));
        setColor(context, com.dorralio.R.color.dark_blue, builder);
        builder.setContentIntent(getWalkerPendingIntent(context, eventId));
        // Passing false binds this to the quiet channel, which on Android 8 and later is created
        // with vibration off.
        addToNotificationChannel(context, com.dorralio.R.color.dark_blue, false,builder);

        Notification notification = builder.build();
        // The flag is OR-ed into the built object, so it keeps the builder's other flags and marks
        // the notification ongoing, which the user cannot swipe away.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        return notification;
    }

    /**
     * Watcher counterpart of buildDefault: walkerName fills the first format argument of the body,
     * there is no action button, and a tap opens the watcher screen.
     */
    public static Notification buildWatcherDefault(Context context, String walkerName,
        long eventId) {
        String contentTitle = context.getString(R.string.safe_walk_title);
        String contentText = String.format(context.getString(R.string.notification_watch_safewalk), walkerName);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder
            .setSmallIcon(R.drawable.anim_safewalk_notification)
            .setContentTitle(contentTitle)
            .setAutoCancel(false)
            .setOngoing(true)
            .setContentText(contentText)
            .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText));
        setColor(context, com.dorralio.R.color.dark_blue, builder);
        builder.setContentIntent(getWatcherPendingIntent(context, eventId));
        addToNotificationChannel(context, com.dorralio.R.color.dark_blue, false,builder);

        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        return notification;
    }

    /**
     * Walker arrival notice that keeps the end-walk action, so the walk can be closed from the
     * shade. setVibrate and setPriority only take effect below Android 8; from Android 8 the quiet
     * channel it is bound to decides.
     */
    public static Notification buildDestinationReached(Context context, long eventId) {
        String contentTitle = context.getString(R.string.safe_walk_title);
        String contentText = context.getString(R.string.safe_walk_arrived_popup_title);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder
            .setSmallIcon(R.drawable.notify_destination_success_pin)
            .setContentTitle(contentTitle)
            .setAutoCancel(false)
            .setOngoing(false)
            .setVibrate(new long[] { 1000, 1000 })
            .addAction(endSafeWalkAction(context, eventId))
            .setPriority(Notification.PRIORITY_HIGH)
            .setContentText(contentText)
            .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText));
        setColor(context, R.color.safe_walk_green, builder);
        builder.setContentIntent(getWalkerPendingIntent(context, eventId));
        addToNotificationChannel(context, R.color.safe_walk_green, false,builder);

        Notification notification = builder.build();
        // As in buildDefault, the flag is added after build, so the posted notification is ongoing
        // whatever setOngoing was given.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        return notification;
    }

    /**
     * countdownTime is shown verbatim as both body and big text, so the caller picks the wording.
     * The actions are get help (request code 4) and then snooze-before-alert (request code 2),
     * shown in that order.
     */
    public static Notification buildPassedEtaSecondCountdown(Context context, long eventId,
        String countdownTime) {
        String contentTitle = context.getString(R.string.safe_walk_passed_eta_notification_title);
        String contentText = countdownTime;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder
            .setSmallIcon(com.zensarix.nxttips.R.drawable.alert_bell)
            .setContentTitle(contentTitle)
            .setAutoCancel(false)
            .setOngoing(false)
            .setVibrate(new long[] { 1000, 1000 })
            .addAction(getHelpAction(context, eventId))
            .addAction(snoozeEtaBeforeFriendsAlertedAction(context, eventId))
            .setPriority(Notification.PRIORITY_HIGH)
            .setContentText(contentText)
            .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText));
        setColor(context, R.color.safe_walk_red, builder);
        builder.setContentIntent(getWalkerPendingIntent(context, eventId));
        // Alerting builders pass true to post to the vibrating alert channel. The default, arrival
        // and panic-ended builders pass false.
        addToNotificationChannel(context, R.color.safe_walk_red, true,builder);

        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        return notification;
    }

    /**
     * Same layout and actions as buildPassedEtaSecondCountdown, with a fixed 10-second body taken
     * from resources.
     */
    public static Notification buildPassedEta10SecondCountdown(Context context, long eventId) {
        String contentTitle = context.getString(R.string.safe_walk_passed_eta_notification_title);
        String contentText = context.getString(R.string.safe_walk_passed_eta_notification_10s_text);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder
            .setSmallIcon(com.zensarix.nxttips.R.drawable.alert_bell)
            .setContentTitle(contentTitle)
            .setAutoCancel(false)
            .setOngoing(false)
            .setVibrate(new long[] { 1000, 1000 })
            .addAction(getHelpAction(context, eventId))
            .addAction(snoozeEtaBeforeFriendsAlertedAction(context, eventId))
            .setPriority(Notification.PRIORITY_HIGH)
            .setContentText(contentText)
            .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText));
        setColor(context, R.color.safe_walk_red, builder);
        builder.setContentIntent(getWalkerPendingIntent(context, eventId));
        addToNotificationChannel(context, R.color.safe_walk_red, true,builder);

        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        return notification;
    }

    /**
     * Stage after friends were notified. Its snooze carries SNOOZE_ETA_AFTER_ALERT_FRIENDS under
     * request code 3, so it stays a separate PendingIntent from the earlier snooze on code 2.
     */
    public static Notification buildInOverdueNotification(Context context, long eventId) {
        String contentTitle = context.getString(R.string.safe_walk_passed_eta_notification_title);
        String contentText =
            context.getString(R.string.safe_walk_passed_eta_notification_friends_notified_text);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder
            .setSmallIcon(com.zensarix.nxttips.R.drawable.alert_bell)
            .setContentTitle(contentTitle)
            .setAutoCancel(false)
            .setOngoing(false)
            .setVibrate(new long[] { 1000, 1000 })
            .addAction(getHelpAction(context, eventId))
            .addAction(snoozeEtaAfterFriendsAlertedAction(context, eventId))
            .setPriority(Notification.PRIORITY_HIGH)
            .setContentText(contentText)
            .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText));
        setColor(context, R.color.safe_walk_red, builder);
        builder.setContentIntent(getWalkerPendingIntent(context, eventId));
        addToNotificationChannel(context, R.color.safe_walk_red, true,builder);

        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        return notification;
    }

    /**
     * Watcher alert that the walker is past the ETA. It has no actions, opens the watcher screen
     * and uses the alert channel, so it vibrates on Android 8 and later.
     */
    public static Notification buildWalkerPassedEta(Context context, long eventId,
        String walkerName) {
        String contentTitle =
            context.getResources().getString(R.string
                .safe_walk_walker_past_eta_popup_title);
        String contentText =
            String
                .format(context.getResources().getString(R.string.safe_walk_walker_past_eta_popup_message),
                    walkerName);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder
            .setSmallIcon(com.zensarix.nxttips.R.drawable.alert_bell)
            .setContentTitle(contentTitle)
            .setAutoCancel(false)
            .setOngoing(false)
            .setVibrate(new long[] { 1000, 1000 })
            .setContentText(contentText)
            .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText));
        setColor(context, R.color.safe_walk_red, builder);
        builder.setContentIntent(getWatcherPendingIntent(context, eventId));
        addToNotificationChannel(context, R.color.safe_walk_red, true,builder);

        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        return notification;
    }

    /**
     * Chat notification for either role. It takes no eventId and reads the current one from
     * WalkerDataSource when isWalker is true, otherwise from WatcherDataSource. bigText is
     * separate from contentText, so the expanded view can show more than the collapsed line.
     */
    public static Notification buildSafeWalkChat(Context context, String contentTitle,
        String contentText,String bigText,boolean isWalker) {
        long eventId ;
        if(isWalker){
            eventId = WalkerDataSource.getInstance().getEventId();
        }else{
            eventId = WatcherDataSource.getInstance().getEventId();
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder
                .setSmallIcon(R.drawable.chat)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setAutoCancel(true)
                .setVibrate(new long[] { 1000, 1000 })
                .setPriority(Notification.PRIORITY_HIGH)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(bigText));
        setColor(context,R.color.blue_color,builder);
        // The plain intent is built here instead of through getWalkerPendingIntent so the
        // open_chat extra can be added before it is wrapped.
        Intent intent ;
        if(isWalker){
            intent = getWalkerNotificationIntent(context, eventId);
        }else{
            intent = getWatcherNotificationIntent(context, eventId);
        }
        intent.putExtra("open_chat", true);
        // Extras do not count when Android matches PendingIntents. Request code 5 keeps this one
        // apart from the code-0 intent the other notifications use for the same screen; otherwise
        // FLAG_UPDATE_CURRENT would write open_chat into that shared intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 5, intent,
            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        addToNotificationChannel(context, R.color.blue_color, true,builder);

        // No ongoing flag here and auto-cancel is on, so a tap dismisses the chat notification.
        return builder.build();
    }

    /**
     * Watcher notice that the walker arrived: green, on the quiet channel and without the ongoing
     * flag, so it can be swiped away.
     */
    public static Notification buildWalkerArrivedAtDestination(Context context, String walkerName,
        long eventId) {
        String contentTitle = context.getString(R.string.safe_walk_title);
        String contentText =
            String.format(context.getString(R.string
                    .safe_walk_walker_arrived_at_destination_watcher_popup_message),
                walkerName);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder
            .setSmallIcon(R.drawable.notify_destination_success_pin)
            .setContentTitle(contentTitle)
            .setAutoCancel(false)
            .setOngoing(false)
            .setVibrate(new long[] { 1000, 1000 })
            .setPriority(Notification.PRIORITY_HIGH)
            .setContentText(contentText)
            .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText));
        setColor(context, R.color.safe_walk_green, builder);
        builder.setContentIntent(getWatcherPendingIntent(context, eventId));
        addToNotificationChannel(context, R.color.safe_walk_green, false,builder);

        return builder.build();
    }

    /**
     * walkerName and walkerAddress fill the first and second format arguments of the message, in
     * that order.
     */
    public static Notification buildWalkerIsInPanicModeAlert(Context context, String walkerName,
        String walkerAddress, long eventId) {
        String contentTitle = context.getString(R.string.safe_walk_title);
        String contentText =
            String.format(context.getResources()
                    .getString(R.string.safe_walk_walker_panic_mode_watcher_alert_message),
                walkerName, walkerAddress);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder
            .setSmallIcon(com.zensarix.nxttips.R.drawable.alert_bell)
            .setContentTitle(contentTitle)
            .setAutoCancel(false)
            .setOngoing(false)
            .setPriority(Notification.PRIORITY_HIGH)
            .setVibrate(new long[] { 1000, 1000 })
            .setContentText(contentText)
            .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText));
        setColor(context, R.color.safe_walk_red, builder);
        builder.setContentIntent(getWatcherPendingIntent(context, eventId));
        addToNotificationChannel(context, R.color.safe_walk_red, true,builder);

        return builder.build();
    }

    /**
     * Panic-ended notice for the watcher, on the quiet channel and without the ongoing flag.
     */
    public static Notification buildWalkerEndedPanicMode(Context context, String walkerName, long eventId) {
        String contentTitle = context.getString(R.string.safe_walk_title);
        String contentText = String
            .format(context.getResources().getString(R.string.safe_walk_walker_panic_mode_end_subtitle),
                walkerName);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder
            .setSmallIcon(R.drawable.check)
            .setContentTitle(contentTitle)
            .setAutoCancel(false)
            .setOngoing(false)
            .setPriority(Notification.PRIORITY_HIGH)
            .setVibrate(new long[] { 1000, 1000 })
            .setContentText(contentText)
            .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText));
        setColor(context, R.color.safe_walk_green, builder);
        builder.setContentIntent(getWatcherPendingIntent(context, eventId));
        addToNotificationChannel(context, R.color.safe_walk_green, false,builder);
        return builder.build();
    }

    /**
     * setFlags replaces any flags the activity helper set and leaves only CLEAR_TOP and
     * SINGLE_TOP. With those, an existing walker screen in the task is brought back and gets the
     * intent through onNewIntent instead of a new instance starting.
     */
    private static Intent getWalkNotificationActionIntent(Context context, long eventID,
        WalkerNotificationAction action) {
        Intent intent = SafeWalkWalkerActivity.createNotificationActionIntent(context, eventID, action);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * End-walk button on request code 1. The four action intents target the same activity, so each
     * needs its own code; if they differed only in extras they would be matched as one
     * PendingIntent, and FLAG_UPDATE_CURRENT would overwrite the previous one.
     */
    private static NotificationCompat.Action endSafeWalkAction(Context context, long eventID) {
        Intent intent = getWalkNotificationActionIntent(context, eventID,
                WalkerNotificationAction.END_SAFE_WALK);
        // FLAG_IMMUTABLE stops the receiver of the PendingIntent from changing the wrapped intent;
        // Android 12 and later require choosing a mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        return getBuilder(com.dorralio.R.drawable.ls_ic_close_24dp,
                context.getString(R.string.end_safe_walk_notification_action), pendingIntent).build();
    }

    /**
     * Snooze before friends are alerted, on request code 2. It shares its icon and label with the
     * after-alert snooze and differs only in the action value and the code.
     */
    private static NotificationCompat.Action snoozeEtaBeforeFriendsAlertedAction(Context context,
        long eventID) {
        Intent intent =
                getWalkNotificationActionIntent(context, eventID,
                        WalkerNotificationAction.SNOOZE_ETA_BEFORE_ALERT_FRIENDS);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 2, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        return getBuilder(R.drawable.ic_notifications_paused_black_24dp,
                context.getString(R.string.snooze_safe_walk_notification_action), pendingIntent).build();
    }

    private static NotificationCompat.Action snoozeEtaAfterFriendsAlertedAction(Context context,
        long eventID) {
        Intent intent =
                getWalkNotificationActionIntent(context, eventID,
                        WalkerNotificationAction.SNOOZE_ETA_AFTER_ALERT_FRIENDS);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 3, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        return getBuilder(R.drawable.ic_notifications_paused_black_24dp,
                context.getString(R.string.snooze_safe_walk_notification_action), pendingIntent).build();
    }

    /**
     * Get-help button on request code 4, added to both countdown builders and the overdue builder.
     */
    private static NotificationCompat.Action getHelpAction(Context context, long eventID) {
        Intent intent = getWalkNotificationActionIntent(context,eventID, WalkerNotificationAction.GET_HELP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 4, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        return getBuilder(
            com.dorralio.R.drawable.ls_ic_error_outline_black_24dp,
            context.getString(R.string.get_help_action), pendingIntent).build();
    }

    private static NotificationCompat.Action.Builder getBuilder(int icon, String title, PendingIntent pendingIntent) {
        return new NotificationCompat.Action.Builder(icon, title, pendingIntent);
    }

    /**
     * ContextCompat.getColor turns the resource ID into an ARGB int; setColor given the ID itself
     * would read it as a color value.
     */
    private static void setColor(Context context, int colorId, NotificationCompat.Builder builder) {
        builder.setColor(ContextCompat.getColor(context, colorId));
    }

    /**
     * Tap intent for the walker screen. As with the action intents, setFlags replaces any flags
     * createNotificationIntent set.
     */
    private static Intent getWalkerNotificationIntent(Context context, long eventID) {
        Intent intent = SafeWalkWalkerActivity.createNotificationIntent(context, eventID);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    private static Intent getWatcherNotificationIntent(Context context, long eventID) {
        Intent intent = SafeWalkWatcherActivity.createNotificationIntent(context, eventID);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * Request code 0 is shared with getWatcherPendingIntent, and the two stay apart only because
     * their intents name different activities. Every walker notification that opens the screen
     * reuses this one PendingIntent, and FLAG_UPDATE_CURRENT gives it the extras of the latest
     * call.
     */
    private static PendingIntent getWalkerPendingIntent(Context context, long eventID) {
        Intent intent = getWalkerNotificationIntent(context, eventID);
        return PendingIntent.getActivity(context, 0, intent,
            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static PendingIntent getWatcherPendingIntent(Context context, long eventID) {
        Intent intent = getWatcherNotificationIntent(context, eventID);
        return PendingIntent.getActivity(context, 0, intent,
            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Creates or refreshes the SafeWalk channel for vibrate (the alert channel when true) and binds
     * the builder to it. lightColorId is a color resource ID and is resolved here.
     */
    private static void addToNotificationChannel(Context context,int lightColorId,boolean vibrate
    ,NotificationCompat.Builder notificationBuilder){

        // Channels exist only from Android 8 (API 26). On older versions nothing happens here, and
        // the builder's own priority and vibration settings apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =  (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Once a channel with this ID exists on a device, Android ignores later changes to its
            // importance, lights and vibration. Only the settings from the first creation stay in
            // effect, so vibrating and quiet notifications take separate channels.
            String id = vibrate ? alertChannelId : channelId;
            // IMPORTANCE_HIGH on both channels lets their notifications show as heads-up; the
            // second argument is the channel name users see in system settings.
            NotificationChannel notificationChannel = new NotificationChannel(id, vibrate ? "SafeWalk alerts" : "SafeWalk", NotificationManager.IMPORTANCE_HIGH);

            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(ContextCompat.getColor(context, lightColorId));
            notificationChannel.enableVibration(vibrate);
            if(vibrate) {
                notificationChannel.setVibrationPattern(new long[]{1000, 1000});
            }

            // For an ID that already exists, the system keeps the existing channel as it is,
            // including any changes the user made to it in settings.
            notificationManager.createNotificationChannel(notificationChannel);
            // This overrides the channelId given to the Builder constructor, so alerting
            // notifications land on alertChannelId even though every builder starts with
            // channelId.
            notificationBuilder.setChannelId(id);
        }
    }
}
