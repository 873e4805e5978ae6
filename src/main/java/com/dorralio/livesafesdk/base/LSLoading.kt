/*
 * Provides a frame layout that inflates the ls_loading layout into itself and starts or cancels
 * the Lottie animation inside it on request. Every constructor runs init, so the child views exist
 * before runAnimation is called.
 */
package com.dorralio.livesafesdk.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.dorralio.livesafesdk.R

class LSLoading : FrameLayout {

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }

    var internalContext: Context? = null

    fun init(context: Context) {
        internalContext = context
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.ls_loading, this, true)
    }

    fun runAnimation(run: Boolean) {
        // Looks the animation view up on each call rather than caching it, relying on init having
        // already inflated it.
        val animation = findViewById<LottieAnimationView>(R.id.animation_view)

        if (run) {
            animation.playAnimation()
        }
        else {
            animation.cancelAnimation()
        }
    }
}
