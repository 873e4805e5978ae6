/*
 * Hosts a two-tab screen with a resource list at pager position 0 and a map at position 1, backed
 * by the inner pager adapter. Swipes update the selected tab through the page-change listener, and
 * tab selections move the pager and report the current screen name. createIntent stores a starting
 * tab index that onCreate applies without animation, while onNewIntent always jumps to the map
 * after calling the map fragment's handleState. Toolbar, back arrow and tab colors come from the
 * stored theme.
 */
package com.zensarix.resources

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.zensarix.activities.R
import com.zensarix.activities.common.ZensaRixActivity
import com.zensarix.activities.databinding.ActivityCombinedResourcesBinding
import com.zensarix.fragments.orginfo.OrganizationInfoFragmentStart
import com.zensarix.map.AppMapContainerFragment
import com.zensarix.utils.Utils
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.livesafesdk.common.Theme
import com.dorralio.livesafesdk.utils.Prefs
import com.dorralio.livesafesdk.utils.Validate
import com.dorralio.nxtenterprise.analytics.AnalyticsManager

class CombinedResourcesActivity : ZensaRixActivity() {
    /**
     * Created in onCreate once the fragment manager is available; onNewIntent reads its map
     * fragment.
     */
    private var mSectionsPagerAdapter: SectionsPagerAdapter? = null
    private var binding: ActivityCombinedResourcesBinding? = null

    /**
     * Treats a missing tab layout and position 0 as the list, and every other position as the map;
     * onTabSelected calls it after the selection changes, so it names the new tab.
     */
    override fun getScreenName(): String {
        return if (binding?.tabLayout == null) {
            "CombinedResources_List"
        } else if (binding?.tabLayout?.selectedTabPosition == 0) {
            "CombinedResources_List"
        } else {
            "CombinedResources_Map"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCombinedResourcesBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        setSupportActionBar(binding?.toolbar)

        initCommonViews()

        mSectionsPagerAdapter = getSupportFragmentManager()?.let { SectionsPagerAdapter(it) }

        // Set up the ViewPager with the sections adapter.
        binding?.viewPager?.adapter = mSectionsPagerAdapter

        // Keeps the selected tab in step with swipes, and every page selection also calls
        // start(true) on the SDK's polling service.
        binding?.viewPager?.addOnPageChangeListener(object : TabLayout.TabLayoutOnPageChangeListener(binding?.tabLayout) {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                ZensaRixSDK.getInstance().daaPollingService.start(true)
            }
        })

        // The tabs are added in adapter order, list then map, before the selection listener
        // exists, so the automatic selection of the first added tab reports nothing.
        binding?.tabLayout?.newTab()?.setText(getString(R.string.org_resource_tab))?.let { binding?.tabLayout?.addTab(it) }
        binding?.tabLayout?.newTab()?.setText(getString(R.string.safe_map_tab))?.let { binding?.tabLayout?.addTab(it) }
        binding?.tabLayout?.tabGravity = TabLayout.GRAVITY_FILL

        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                Utils.trackScreen(tracker, getScreenName())
                AnalyticsManager.reportScreen(getScreenName())
                // Selecting a tab by swiping also reaches here, but the pager is then already on
                // that page, so setting it again makes no further change.
                binding?.viewPager?.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        (binding?.toolbar?.layoutParams as AppBarLayout.LayoutParams).scrollFlags = 0
        // Shows the up button, which onOptionsItemSelected handles by finishing the activity.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // A missing extra falls back to 0, and smooth scrolling is off so the pager jumps straight
        // there; createIntent(context, 1) opens on the map.
        if(intent.extras != null){
            binding?.viewPager?.setCurrentItem(intent.extras?.getInt(STARTING_TAB_EXTRA,0  ) ?: 0, false)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent see the new extras.
        setIntent(intent)
        (mSectionsPagerAdapter?.mapFragment as AppMapContainerFragment).handleState()
        mSectionsPagerAdapter?.notifyDataSetChanged()
        // Ignores any starting-tab extra and always shows the map, position 1.
        binding?.viewPager?.setCurrentItem(1, false)
    }

    override fun updateOrgCustomization() {
        val theme: Theme = Prefs.with(this).readTheme()
        binding?.toolbar?.setBackgroundColor(theme.primaryColor)
        binding?.toolbar?.setTitleTextColor(theme.secondaryColor)

        val upArrow: Drawable? = ContextCompat.getDrawable(this, com.dorralio.R.drawable.ls_ic_arrow_back)
        // SRC_ATOP recolors only the arrow's own pixels, keeping its shape in the secondary color.
        upArrow?.setColorFilter(theme.secondaryColor, PorterDuff.Mode.SRC_ATOP)
        supportActionBar?.setHomeAsUpIndicator(upArrow)

        binding?.tabLayout?.setBackgroundColor(theme.primaryColor)
        // With a single enabled state, all enabled tabs, selected or not, get the same secondary
        // text color.
        val states = arrayOf(intArrayOf(android.R.attr.state_enabled))
        val colors = intArrayOf(theme.secondaryColor)
        binding?.tabLayout?.setTabTextColors(ColorStateList(states, colors))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    inner class SectionsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * Created once per adapter and returned for every non-zero position. It is replaced by any
         * instance the pager restores, so onNewIntent calls handleState on the same instance the
         * pager shows.
         */
        var mapFragment: Fragment = AppMapContainerFragment.getInstance()!!

        /**
         * FragmentPagerAdapter calls this only when no fragment for the position is already
         * attached, so a new list fragment is made only then.
         */
        override fun getItem(position: Int): Fragment {
            return if (position == 0) {
                OrganizationInfoFragmentStart.getInstance(null, false)!!
            } else {
                mapFragment
            }
        }

        override fun getCount(): Int {
            // Must match the two tabs added in onCreate, or tab positions and pages fall out of
            // step.
            return 2
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position)
            // Only the map fragment is kept, since onNewIntent is the only outside caller that
            // needs a reference.
            if (position != 0) {
                mapFragment = fragment as Fragment
            }
            return fragment
        }
    }

    companion object {
        private const val STARTING_TAB_EXTRA = "startingTabExtra"
        fun createIntent(context: Context, startingTabIndex: Int): Intent {
            // Runs Validate.userExists() before the intent is built, and the index is stored
            // unchecked.
            Validate.userExists()
            val intent = Intent(context, CombinedResourcesActivity::class.java)
            intent.putExtra(STARTING_TAB_EXTRA, startingTabIndex)
            return intent
        }
    }
}
