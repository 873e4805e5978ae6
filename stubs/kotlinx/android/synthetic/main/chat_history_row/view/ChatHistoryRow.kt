// Stand-in for the Kotlin Android Extensions synthetic view properties of layout chat_history_row.
package kotlinx.android.synthetic.main.chat_history_row.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorralio.connect.R
import com.dorralio.nxtenterprise.customviews.baseui.LsTimeSinceTextView
import com.dorralio.participantcircles.MicroParticipantCluster

/**
 * Here and below, !! throws at once if no view has this id; the plugin's properties give null
 * instead.
 */
val View.chat_history_row_parent: View get() = findViewById<View>(R.id.chat_history_row_parent)!!
val View.unread_circle: View get() = findViewById<View>(R.id.unread_circle)!!
val View.chat_text: TextView get() = findViewById<TextView>(R.id.chat_text)!!
val View.topic_text: TextView get() = findViewById<TextView>(R.id.topic_text)!!
val View.participants: MicroParticipantCluster get() = findViewById<MicroParticipantCluster>(R.id.participants)!!
val View.time_stamp: LsTimeSinceTextView get() = findViewById<LsTimeSinceTextView>(R.id.time_stamp)!!
val View.attachment_recycler: RecyclerView get() = findViewById<RecyclerView>(R.id.attachment_recycler)!!
