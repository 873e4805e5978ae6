/*
 * Builds one home-screen card view from a CardHomescreenModel: it sets the texts, icon, colors,
 * background and click handler. Each constructor calls init, which inflates the layout into the
 * frame and fills the lateinit binding; populate then fills that binding. Colors come from open
 * properties and methods, so a subclass such as BasicWhiteCard can change the palette while
 * populate keeps the same order of steps. The companion's validate lets callers reject incomplete
 * cards before showing them.
 */
package com.zensarix.fragments.main.cardhomescreen

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fullstory.instrumentation.InstrumentInjector
import com.zensarix.activities.R
import com.zensarix.activities.databinding.BasicCardBinding
import com.zensarix.model.configurables.ZensaRixButton

import kotlin.math.roundToInt

open class BasicCard : FrameLayout {
    lateinit var binding: BasicCardBinding
    private var internalContext: Context? = null
    /**
     * Called with the card's action when the container card is tapped; while null, taps do
     * nothing.
     */
    var callback: Callback? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context)
    }

    /**
     * The binding is attached to this FrameLayout, and it must exist before populate runs, because
     * the lateinit binding throws if it is read first.
     */
    fun init(context: Context) {
        internalContext = context
        val layoutInflater = context.getSystemService(
            Context
                .LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        binding = BasicCardBinding.inflate(layoutInflater, this, true)
    }

    /**
     * All steps share one try block, so an exception from any color parse stops the steps after it
     * and is only logged, while the steps already done stay applied.
     */
    open fun populate(card: CardHomescreenModel) {
        try {
            binding.basicCardContainerCard.setOnClickListener { callback?.onClick(card.action) }
            binding.basicCardTitle.text = card.cardTitle
            binding.basicCardContent.text = card.cardDesc
            binding.basicCardActionText.text = card.actionText

            binding.basicCardIconBackground.circleColor = circleColor
            populateCardIcon(card)
            colorBackgroundWithGradientIfNeeded(card)

            binding.basicCardTitle.setTextColor(getCustomTextColor(card))

            binding.basicCardContent.setTextColor(getCustomTextColor(card))

            binding.basicCardActionText.setTextColor(getActionButtonTextColor(card))

            binding.basicCardDivider.setBackgroundColor(dividerColor)
        } catch (e: Exception) {
            InstrumentInjector.log_d("CardHomescreen", "Error rendering card at $card)}", e)
        }
    }

    open val textColor: Int
        get() = Color.parseColor("#FFFFFFFF")

    /**
     * An empty value or one that Color.parseColor rejects, such as "FF0000" without the "#", falls
     * back to textColor; a rejected value is also logged.
     */
    open fun getCustomTextColor(card: CardHomescreenModel): Int {
        if (card.cardTextColor.isNotEmpty()) {
            try {
                return Color.parseColor(card.cardTextColor)
            } catch (e: Exception) {
                InstrumentInjector.log_d("CardHomescreen", "Error rendering card text color at $card)}", e)
            }
        }
        return textColor
    }

    /**
     * There is no catch here, so a malformed label color throws into populate's catch, and the
     * divider color is then not set.
     */
    open fun getActionButtonTextColor(card: CardHomescreenModel): Int {
        return if (card.cardLabelTextColor.isEmpty())
            textColor
         else Color.parseColor(card.cardLabelTextColor)
    }

    /**
     * Halves white's alpha: 255 times 0.5 is 127.5, which rounds to 128, giving 0x80FFFFFF.
     */
    open val circleColor: Int
        get() = adjustAlpha(Color.WHITE, 0.5f)

    open val dividerColor: Int
        get() = Color.parseColor("#FFFFFFFF")

    /**
     * An empty icon URL shows the bundled shield drawable; a URL that fails to load also ends on
     * the shield, through requestOptions' error drawable.
     */
    fun populateCardIcon(card: CardHomescreenModel) {
        if (card.cardIcon.isEmpty()) {
            Glide.with(context).load(R.drawable.shield).into(binding.basicCardIcon)
        } else {
            Glide.with(context).load(card.cardIcon).apply(requestOptions)
                .into(binding.basicCardIcon)
        }
    }

    open fun getStartColor(card: CardHomescreenModel): Int {
        return Color.parseColor(card.colorStart)
    }

    open fun getEndColor(card: CardHomescreenModel): Int {
        return Color.parseColor(card.colorEnd)
    }

    /**
     * Equal start and end colors give a flat fill, and different ones give a top-to-bottom
     * gradient with square corners. If either color fails to parse, the background becomes black.
     */
    fun colorBackgroundWithGradientIfNeeded(card: CardHomescreenModel) {
        try {
            if (getStartColor(card) == getEndColor(card)) {
                binding.basicCardContainer.setBackgroundColor(getStartColor(card))
            } else {
                val gradient = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(getStartColor(card), getEndColor(card))
                )
                gradient.cornerRadius = 0f
                binding.basicCardContainer.background = gradient
            }
        } catch (e: Exception) {
            binding.basicCardContainer.setBackgroundColor(Color.BLACK)
        }
    }

    interface Callback {
        fun onClick(action: ZensaRixButton)
    }

    /**
     * Only the alpha channel is scaled; the red, green and blue values pass through unchanged.
     */
    fun adjustAlpha(color: Int, factor: Float): Int {
        return Color.argb(
            (Color.alpha(color) * factor).roundToInt(),
            Color.red(color),
            Color.green(color),
            Color.blue(color)
        )
    }

    companion object {
        /**
         * Returns false at the first failed check. For the colors it only checks that each starts
         * with "#", so a value such as "#zz" still passes and then fails later in
         * colorBackgroundWithGradientIfNeeded.
         */
        fun validate(card: CardHomescreenModel): Boolean {
            when {
                card.version.isEmpty() -> return false
                card.cardTitle.isEmpty() -> return false
                card.cardType == CardType.UNDEFINED -> return false
                card.cardDesc.isEmpty() -> return false
                card.actionText.isEmpty() -> return false
                !card.colorStart.startsWith("#") || card.colorStart.isEmpty() || !card.colorEnd.startsWith(
                    "#"
                ) || card.colorEnd.isEmpty() -> return false
                card.cardIcon.isEmpty() -> return false
            }
            return true
        }
    }

    /**
     * Each read builds a new RequestOptions that center-crops the image and uses the shield as its
     * error image.
     */
    private val requestOptions: RequestOptions
        get() {
            return RequestOptions()
                .centerCrop()
                .error(R.drawable.shield)
        }
}
