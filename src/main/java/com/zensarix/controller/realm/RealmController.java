/*
 * Wraps one Realm instance with helpers to read, store and delete Realm objects, and to manage
 * inbox notification items held in a single NewsRsp record. Writes run inside
 * realm.executeTransaction, which Realm requires before changing stored objects, while reads query
 * the instance directly. Several methods use the first NewsRsp found and either skip work or
 * return null when none is stored.
 */
package com.zensarix.controller.realm;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.zensarix.model.message.MessageComparatorDate;
import com.zensarix.model.object.message.NotificationItem;
import com.zensarix.model.utils.MyDateUtils;
import com.zensarix.retrofit.response.inbox.NewsRsp;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.Collections;
import java.util.List;

public class RealmController {
	private Realm realm;

	public RealmController(Realm realm) {
		this.realm = realm;
	}

	/**
	 * Returns the first stored object of the type, or null when there is none.
	 */
	public <E extends RealmObject>E getRealmObject(Class<E> type) {
		return realm.where(type).findFirst();
	}

	public <E extends RealmObject>void insertOrUpdateRealmObject(E object){
		realm.executeTransaction(realm -> realm.insertOrUpdate(object));
	}

	public <E extends RealmObject>void deleteRealmObject(Class<E> type){
		realm.executeTransaction(realm -> realm.delete(type));
	}

	public void deleteRealm(){
		realm.executeTransaction(realm -> realm.deleteAll());
	}

	public void setNotificationItemAsRead(NotificationItem item){
		realm.executeTransaction(realm -> item.setRead(true));
	}

	public void updateNotificationItem(NotificationItem item){
		realm.executeTransaction(realm -> this.realm.copyToRealmOrUpdate(item));
	}

	public void addNotificationItem(NotificationItem item, List<NotificationItem> notificationItems) {
		// Inserts at index 0 so the newest item comes first; it runs in a transaction because
		// changing a Realm-managed list needs one.
		realm.executeTransaction(realm -> notificationItems.add(0,item));
	}

	/**
	 * Sorts the given list in place by date and keeps only items newer than one month ago. It then
	 * replaces the stored NewsRsp's items with those. With no NewsRsp stored, the input is left
	 * unsorted and nothing is written.
	 */
	public void updateNotificationItems(List<NotificationItem> notificationItemList) {
		realm.executeTransaction(realm -> {
			NewsRsp news = realm.where(NewsRsp.class).findFirst();
			if (news != null) {
				Collections.sort(notificationItemList, new MessageComparatorDate());

				// keep only the items from the last month
				List<NotificationItem> recentItems = Stream.of(notificationItemList)
						.filter(item -> item.isNewerThan(MyDateUtils.oneMonthAgo()))
						.collect(Collectors.toList());

				List<NotificationItem> items = news.getNotificationItems();
				// Clearing first means stored items that are older than a month, or missing from
				// the input, are dropped rather than merged.
				items.clear();
				items.addAll(recentItems);
			}
		});
	}

	public List<NotificationItem> getNotificationItems() {
		NewsRsp news = realm.where(NewsRsp.class).findFirst();
		if (news != null) {
			return news.getNotificationItems();
		} else {
			return null;
		}
	}

	public void archiveNotificationItem(NotificationItem item, boolean archive) {
		realm.executeTransaction(realm -> item.setArchived(archive));
	}

	public NotificationItem getNotificationForId(String newsId) {
		return realm.where(NotificationItem.class).equalTo("newsId",newsId).findFirst();
	}

	public void showArchived(boolean showArchived) {
		// The lookup happens outside the transaction and has no null check, so a stored NewsRsp is
		// required.
		NewsRsp news = realm.where(NewsRsp.class).findFirst();
		realm.executeTransaction(realm -> news.setShowArchived(showArchived));
	}

	public boolean allArchived() {
		// True when no item has archived equal to false, which also holds when there are no items
		// at all.
		return realm.where(NotificationItem.class).equalTo("archived",false).findFirst() == null;
	}
}
