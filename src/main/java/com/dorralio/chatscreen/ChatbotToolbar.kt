/*
 * Inflates a toolbar layout into this frame, keeps its back arrow, and forwards clicks on the
 * arrow to a replaceable callback. The arrow's accessibility label can also be changed.
 */
package com.dorralio.chatscreen

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.dorralio.R
import timber.log.Timber

/**
 * A custom toolbar for the chatbot view that displays a back arrow.
 */
class ChatbotToolbar @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  private var backArrow: AppCompatImageView? = null

  /**
   * The `{}` initializer does not run the setter, so no click listener exists until a callback is
   * assigned. Each new assignment replaces the previous listener.
   */
  var onBackClickedListener : () -> Unit = {}
    set(value) {
      field = value
      backArrow?.setOnClickListener { value.invoke() }
    }

  init {
    LayoutInflater.from(context).inflate(R.layout.chatbot_toolbar, this, true)
    backArrow = findViewById(R.id.back_arrow)

    // If the layout has no back_arrow view, this line, the error log, the listener setter and
    // `setBackArrowContentDescription` all quietly do nothing.
    backArrow?.contentDescription = "Back" // Default content description
    if (backArrow == null) Timber.e("backArrow is null")
  }

  fun setBackArrowContentDescription(cd: String) {
    backArrow?.contentDescription = cd
  }
}
