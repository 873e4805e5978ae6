/*
 * A FrameLayout-based on/off switch whose thumb slides between two x positions, while the track
 * tint and the whole view's alpha follow the state. Construction inflates the child views, wires a
 * click handler and reads styled attributes. A state given in XML is applied on the first
 * pre-draw, because the right end of the thumb's travel is only known after layout. setState snaps
 * directly when leaving Uninitialized or repeating the same state; otherwise it runs one
 * AnimatorSet that moves the thumb, the track colour and the alpha together. onLayout computes the
 * right end once and places the icons, and setToggleDimensions recomputes that end before asking
 * for a new layout.
 */
package com.dorralio.nxtenterprise.customviews.baseui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Property
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.Px
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.customviews.applyLayoutDefault
import com.dorralio.nxtenterprise.databinding.ZensarixToggleBinding
import com.dorralio.nxtenterprise.utils.ArgbEvaluator
import com.dorralio.nxtenterprise.utils.getThemeColor
import kotlin.math.roundToInt

class LsToggle(context: Context, attrs: AttributeSet?, defStyleAttr: Int): FrameLayout(context, attrs, defStyleAttr) {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Starts as Uninitialized, so the first setState snaps without animating, and clicks are
     * ignored until the state becomes On or Off.
     */
    private var state: State = State.Uninitialized

    private lateinit var binding: ZensarixToggleBinding

    @ColorInt
    var trackOffColor = context.getThemeColor(R.attr.onSurface900)
    @ColorInt
    var trackOnColor = context.getThemeColor(R.attr.secondary200)
    @ColorInt
    var thumbColor: Int = Color.WHITE

    /**
     * When true, a click moves the toggle itself through onDefaultOnToggled. When false, only
     * onToggled is called, and the caller must call setState for anything to change on screen.
     */
    var useDefaultToggleListener: Boolean = false

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ZensarixToggleBinding.inflate(inflater, this, true)
        // Clicks while Disabled or Uninitialized return early, so only On and Off produce a
        // flipped value.
        setOnClickListener {
            if (state is State.Disabled) {
                return@setOnClickListener
            }

            val newIsOn = when (state) {
                is State.On -> false
                is State.Off -> true
                else -> return@setOnClickListener
            }

            if (useDefaultToggleListener) {
                onDefaultOnToggled(newIsOn)
            } else {
                onToggled(newIsOn)
            }
        }

