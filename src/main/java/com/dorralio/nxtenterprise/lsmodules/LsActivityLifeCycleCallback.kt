/*
 * Tracks whether any activity is visible by counting starts minus stops. It also records the
 * simple class names of activities that have been created and not yet destroyed.
 */
package com.dorralio.nxtenterprise.lsmodules

import android.app.Activity
import android.app.Application
import android.os.Bundle

class LsActivityLifeCycleCallback : Application.ActivityLifecycleCallbacks {

    private var count = 0
    /**
     * A list, not a set: two live instances of one class add two entries, and each destroy removes
     * only one.
     */
    private val createdActivities = arrayListOf<String>()

    fun isClientAppOpen() = count > 0

    /**
     * Matches on simple name only, so same-named classes in different packages count as one.
     */
    fun isActivityCreatedInBackStack(activity: Class<out Activity>) =
        createdActivities.contains(activity.simpleName)

    override fun onActivityStarted(activity: Activity) {
        count++
    }

    override fun onActivityStopped(activity: Activity) {
        count--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        createdActivities.add(activity.javaClass.simpleName)
    }

    override fun onActivityDestroyed(activity: Activity) {
        createdActivities.remove(activity.javaClass.simpleName)
    }

    override fun onActivityPaused(activity: Activity) {
        
    }

    override fun onActivityResumed(activity: Activity) {
        
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        
    }
}
