/*
 * Registers a new Subject under an id in a map shared through the companion object, and subscribes
 * a handler that runs the chosen option's onClick. It then starts AlertActivity with the id and
 * texts as extras, so the activity can find that subject and push the user's choice. The map is
 * the only link between the two, so the id is stored before the activity starts.
 */
package com.dorralio.nxtenterprise

import android.content.Context
import android.content.Intent
import com.zensarix.reactive.Subject
import java.util.UUID

class AlertManager(val context: Context) {

    class AlertOption(val text: String, val onClick: () -> Unit = {}) {
        // Lets Java callers pass a Runnable, which is wrapped in the Kotlin lambda.
        constructor(text: String, onClick: Runnable) : this(text, { onClick.run() })
    }

	sealed class Callback {
		object PositiveClicked: Callback()
		object NegativeClicked: Callback()
	}

	/**
	 * A random UUID by default keeps separate calls apart, while reusing an id replaces the
	 * earlier subject in the map.
	 */
	fun showAlert(id: String = UUID.randomUUID().toString(),
					title: String? = null,
					message: String? = null,
					positiveButton: AlertOption? = null,
					negativeButton: AlertOption? = null) {
		val subject: Subject<Callback> = Subject()
		alertResponseMap[id] = subject
		subject
			.subscribeOnceWith { callback ->
				if (alertResponseMap[id] === subject) alertResponseMap.remove(id)
				when (callback) {
					is Callback.PositiveClicked -> positiveButton?.onClick?.invoke()
					is Callback.NegativeClicked -> negativeButton?.onClick?.invoke()
				}
			}

		val intent = Intent(context, AlertActivity::class.java).apply {
			putExtra(titleKey, title)
			putExtra(messageKey, message)
			putExtra(idKey, id)
			// Only options that are set get a text extra, and that decides which buttons
			// AlertActivity shows.
			positiveButton?.let { putExtra(positiveKey, it.text) }
			negativeButton?.let { putExtra(negativeKey, it.text) }

			// Launched in its own task
			addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		}

		context.startActivity(intent)
	}

	companion object {
		const val titleKey = "titlekey"
		const val messageKey = "messageKey"
		const val idKey = "id"
		const val positiveKey = "positiveKey"
		const val negativeKey = "negativeKey"

		/**
		 * Shared by all instances, and the only removal here happens in the click handler.
		 */
		val alertResponseMap = hashMapOf<String, Subject<AlertManager.Callback>>()
	}
}
