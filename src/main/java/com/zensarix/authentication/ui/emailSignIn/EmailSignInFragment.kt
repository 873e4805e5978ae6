/*
 * Email sign-in screen: a valid, trimmed email is looked up by the view model on an IO coroutine,
 * and the outcome is shown on the main thread as a snackbar alert or a toast. A second button
 * opens organization sign-in with no arguments.
 */
package com.zensarix.authentication.ui.emailSignIn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.zensarix.authentication.R
import com.zensarix.authentication.data.FindEnterpriseResponse
import com.zensarix.authentication.databinding.FragmentEmailSignInBinding
import com.zensarix.utils.showToastLong
import com.zensarix.utils.showToastShort
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.customviews.show
import com.dorralio.nxtenterprise.utils.launchCoroutineOnIO
import com.dorralio.nxtenterprise.utils.withMainContext
import timber.log.Timber

class EmailSignInFragment : Fragment() {
    
    /**
     * Assigned in onCreateView, so reading it earlier throws.
     */
    lateinit var binding: FragmentEmailSignInBinding
    private lateinit var viewModel: EmailSignInViewModel
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEmailSignInBinding.inflate(inflater, container, false)
        // Scoped to this fragment, so the view model outlives configuration changes.
        viewModel = ViewModelProvider(this).get(EmailSignInViewModel::class.java)
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpOnClickListeners()
    }
    
    private fun setUpOnClickListeners() {
        binding.btnEnterpriseUrl.setOnClickListener {
            findNavController().navigate(R.id.action_EmailSignIn_to_OrganizationSignIn)
        }
        binding.btnSignIn.setOnClickListener {
            // Trimmed so surrounding spaces do not fail isEmailValid, and the same trimmed value
            // is sent to the lookup.
            val email = binding.etEmail.text.toString().trim()
            if (viewModel.isEmailValid(email)) {
                findEnterpriseByEmail(email)
            } else {
                showToastLong(requireContext(), "Please enter a valid email")
            }
        }
    }
    
    private fun findEnterpriseByEmail(email: String) {
        // The lookup runs off the main thread; binding and toasts are touched only inside
        // withMainContext.
        launchCoroutineOnIO {
            val response = viewModel.findEnterpriseByEmail(email)
            withMainContext {
                when (response) {
                    is CoreResponse.Success -> {
                        val findEnterpriseResponse = response.data
                        Timber.d(findEnterpriseResponse.id)
                        // Success only logs the returned id and shows the alert; it does not
                        // navigate.
                        binding.btnSnackBarAlert.show()
                    }
                    else -> {
                        // Every non-Success response is cast to CoreResponse.Error and its message
                        // shown in a short toast.
                        val errorMessage = (response as CoreResponse.Error<FindEnterpriseResponse>).message
                        showToastShort(requireContext(), errorMessage)
                    } 
                }
            }

        }
    }
    
    companion object {
        fun newInstance() = EmailSignInFragment()
    }
}
