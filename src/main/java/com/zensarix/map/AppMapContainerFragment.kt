package com.zensarix.map

import android.content.Intent
import com.zensarix.activities.sub.StaySafeActivity
import com.dorralio.safetymap.SafeMapContainerFragment
import com.dorralio.livesafesdk.utils.Validate

/**
 * The safety map of the app. Unlike the SDK map it supports SafeWalk: "SafeWalk to" on a place
 * opens the SafeWalk selection.
 */
class AppMapContainerFragment : SafeMapContainerFragment() {

    override fun launchSafeWalk(destinationText: String?) {
        val intent = Intent(requireContext(), StaySafeActivity::class.java)
        intent.putExtra(StaySafeActivity.EXTRA_GO_STRAIGHT_TO_SAFE_WALK_SELECT, true)
        startActivity(intent)
    }

    companion object {
        @JvmStatic
        fun getInstance(): AppMapContainerFragment {
            // Same precondition as the SDK map: a user must be logged in.
            Validate.userExists()
            return AppMapContainerFragment()
        }
    }
}
