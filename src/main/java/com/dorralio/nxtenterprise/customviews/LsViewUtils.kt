package com.dorralio.nxtenterprise.customviews

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.zensarix.reactive.LsProperty
import com.zensarix.reactive.zip3
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.lsstyles.HasShadow
import kotlin.math.roundToInt
import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Build
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.MotionEvent
import android.view.ViewPropertyAnimator
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.text.util.LinkifyCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.zensarix.reactive.toFullTree
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.customviews.baseui.SnackbarErrorModel2
import com.dorralio.nxtenterprise.lsstyles.AndroidBottomBarTheme
import com.dorralio.nxtenterprise.lsstyles.color.constantGradient
import com.dorralio.nxtenterprise.utils.getThemeColor
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import kotlin.collections.emptyList
import kotlinx.coroutines.delay

/**
 * Utility methods for ViewAnimations and component transitions
 */
object LsViewUtils {

    /**
     * lazy reads the value once on first access, which requires AppSession to be set up by then.
     * Later changes to the display metrics are not picked up. The value falls back to 1 when
     * resources or displayMetrics is null.
     */
    val density by lazy { AppSession.appDependencies.application.resources?.displayMetrics?.density ?: 1f }
    /**
     * Unlike density, these two have no fallback for null resources.
     */
    val screenWidth by lazy { AppSession.appDependencies.application.resources.displayMetrics.widthPixels }
    val screenHeight by lazy { AppSession.appDependencies.application.resources.displayMetrics.heightPixels }

    /*
    * The following are LsPropertys which are often necessary/helpful to use
    * */
    val heightProperty = LsProperty<View, Float>({ p -> p.height.toFloat() }) { p, v -> p.layoutParams.height = v.roundToInt() }
    /**
     * The getter reads the laid-out width, but the setter only writes layoutParams. The view does
     * not change size until a layout pass runs, which is why callers pass layoutOnEachStep.
     * roundToInt turns 10.5 into 11.
     */
    val widthProperty = LsProperty<View, Float>({ p -> p.width.toFloat() }) { p, v -> p.layoutParams.width = v.roundToInt() }
    val alphaProperty = LsProperty<View, Float>({ p -> p.alpha }) { p, v -> p.alpha = v }
    val translationXProperty = LsProperty<View, Float>({ p -> p.translationX }) { p, v -> p.translationX = v }
    val translationYProperty = LsProperty<View, Float>({ p -> p.translationY }) { p, v -> p.translationY = v }
    val scaleXProperty = LsProperty<View, Float>({ p -> p.scaleX }) { p, v -> p.scaleX = v }
    val scaleYProperty = LsProperty<View, Float>({ p -> p.scaleY }) { p, v -> p.scaleY = v }

    /*
    * The following are LsPropertys for transition of the dimensions of a HasShadow's transient shadow
    *
    * The getters fall back to 0 and the setters do nothing when there is no transient shadow
    * */
    val shadowScaleXProperty = LsProperty<HasShadow, Float>({ sh -> sh.transientShadow?.scaleX ?: 0f }) { sh, v -> sh.transientShadow?.let { sh.transientShadow = it.copy(scaleX = v) } }
    /**
     * When transientShadow is null, the setter does nothing and the getter returns 0, so an
     * animation on it runs without visible effect.
     */
    val shadowScaleYProperty = LsProperty<HasShadow, Float>({ sh -> sh.transientShadow?.scaleY ?: 0f }) { sh, v -> sh.transientShadow?.let { sh.transientShadow = it.copy(scaleY = v) } }
    /**
     * toInt truncates toward zero, so 2.9 becomes shiftY 2. Each frame replaces transientShadow
     * with a copy instead of changing it in place.
     */
    val shadowShiftYProperty = LsProperty<HasShadow, Float>({ sh -> sh.transientShadow?.shiftY?.toFloat() ?: 0f }) { sh, v -> sh.transientShadow?.let { sh.transientShadow = it.copy(shiftY = v.toInt()) } }
    /**
     * Elevation is truncated in the same way, so 4.99 becomes 4.
     */
    val shadowElevationProperty = LsProperty<HasShadow, Float>({ sh -> sh.transientShadow?.elevation?.toFloat() ?: 0f }) { sh, v -> sh.transientShadow?.let { sh.transientShadow = it.copy(elevation = v.toInt()) } }

