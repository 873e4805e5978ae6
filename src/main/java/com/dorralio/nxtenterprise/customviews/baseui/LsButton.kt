/*
 * A custom rounded button that shows one of three states (text, text with a lock icon, or animated
 * loading balls) and one of seven colour themes. Assigning `state` or `theme` runs `applyState` or
 * `applyTheme` at once, and `init` replays the state and then the XML attributes. Touches drive a
 * scale-and-shadow press animation only while the state is Enabled. The content description is
 * kept in `enabledContentDescription` and rebuilt on every state change, so Disabled adds the
 * accessibility wording for a disabled button.
 */
package com.dorralio.nxtenterprise.customviews.baseui

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.customviews.LsViewUtils
import com.dorralio.nxtenterprise.customviews.dpToPx
import com.dorralio.nxtenterprise.customviews.hide
import com.dorralio.nxtenterprise.customviews.show
import com.dorralio.nxtenterprise.databinding.LsButtonBinding
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.lsstyles.HasShadow
import com.dorralio.nxtenterprise.lsstyles.LsShadow
import com.dorralio.nxtenterprise.lsstyles.LsTheme
import com.dorralio.nxtenterprise.lsstyles.applyShadow
import com.dorralio.nxtenterprise.lsstyles.applyStyle
import com.dorralio.nxtenterprise.lsstyles.mediumShadow
import com.dorralio.nxtenterprise.utils.getThemeColor

/**
 * Themed button with enabled, disabled and loading states.
 *
 * Set text through properties in XML with app:lsButtonText
 * Set state through properties in XML with app:lsButtonState
 * Set the theme through properties in XML with app:lsButtonTheme
 */
class LsButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RoundedView(context, attrs, defStyleAttr), HasShadow {

  /**
   * Tracked only so `applyPressedState` can react to real transitions and ignore a repeated press
   * or release.
   */
  enum class PressedState {
    Pressed, NotPressed
  }

  /**
   * `applyFromStyle` maps the XML integer to an entry by index, so reordering these entries
   * changes what existing layouts mean, e.g. 2 means Loading.
   */
  enum class State {
    Enabled, Disabled, Loading
  }

  /**
   * Also looked up by index from `app:lsButtonTheme`. A theme does not change `state`, so both
   * must be set for a consistent look.
   */
  enum class Theme {
    Primary, Accent, Basic, Disabled, Warn, Active, Active2
  }

  var state: State = State.Enabled
    set(value) {
      field = value
      applyState(value)
    }
  var theme: Theme = Theme.Primary
    set(value) {
      field = value
      applyTheme(value)
    }
  private val binding: LsButtonBinding = LsButtonBinding.inflate(LayoutInflater.from(context), this, true)
  private var enabledContentDescription: String? = null
  private var pressedState = PressedState.NotPressed

  /**
   * The installed lambda reads `state` when the click happens, not when it is assigned. Assigning
   * null still installs a click listener that then does nothing.
   */
  var clickListener: ((State) -> Unit)? = null
    set(value) {
      setOnClickListener { value?.invoke(state) }

      field = value
    }

  /**
   * Holds the resting shadow that `unpressAnimator` restores. Assigning it also applies it through
   * `transientShadow`.
   */
  var shadow: LsShadow? = null
    set(value) {
      transientShadow = value
      field = value
    }

  override var transientShadow: LsShadow? = null
    set(value) {
      applyShadow(value)
      field = value
    }

  private var currentPressAnimator: Animator? = null
  private var currentUnpressAnimator: Animator? = null

  init {
    // Keeps any description the superclass constructor already set before the state replay below
    // overwrites it.
    enabledContentDescription = contentDescription?.toString()

    setDisabledButtonImage(R.drawable.lock_icon)

    binding.lsButtonText.applyStyle(getLsTheme().textStyles.button)

    // The property initializer stores the value without running the setter, so this
    // self-assignment is what first shows or hides the child views.
    state = state // Re-applies the initial state, which also sets the content description

    setPadding(17.dpToPx(), 12.dpToPx(), 17.dpToPx(), 12.dpToPx())
    clipChildren = false
    clipToPadding = false

    // `applyFromStyle` recycles this array, so it must not be used after that call.
    val styledAttributes = context.theme.obtainStyledAttributes(attrs, R.styleable.LsButton, defStyleAttr, 0)
    applyFromStyle(styledAttributes)
  }

  private fun getLsTheme(): LsTheme {
    return AppSession.appDependencies.currentTheme
  }

