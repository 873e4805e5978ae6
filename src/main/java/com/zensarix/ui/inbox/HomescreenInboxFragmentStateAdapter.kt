/*
 * Supplies a ViewPager2 with two pages, an inbox page and a tip history page, building a new
 * fragment whenever a position is requested. FragmentStateAdapter saves and restores those pages
 * under the given fragment manager and lifecycle.
 */
package com.zensarix.ui.inbox

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zensarix.fragments.inbox.InboxFragment
import com.zensarix.tip.TipHistoryFragment

class HomescreenInboxFragmentStateAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * The inbox page is told to show its archive toggle at the top. Any position other than 0 or 1
     * throws.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        INBOX -> InboxFragment().apply {
            arguments = Bundle().apply {
                putBoolean("SHOW_TOGGLE_ARCHIVE_BUTTON_AT_TOP", true)
            }
        }
        TIP_HISTORY -> TipHistoryFragment()
        else -> {
            throw IllegalArgumentException("Position $position not recognized for inbox fragment state adapter")
        }
    }

    override fun getItemId(position: Int): Long = super.getItemId(position)

    override fun getItemCount(): Int = 2

    companion object {
        const val INBOX = 0
        const val TIP_HISTORY = 1
    }
}
