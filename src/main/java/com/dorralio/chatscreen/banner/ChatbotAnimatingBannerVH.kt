/*
 * Binds a chat banner item and, the first time it is shown, plays a sweep animation over it.
 * display picks the static or animated path from data.hasAnimated. The animated path is a chain of
 * ViewPropertyAnimator steps on the overlay view, each one started from the previous step's end
 * action. When the chain finishes, animateHeadAndMessage hands a copy marked hasAnimated = true to
 * the click listener, so the listener works as a completion callback rather than a tap handler.
 */
package com.dorralio.chatscreen.banner

import android.app.Activity
import android.graphics.Point
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.dorralio.R
import com.dorralio.nxtenterprise.customviews.baseui.LsBoldTextView
import com.dorralio.nxtenterprise.lsstyles.LsStyles
import com.dorralio.nxtenterprise.lsstyles.color.constantGradient
import com.dorralio.nxtenterprise.utils.BaseHolder
import com.dorralio.nxtenterprise.utils.LsActivityWrapper

/**
 * activityWrapper is kept only to reach the activity, whose display width sets how far the overlay
 * travels.
 */
class ChatbotAnimatingBannerVH(view: View, val activityWrapper: LsActivityWrapper<*>) : BaseHolder<ChatbotAnimatingBanner>(view) {

    override fun display(data: ChatbotAnimatingBanner, clickListener: (ChatbotAnimatingBanner) -> Unit) {
        // An already-animated banner gets the final gradient background at once; an unanimated one
        // keeps the layout's background until the animation replaces it.
        if (data.hasAnimated) {
            itemView.findViewById<ImageView>(R.id.banner_background).setImageDrawable(LsStyles.colors.stateThreeButtonBackgroundColor.constantGradient())
        }
        itemView.findViewById<LsBoldTextView>(R.id.chat_banner_text).apply {
            // blastoiseEnd is the static text colour. lightBackground is only a starting colour,
            // which stateThreeButtonTextColor replaces when the animation finishes.
            setTextColor(if (data.hasAnimated) {
                LsStyles.colors.blastoiseEnd
            } else {
                LsStyles.colors.lightBackground
            })
            setTextSize(16f)
            text = data.message
        }
        // animateBanner ends only by reporting a copy with hasAnimated = true, so binding that
        // copy skips this call and does not replay the sweep.
        if(!data.hasAnimated) {
            animateBanner(activityWrapper.activity, clickListener, data)
        }
    }

    // Sweeps a white overlay across the banner, then reveals the text and slides the overlay away.
    private fun animateBanner(activity: Activity, clickListener: (ChatbotAnimatingBanner) -> Unit, data: ChatbotAnimatingBanner) {
        // The full display width, not the item width, is used so the overlay starts and ends fully
        // off screen; on a 1080 px display it moves between -1080 and 1080.
        var displaySize = Point()
        activity.windowManager.defaultDisplay.getSize(displaySize)
        val displayWidth = displaySize.x

        itemView.findViewById<ImageView>(R.id.banner_background).setImageDrawable(LsStyles.colors.blastoise())

        itemView.findViewById<ImageView>(R.id.banner_overlay).apply {
            setImageDrawable(LsStyles.colors.white())
            visibility = View.VISIBLE
        }.animate()
            .translationX(-(displayWidth.toFloat()))
            .setDuration(0L)
            .apply {
                // First pass: sweep from the left, across the banner, to +width over 400 * 3 / 2 =
                // 600 ms.
                itemView.findViewById<ImageView>(R.id.banner_overlay).animate()
                    .translationX(displayWidth.toFloat())
                    .setDuration(400L * 3 / 2)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .withEndAction {
                        // Jump back to -width with zero duration so the second pass also enters
                        // from the left.
                        itemView.findViewById<ImageView>(R.id.banner_overlay).animate()
                            .translationX(-(displayWidth.toFloat()))
                            .setDuration(0L)
                            .withEndAction {
                                // Second pass: slide in to 0 over 400 ms and cover the banner
                                // while its background and text are swapped underneath.
                                itemView.findViewById<ImageView>(R.id.banner_overlay).animate()
                                    .translationX(0f)
                                    .setDuration(400L)
                                    .setInterpolator(FastOutSlowInInterpolator())
                                    .withEndAction {
                                        itemView.run {
                                            findViewById<ImageView>(R.id.banner_background).setImageDrawable(LsStyles.colors.stateThreeButtonBackgroundColor.constantGradient())
                                            findViewById<LsBoldTextView>(R.id.chat_banner_text).apply {
                                                setTextColor(LsStyles.colors.stateThreeButtonTextColor)
                                                // The text starts transparent and fades in after a
                                                // 400 ms delay, while the overlay leaves after 200
                                                // ms, so the text appears as the overlay clears.
                                                alpha = 0f
                                            }.animate()
                                                .alpha(1f)
                                                .setStartDelay(400L)
                                            findViewById<ImageView>(R.id.banner_overlay).animate()
                                                .setStartDelay(200L)
                                                .translationX(-(displayWidth.toFloat()))
                                                .setDuration(400L)
                                                .withEndAction {
                                                    // Completion is reported only after the overlay's
                                                    // exit slide has ended.
                                                    animateHeadAndMessage(clickListener, data)
                                                }
                                        }
                                    }
                            }
                    }
            }
    }

    fun animateHeadAndMessage(clickListener: (ChatbotAnimatingBanner) -> Unit, data: ChatbotAnimatingBanner) {
        // The copy keeps every other field, including the message, and changes only hasAnimated.
        clickListener(data.copy(hasAnimated = true))
    }

}
