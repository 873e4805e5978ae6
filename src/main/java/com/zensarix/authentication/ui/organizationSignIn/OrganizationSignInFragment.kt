/*
 * Lets the user enter an organization domain, asks the view model to find the matching enterprise,
 * and reacts to the result. onViewCreated wires the sign-in button, subscribes to the two failure
 * fields, then checks for deeplink arguments. A button tap and a deeplink both go through
 * searchEnterpriseName, which sends a SearchForEnterprise event. invalidate then launches login on
 * a Success result or shows a toast on Fail.
 */
package com.zensarix.authentication.ui.organizationSignIn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.airbnb.mvrx.BaseMvRxFragment
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.zensarix.authentication.databinding.FragmentOrganizationSignInBinding
import com.zensarix.authentication.ui.organizationSignIn.OrganizationSignInViewModel.Event
import com.zensarix.authentication.ui.organizationSignIn.OrganizationSignInViewModel.Event.LaunchLogin
import com.zensarix.authentication.ui.organizationSignIn.OrganizationSignInViewModel.FindEnterpriseState
import timber.log.Timber

class OrganizationSignInFragment : BaseMvRxFragment() {
    /**
     * Assigned in onCreateView, so it is readable only from onViewCreated onward.
     */
    private lateinit var binding: FragmentOrganizationSignInBinding
    private val viewModel: OrganizationSignInViewModel by fragmentViewModel(
        OrganizationSignInViewModel::class)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOrganizationSignInBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpOnClickListeners()
        subscribeToViewModel()
        // Runs last, so the search a deeplink may start has its failure subscriptions already
        // registered.
        checkForDeeplinks()
    }

    private fun checkForDeeplinks() {
        // Same keys that OrganizationSignInFragmentArgs writes; either value is null when the
        // fragment has no arguments, and isDeeplinkedInto decides whether the pair counts.
        val domain = arguments?.getString("domain")
        val orgId = arguments?.getString("orgId")
        if (viewModel.isDeeplinkedInto(domain, orgId)) {
            // Puts the domain into the field so the search reads it exactly as it reads a typed
            // entry.
            binding.etOrgUrl.setText(domain)
            searchEnterpriseName()
        }
    }

    private fun setUpOnClickListeners() {
        binding.btnSignIn.setOnClickListener {
            searchEnterpriseName()
        }
    }

    private fun searchEnterpriseName() {
        // Text may be null; trimming makes whitespace-only input blank.
        val enterpriseName = binding.etOrgUrl.text?.trim()
        // For example, "   " trims to empty and gives the invalid toast without sending an event.
        if (enterpriseName.isNullOrBlank()) {
            onInvalidEnterpriseName()
        } else {
            viewModel.handleEvent(Event.SearchForEnterprise(enterpriseName.toString()))
        }
    }

    private fun onInvalidEnterpriseName() {
        Toast.makeText(requireContext(), "Invalid Enterprise", Toast.LENGTH_LONG).show()
    }

    /**
     * Any enterpriseData state other than Success or Fail leaves the screen unchanged.
     */
    override fun invalidate() = withState(viewModel) { state ->
        if (state.enterpriseData is Success) {
            val info = state.enterpriseData.invoke()
            val context = requireActivity()
            viewModel.handleEvent(LaunchLogin(info, context))
        } else if (state.enterpriseData is Fail) {
            onInvalidEnterpriseName()
        }
    }

    private fun subscribeToViewModel() {
        viewModel.selectSubscribe(viewLifecycleOwner,
                                  FindEnterpriseState::failureDialog,
                                  deliveryMode = uniqueOnly()) {
            // With uniqueOnly, each distinct dialog value arrives once; a null value does nothing,
            // and the dialog is not shown on a finishing activity.
            it.invoke()?.apply {
                if (!this.isShowing && !requireActivity().isFinishing) {
                    show()
                }
            }
        }

        viewModel.selectSubscribe(viewLifecycleOwner,
                                  FindEnterpriseState::failureException,
                                  deliveryMode = uniqueOnly()) {
            val exception = it.invoke() ?: return@selectSubscribe
            Timber.e(exception)
            // The exception is logged even when the activity is finishing; only the toast is
            // skipped.
            if (requireActivity().isFinishing) return@selectSubscribe
            Toast.makeText(requireActivity(), exception.message, Toast.LENGTH_LONG).show()
        }
    }
}
