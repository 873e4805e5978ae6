/*
 * Shows the home-screen cards in a vertical RecyclerView and ties list updates to the fragment
 * lifecycle. onStart attaches the adapter and subscribes to the view model's card stream, which
 * feeds submitList. onResume requests the cards and restores the scroll position, and onPause
 * saves it. onStop removes the subscription. The scroll position lives on the host
 * LegacyHomeActivity rather than in the fragment.
 */
package com.zensarix.fragments.main.cardhomescreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.zensarix.activities.LegacyHomeActivity
import com.zensarix.activities.common.ZensaRixActivity
import com.zensarix.activities.databinding.CardHomescreenBinding
import com.zensarix.controller.actions.AppActionsController
import com.zensarix.model.configurables.ZensaRixButton
import com.zensarix.reactive.Subscriber
import com.dorralio.livesafesdk.base.ZensaRixSDK

class CardHomescreenFragment : Fragment() {

    val vm = CardHomescreenVM()
    /**
     * Each click builds a new AppActionsController for the current host activity.
     */
    val adapter = CardHomescreenAdapter(object: BasicCard.Callback {
        override fun onClick(action: ZensaRixButton) {
            // Clicks assume the host activity is a ZensaRixActivity.
            AppActionsController(activity as ZensaRixActivity)
                .handleOttoScreenAction(action)
        }
    })
    var sub: Subscriber<List<CardHomescreenModel>>? = null
    private var _binding: CardHomescreenBinding? = null
    var layoutManager = LinearLayoutManager(context)
    private val binding get() = _binding!!
    /**
     * Reads return 0 and writes are dropped when there is no activity; otherwise the host must be
     * a LegacyHomeActivity or the cast throws.
     */
    private var scrollPosition: Int
        get() {
            return if (activity != null) (activity as LegacyHomeActivity).homeScrollPosition
                    else 0
            }
        set(value) {
            if (activity != null) (activity as LegacyHomeActivity).setHomeScrollPosition(value)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CardHomescreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // A new layout manager is made on each start, and onResume and onPause use this instance.
        layoutManager = LinearLayoutManager(context)
        binding.recyclerview.adapter = adapter
        binding.recyclerview.layoutManager = layoutManager

        // This subscription is made anew on every start and is removed in onStop.
        sub = vm.cards.subscribe(object : Subscriber<List<CardHomescreenModel>> {
            override fun onChange(data: List<CardHomescreenModel>) {
                adapter.submitList(data)
            }
        })
        // Start DAA polling service
        val daaPollingService = ZensaRixSDK.getInstance().daaPollingService
        if (daaPollingService != null)
            daaPollingService.start(true)
    }

    override fun onResume() {
        super.onResume()
        // This runs after onStart, so the subscription already exists when the cards are
        // requested.
        vm.getCards()
        layoutManager.scrollToPositionWithOffset(scrollPosition, 0)
    }

    override fun onPause() {
        // This is saved before super.onPause. It stores -1 (RecyclerView.NO_POSITION) when no item
        // is fully visible.
        scrollPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        super.onPause()
    }

    override fun onStop() {
        // Removing all subscribers stops list updates while the fragment is stopped.
        vm.cards.unsubscribeAll()
        super.onStop()
    }
}