    /**
     * Will create a ValueAnimator to interpolate on any float dimension between two views
     *
     * @param getViewParam function to get the starting value of the property from the view
     * @param getRefParam function to get the final value of the property from the reference
     * @param setParam function to set the current value of the property in the animated view
     * @param animatingView the view which will be animated
     * @param reference the view which is considered the reference value
     * @param onUpdate called on each update of the animation
     * @param layoutOnEachStep requests a layout of the animated view on each update
     */
    fun <V, T> layoutParamTransitionAnimation(getViewParam: (V) -> Float, getRefParam: (T) -> Float, setParam: (V,Float) -> Unit, animatingView: V, reference: T, onUpdate: () -> Unit = {}, layoutOnEachStep: Boolean = false) = ValueAnimator.ofFloat(getViewParam(animatingView), getRefParam(reference)).apply {
        // Each frame sets the value first and then calls onUpdate, so onUpdate always sees the
        // value for the current frame.
        addUpdateListener {
            // ofFloat produces Float values, so this cast matches how the animator was built.
            setParam(animatingView, it.animatedValue as Float)
            onUpdate()

            // Width and height changes made through layoutParams take effect only after
            // requestLayout. Targets that are not a View, such as a HasShadow, skip this step.
            if (layoutOnEachStep) {
                (animatingView as? View)?.requestLayout()
            }
        }
    }

    /**
     * Will create a ValueAnimator to interpolate on any float dimension between two views
     *
     * @param getParam function to get the value of the property from the view
     * @param setParam function to set the current value of the property in the animated view
     * @param animatingView the view which will be animated
     * @param reference the view which is considered the reference value
     * @param onUpdate called on each update of the animation
     */
    fun <V> layoutParamTransitionAnimation(getParam: (V) -> Float, setParam: (V,Float) -> Unit, animatingView: V, reference: V, onUpdate: () -> Unit = {}) = layoutParamTransitionAnimation(getParam, getParam, setParam, animatingView, reference, onUpdate)

    /**
     * Will create a ValueAnimator to interpolate a property of a view from its current value to a final value
     *
     * @param param property to be changed in the animation
     * @param finalValue value of the property in the animation's finished state
     * @param animatingView the view which will be animated
     * @param onUpdate called on each update of the animation
     * @param layoutOnEachStep requests a layout of the animated view on each update
     */
    fun <V> layoutParamTransitionAnimation(translationProperty: LsProperty<V, Float>, endValue: Float, view: V, onUpdate: () -> Unit = {}, layoutOnEachStep: Boolean = false) = layoutParamTransitionAnimation(translationProperty.get, { _: Any -> endValue }, translationProperty.set, view, Any(), onUpdate, layoutOnEachStep)

    /**
     * Will create a ValueAnimator to interpolate a property of a view from a start value to a final value
     *
     * @param setParam function to set the current value of the property in the animated view
     * @param startValue value of the property in the animation's initial state
     * @param finalValue value of the property in the animation's finished state
     * @param animatingView the view which will be animated
     * @param onUpdate called on each update of the animation
     */
    fun <V> layoutParamTransitionAnimation(setParam: (V,Float) -> Unit, start: Float, end: Float, view: V, onUpdate: () -> Unit = {}) = layoutParamTransitionAnimation({ _: V -> start }, { _: Any -> end }, setParam, view, Any(), onUpdate)

