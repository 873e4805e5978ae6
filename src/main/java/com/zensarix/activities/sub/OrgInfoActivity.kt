/*
 * Opens the organisation info screen and picks one of two fragments depending on whether a list
 * was handed over. createIntent stores the list in the companion's static field rather than in the
 * Intent, and onCreate reads it from there. So createIntent must run before the activity starts,
 * and every instance shares the same value.
 */
package com.zensarix.activities.sub

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.zensarix.activities.common.ZensaRixActivity
import com.zensarix.activities.databinding.ActivitySubBinding
import com.zensarix.fragments.orginfo.OrganizationInfoFragmentNext
import com.zensarix.fragments.orginfo.OrganizationInfoFragmentStart
import com.zensarix.model.objects.organization.OrganizationInfo
import com.zensarix.activities.R

import java.util.ArrayList

class OrgInfoActivity : ZensaRixActivity() {
    private lateinit var binding: ActivitySubBinding
    override fun getScreenName(): String {
        return "Resources_main"
    }

    override fun onCreate(arg0: Bundle?) {
        super.onCreate(arg0)
        binding = ActivitySubBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setContentView(R.layout.activity_sub)
        // The fast-scroll flag comes from an Intent extra that createIntent never sets, so it is
        // false unless a caller adds the extra.
        val fastScroll = intent.getBooleanExtra(EXTRA_FAST_SCROLL, false)

        // A non-null list shows the Next fragment for that filtered list; a null list shows the
        // Start fragment, which then receives null.
        list?.let {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.frame_container,
                    OrganizationInfoFragmentNext.getInstance(list, fastScroll)
                )
                .commit()
        } ?: run {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.frame_container,
                    OrganizationInfoFragmentStart.getInstance(list, fastScroll)
                )
                .commit()
        }

        initCommonViews()
    }


    companion object {
        const val EXTRA_FAST_SCROLL = "com.zensarix.activities.orginfoactivity.fastscroll"
        @JvmField
        var list: ArrayList<OrganizationInfo>? = null
        /**
         * Creates a [Intent] to launch [OrgInfoActivity]
         */
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            // Clears any list left by an earlier call, so onCreate shows the Start fragment.
            list = null
            return Intent(context, OrgInfoActivity::class.java)
        }

        /**
         * Creates a [Intent] to launch [OrgInfoActivity] with [ArrayList] of [OrganizationInfo]
         * @param orgList [ArrayList] filtered [OrganizationInfo] list
         */
        @JvmStatic
        fun createIntent(context: Context, orgList: ArrayList<OrganizationInfo>): Intent {
            // Stores the caller's list by reference, not as a copy.
            list = orgList
            return Intent(context, OrgInfoActivity::class.java)
        }
    }
}
