/*
 * Supplies ViewPager2 with pages: a HomescreenFragment at Home's index and a
 * HomescreenInboxFragment at Inbox's index.
 */
package com.zensarix.ui.homescreen

import androidx.fragment.app.Fragment
import com.zensarix.ui.inbox.HomescreenInboxFragment

class FragmentStateAdapter(fragment: Fragment): androidx.viewpager2.adapter.FragmentStateAdapter(fragment) {
    /**
     * The page count follows the number of PagerPosition values, and createFragment throws for any
     * position matching neither Home nor Inbox.
     */
    override fun getItemCount() = HomescreenPagerFragment.PagerPosition.values().size

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            HomescreenPagerFragment.PagerPosition.Home.index -> HomescreenFragment()
            HomescreenPagerFragment.PagerPosition.Inbox.index -> HomescreenInboxFragment()
            else -> throw IllegalArgumentException("Home screen pager position out of bounds")
        }
    }
}