    /**
     * Will create an AnimatorSet to interpolate on the x/y/width/height dimensions between two views
     *
     * @param animatingView the view which will be animated
     * @param referenceView the view which is considered the reference value
     * @param rootView used to calculate relative offsets and dimensions
     * @param onUpdate called on each update of the animation
     */
    fun animateViewBounds(animatingView: ViewGroup, referenceView: ViewGroup, rootView: ViewGroup, onUpdate: () -> Unit = {}) = animateViewBoundsToRect(animatingView, referenceView.getBoundingRect(rootView), onUpdate)

    /**
     * Will create an AnimatorSet to interpolate on the x/y/width/height dimensions to a rectangle
     *
     * @param animatingView the view which will be animated
     * @param rect rectangle to be used to set final values for x/y/width/height
     * @param onUpdate called on each update of the animation
     */
    fun animateViewBoundsToRect(animatingView: ViewGroup, rect: Rect, onUpdate: () -> Unit = {}) = AnimatorSet().apply {
        // zip3 matches the three lists by index, so each one must keep the order x, y, width,
        // height. The result is four animators played together on one view, each asking for a
        // layout on every step. For example, a view at x=0 with width 100, moving to a Rect with
        // left 20 and right 220, animates x from 0 to 20 and width from 100 to 200.
        playTogether(zip3(
                listOf(View::getX, View::getY, { v: View -> v.correctWidth.toFloat() }, { v: View -> v.correctHeight.toFloat() }),
                listOf({ r: Rect -> r.left.toFloat() }, { r: Rect -> r.top.toFloat() }, { r: Rect -> r.width().toFloat() }, { r: Rect -> r.height().toFloat() }),
                listOf({ v: View, x: Float -> v.x = x }, { v: View, x: Float -> v.y = x }, { v: View, x: Float -> v.layoutParams.width = x.roundToInt() }, { v: View, x: Float -> v.layoutParams.height = x.roundToInt() }),
                { get, getR, set -> layoutParamTransitionAnimation(get, getR, set, animatingView, rect, onUpdate, true) }))
    }

    /**
     * Get the vertical offset of the view on the screen
     *
     * @param rootView the view to calculate relative offset for
     */
    internal fun getViewOffset(rootView: View) = IntArray(2).let {
        // getLocationOnScreen fills the array as [x, y], and only y is kept.
        rootView.getLocationOnScreen(it)
        it[1]
    }

    /**
     * Get the total height of the screen minus the view topbar
     *
     * @param rootView the view to calculate relative offset for
     */
    fun screenHeightMinusTopBar(rootView: View) = screenHeight - getViewOffset(rootView)

}

val View.correctWidth: Int
    get() {
        // Before layout the width is 0, so the layout param is returned. That can be MATCH_PARENT
        // (-1) or WRAP_CONTENT (-2), not a pixel size.
        return if (width == 0) {
            layoutParams.width
        } else {
            width
        }
    }

val View.correctHeight: Int
    get() {
        // Same fallback as correctWidth, so the result may be -1 or -2.
        return if (height == 0) {
            layoutParams.height
        } else {
            height
        }
    }

fun View.topRelativeToRoot(rootView: View): Int {
    val location = intArrayOf(0, 0)
    getLocationOnScreen(location)
    return location[1] - LsViewUtils.getViewOffset(rootView)
}


fun View.bottomRelativeToRoot(rootView: View): Int {
    return topRelativeToRoot(rootView) + correctHeight
}


fun View.setPaddingTop(newPaddingTop: Int) {
    setPadding(
        paddingLeft,
        newPaddingTop,
        paddingRight,
        paddingBottom
    )
}

inline fun Animator.onAnimationEnd(crossinline cb: () -> Unit): Animator {
    // addListener keeps earlier listeners. A cancelled animation also ends, so cb runs after a
    // cancel too.
    addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
            // no-op
        }

        override fun onAnimationEnd(animation: Animator) {
            cb()
        }

        override fun onAnimationCancel(animation: Animator) {
            // no-op
        }

        override fun onAnimationStart(animation: Animator) {
            // no-op
        }
    })

    return this
}

