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
    fun <V> layoutParamTransitionAnimation(param: LsProperty<V, Float>, finalValue: Float, animatingView: V, onUpdate: () -> Unit = {}, layoutOnEachStep: Boolean = false) = layoutParamTransitionAnimation(param.get, { _: Any -> finalValue }, param.set, animatingView, Any(), onUpdate, layoutOnEachStep)

    /**
     * Will create a ValueAnimator to interpolate a property of a view from a start value to a final value
     *
     * @param setParam function to set the current value of the property in the animated view
     * @param startValue value of the property in the animation's initial state
     * @param finalValue value of the property in the animation's finished state
     * @param animatingView the view which will be animated
     * @param onUpdate called on each update of the animation
     */
    fun <V> layoutParamTransitionAnimation(setParam: (V,Float) -> Unit, startValue: Float, finalValue: Float, animatingView: V, onUpdate: () -> Unit = {}) = layoutParamTransitionAnimation({ _: V -> startValue }, { _: Any -> finalValue }, setParam, animatingView, Any(), onUpdate)

    /**
     * Will create an AnimatorSet to interpolate on the x/y/width/height dimensions between two views
     *
     * @param animatingView the view which will be animated
     * @param referenceView the view which is considered the reference value
     * @param rootView used to calculate relative offsets and dimensions
     * @param onUpdate called on each update of the animation
     */
    fun animateViewBounds(animatingView: ViewGroup, referenceView: ViewGroup, rootView: ViewGroup, onUpdate: () -> Unit = {}) = animateViewBoundsToRect(animatingView, getBoundingRect(referenceView, rootView), onUpdate)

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