  /**
   * `applyPressedState` compares against the old `pressedState`, so the field is updated only
   * after it runs.
   */
  private fun setPressedState(newPressedState: PressedState) {
    applyPressedState(newPressedState)
    pressedState = newPressedState
  }

  /**
   * Shrinks the button to 90% and collapses every shadow parameter to zero over 200 ms.
   */
  private fun pressAnimator(): Animator {
    return AnimatorSet().apply {
      playTogether(
        LsViewUtils.layoutParamTransitionAnimation(LsViewUtils.scaleXProperty, 0.9f, this@LsButton),
        LsViewUtils.layoutParamTransitionAnimation(LsViewUtils.scaleYProperty, 0.9f, this@LsButton),
        LsViewUtils.layoutParamTransitionAnimation(LsViewUtils.shadowShiftYProperty, 0f, this@LsButton),
        LsViewUtils.layoutParamTransitionAnimation(LsViewUtils.shadowScaleXProperty, 0f, this@LsButton),
        LsViewUtils.layoutParamTransitionAnimation(LsViewUtils.shadowScaleYProperty, 0f, this@LsButton),
        LsViewUtils.layoutParamTransitionAnimation(LsViewUtils.shadowElevationProperty, 0f, this@LsButton)
      )
      duration = 200
    }
  }

  /**
   * Uses the current `shadow`, falling back to zeros when there is none, so a theme with no shadow
   * springs back without one.
   */
  private fun unpressAnimator(): Animator {
    return AnimatorSet().apply {
      playTogether(
        LsViewUtils.layoutParamTransitionAnimation(LsViewUtils.scaleXProperty, 1f, this@LsButton),
        LsViewUtils.layoutParamTransitionAnimation(LsViewUtils.scaleYProperty, 1f, this@LsButton),
        LsViewUtils.layoutParamTransitionAnimation(LsViewUtils.shadowShiftYProperty, shadow?.shiftY?.toFloat() ?: 0f, this@LsButton),
        LsViewUtils.layoutParamTransitionAnimation(LsViewUtils.shadowScaleXProperty, shadow?.scaleX ?: 0f, this@LsButton),
        LsViewUtils.layoutParamTransitionAnimation(LsViewUtils.shadowScaleYProperty, shadow?.scaleY ?: 0f, this@LsButton),
        LsViewUtils.layoutParamTransitionAnimation(LsViewUtils.shadowElevationProperty, shadow?.elevation?.toFloat() ?: 0f, this@LsButton)
      )
      duration = 200
    }
  }

  private fun applyFromStyle(attributes: TypedArray) {
    attributes.getString(R.styleable.LsButton_lsButtonText)?.let {
      text = it
    }

    val state = attributes.getInt(R.styleable.LsButton_lsButtonState, -1)
    this@LsButton.state = if (state >= 0) State.values()[state] else State.Enabled

    val theme = attributes.getInt(R.styleable.LsButton_lsButtonTheme, -1)
    this@LsButton.theme = if (theme >= 0) Theme.values()[theme] else Theme.Primary

    attributes.recycle()
  }

  private fun applyState(state: State) {
    when (state) {
      State.Enabled -> {
        binding.lsButtonText.show()
        binding.lsDisabledButtonIcon.hide()
        binding.lsButtonLoadingBalls.hide()
      }
      State.Disabled -> {
        binding.lsButtonText.show()
        binding.lsDisabledButtonIcon.show()
        binding.lsButtonLoadingBalls.hide()
      }
      State.Loading -> {
        binding.lsButtonText.hide()
        binding.lsDisabledButtonIcon.hide()
        binding.lsButtonLoadingBalls.show()
        // Only this branch starts the loading animation. The other branches hide the balls without
        // stopping them.
        binding.lsButtonLoadingBalls.start()
      }
    }
    // This goes through the overridden `setContentDescription`, which adds the disabled wording
    // when the new state is Disabled.
    contentDescription = enabledContentDescription
  }

