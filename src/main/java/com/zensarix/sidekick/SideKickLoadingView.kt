/*
 * A loading screen that is shown while a link is handled, built on a waiting view whose subtitle
 * it replaces with a feature-specific message. subtitleText is looked up after the superclass
 * constructor has run, so it is found only if that constructor has already added the view.
 */
package com.zensarix.sidekick

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.zensarix.view.custom.safewalk.WatcherWaitingView
import com.dorralio.R
import com.dorralio.livesafesdk.sidekick.Feature

class SideKickLoadingView : WatcherWaitingView {
    private val subtitleText = findViewById<TextView>(R.id.subtitleTextView)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Shows the logo and returns its argument unchanged so callers can chain the call; a null
     * feature shows a fixed fallback message instead of a string resource.
     */
    fun setFeature(feature: Feature?): Feature? {
        findViewById<AppCompatImageView>(com.zensarix.activities.R.id.logo).visibility = VISIBLE
        when(feature) {
            Feature.ORG_RESOURCES -> subtitleText.text = context.getString(com.zensarix.activities.R.string.org_resources_loading_text)
            Feature.SAFE_WALK -> subtitleText.text = context.getString(com.zensarix.activities.R.string.safewalk_sidekick_loading_text)
            Feature.PROFILE -> subtitleText.text = context.getString(com.zensarix.activities.R.string.profile_sidekick_loading_text)
            Feature.INBOX -> subtitleText.text = context.getString(com.zensarix.activities.R.string.inbox_sidekick_loading_text)
            null -> subtitleText.text = "Something went wrong, we're returning you to your previous application"
        }
        return feature
    }
}
