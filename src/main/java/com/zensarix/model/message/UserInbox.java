package com.zensarix.model.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.controller.realm.RealmController;
import com.zensarix.dialog.OnboardingDialogFactory;
import com.zensarix.interfaces.InboxListener;
import com.zensarix.model.Org.Org;
import com.zensarix.model.object.message.NotificationItem;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.model.utils.MyDateUtils;
import com.zensarix.model.webservice.DashboardApis;
import com.zensarix.organization.OrganizationDataSource;
import com.zensarix.retrofit.Api;
import com.zensarix.retrofit.response.inbox.NewsRsp;
import com.dorralio.livesafesdk.base.ZensaRixSDK;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class UserInbox implements DashboardApis {

    private static final String TAG = "UserInbox";

    @Inject PrefUserInfo prefUserInfo;
    @Inject Api api;
    @Inject RealmController realmController;
    @Inject ZensaRixApplication zensaRixApplication;
    @Inject LoginState loginState;
    @Inject OrganizationDataSource organizationDataSource;

    private List<NotificationItem> notificationItems;
    private InboxListener inboxListener;
    private int unreadNotificationCount;
    private AlertDialog termsDialog;
    private long lastNewsSeen;
    private UserInboxActionListener userInboxActionListener;

    public interface UserInboxActionListener {
        void onNotificationCountUpdated(boolean hasNotifications);
        void onShowZensaRixUpdatedTermsDialog();
        void onAppVersionWarning(boolean hardStop, String subject, String message);
    }

    public void setUserInboxActionListener(UserInboxActionListener listener) {
        this.userInboxActionListener = listener;
    }

    public UserInbox() {
        NetComponent.getInstance().inject(this);
        notificationItems = new ArrayList<>();
        unreadNotificationCount = 0;
        lastNewsSeen = prefUserInfo.getLastNewsSeen();
    }

    public void setInboxListener(InboxListener inboxListener) {
        this.inboxListener = inboxListener;
    }

    public List<NotificationItem> getMessages() {
        return notificationItems;
    }

    public void setLastNewsSeen(Context context) {
        if (notificationItems == null || notificationItems.isEmpty()) {
            return;
        }

        lastNewsSeen = notificationItems.get(0).getDateModified();
        prefUserInfo.setLastNewsSeen(context, lastNewsSeen);
    }

    private void updateUnreadCount(NotificationItem item) {
        if (lastNewsSeen < item.getDateModified()) {
            unreadNotificationCount++;
        }
    }

    public void markItemAsRead(NotificationItem notification) {
        if (notification.isRead()) {
            unreadNotificationCount--;
            if (unreadNotificationCount < 0) {
                unreadNotificationCount = 0;
            }
        }

        realmController.setNotificationItemAsRead(notification);
        sendNotificationCountUpdatedMessage();
    }

    public void addPushMessage(NotificationItem notificationItem) {
        realmController.addNotificationItem(notificationItem, notificationItems);
        if (inboxListener != null) {
            inboxListener.dataChanged(true);
        }
        unreadNotificationCount++;
        sendNotificationCountUpdatedMessage();
    }

    private void sendNotificationCountUpdatedMessage() {
        if (userInboxActionListener != null) {
            userInboxActionListener.onNotificationCountUpdated(hasNewMessages());
        } else {
            try {
                Intent intent = new Intent();
                intent.setAction("com.zensarix.activities.countupdated");
                zensaRixApplication.getApplicationContext().sendBroadcast(intent);
            } catch (Exception ex) {
                Timber.e(ex, "ERROR: Couldn't update the notification count");
            }
        }
    }

    private void sendAppVersionWarning(boolean hardStop, String subject, String message) {
        if (userInboxActionListener != null) {
            userInboxActionListener.onAppVersionWarning(hardStop, subject, message);
        } else {
            try {
                Intent intent = new Intent();
                intent.setAction("com.zensarix.activities.appversion");
                intent.putExtra("fatal", hardStop);
                intent.putExtra("message", message);
                intent.putExtra("subject", subject);
                zensaRixApplication.getApplicationContext().sendBroadcast(intent);
            } catch (Exception ex) {
                Timber.e(ex, "ERROR: Could update the notification count");
            }
        }
    }

    public void getNotificationData(final Activity activity) {
        NewsRsp dbNewsRsp = realmController.getRealmObject(NewsRsp.class);

        if (dbNewsRsp != null) {
            notificationItems = dbNewsRsp.getNotificationItems();
            if (inboxListener != null) {
                inboxListener.dataChanged(false);
            }
        } else {
            realmController.deleteRealmObject(NewsRsp.class);
            NewsRsp newNewsRsp = new NewsRsp();
            notificationItems = new ArrayList<>();
            realmController.insertOrUpdateRealmObject(newNewsRsp);
        }

        getNotificationsApi(activity);
    }

    private void getNotificationsApi(final Activity activity) {
        final Long lastOpened = prefUserInfo.getInboxLastOpened().after(new Date(0)) ? prefUserInfo.getInboxLastOpened().getTime() / 1000 : System.currentTimeMillis() / 1000;
        ZensaRixApplication.getInstance().api.getNews(ZensaRixSDK.getInstance().getOrganizationId(), lastOpened, prefUserInfo.getId())
            .subscribe(new Action1<List<NotificationItem>>() {
                @Override
                public void call(List<NotificationItem> notificationItems) {
                    List<NotificationItem> validItems = new ArrayList<>();

                    for (NotificationItem item : notificationItems) {
                        if (item.getNewsTypeId() == 1050) {
                            sendAppVersionWarning(true, item.getSubject(), item.getMessage());
                        } else if (item.getNewsTypeId() == 1040) {
                            sendAppVersionWarning(false, item.getSubject(), item.getMessage());
                        } else if (item.getNewsTypeId() == 1070) {
                            showTermsDialog(activity);
                        } else {
                            updateUnreadCount(item);
                            validItems.add(item);
                        }
                    }

                    for (NotificationItem item : validItems) {
                        NotificationItem appItem = realmController.getNotificationForId(item.getNewsId());
                        if (appItem != null) {
                            boolean isRead = appItem.isRead() && appItem.getDateModified() == item.getDateModified();
                            item.setArchived(appItem.isArchived() && isRead);
                            item.setRead(isRead);
                        }
                    }
                    realmController.updateNotificationItems(validItems);
                    UserInbox.this.notificationItems = realmController.getNotificationItems();
                    sendNotificationCountUpdatedMessage();

                    if (inboxListener != null) {
                        inboxListener.dataChanged(true);
                    }
                }
            }, e -> {
             e.printStackTrace();
            });
    }

    private void showTermsDialog(final Activity activity) {
        if (userInboxActionListener != null) {
            userInboxActionListener.onShowZensaRixUpdatedTermsDialog();
        } else if (termsDialog == null) {
            termsDialog = OnboardingDialogFactory.zensaRixUpdatedTermsDialog(activity,
                    (dialog1, which) -> api.updateTermsAccepted(prefUserInfo.getId(), true)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(commonRsp -> {
                                dialog1.dismiss();
                            }, e -> {
                                e.printStackTrace();
                            }),
                    null);
            termsDialog.show();
        } else if (!termsDialog.isShowing()) {
            termsDialog.show();
        }
    }

    public Org getOrgFromNewsItemPayload(JSONArray jsonArray) throws JSONException {
        JSONArray jsonArray1 = (JSONArray) jsonArray.get(0);
        Type type = new TypeToken<ArrayList<Org>>() {}.getType();
        ArrayList<Org> orgs = new Gson().fromJson(jsonArray1.toString(), type);

        return orgs.get(0);
    }

    public boolean hasNewMessages() {

        Date lastNews = new Date(prefUserInfo.getLastNewsSeen());
        Date cutted = MyDateUtils.oneMonthAgo();
        Date cutoff = (lastNews.before(cutted)) ? cutted : lastNews;

        return Stream.of(notificationItems)
                .anyMatch(notificationItem -> !notificationItem.isRead() && notificationItem.isNewerThan(cutoff));
    }

    public void archiveItem(NotificationItem item, boolean archive) {
        markItemAsRead(item);
        realmController.archiveNotificationItem(item, archive);
        inboxListener.dataChanged(false);
    }
}
