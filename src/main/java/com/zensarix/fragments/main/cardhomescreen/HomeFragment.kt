/*
 * Picks which home screen to show for the current organization from its feature toggles. On start
 * it either shows a loading screen or starts a toggle fetch, then subscribes to the shared toggle
 * stream. Each update for the current organization either swaps a child fragment into the home
 * container or starts another activity and finishes this one. The subscriber registered on start
 * is removed on stop.
 */
package com.zensarix.fragments.main.cardhomescreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zensarix.activities.R
import com.zensarix.activities.databinding.HomeFragmentBinding
import com.zensarix.fragments.main.ZensaRixMainFragment
import com.zensarix.reactive.Subscriber
import com.zensarix.ui.home.Ls8HomeActivity
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.livesafesdk.featuretoggle.FeatureConsts
import com.dorralio.livesafesdk.featuretoggle.FeatureMap
import com.dorralio.livesafesdk.featuretoggle.FeatureToggle

class HomeFragment : Fragment() {

    private var _binding: HomeFragmentBinding? = null

    private val binding: HomeFragmentBinding
        get() {
            // Throws if read before onCreateView has assigned _binding.
            return _binding!!
        }

    /**
     * Kept so that onStop can remove the same subscriber that onStart registered.
     */
    var sub: Subscriber<FeatureMap>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = HomeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // A fetch already in flight only shows the loading screen; otherwise a new fetch is
        // started when an SDK instance exists. -1 is used when no SDK instance exists yet.
        if (FeatureToggle.orgFeatureToggleIsLoading(ZensaRixSDK.getInstance()?.organizationId ?: -1)) {
            childFragmentManager.beginTransaction()
                .replace(R.id.home_container, LoadingFragment()).commit()
        } else if (ZensaRixSDK.getInstance() != null) FeatureToggle.getOrgFeatureToggleFromApi(
            ZensaRixSDK.getInstance().organizationId,
            requireContext()
        )
        // Picks the home screen once the organization's feature toggles are known
        sub = FeatureToggle.toggles.subscribe(object : Subscriber<FeatureMap> {
            override fun onChange(data: FeatureMap) {
                if (ZensaRixSDK.getInstance() != null) {
                    // Updates for other organizations are ignored: data with orgId 5 while the SDK
                    // reports 7 changes nothing.
                    if (data.orgId == ZensaRixSDK.getInstance().organizationId) {
                        // Legacy and card both on gives CardHomescreenFragment, legacy on and card
                        // off gives ZensaRixMainFragment, and legacy off opens Ls8HomeActivity
                        // whatever the card toggle says.
                        if (data.isFeatureEnabled(FeatureConsts.showLegacyHomescreen)) {
                            if (data.isFeatureEnabled(FeatureConsts.cardHomeScreen)) {
                                childFragmentManager.beginTransaction()
                                    .replace(R.id.home_container, CardHomescreenFragment()).commit()
                            } else childFragmentManager.beginTransaction()
                                .replace(R.id.home_container, ZensaRixMainFragment()).commit()
                        } else {
                            requireActivity().startActivity(
                                Ls8HomeActivity.createIntent(
                                    requireActivity()
                                )
                            )
                            // Finishing removes the hosting activity, so back navigation does not
                            // return to it.
                            requireActivity().finish()
                        }
                    }
                }
            }
        })
    }

    override fun onStop() {
        // Each onStart registers a new subscriber, so each must be removed here or repeated starts
        // would pile up listeners.
        sub?.let {
            FeatureToggle.toggles.unsubscribe(it)
        }
        super.onStop()
    }
}
