/*
 * A five-star rating card that inflates its own layout. Star clicks report a 1-based rating, and
 * setStars fills the first N stars.
 */
package com.zensarix.nxttips.chatbot.starrating

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.zensarix.nxttips.R
import com.dorralio.nxtenterprise.accessibility.ViewAccessibilityData
import com.dorralio.nxtenterprise.accessibility.applyAccessibilityData

class LsStarRatingCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * No-op by default. It receives 1 to 5, the tapped star's position.
     */
    var onStarClicked: (Int) -> Unit = { }

    /**
     * Lazy because the star views exist only after the inflate in init runs.
     */
    private val stars by lazy {
        listOf(
            findViewById<ImageView>(R.id.star_1),
            findViewById<ImageView>(R.id.star_2),
            findViewById<ImageView>(R.id.star_3),
            findViewById<ImageView>(R.id.star_4),
            findViewById<ImageView>(R.id.star_5)
        )
    }

    /**
     * The inflate must come before the first use of stars, or the lazy list would hold failed
     * lookups.
     */
    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.star_card, this, true)
        stars.forEachIndexed { i, star ->
            star.setOnClickListener { onStarClicked(i+1) }
        }
    }

    /**
     * For example, setStars(3) fills stars 1 to 3 and empties 4 and 5. Zero or less empties all
     * five; more than 5 fills all five. Each label gives the star's own position, not the current
     * rating.
     */
    fun setStars(numberOfStars: Int) {
        stars.forEachIndexed { i, star ->
            star.setImageResource(if (i < numberOfStars) R.drawable.star_full else R.drawable.star_empty)
            star.contentDescription = resources.getQuantityString(R.plurals.acc_stars, i + 1, i + 1)
        }
    }

    fun removeStarsFromAccessibility() {
        stars.forEach { it.applyAccessibilityData(ViewAccessibilityData.invisible) }
    }
}
