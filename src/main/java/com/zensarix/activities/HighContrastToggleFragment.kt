/*
 * Reuses the notification settings layout, relabelled for high-contrast cards, and keeps its
 * switch in step with a per-user flag stored through AppSettingsManager. onStart loads the stored
 * flag into the switch before attaching the listener, so that first setChecked writes nothing
 * back. Each later toggle saves the flag, calls ForegroundService.start and updates the state
 * text.
 */
package com.zensarix.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zensarix.activities.databinding.NotificationFragmentBinding
import com.zensarix.app.ForegroundService
import com.zensarix.utils.AppSettingsManager
import com.dorralio.livesafesdk.base.ZensaRixSDK

class HighContrastToggleFragment : Fragment() {
    /**
     * Read once, when the fragment is constructed; if the SDK instance, user or id is null,
     * toString yields the text "null" and that is used as the id.
     */
    val userId: String = ZensaRixSDK.getInstance()?.user?.id.toString()
    private var _binding: NotificationFragmentBinding? = null
    /**
     * _binding is never reset here, so reading binding before onCreateView throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = NotificationFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.settingBody1.text = getString(R.string.high_contrast_string_one)
        binding.settingBody2.text = getString(R.string.high_contrast_stringtwo)
        binding.settingTitle.text = getString(R.string.high_contrast_cards)
        // The title and the section header strings are joined with no separator.
        binding.settingTitle.contentDescription =
            getString(R.string.high_contrast_cards) + getString(R.string.manage_zensarix_notification_section_header)
    }

    override fun onStart() {
        super.onStart()
        // Any exception while reading the stored flag is swallowed, which leaves the switch at its
        // layout default and the state text unset.
        try {
            val highContrastToggle =
                AppSettingsManager.getHighContrastToggle(requireActivity(), userId)
            binding.settingsToggle.isChecked = highContrastToggle
            setCorrectToggleWording(highContrastToggle)
        } catch (e: Exception) {
        }
        binding.settingsToggle.setOnCheckedChangeListener { _, isChecked ->
            AppSettingsManager.setHighContrast(
                requireActivity(),
                userId,
                isChecked
            )
            context?.let { ForegroundService.start(it) }
            setCorrectToggleWording(isChecked)
        }
    }

    /**
     * Called both after loading and on each toggle, so the text always follows the switch's latest
     * state.
     */
    fun setCorrectToggleWording(toggleState: Boolean) {
        binding.toggleText.text = if (toggleState) {
            getString(R.string.high_contrast_cards_state_on)
        } else {
            getString(R.string.high_contrast_cards_state_off)
        }
    }
}
