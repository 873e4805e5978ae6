package com.zensarix.fragments.main.cardhomescreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zensarix.activities.databinding.LoadingFragmentBinding

/**
 * Placeholder shown in the home container while the home variant is being decided.
 */
class LoadingFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LoadingFragmentBinding.inflate(inflater, container, false).root
}
