/*
 * Draws one participant as a circular coloured bubble. The bubble shows an initial taken from the
 * name, next to the full name and a small close "x" circle. In init, the view inflates its layout
 * into itself and styles the x circle, the x icon and both text views from the current app theme.
 * Callers then choose the bubble colour with setBubbleColor and fill both texts with setName. The
 * theme is read anew from the app session each time it is used.
 */
package com.dorralio.connect.addparticipants

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView

import com.dorralio.connect.R
import com.dorralio.nxtenterprise.customviews.circular
import com.dorralio.nxtenterprise.customviews.setTint
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.lsstyles.LsTheme
import com.dorralio.nxtenterprise.lsstyles.applyStyle
import com.dorralio.nxtenterprise.lsstyles.color.constantGradient

class ParticipantBubble @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.participant_bubble, this, true)
        /* put (find) UI element initialization in this init clause. */

        // set up the x circle
        findViewById<FrameLayout>(R.id.x_circle).apply {
            // The x circle's background is a circle built from the theme's surface colour.
            background = (
                theme.colors.surface.invoke(0).constantGradient().circular()
            )
        }

        findViewById<AppCompatImageView>(R.id.x_icon).apply {
            setImageResource(R.drawable.close_icon_12)
            setTint(theme.colors.onSurface.invoke(1000))
        }


        //Theme styling for TextViews
        findViewById<TextView>(R.id.initial_text).apply {
            setTextColor(theme.colors.onSurface.invoke(0))
            applyStyle(theme.textStyles.headline3)
        }


        findViewById<TextView>(R.id.name_text).apply {
            setTextColor(theme.colors.onBackground.invoke(700))
            applyStyle(theme.textStyles.subtitle1)
        }


    }

    /**
     * This property has no backing field, so init can use it even though it is declared later.
     * Each access reads the session's current theme.
     */
    private val theme: LsTheme
        get() = AppSession.appDependencies.currentTheme

    /**
     * Takes a color resource id, resolves it through resources, and replaces the bubble's
     * background with a circle built from that colour.
     */
    fun setBubbleColor(@ColorRes color: Int) {
        findViewById<FrameLayout>(R.id.bubble).apply {
            background = (
                resources.getColor(color).constantGradient().circular()
            )
        }
    }

    fun setName(name: String) {
        findViewById<TextView>(R.id.initial_text).apply {
            // The initial is the first letter or digit of the name. For example, "  bob smith"
            // gives "B" and "3rd floor" gives "3". A name with no letter or digit, including an
            // empty name, makes first throw NoSuchElementException.
            text = name.first { it.isLetterOrDigit() }.toString().capitalize()
        }

        findViewById<TextView>(R.id.name_text).apply {
            text = name
        }

    }
}
