/*
 * Starts the Branch SDK at startup by requesting its auto instance; there is no per-session work.
 */
package com.zensarix.app.initializer

import android.app.Application

import io.branch.referral.Branch

import javax.inject.Inject

@Suppress("RedundantSamConstructor")
class BranchInitializer @Inject constructor(): Initializer {
    override fun init(application: Application) {
        Branch.getAutoInstance(application)
    }
}
