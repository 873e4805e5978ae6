/*
 * Lets the user turn the SDK's foreground notification service on or off with the shared settings
 * switch. onStart shows the stored enabled flag and then attaches a listener. Switching on saves
 * the flag and starts ForegroundService at once. Switching off opens a confirmation dialog, where
 * only the positive button saves the disabled flag and stops the service. The negative button, or
 * cancelling the dialog, sets the switch back on. Analytics events are sent for both button
 * choices.
 */
package com.zensarix.activities

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zensarix.activities.databinding.NotificationFragmentBinding
import com.zensarix.app.ForegroundService
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.livesafesdk.utils.AnalyticsUtils

class ZensaRixNotificationFragment : Fragment() {
    private var _binding: NotificationFragmentBinding? = null
    /**
     * _binding is never cleared, so binding works from onCreateView onward but throws if read
     * before it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = NotificationFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        try {
            // Set before the listener is attached below, so showing the stored value neither saves
            // the flag again nor opens the dialog.
            binding.settingsToggle.setChecked(ZensaRixSDK.isForegroundServiceEnabled(activity))
            binding.settingTitle.setContentDescription(
                getString(R.string.manage_zensarix_notification) + getString(
                    R.string.manage_zensarix_notification_section_header
                )
            )
            startAccessibility()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.settingsToggle.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                ZensaRixSDK.setForegroundServiceEnabled(isChecked, activity)
                context?.let { ForegroundService.start(it) }
                updateAccessibility()
            } else {
                // The switch already shows off while the dialog is open; the flag and the service
                // stay unchanged until the positive button is pressed.
                val dialog = AlertDialog.Builder(requireContext())
                    .setNegativeButton(R.string.cancel) { dialogInterface, _ ->
                        AnalyticsUtils.trackEvent(
                            null,
                            "ui",
                            "Cancel clicked for disable foreground"
                        )
                        // Setting the switch back to true re-enters the listener with isChecked
                        // true, which saves the enabled flag and calls ForegroundService.start
                        // again.
                        binding.settingsToggle.setChecked(true)
                    }
                    .setPositiveButton(R.string.manage_lifesafe_notification_turn_off)
                    { _, _ ->
                        ZensaRixSDK.setForegroundServiceEnabled(false, activity)
                        context?.let { ForegroundService.stop(it) }
                        AnalyticsUtils.trackEvent(
                            null,
                            "ui",
                            "Turn OFF clicked for disable foreground",
                            "Foreground"
                        )
                    }
                    .setMessage(R.string.manage_lifesafe_notification_warning)
                    .setOnCancelListener { binding.settingsToggle.setChecked(true) }
                    .create()
                // Colours both buttons blue_600 once the dialog appears; the safe calls skip any
                // button that getButton returns as null.
                dialog.setOnShowListener {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.blue_600)
                    )
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.blue_600)
                    )
                }
                dialog.show()
                // Runs right after show, before the user picks a button, so the announcement
                // happens whichever choice follows.
                updateAccessibility()
            }
        }
    }

    /**
     * Sets the same fixed description and announcement as startAccessibility, using literal text
     * instead of a string resource.
     */
    private fun updateAccessibility() {
        binding.settingsToggle.contentDescription = "Persistent Notification Button"
        binding.settingsToggle.announceForAccessibility("Persistent Notification Button")
    }

    /**
     * Called once from onStart, after the stored state is loaded and before the listener is
     * attached.
     */
    private fun startAccessibility() {
        binding.settingsToggle.contentDescription = "Persistent Notification Button"
        binding.settingsToggle.announceForAccessibility("Persistent Notification Button")
    }
}
