/*
 * Shows a dialog for an alert described by the launching intent and sends button clicks back
 * through the Subject that AlertManager stored under the intent's id. onCreate reads the texts and
 * the id, then looks up the subject. onStart builds and shows the dialog once. Dismissing the
 * dialog finishes the activity, and onDestroy detaches that listener before it dismisses the
 * dialog itself.
 */
package com.dorralio.nxtenterprise

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.zensarix.reactive.Subject
import com.dorralio.nxtenterprise.AlertManager.Callback
import com.dorralio.nxtenterprise.AlertManager.Companion.alertResponseMap
import com.dorralio.nxtenterprise.AlertManager.Companion.idKey
import com.dorralio.nxtenterprise.AlertManager.Companion.messageKey
import com.dorralio.nxtenterprise.AlertManager.Companion.negativeKey
import com.dorralio.nxtenterprise.AlertManager.Companion.positiveKey
import com.dorralio.nxtenterprise.AlertManager.Companion.titleKey

class AlertActivity : AppCompatActivity() {

	/**
	 * Stays null when the id extra is missing or has no map entry, and the activity then finishes.
	 */
	var subject: Subject<Callback>? = null
	var message: String? = null
	private var title: String? = null
	private var negativeText: String? = null
	private var positiveText: String? = null
	private var dialog: AlertDialog? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.alert_activity)

		title = intent?.extras?.getString(titleKey)
		message = intent?.extras?.getString(messageKey)
		positiveText = intent?.extras?.getString(positiveKey)
		negativeText = intent?.extras?.getString(negativeKey)
		// Both a missing id and an id with no entry in the map end the activity, for example when
		// that alert's subject was already removed.
		intent?.extras?.getString(idKey)?.let {
			subject = alertResponseMap[it]
			if (subject == null) {
				finish()
			}
		} ?: run {
			finish()
		}
	}

	override fun onStart() {
		super.onStart()
		if (dialog != null) return

		// The dialog is built in the first onStart and kept for later starts.
		val builder = AlertDialog.Builder(this)

		title?.let { builder.setTitle(it) }
		message?.let { builder.setMessage(it) }
		// A button is added only when its text extra was sent, so an option that is not set shows
		// no button.
		positiveText?.let {
			builder.setPositiveButton(it) { _, _ ->
				subject?.push(AlertManager.Callback.PositiveClicked)
			}
		}
		negativeText?.let {
			builder.setNegativeButton(it) { _, _ ->
				subject?.push(AlertManager.Callback.NegativeClicked)
			}
		}
		// Any dismissal, including the one after a button click, closes the activity with no
		// transition animation.
		builder.setOnDismissListener {
			finish()
			overridePendingTransition(0, 0)
		}

		dialog = builder.create().also { it.show() }
	}

	override fun onDestroy() {
		// The listener is detached first so this dismiss does not call finish during destruction.
		dialog?.setOnDismissListener(null)
		dialog?.dismiss()
		dialog = null
		super.onDestroy()
	}
}
