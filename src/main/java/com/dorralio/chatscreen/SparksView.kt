/*
 * A FrameLayout that inflates the sparks_view layout into itself when created and can animate
 * eight spark children outward from the centre. Four corner sparks move diagonally, and the top,
 * right, bottom and left sparks move along one axis. Each move is 35 pixels over 800 ms with an
 * anticipate curve.
 */
package com.dorralio.chatscreen

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnticipateInterpolator
import android.widget.FrameLayout
import com.dorralio.R
import timber.log.Timber

class SparksView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
  : FrameLayout(context, attrs, defStyle) {

  init {
    init()
  }

  private fun init() {
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        as LayoutInflater

    // attachToRoot true adds the inflated views as children of this view, so the findViewById
    // calls in animateSparks can locate them.
    inflater.inflate(R.layout.sparks_view, this, true)
  }

  /**
   * Triggers a simple animation of sparks flying away.
   */
  fun animateSparks() {
    Timber.d("Animating animateSparks")
    // translationX and translationY set absolute targets rather than offsets, so repeated calls
    // after the first leave the sparks where they already are. AnticipateInterpolator pulls each
    // spark slightly inward before it flies out.
    findViewById<View>(R.id.spark_top_left)
        .animate()
        .translationX(-35f)
        .translationY(-35f)
        .setDuration(800)
        .setInterpolator(AnticipateInterpolator())

    findViewById<View>(R.id.spark_top_right)
        .animate()
        .translationX(35f)
        .translationY(-35f)
        .setDuration(800)
        .setInterpolator(AnticipateInterpolator())

    findViewById<View>(R.id.spark_bottom_left)
        .animate()
        .translationX(-35f)
        .translationY(35f)
        .setDuration(800)
        .setInterpolator(AnticipateInterpolator())

    findViewById<View>(R.id.spark_bottom_right)
        .animate()
        .translationX(35f)
        .translationY(35f)
        .setDuration(800)
        .setInterpolator(AnticipateInterpolator())

    findViewById<View>(R.id.spark_top)
        .animate()
        .translationY(-35f)
        .setDuration(800)
        .setInterpolator(AnticipateInterpolator())

    findViewById<View>(R.id.spark_right)
        .animate()
        .translationX(35f)
        .setDuration(800)
        .setInterpolator(AnticipateInterpolator())

    findViewById<View>(R.id.spark_bottom)
        .animate()
        .translationY(35f)
        .setDuration(800)
        .setInterpolator(AnticipateInterpolator())

    findViewById<View>(R.id.spark_left)
        .animate()
        .translationX(-35f)
        .setDuration(800)
        .setInterpolator(AnticipateInterpolator())
  }
}