inline fun Animator.onAnimationStart(crossinline cb: () -> Unit): Animator {
    addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
            // no-op
        }

        override fun onAnimationEnd(animation: Animator) {
            // no-op
        }

        override fun onAnimationCancel(animation: Animator) {
            // no-op
        }

        override fun onAnimationStart(animation: Animator) {
            cb()
        }
    })

    return this
}

fun ViewPropertyAnimator.onAnimationUpdateListener(
    start: (() -> Unit)? = null,
    end: (() -> Unit)? = null,
    cancel: (() -> Unit)? = null,
    repeat: (() -> Unit)? = null
): ViewPropertyAnimator {
    // This replaces any listener set earlier, and it stays on this view's animator for later
    // animations until replaced.
    return setListener(object: Animator.AnimatorListener {
        override fun onAnimationRepeat(p0: Animator) {
            repeat?.invoke()
        }

        override fun onAnimationEnd(p0: Animator) {
            end?.invoke()
        }

        override fun onAnimationCancel(p0: Animator) {
            cancel?.invoke()
        }

        override fun onAnimationStart(p0: Animator) {
            start?.invoke()
        }
    })
}

/**
 * Makes this drawable's shape oval
 */
fun GradientDrawable.circular() = this .apply { shape = GradientDrawable.OVAL }
fun GradientDrawable.rectangular() = this.apply { shape = GradientDrawable.RECTANGLE }

/**
 * Creates a circular drawable with [color]
 */
fun circle(color: Int): ShapeDrawable = ShapeDrawable(OvalShape()).apply { paint.color = color }


fun List<View?>.setVisibilities(visibility: Int) {
    // Null entries are skipped.
    mapNotNull { it }
        .forEach { view ->
            view.setVisibility(visibility)
        }
}

val ViewGroup.children
    get() = (0 until childCount).map { getChildAt(it) }

inline fun <reified V : View> ViewGroup.getChildOfType(): V? = children.firstOrNull { it is V } as? V

fun View.getDescendants() = toFullTree { (it as? ViewGroup)?.children ?: emptyList() }
/**
 * The list starts with this view and stops at the first parent that is not a View, such as the
 * view root.
 */
fun View.getAncestors(): List<View> = generateSequence(this) { it.parent?.takeIf { it is View } as View? }.toList()

inline fun <reified LP : ViewGroup.LayoutParams, V : View> V.applyLayout(block: LP.() -> Unit): V =
    this.apply {
        // The cast throws if the current layout params are not LP or are null.
        layoutParams = (layoutParams as LP).apply(block)
    }

/**
 * Adds a touch listener with options for down, up, and cancel, AND a click listener.
 */
fun View.setOnDownAndUpListener(onDown: (View) -> Unit, onUp: (View) -> Unit, onCancel: (View) -> Unit) {
    // Returning true for DOWN, UP and CANCEL keeps these from the view's own touch handling, so
    // the click listener fires only from performClick, not from a tap. Other actions return false.
    setOnTouchListener { view, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                onDown(view)
            }
            MotionEvent.ACTION_UP -> {
                onUp(view)
            }
            MotionEvent.ACTION_CANCEL -> {
                onCancel(view)
            }
            else -> return@setOnTouchListener false
        }
        true
    }
    // This also makes the view clickable. onUp runs on both paths.
    setOnClickListener { view ->
        onUp(view)
    }
}

fun View.setOnClickListenerWithHighlight(defaultColor: Int, highlightColor: Int, onClick: (View) -> Unit) {
    setOnDownAndUpListener(
        onDown = {
            setBackgroundColor(highlightColor)
        },
        onUp = { view ->
            setBackgroundColor(defaultColor)
            onClick(view)
        },
        onCancel = {
            setBackgroundColor(defaultColor)
        }
    )
}

