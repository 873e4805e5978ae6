/*
 * Base for the per-role SafeWalk notification controllers. It keeps the Context and posts every
 * status notification under one fixed ID, so each update replaces the previous one. It also lazily
 * owns a ChatNotificationController, which the first chat message creates.
 */
package com.zensarix.controller.pushmanager.safewalk;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.zensarix.controller.safewalk.ChatNotificationController;
import com.zensarix.model.object.message.NotificationItem;

public abstract class SafeWalkNotificationController {
    public static final int NOTIFICATION_ID = 1;

    private ChatNotificationController chatNotificationController;
    protected Context context;

    protected SafeWalkNotificationController(Context context) {
        this.context = context;
    }

    protected void updateNotification(Notification notification) {
        NotificationManager notificationManager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reusing NOTIFICATION_ID makes the system replace the current SafeWalk notification
        // instead of stacking a new one.
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    public void clearChatNotifications() {
        if(chatNotificationController!=null){
            chatNotificationController.clear();
        }
    }

    /**
     * The first call builds the chat controller from this isWalker and message; later calls only
     * add messages, so their isWalker is ignored. clearChatNotifications keeps the instance, so
     * messages after a clear still go to addMessage.
     */
    public void updateChatNotification(NotificationItem notificationItem,boolean isWalker) {
        if(chatNotificationController==null){
            chatNotificationController = new ChatNotificationController(context,isWalker, notificationItem);
        }else{
            chatNotificationController.addMessage(notificationItem);
        }
    }
}
