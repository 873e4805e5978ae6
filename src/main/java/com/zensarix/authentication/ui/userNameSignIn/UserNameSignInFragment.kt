/*
 * Inflates the username sign-in layout through its view binding and returns the root view to the
 * fragment manager; onViewCreated only calls the superclass.
 */
package com.zensarix.authentication.ui.userNameSignIn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zensarix.authentication.databinding.FragmentUserNameSignInBinding

class UserNameSignInFragment : Fragment() {
    /**
     * Set in onCreateView; reading it before that call throws, because lateinit has no default.
     */
    private lateinit var binding: FragmentUserNameSignInBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentUserNameSignInBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