/**
 * Runs callback once, when this view is next laid out
 */
fun View.runOnceOnLayoutChanged(callback: (View) -> Unit) {
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        // The listener removes itself after the first call, so callback runs once even if layout
        // changes again.
        override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            callback(view)
            removeOnLayoutChangeListener(this)
        }
    })
}

fun View.removeFromParent() {
    (this.parent as? ViewGroup)?.removeView(this)
}

fun View.setContentDescriptionAndAction(description: String, action: String) {
    contentDescription = context.getString(R.string.acc_description_tap_to_action, description, action)
}

/**
 * Adds view at [index] only if [child] is not already a child of this
 */
fun ViewGroup.addViewIdempotent(child: View, index: Int) {
    // addView throws if the child already has a parent, so it is detached from its old parent
    // first.
    if (child.parent as? ViewGroup != this) {
        (child.parent as? ViewGroup)?.let { it.removeView(child) }
        this.addView(child, index)
    }
}

/**
 * Adds view only if [child] is not already a child of this
 */
fun ViewGroup.addViewIdempotent(child: View) {
    if (child.parent as? ViewGroup != this) {
        (child.parent as? ViewGroup)?.let { it.removeView(child) }
        this.addView(child)
    }
}

/**
 * If this view is a [RecyclerView], it returns this view, else the next ancestor that's a [RecyclerView]
 */
fun View.findNearestRecyclerAncestor() =
    getAncestors().mapNotNull { it as? RecyclerView }.firstOrNull()


fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.showOrHide(show: Boolean) {
    when(show) {
        true -> show()
        false -> hide()
    }
}

fun View.toggleVisibility() {
    // INVISIBLE and GONE both count as hidden here, so both become VISIBLE.
    showOrHide(visibility != View.VISIBLE)
}

fun List<View?>.showAll() {this.setVisibilities(View.VISIBLE)}
fun List<View?>.hideAll(){this.setVisibilities(View.GONE)}

/**
 * Returns [this] dp as pixels, based on current device density
 */
fun Int.dpToPx(): Int = (this * LsViewUtils.density).roundToInt()

/**
 * Returns [this] px as dp, based on current device density
 */
fun Int.pxToDp(): Int = (this / LsViewUtils.density).roundToInt()
fun Float.pxToDp(): Int = (this / LsViewUtils.density).roundToInt()

/**
 * Places this view on top of [rect]
 */
fun View.showInRect(rect: Rect) {
    // Setting x and y changes translation so the view lands at rect's top-left in its parent's
    // coordinates.
    y = rect.top.toFloat()
    x = rect.left.toFloat()
    layoutParams = layoutParams.apply {
        height = rect.height()
        width = rect.width()
    }
    requestLayout()
}

inline fun <V : View> V.doOnPreDraw(crossinline action: (V) -> Unit): V {

    val vto = viewTreeObserver
    vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            action(this@doOnPreDraw)
            // The observer captured when adding may no longer be alive by now; the view's current
            // observer is then used for removal.
            if (vto.isAlive) {
                vto.removeOnPreDrawListener(this);
            } else {
                this@doOnPreDraw.viewTreeObserver.removeOnPreDrawListener(this);
            }

            // True lets this frame draw.
            return true
        }
    })

    return this
}

fun View.doOnPreDrawWithDelayedRemoval(
    delayToRemove: Long = 200L,
    action: (View) -> Unit,
) {
    val vto = viewTreeObserver
    vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            action(this@doOnPreDrawWithDelayedRemoval)

            val listener = this
            // Each pre-draw before removal runs action again and launches another removal, so
            // action may run several times within delayToRemove milliseconds.
            launchCoroutineOnMain {
                delay(delayToRemove) // Remove after delay
                // Cleanup
                if (vto.isAlive) {
                    vto.removeOnPreDrawListener(listener)
                } else {
                    this@doOnPreDrawWithDelayedRemoval.viewTreeObserver.removeOnPreDrawListener(listener)
                }
            }

            return true
        }
    })
}

