/*
 * A top bar with a back arrow that slides into view as a RecyclerView scrolls past a chosen
 * offset. start attaches a lazily built scroll listener and positions the bar once. Each later
 * scroll recomputes translationY from the list's vertical offset, and stop hides the bar and
 * detaches the listener. The companion functions give offsets sized to the arrow alone, or to the
 * arrow plus the participant circles, for use as scrollOffsetToShow.
 */
package com.dorralio.connect.activity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import com.dorralio.connect.R
import com.dorralio.nxtenterprise.customviews.baseui.Ls8Toolbar
import com.dorralio.nxtenterprise.customviews.hide
import com.dorralio.nxtenterprise.customviews.show
import com.dorralio.nxtenterprise.utils.getThemeColor
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain

class ConnectTopBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.connect_top_bar, this, true)
        setBackgroundColor(context.getThemeColor(R.attr.surface50))

        val topBar: Ls8Toolbar = findViewById(R.id.connect_top_bar_parent)
        topBar.useBackNavigation()
        // The lambda reads onBackArrowClicked at click time, so a handler assigned after
        // construction still takes effect.
        topBar.onNavigationIconClicked = { onBackArrowClicked() }
    }

    var scrollOffsetToShow = 0f

    private val onScrollListener: OnScrollListener by lazy {
        object : OnScrollListener() {
            private val topBarHeight  = context.resources.getDimension(R.dimen.connect_top_bar_height)
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val scroll = recyclerView.computeVerticalScrollOffset().toFloat()
                // For example, with height 56 and offset 100: scroll 0 gives -156, which is
                // clamped to -56 (hidden above); scroll 130 gives -26; scroll 156 or more gives 0,
                // fully shown.
                translationY = ((scroll - scrollOffsetToShow) - topBarHeight).coerceIn(-topBarHeight, 0f)
                show()
            }
        }
    }

    companion object {
        fun scrollOffsetForJustArrow(context: Context): Float {
            return context.resources.getDimension(R.dimen.arrow_size)
        }

        fun scrollOffsetForArrowsAndCircles(context: Context): Float {
            return scrollOffsetForJustArrow(context) + context.resources.getDimension(R.dimen.connect_circles_arrow_margin) +
                    context.resources.getDimension(R.dimen.participant_circle_size)
        }
    }

    var onBackArrowClicked: ()->Unit = {}

    fun start(recyclerView: RecyclerView?) {
        launchCoroutineOnMain {
            recyclerView?.apply {
                addOnScrollListener(onScrollListener)
                // Runs the listener once with no delta so the bar matches the current scroll
                // position before any scroll event arrives.
                onScrollListener.onScrolled(this, 0,0)
            }
        }
    }

    fun stop(recyclerView: RecyclerView?) {
        hide()
        recyclerView?.removeOnScrollListener(onScrollListener)
    }
}
