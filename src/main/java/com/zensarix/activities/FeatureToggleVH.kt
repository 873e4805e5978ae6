/*
 * Fills one debug row with a feature's readable name and its current enabled state, and reports
 * switch changes to the callback supplied by the adapter.
 */
package com.zensarix.activities

import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorralio.livesafesdk.featuretoggle.FeatureConsts
import com.dorralio.livesafesdk.featuretoggle.FeatureToggle

class FeatureToggleVH(
    view: View,
    val cb: (String, Boolean) -> Unit
) : RecyclerView.ViewHolder(view) {


    fun bind(feature: String) {
        itemView.findViewById<TextView>(R.id.feature_text).text =
            FeatureConsts.lookupPlainTextName(feature)
        // The old listener is cleared before isChecked is set, otherwise a recycled row would fire
        // the previous feature's callback with this feature's state.
        itemView.findViewById<Switch>(R.id.feature_switch).setOnCheckedChangeListener(null)
        itemView.findViewById<Switch>(R.id.feature_switch).isChecked =
            FeatureToggle.isFeatureEnabled(feature)
        itemView.findViewById<Switch>(R.id.feature_switch)
            .setOnCheckedChangeListener { _, isChecked ->
                cb.invoke(feature, isChecked)
            }

    }
}