fun View.fadeOut(duration: Long) {
    animate()
        .alpha(0f)
        .setDuration(duration)
        .withEndAction {
            // Visibility becomes GONE only when the fade finishes. Alpha stays at 0.
            hide()
        }
        .start()
}

fun View.fadeIn(duration: Long, finalAlpha: Float = 1f) {
    show()
    // Alpha resets to 0 first, since fadeOut leaves it at 0 and this would otherwise start from
    // wherever it is.
    alpha = 0F
    animate()
        .alpha(finalAlpha)
        .setDuration(duration)
        .start()
}

fun View.fadeInOrOut(fadeIn: Boolean, duration: Long, finalAlpha: Float = 1f) =
    when (fadeIn) {
        true -> fadeIn(duration, finalAlpha)
        false -> fadeOut(duration)
    }

fun View.getBoundingRect(rootView: View): Rect {
    val location = IntArray(2)
    getLocationOnScreen(location)
    val offset = LsViewUtils.getViewOffset(rootView)
    return Rect(
        location[0],
        location[1] - offset,
        location[0] + correctWidth,
        location[1] + correctHeight - offset
    )
}

fun MotionEvent.isInsideView(view: View?): Boolean {
    val rect = Rect()
    view?.getGlobalVisibleRect(rect)
    // With a null or hidden view the rect stays empty and contains returns false.
    return rect.contains(rawX.toInt(), rawY.toInt())
}

val View.isVisible: Boolean get() = visibility == View.VISIBLE
/**
 * This view itself is checked too.
 */
fun View.allAncestorsAreVisible(): Boolean = getAncestors().all { it.isVisible }

fun Context.obtainFloatAttribute(attrId: Int): Float {
    // The attribute falls back to 0f when the theme does not set it. The TypedArray is recycled
    // before returning.
    val a = theme.obtainStyledAttributes(intArrayOf(attrId))
    val value = a.getFloat(0, 0f)
    a.recycle()
    return value
}

val Context.ambientShadowAlpha: Float
    get() = obtainFloatAttribute(android.R.attr.ambientShadowAlpha)

val Context.spotShadowAlpha: Float
    @RequiresApi(Build.VERSION_CODES.P)
    get() = obtainFloatAttribute(android.R.attr.spotShadowAlpha)

fun ImageView.setTint(@ColorInt tint: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(tint))
}

/**
 * Ensures that this textView automatically linkifies and is selectable, while
 * respecting the [currentTextColor]
 */
fun TextView.linkifyAndMakeSelectable() {
    setLinkTextColor(currentTextColor)
    LinkifyCompat.addLinks(this, Linkify.ALL)
    setTextIsSelectable(true)
    // setTextIsSelectable installs its own movement method, so this must come after it or links
    // stop responding to taps.
    movementMethod = LinkMovementMethod.getInstance()
}

fun Int.withRoundedCornersDp(cornerRadiusDp: Int): Drawable = withRoundedCornersPx(cornerRadiusDp.dpToPx().toFloat())
fun Int.withRoundedCornersPx(cornerRadiusPx: Float): Drawable = this.constantGradient().apply {
    // Eight values give each corner an x and y radius. At density 2.0, withRoundedCornersDp(4)
    // fills all eight with 8f.
    cornerRadii = FloatArray(8) { cornerRadiusPx}
}

/**
 * Ensures a [textWatcher] is only listening to this EditText.
 * If [textWatcher] was not already listening, it will be added
 * If it was already listening, it will be removed and re-added
 *
 * This is used when an EditText is being re-used in a RecyclerView,
 * and otherwise a value will be set in the [afterTextChanged] callback
 * when it shouldn't be.
 */
fun EditText.addTextWatcherIdempotent(textWatcher: TextWatcher?) {
    textWatcher?.let {
        // Removing first keeps a single registration and moves it to the end of the listener list.
        // A null watcher does nothing.
        removeTextChangedListener(it)
        addTextChangedListener(it)
    }
}

