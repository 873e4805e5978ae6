/*
 * Shows the tip history as a fragment. It builds its own RecyclerView and TipAdapter and uses the
 * shared TipHistoryCore to load tips and route clicks. On view creation it injects the core, then
 * sets up the list, then requests tips. The adapter must exist before data arrives, and the core
 * must be injected before either step uses it.
 */
package com.zensarix.tip

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zensarix.app.di.components.NetComponent
import com.dorralio.R
import com.dorralio.livesafesdk.tip.Tip
import com.dorralio.livesafesdk.tip.TipAdapter
import com.dorralio.nxtenterprise.utils.getThemeColor

import javax.inject.Inject

class TipHistoryFragment : Fragment(R.layout.ls_tip_history_activity), TipAdapter.OnTipClickListener {
    @Inject
    lateinit var core: TipHistoryCore

    private lateinit var tipAdapter: TipAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come before setupListView and getTips. Touching the lateinit core earlier
        // would throw.
        NetComponent.getInstance().inject(this)
        setupListView(view)
        // This is called after setupListView because passTipsToAdapter needs the initialized
        // tipAdapter.
        getTips()
    }

    private fun setupListView(view: View) {
        // The theme's colorPrimary is resolved from the current context and given to the adapter
        // as its theme colour.
        val themeColor = requireContext().getThemeColor(com.airbnb.mvrx.R.attr.colorPrimary)
        tipAdapter = TipAdapter(themeColor, requireContext())
        // The fragment registers itself as the click listener, so taps reach onTipClicked and from
        // there the core.
        tipAdapter.setOnTipClickListener(this)
        val rvTips = view.findViewById<View>(R.id.rvTips) as RecyclerView
        rvTips.layoutManager = LinearLayoutManager(requireContext())
        rvTips.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                LinearLayoutManager.VERTICAL
            )
        )
        rvTips.adapter = tipAdapter
    }

    private fun getTips() {
        core.passTipsToAdapter(tipAdapter)
    }

    override fun onTipClicked(tip: Tip) {
        // requireContext() throws if the fragment is no longer attached when a click arrives.
        core.onTipClicked(requireContext(), tip)
    }
}