        // Passing defStyleAttr lets a theme style supply defaults. applyFromStyle recycles the
        // array.
        val attributes: TypedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.LSToggle, defStyleAttr, 0)
        applyFromStyle(attributes)
    }

    /**
     * Receives the requested value, not the current one. The view does not change unless the
     * handler calls setState.
     */
    var onToggled: (isOn: Boolean) -> Unit = { }
    val onDefaultOnToggled: (isOn: Boolean) -> Unit = { isOn ->
        setState(if (isOn) State.On else State.Off)
    }

    /**
     * Mirrors the tint last applied through setTrackColor, so an animation starts from the colour
     * on screen. It is initialised after the init block, so it picks up a styled off colour.
     */
    private var trackColor: Int = trackOffColor
    /**
     * Holds the NOT_YET_SET sentinel until onLayout or setToggleDimensions computes the right end.
     */
    private var rightmostThumbPos: Float = NOT_YET_SET
    private val leftmostThumbPos: Float = resources.getDimension(R.dimen.zensarix_toggle_thumb_offset)

    /**
     * Kept so that a new transition can cancel the running one. The listener clears it when the
     * animation ends or is cancelled.
     */
    private var activeAnimator: Animator? = null
    private val toggleAnimatorListener: Animator.AnimatorListener = object: Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            activeAnimator = null
        }
        override fun onAnimationCancel(animation: Animator) {
            activeAnimator = null
        }
        override fun onAnimationStart(animation: Animator) {}
    }

    private fun applyFromStyle(typedArray: TypedArray) {
        setAttributes(trackOffColor = typedArray.getColor(R.styleable.LSToggle_lsToggleTrackOffColor, trackOffColor),
            trackOnColor = typedArray.getColor(R.styleable.LSToggle_lsToggleTrackOnColor, trackOnColor),
            thumbColor = thumbColor)

        // -1 means the attribute is absent. toState maps 0 to Disabled, 1 to Off, 2 to On and any
        // other value to Uninitialized.
        val initState = typedArray.getInt(R.styleable.LSToggle_lsToggleState, -1).takeIf { it != -1 }

        // can't update before view is layed out, so we wait
        if (initState != null) {
            val vto = viewTreeObserver
            // Pre-draw runs after layout, so rightmostThumbPos is known here, and because state is
            // still Uninitialized the change snaps. Removing the listener makes it fire once; if
            // the captured observer is no longer alive, the view's current observer is used.
            // Returning true lets the frame draw.
            vto.addOnPreDrawListener(object: ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    setState(initState.toState())
                    if (vto.isAlive) {
                        vto.removeOnPreDrawListener(this)
                    } else {
                        this@LsToggle.viewTreeObserver.removeOnPreDrawListener(this)
                    }
                    return true
                }
            })
        }

        useDefaultToggleListener = typedArray.getBoolean(R.styleable.LSToggle_lsToggleUseDefaultClick, false)
        typedArray.recycle()
    }

    fun setState(newState: State) {
        // state is assigned as soon as the animation starts, so a click during an animation
        // toggles from the target state rather than from the thumb's current position.
        if (state == State.Uninitialized || newState == state) {
            displayState(newState)
        } else {
            animateToState(newState)
        }

        state = newState
    }

    private fun animateToState(newState: State, duration: Long) {
        // Cancelling fires the listener, which nulls activeAnimator before the new set is stored.
        activeAnimator?.cancel()

        val newThumbPos: Float
        val newTrackColor: Int
        val newAlpha: Float

        when (newState) {
            State.On -> {
                newThumbPos = rightmostThumbPos
                newTrackColor = trackOnColor
                newAlpha = FULL_OPACITY
            }
            State.Off -> {
                newThumbPos = leftmostThumbPos
                newTrackColor = trackOffColor
                newAlpha = FULL_OPACITY
            }
            State.Disabled -> {
                newThumbPos = leftmostThumbPos
                newTrackColor = trackOffColor
                newAlpha = TOGGLE_DISABLED_OPACITY
            }
            State.Uninitialized -> {
                newThumbPos = leftmostThumbPos
                newTrackColor = trackOffColor
                newAlpha = FULL_OPACITY
            }
        }

        val animatorSet = AnimatorSet()

        // Start values are read from the current thumb x, trackColor and alpha, so an interrupted
        // transition continues from where it stopped. For example, an Off-to-On move cancelled
        // halfway slides back to the left from the middle.
        animatorSet.playTogether(
            thumbAnimator(thumbPosition, newThumbPos),
            trackColorAnimator(trackColor, newTrackColor),
            alphaAnimator(alpha, newAlpha)
        )
        animatorSet.duration = duration
        animatorSet.addListener(toggleAnimatorListener)
        animatorSet.start()

        activeAnimator = animatorSet
    }

    /**
     * Uses DEFAULT_DURATION, 300 ms.
     */
    private fun animateToState(newState: State) = animateToState(newState, DEFAULT_DURATION)

    /**
     * Uses the same state table as animateToState, but applies the values in one step.
     */
    private fun displayState(newState: State) {
        val newThumbPos: Float
        val newTrackColor: Int
        val newAlpha: Float

        when (newState) {
            State.On -> {
                newThumbPos = rightmostThumbPos
                newTrackColor = trackOnColor
                newAlpha = FULL_OPACITY
            }
            State.Off -> {
                newThumbPos = leftmostThumbPos
                newTrackColor = trackOffColor
                newAlpha = FULL_OPACITY
            }
            State.Disabled -> {
                newThumbPos = leftmostThumbPos
                newTrackColor = trackOffColor
                newAlpha = TOGGLE_DISABLED_OPACITY
            }
            State.Uninitialized -> {
                newThumbPos = leftmostThumbPos
                newTrackColor = trackOffColor
                newAlpha = FULL_OPACITY
            }
        }

        // Update properties with calculated values
        thumbPosition = newThumbPos
        setTrackColor(newTrackColor)
        alpha = newAlpha
    }

    /**
     * The thumb's x is in the parent's coordinates, which are the same units as leftmostThumbPos
     * and rightmostThumbPos.
     */
    private var thumbPosition: Float
        get() = binding.toggleThumb.x
        set(value) {
            binding.toggleThumb.x = value
        }

    // Also the setter used by the "trackColor" animator
    private fun setTrackColor(color: Int) {
        // Keeping the field in sync gives the next animation the colour actually shown.
        trackColor = color
        binding.toggleTrack.setColorFilter(color)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Computed once, as the width minus the thumb width minus the offset, giving equal margins
        // at both ends. With width 100, thumb 40 and offset 4, the thumb travels from 4 to 56.
        // Later size changes do not update it unless setToggleDimensions runs.
        if (rightmostThumbPos == NOT_YET_SET) {
            rightmostThumbPos =
                width - binding.toggleThumb.width - resources.getDimension(R.dimen.zensarix_toggle_thumb_offset)
        }

        // The vertical offset is reapplied on every layout, after the parent has positioned its
        // children.
        binding.toggleThumb.y = resources.getDimension(R.dimen.zensarix_toggle_thumb_offset)

        // Places the off icon against the right end. With track 100, thumb 40, icon 16 and margin
        // 6, max(28, 22) is 28, so x is 72.
        binding.offIcon.x = binding.toggleTrack.width.toFloat() -
                Math.max((binding.toggleThumb.width + binding.offIcon.width) / 2f,
                    binding.offIcon.width + resources.getDimension(R.dimen.zensarix_toggle_track_icon_margin))
        // With the same numbers, max(12, 6) gives x 12, which is centred under where the thumb
        // sits at the left.
        binding.onIcon.x = Math.max((binding.toggleThumb.width - binding.onIcon.width) / 2f,
            resources.getDimension(R.dimen.zensarix_toggle_track_icon_margin))

        // super.onLayout returns children to their laid-out positions, so a thumb in the On state
        // is pinned back to the right.
        if (state == State.On) {
            binding.toggleThumb.x = rightmostThumbPos
        }
    }

    /**
     * The animator drives thumbPosition through a Property wrapper, so the private accessors are
     * used directly.
     */
    private fun thumbAnimator(start: Float, end: Float) =
        ObjectAnimator.ofFloat(this, object : Property<LsToggle, Float>(Float::class.java, "thumbPosition") {
            override fun get(view: LsToggle): Float = view.thumbPosition
            override fun set(view: LsToggle, value: Float) { view.thumbPosition = value }
        }, start, end)

    /**
     * Animates the alpha of the whole view through its setAlpha setter.
     */
    private fun alphaAnimator(start: Float, end: Float) =
        ObjectAnimator.ofFloat(this, "alpha", start, end)

    private fun trackColorAnimator(start: Int, end: Int) =
        ObjectAnimator.ofInt(this, object : Property<LsToggle, Int>(Int::class.java, "trackColor") {
            override fun get(view: LsToggle): Int = view.trackColor
            override fun set(view: LsToggle, value: Int) { view.setTrackColor(value) }
        }, start, end).apply { setEvaluator(
            ArgbEvaluator.instance
        ) }

    /**
     * A null argument leaves that property unchanged. The defaults re-apply the current track
     * colours and skip the thumb and the icons. A track colour is tinted on screen only when it
     * matches the current state; otherwise it is shown at the next setState. From init, state is
     * Uninitialized, so only the thumb tint is applied.
     */
    fun setAttributes(
        @ColorInt trackOffColor: Int? = this.trackOffColor,
        @ColorInt trackOnColor: Int? = this.trackOnColor,
        @ColorInt thumbColor: Int? = null,
        offIcon: Drawable? = null,
        onIcon: Drawable? = null
    ) {
        trackOffColor?.let {
            this.trackOffColor = it

            if (state is State.Off) {
                binding.toggleTrack.setColorFilter(it)
            }
        }

        trackOnColor?.let {
            this.trackOnColor = it

            if (state is State.On) {
                binding.toggleTrack.setColorFilter(it)
            }
        }

        thumbColor?.let {
            this.thumbColor = it

            binding.toggleThumb.setColorFilter(it)
        }

        offIcon?.let {
            binding.offIcon.setImageDrawable(it)
        }

        onIcon?.let {
            binding.onIcon.setImageDrawable(it)
        }
    }

    /**
     * The thumb size is the height minus twice the offset: a height of 48 with offset 4 gives 40,
     * and a width of 100 then gives a right end of 56. Because that value is now set, the next
     * onLayout keeps it and only repositions the icons.
     */
    fun setToggleDimensions(@Px widthPx: Int, @Px heightPx: Int) {
        applyLayoutDefault {
            width = widthPx
            height = heightPx
        }

        binding.toggleThumb.applyLayoutDefault {
            val newThumbSize = (heightPx - 2 * resources.getDimension(R.dimen.zensarix_toggle_thumb_offset)).roundToInt()
            width = newThumbSize
            height = newThumbSize

            rightmostThumbPos = widthPx - newThumbSize - resources.getDimension(R.dimen.zensarix_toggle_thumb_offset)
        }

        requestLayout()
    }

    /**
     * Maps the integer enum value from the lsToggleState attribute.
     */
    private fun Int.toState() = when (this) {
        0 -> State.Disabled
        1 -> State.Off
        2 -> State.On
        else -> State.Uninitialized
    }

    /**
     * Disabled shows the thumb on the left at 25% alpha and ignores clicks.
     */
    sealed class State {
        object On : State()
        object Off : State()
        object Disabled : State()
        object Uninitialized : State()
    }

    companion object {
        private const val DEFAULT_DURATION = 300L
        private const val TOGGLE_DISABLED_OPACITY = 0.25f
        /**
         * NOT_YET_SET is only compared by equality against rightmostThumbPos.
         */
        private const val NOT_YET_SET = -1f
        private const val FULL_OPACITY = 1f
    }
}