fun Activity.setBottomBarTheme(view: View, bottomBarTheme: AndroidBottomBarTheme) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // bottom button theme is not a thing in lower versions
        window.navigationBarColor = getThemeColor(bottomBarTheme.colorAttr)
        // This assignment replaces every other system UI flag on the view, not just the navigation
        // bar one.
        view.systemUiVisibility = when (bottomBarTheme.useDarkButtons) {
            true -> View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            false -> View.SYSTEM_UI_FLAG_VISIBLE
        }
    }
}

fun Activity.setTopBarColor(@AttrRes colorAttr: Int) {
    window.statusBarColor = getThemeColor(colorAttr)
}

val View.centerCoords: Pair<Int, Int>
    get() {
        val location = intArrayOf(0, 0)
        getLocationOnScreen(location)
        // Integer halves round down: width 101 puts the centre 50 px from the left edge.
        return location[0] + width / 2 to location[1] + height / 2
    }

/**
 * Only works after view finishes layout, call this function after the view is laid out
 */
val Activity.topBarHeight: Int
    get() {
        val location = intArrayOf(0, 0)
        findViewById<View>(android.R.id.content).getLocationOnScreen(location)
        // Screen y of the content view's top, that is, the height of everything drawn above it.
        return location[1]
    }

/**
 * Posts [block] to run on [this], then returns this itself
 */
inline fun <T : View> T.postApply(crossinline block: T.() -> Unit): T {
    post { block() }
    return this
}

/**
 * Creates a snackbar from a [SnackbarErrorModel2] whose action runs [action]
 */
fun View.make(error: SnackbarErrorModel2, action: () -> Unit) = Snackbar.make(this, error.text, error.duration)
    .setAction(error.actionText) { action() }

/**
 * Creates and shows a snackbar from a [SnackbarErrorModel2] whose action runs [action]
 */
fun View.makeAndShow(error: SnackbarErrorModel2, action: () -> Unit): Snackbar {
    val snackbar = make(error, action)
    // The snackbar is returned before it is shown; it appears after 200 ms.
    this.postDelayed({ snackbar.show() }, 200)
    return snackbar
}

fun TextView.getTextWidth(): Int {
    val bounds = Rect()
    // These are the glyph bounds, not the advance width. Empty text gives 0.
    paint.getTextBounds(text.toString(), 0, text.length, bounds)
    return bounds.width()
}

/**
 * Inline operations on a view's ConstraintLayout. The new constraints will be applied upon exit from scope
 */
inline fun ConstraintLayout.editConstraints(block: ConstraintSet.() -> Unit) {
    // Cloning keeps the current constraints, so block only edits what it changes before applyTo
    // writes them back.
    ConstraintSet().apply { clone(this@editConstraints) }.apply(block).applyTo(this)
}

/**
 * Since, when setting a view's width or height using the XML attributes, Android translates 'wrap_content' to -2 and
 * 'match_parent' to -1, this function can be used to apply the constraint in a more generic way, independent of the
 * type of layout from where it's being pulled
 */
inline fun View.applyLayoutDefault(block: ViewGroup.LayoutParams.() -> Unit) = this.apply {
    layoutParams = layoutParams.apply(block)
}

/**
 * Applies the supplied [block] to the view LayoutParams then returns the View
 * useful when you need to do this sorta inline like RecyclerView's onCreateViewHolder
 *
 * applyMargins { leftMargin = 8.dpToPx() }
 */
inline fun <V : View> V.applyMargins(block: ViewGroup.MarginLayoutParams.() -> Unit) =
    (layoutParams as ViewGroup.MarginLayoutParams)
        .apply(block)
        .let{
            layoutParams = it
            this
        }

fun Boolean.toVisibility() = if (this) View.VISIBLE else View.GONE
