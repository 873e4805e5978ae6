/*
 * Shows the user's tip history by reusing the SDK's tip-history screen and handing its data
 * loading and click handling to an injected TipHistoryCore. The superclass owns the list and its
 * adapter. This subclass only supplies the action-bar theme, the analytics screen name and the
 * delegation to the core.
 */
package com.zensarix.tip

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat

import com.zensarix.app.di.components.NetComponent
import com.dorralio.R
import com.dorralio.livesafesdk.common.Theme
import com.dorralio.livesafesdk.tip.Tip
import com.dorralio.livesafesdk.tip.TipAdapter

import javax.inject.Inject

class TipHistoryActivity : com.dorralio.livesafesdk.tip.TipHistoryActivity() {
    @Inject
    lateinit var core: TipHistoryCore

    /**
     * Injection runs in the constructor, so the lateinit core is set before any overridden
     * callback can read it.
     */
    init {
        NetComponent.getInstance().inject(this)
    }

    override fun updateActionBar() {
        // The theme is assigned before super.updateActionBar() is called, so the superclass runs
        // with this title and these colours.
        theme = Theme.Builder(this)
                .setActionBarTitle(getString(R.string.activity_tip_history_title))
                .setPrimaryColor(ContextCompat.getColor(this, R.color.ls_blue))
                .setSecondaryColor(ContextCompat.getColor(this, R.color.white))
                .build()
        super.updateActionBar()
    }

    override fun onTipClicked(tip: Tip) {
        core.onTipClicked(this,tip)
    }

    override fun getTips() {
        // tipAdapter is inherited from the SDK activity, and the core fills it asynchronously.
        core.passTipsToAdapter(tipAdapter)
    }

    override fun getScreenName(): String {
        return "LeftMenu_myActivity"
    }

    companion object {
        /**
         * Callers use this instead of building the Intent themselves, so it always targets this
         * subclass and not the SDK base activity.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, TipHistoryActivity::class.java)
        }
    }
}