  private fun applyTheme(theme: Theme) {
    when (theme) {
      Theme.Primary -> {
        background = ContextCompat.getDrawable(context,R.drawable.gradient_blastoise)

        setTextColor(context.getThemeColor(R.attr.onSurface0))

        // Each theme except Disabled gets the medium shadow. Setting `shadow` also applies it and
        // sets the target for the release animation.
        shadow = context.mediumShadow
      }
      Theme.Accent -> {
        setBackgroundColor(context.getThemeColor(R.attr.primary50))

        setTextColor(context.getThemeColor(R.attr.primary200))

        shadow = context.mediumShadow
      }
      Theme.Basic -> {
        setBackgroundColor(context.getThemeColor(R.attr.surface0))

        setTextColor(context.getThemeColor(R.attr.onSurface900))

        shadow = context.mediumShadow
      }
      Theme.Disabled -> {
        setBackgroundColor(context.getThemeColor(R.attr.surface400))

        setTextColor(context.getThemeColor(R.attr.onSurface0))

        shadow = null
      }
      Theme.Warn -> {
        background = ContextCompat.getDrawable(context,R.drawable.gradient_charizard)

        setTextColor(context.getThemeColor(R.attr.onSurface0))

        shadow = context.mediumShadow
      }
      Theme.Active -> {
        setBackgroundColor(context.getThemeColor(R.attr.surface0))

        setTextColor(context.getThemeColor(R.attr.primary200))
        // This is the only theme that changes padding. The other themes leave the padding as they
        // find it, so the 17/12 dp from `init` is not restored after switching away from Active.
        setPadding(0.dpToPx(), 0.dpToPx(), 0.dpToPx(), 0.dpToPx())

        shadow = context.mediumShadow
      }
      Theme.Active2 -> {
        setBackgroundColor(context.getThemeColor(R.attr.surface0))

        setTextColor(context.getThemeColor(R.attr.primary200))

        shadow = context.mediumShadow
      }
    }
  }

  override fun onTouchEvent(ev: MotionEvent): Boolean {
    var result = false
    // Returning false for Disabled or Loading lets the touch pass to parent views, and no press
    // animation runs.
    if (state != State.Enabled) {
      return result
    }
    when (ev.action) {
      MotionEvent.ACTION_DOWN -> {
        setPressedState(PressedState.Pressed)

        result = true
      }
      MotionEvent.ACTION_UP -> {
        setPressedState(PressedState.NotPressed)

        // The click fires on any ACTION_UP, wherever the finger is lifted. Other actions such as
        // move return false.
        performClick()

        result = true
      }
      MotionEvent.ACTION_CANCEL -> {
        setPressedState(PressedState.NotPressed)

        result = true
      }
    }
    return result
  }

  private fun applyPressedState(newPressedState: PressedState) {
    // If the same animation is already running, no new one is started. The opposite animation is
    // cancelled so the two never fight over scale and shadow.
    if (pressedState == PressedState.NotPressed && newPressedState == PressedState.Pressed) {

      if (currentPressAnimator?.isRunning != true) {
        currentUnpressAnimator?.cancel()
        currentPressAnimator = pressAnimator().apply { start() }

      }
    } else if (pressedState == PressedState.Pressed && newPressedState == PressedState.NotPressed) {

      if (currentUnpressAnimator?.isRunning != true) {
        currentPressAnimator?.cancel()

        currentUnpressAnimator = unpressAnimator().apply { start() }
      }
    }
  }

  private fun setDisabledButtonImage(@DrawableRes imageRes: Int) {
    binding.lsDisabledButtonIcon.setImageResource(imageRes)
  }

  private fun setTextColor(@ColorInt color: Int) {
    binding.lsButtonText.setTextColor(color)
  }

  /**
   * The setter also sets the content description from the text.
   */
  var text: String
    get() {
      return ""
    }
    set(value) {
      binding.lsButtonText.text = value
      contentDescription = value
    }

  /**
   * Changes only the visible text and leaves the content description as it was, unlike `text`.
   */
  fun setTextValue(text: String) {
    binding.lsButtonText.text = text
  }

  fun setTextResource(@StringRes textId: Int) {
    text = context.getString(textId)
  }

  /**
   * State is set before theme, so the theme's colours are applied last.
   */
  fun setThemeAndStateEnabled(theme: Theme = Theme.Primary) {
    state = State.Enabled
    this.theme = theme
  }

  fun setThemeAndStateDisabled() {
    state = State.Disabled
    this.theme = Theme.Disabled
  }

  /**
   * Disabling always uses the Disabled theme. Only the enabled path takes a caller-chosen theme.
   */
  fun enableOrDisableThemeAndState(enable: Boolean, enabledTheme: Theme = Theme.Primary) {
    if (enable) {
      setThemeAndStateEnabled(enabledTheme)
    } else {
      setThemeAndStateDisabled()
    }
  }

  override fun setContentDescription(contentDescription: CharSequence?) {
    // Null becomes an empty string. The stored value is the plain description, so a later switch
    // back to Enabled restores it without the disabled wording.
    this.enabledContentDescription = contentDescription?.toString() ?: ""
    super.setContentDescription(
      if (state != State.Disabled) enabledContentDescription else context.getString(
        R.string.acc_button_disabled,
        enabledContentDescription
      )
    )
  }
}
