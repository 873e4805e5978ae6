package com.zensarix.map

import com.zensarix.activities.safewalk.SafeWalkWalkerActivity
import com.dorralio.safetymap.SafeMapContainerFragment
import com.dorralio.livesafesdk.utils.Validate

/**
 * The safety map of the app. Unlike the SDK map it supports SafeWalk: "SafeWalk to" on a place
 * opens the walker screen with the place as its destination.
 */
class AppMapContainerFragment : SafeMapContainerFragment() {

    override fun launchSafeWalk(destinationText: String?) {
        startActivity(SafeWalkWalkerActivity.createIntentPrePopulateDestination(requireContext(), destinationText))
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
