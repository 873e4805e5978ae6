package com.dorralio.livesafesdk.chat;

import java.util.TreeMap;

/**
 * A wrapper around a TreeMap that also stores the keys in an array
 * to make UI easier to work with.
 */
final class ChatMap {
	/**
	 * Keyed by chat id, so a put with an existing id replaces that chat, and get(i) walks chats in
	 * ascending id order.
	 */
	private TreeMap<Long, Chat> chatTreeMap;
	/** Keys array stored for easy UI access */
	private Object[] chatKeyArray;
	private boolean isDirty;

	ChatMap() {
		isDirty = false;
		chatTreeMap = new TreeMap<>();
	}

	void put(Chat o) {
		chatTreeMap.put(o.getId(), o);
		isDirty = true;
	}

	void remove(Chat o) {
		chatTreeMap.remove(o.getId());
		isDirty = true;
	}

	void clear() {
		chatTreeMap.clear();
		chatKeyArray = null;
		isDirty = true;
	}

	int size() {
		return chatTreeMap.size();
	}

	/**
	 * Rebuilds the key array lazily after any change; an index outside 0..size()-1 throws.
	 */
	Chat get(int i) {
		if (isDirty) {
			clean();
		}

		return chatTreeMap.get(chatKeyArray[i]);
	}

	private void clean() {
		// Sync the key array with the map's keys
		chatKeyArray = chatTreeMap.navigableKeySet().toArray();

		isDirty = false;
	}
}
