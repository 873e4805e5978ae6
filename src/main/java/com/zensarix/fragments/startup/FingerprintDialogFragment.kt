/*
 * Runs a fingerprint check inside a dialog and hands the decrypted secret for `username` to
 * `callback`. Each time the dialog resumes it subscribes to `FingerprintUtils.decrypt`, reading
 * from a private SharedPreferences file, and each pause disposes that subscription. HELP results
 * show their message, FAILED shows a fixed message and closes the dialog later, and AUTHENTICATED
 * passes the decrypted value on and dismisses at once. Set `callback` and `username` before the
 * dialog resumes.
 */
package com.zensarix.fragments.startup

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.zensarix.activities.databinding.FingerprintDialogBinding
import com.zensarix.utils.FingerprintUtils
import com.mtramin.rxfingerprint.data.FingerprintResult

import io.reactivex.disposables.Disposable

class FingerprintDialogFragment : DialogFragment() {

    private var _binding: FingerprintDialogBinding? = null
    /**
     * Throws if read while `_binding` is null, so it is only usable once onCreateView has run.
     */
    private val binding get() = _binding!!

    var callback: FingerprintUtils.Callback? = null
    var username = ""
    private val STORAGE_FILE_NAME = "FINGERPRINT_ENCRYPTION"
    private var subscription: Disposable? = null

    /**
     * Shows the message but leaves the dialog open.
     */
    fun onError(message: String){
        binding.fingerprintText.text = message
    }

    fun onFail(){
        binding.fingerprintText.text = "Something went wrong, please log in with your password"
        // Leaves the failure message visible for 1.5 seconds before the dialog closes, unless it
        // has been closed or taken off its screen by then.
        Handler().postDelayed({ if (isAdded) dismissAllowingStateLoss() }, 1500)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FingerprintDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // When the fragment has no activity, nothing is subscribed on this resume.
        val sharedPreferences = activity?.getSharedPreferences(STORAGE_FILE_NAME, Context.MODE_PRIVATE)

        activity?.let{ context ->
            sharedPreferences?.let { sp ->
                val disposable = FingerprintUtils(sp, requireActivity()).decrypt(username)
                // Kept so onPause can dispose it.
                subscription = disposable.subscribe({
                    when(it.result) {
                        FingerprintResult.FAILED -> onFail()
                        // A HELP result with no message falls back to a generic text.
                        FingerprintResult.HELP -> onError(it.message ?: "Something went wrong")
                        FingerprintResult.AUTHENTICATED -> {
                            callback?.onAuthenticated(it.decrypted)
                            dismiss()
                        }
                        else -> {}
                    }
                }, {
                    // Stream errors go to the callback's onFail, not this fragment's, and the
                    // dialog is not dismissed here.
                    callback?.onFail()
                })
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // onResume listens again.
        subscription?.dispose()
    }
}
