/*
 * Keeps one chat notification, under a fixed id, in step with incoming chat messages. Each added
 * message goes into the inner ChatList, which merges consecutive messages from the same sender and
 * counts every message. The list's title, summary and expanded text are then passed to
 * SafeWalkNotificationFactory and posted. clear resets the list and cancels the notification. The
 * context is held weakly and is dereferenced without a check, so it must still be alive when
 * methods run.
 */
package com.zensarix.controller.safewalk;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.zensarix.activities.R;
import com.zensarix.controller.pushmanager.safewalk.SafeWalkNotificationFactory;
import com.zensarix.model.object.message.NotificationItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ChatNotificationController {
	/**
	 * Reusing one id means each notify replaces the earlier chat notification instead of adding
	 * another.
	 */
	public static final int NOTIFICATION_CHAT_ID = 2;
	private ChatList chatList = new ChatList();
	private WeakReference<Context> contextWeakReference;
	private boolean isWalker;

	public ChatNotificationController(Context context, boolean isWalker, NotificationItem initialMessage) {
		this.isWalker = isWalker;
		contextWeakReference = new WeakReference<>(context);
		// The constructor posts a notification right away for the first message.
		addMessage(initialMessage);
	}

	public void addMessage(NotificationItem newMessage) {
		chatList.add(newMessage);
		updateChatNotification(buildSafeWalkChat(contextWeakReference.get()));
	}

	public void clear() {
		// A fresh list also resets the new-message count to zero.
		chatList = new ChatList();
		NotificationManager mNotificationManager = (NotificationManager)
				contextWeakReference.get().getSystemService(Context.NOTIFICATION_SERVICE);

		// Removes the chat notification.
		mNotificationManager.cancel(NOTIFICATION_CHAT_ID);
	}

	private void updateChatNotification(Notification notification) {
		NotificationManager mNotificationManager = (NotificationManager)
				contextWeakReference.get().getSystemService(Context.NOTIFICATION_SERVICE);

		// Issues the notification.
		mNotificationManager.notify(NOTIFICATION_CHAT_ID, notification);
	}

	private Notification buildSafeWalkChat(Context context) {
		return SafeWalkNotificationFactory.buildSafeWalkChat(context,
				chatList.toTitleText(),
				chatList.toContentText(),
				chatList.toBigText(), isWalker);
	}

	/**
	 * Parallel lists: messages.get(i) holds the text of one run of consecutive messages from
	 * senders.get(i). The class is non-static so toTitleText can reach the outer context.
	 */
	private class ChatList{
		private ArrayList<String> messages = new ArrayList<>();
		private ArrayList<String> senders = new ArrayList<>();
		/**
		 * Counts every added message, merged ones included, and only clear resets it.
		 */
		private int nNewMessages = 0;

		void add(NotificationItem newMessage){
			// don't show the same username twice
			if (!newMessage.getSenderUsername().equals(getLastSender())){
				senders.add(newMessage.getSenderUsername());
				messages.add(newMessage.getMessage());
			} else {
				// if the same username is tendered, prepend the message to the last one
				updateLastMessage(newMessage.getMessage());
			}

			// Counted even when updateLastMessage skipped a null message.
			nNewMessages++;
		}

		String getLastSender(){
			if (senders.isEmpty()){
				return null;
			} else {
				return senders.get(senders.size() - 1);
			}
		}

		void updateLastMessage(String newMessage){
			if (!messages.isEmpty() && newMessage != null) {
				int lastMessageIdx = messages.size() - 1;
				// Puts the newer text above the earlier text within the same sender's entry.
				newMessage = newMessage + "\n" + messages.get(lastMessageIdx);
				messages.remove(lastMessageIdx);
				messages.add(newMessage);
			}
		}

		String toTitleText(){
			// A single sender run shows that sender as the title. Otherwise the title is the
			// formatted count string, filled with 3 in the example above.
			if (senders.size() == 1){
				return senders.get(0);
			}

			return String.format(contextWeakReference.get().getString(R.string.chat_notification_new_messages_count), nNewMessages);
		}

		String toBigText() {
			if (messages.size() != senders.size()) {
				throw new IllegalArgumentException("messages: " + messages.size() + " and senders: " + senders.size() + " must be of equal length");
			}

			StringBuilder messagesList = new StringBuilder();
			// Walks from the newest run back to the oldest, so the example gives "Bob: yo\nAnn:
			// there\nhi".
			for(int i = senders.size() - 1; i >= 0; i--){
				messagesList
						.append(senders.get(i))
						.append(": ")
						.append(messages.get(i));
				if (i != 0) {
					messagesList.append("\n");
				}
			}

			return messagesList.toString();
		}

		String toContentText() {
			if (senders.size() == 1){
				// With one run, the summary is that run's merged text.
				return messages.get(0);
			}

			StringBuilder sendersList = new StringBuilder();
			// Lists senders newest first, one entry per run: Ann, Bob, Ann gives "Ann, Bob, Ann".
			for(int i = senders.size() - 1; i >= 0; i--){
				sendersList.append(senders.get(i));
				if (i != 0) {
					sendersList.append(", ");
				}
			}

			return sendersList.toString();
		}
	}
}
