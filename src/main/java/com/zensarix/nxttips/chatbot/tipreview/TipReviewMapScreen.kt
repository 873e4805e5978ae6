/*
 * Renders the full tip review map screen from tip_review_map_screen. After the base subscription,
 * it styles the background, back arrow and titles. Its location delegate is built from the
 * TipReviewMapArgs that the card passed in, which carry the shared map complex, the card's
 * starting rectangle and the overlay.
 */
package com.zensarix.nxttips.chatbot.tipreview

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zensarix.nxttips.R
import com.dorralio.nxtenterprise.accessibility.ViewAccessibilityData
import com.dorralio.nxtenterprise.accessibility.applyAccessibilityData
import com.dorralio.nxtenterprise.customviews.baseui.LsTextView
import com.dorralio.nxtenterprise.location.ScreenWithLocation
import com.dorralio.nxtenterprise.lsstyles.LsStyles
import com.dorralio.nxtenterprise.lsstyles.TextStyleSpec
import com.dorralio.nxtenterprise.lsstyles.applyStyle

class TipReviewMapScreen(override val vm: TipReviewMapVM, val args: TipReviewMapArgs) : ScreenWithLocation<TipReviewMapScreen.Action, TipReviewMapModel>(vm, "zensarix://chatbot/userId:String/review/map") {
    /**
     * Styling runs after super, so it applies to views in the inflated layout. findViewById is
     * used without null checks, so each of these ids must be in the layout.
     */
    override fun subscribeToModel(model: TipReviewMapModel) {
        super.subscribeToModel(model)
        root?.apply {
            findViewById<ConstraintLayout>(R.id.tip_review_map_root).setBackgroundColor(LsStyles.colors.chatBackground)
            findViewById<AppCompatImageView>(R.id.back_arrow).apply {
                setImageResource(R.drawable.black_back_arrow)
                // Back goes through the activity's own back handling, which keeps the back stack
                // consistent with the system back key.
                setOnClickListener { activityWrapper.onBackPressed() }
                contentDescription = activity.getString(R.string.acc_back)
            }
            val editLocationText = findViewById<LsTextView>(R.id.edit_location_text).apply {
                text = context.getString(R.string.edit_location)
                applyStyle(TextStyleSpec(
                    textColor = LsStyles.colors.darkGrey,
                    typeface = LsStyles.textStyles.avenirHeavy(context),
                    textSize = 24f
                ))
            }
            // The 24sp title is the heading exposed to screen readers.
            editLocationText.applyAccessibilityData(ViewAccessibilityData.important)
            val shareLocationText = findViewById<TextView>(R.id.share_location_text).apply {
                text = context.getString(R.string.share_location)
                applyStyle(TextStyleSpec(
                    textColor = LsStyles.colors.darkGrey,
                    typeface = LsStyles.textStyles.avenirHeavy(context),
                    textSize = 12f
                ))
            }
            // The smaller subtitle is hidden from screen readers, so only the title is announced.
            shareLocationText.applyAccessibilityData(ViewAccessibilityData.invisible)
            findViewById<ImageView>(R.id.center_icon).setImageResource(R.drawable.ic_center_map)
        }
    }

    override val layout: Int get() = R.layout.tip_review_map_screen

    /**
     * Built on first use rather than at construction.
     */
    override val locationDelegate by lazy { TipReviewMapScreenLocationDelegate(args, activity) }

    sealed class Action
}
