/*
 * Shows a web page in a WebView, with the address taken from the "url" fragment argument: the
 * "term" and "privacy" keys map to fixed pages and any other value is loaded as given.
 * onViewCreated picks the address, and shareView configures the WebView and attaches the page and
 * chrome clients. When a page asks for a file, ChromeClient stores the WebView's callback in
 * pathCallback. The permission result or the camera/gallery activity result later answers that
 * callback with the chosen URIs or null. Back presses step through the WebView history before
 * finishing the activity.
 */
package com.zensarix.fragments.general

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView

import com.zensarix.activities.R
import com.zensarix.activities.common.ToolbarActivity
import com.zensarix.activities.databinding.ActivityShareviewBinding
import com.zensarix.controller.permission.PermissionHandler
import com.zensarix.fragments.common.CommonFragment
import com.zensarix.model.webservice.DashboardApis
import com.zensarix.view.custom.web.MyWebViewClient
import com.dorralio.nxtenterprise.customviews.textentry.CameraLauncher
import com.dorralio.nxtenterprise.media.LsMediaManager
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain

/**
 * Child fragment to load all WebViews on Share view activity
 */
class WebViewChildFragment : CommonFragment() {
    /**
     * Holds the WebView's pending file-chooser callback between onShowFileChooser and the result
     * handlers that answer it.
     */
    var pathCallback: ValueCallback<Array<Uri>>? = null
    private var mURLid: String? = null
    private var mShareLayoutView: WebView? = null
    private var _binding: ActivityShareviewBinding? = null
    /**
     * Throws if read before onCreateView sets _binding.
     */
    private val binding get() = _binding!!
    /**
     * Created in onViewCreated, so showFileUploadOptions must not run before the view exists.
     */
    private lateinit var cameraLauncher: CameraLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        // requireArguments throws IllegalStateException when no arguments were set; getInstance
        // always sets them, but the stored value may still be null.
        mURLid = requireArguments().getString("url")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ActivityShareviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mShareLayoutView = view.findViewById<View>(R.id.share_view) as WebView
        // Handing over this fragment's startActivityForResult means activities started by the
        // launcher report back to onActivityResult here.
        cameraLauncher = CameraLauncher(requireContext(), ::startActivityForResult)
        lsActivity.showProgress()
        // For example, "term" sets the toolbar title and loads the terms page, "privacy" loads its
        // page without changing the title, and a null mURLid loads nothing.
        when (mURLid) {
            TYPE_TERM -> {
                val title = getString(R.string.terms_of_service)
                updateTermsTopBar(title)
                shareView("https://www.safetyapp.example/app-terms-of-use/")
            }

            TYPE_PRIVACY -> shareView("https://www.safetyapp.example/application-privacy-policy/")
            else -> mURLid?.let { shareView(it) }
        }
    }

    private fun updateTermsTopBar(title: String) {
        (lsActivity as ToolbarActivity).setHomeAsEnabled(true)
        (lsActivity as ToolbarActivity).setToolbarTitle(title)
    }

    private fun shareView(url: String) {
        val title: String
        // Any address containing ORGANIZATION_TERMS_REDIRECT also gets the terms-and-conditions
        // toolbar title.
        if (url.contains(DashboardApis.ORGANIZATION_TERMS_REDIRECT)) {
            title = getString(com.dorralio.R.string.terms_and_conditions)
            updateTermsTopBar(title)
            (lsActivity as ToolbarActivity).setHomeAsEnabled(true)
        }
        // The settings are applied before loadUrl, so the first load already runs with JavaScript
        // and DOM storage on and with LOAD_NO_CACHE, which bypasses the cache.
        val webViewSettings = mShareLayoutView!!.settings
        webViewSettings.javaScriptEnabled = true
        webViewSettings.loadWithOverviewMode = true
        webViewSettings.useWideViewPort = true
        webViewSettings.builtInZoomControls = true
        webViewSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webViewSettings.domStorageEnabled = true
        // The suffix check is case-sensitive, so "doc.pdf" goes through the document viewer while
        // "doc.PDF" is loaded directly. The original address is appended after the viewer prefix
        // without URL encoding.
        if (url.endsWith(".pdf")) {
            val googleDocUrl = String.format("%s%s", "https://docs.google.com/gview?embedded=true&url=", url)
            mShareLayoutView!!.loadUrl(googleDocUrl)
            Log.v("Webview loading pdf", "Webview loading $googleDocUrl")
        } else {
            mShareLayoutView!!.loadUrl(url)
        }
        // ChromeClient is the piece that routes page file-upload requests back into this fragment.
        mShareLayoutView!!.webViewClient = MyWebViewClient(lsActivity)
        val client = ChromeClient()
        mShareLayoutView!!.webChromeClient = client
    }

    private fun showFileUploadOptions() {
        cameraLauncher.launchCameraChooserWithGallery()
    }

    /**
     * Always returns true, so the back press is always consumed: either the WebView moves one step
     * back in its history or the host activity finishes.
     */
    override fun onFragBackPressed(): Boolean {
        if (mShareLayoutView != null && mShareLayoutView!!.canGoBack()) {
            Log.d(TAG, "CAN GO BACK")
            mShareLayoutView!!.goBack()
            return true
        } else {
            Log.d(TAG, "CAN GO BACK finish")
            lsActivity.finish()
            return true
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result means the request was interrupted, so nothing was granted
        if (grantResults.isEmpty()) return
        for (result in grantResults) {
            // Only continue when every requested permission was granted
            if (result != PackageManager.PERMISSION_GRANTED) {
                return
            }
        }
        // Only REQUEST_STORAGE opens the chooser; other request codes are ignored even when
        // granted.
        when (requestCode) {
            PermissionHandler.REQUEST_STORAGE -> showFileUploadOptions()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Non-OK results, such as a cancelled picker, answer the pending callback with null so the
        // page's file input is released.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                LsMediaManager.TAKE_PICTURE_OR_VIDEO_REQ -> handlePictureOrVideoActivityResult(data)
                else -> pathCallback?.onReceiveValue(null)
            }
        } else {
            pathCallback?.onReceiveValue(null)
        }
    }

    private fun handlePictureOrVideoActivityResult(data: Intent?) {
        // Tries sources in order: the camera's temporary file, then multi-select clip data, then a
        // single data URI, and finally null.
        launchCoroutineOnMain {
            val uploadedMedia = cameraLauncher.imageFromTempFile()
            if (uploadedMedia != null) {
                pathCallback?.onReceiveValue(arrayOf(uploadedMedia.uri))
            } else {
                val clipData: ClipData? = data?.clipData
                if (clipData != null) {
                    val filePathCallbackUriArray = mutableListOf<Uri>()
                    // For example, three images picked in the gallery give an array of three URIs
                    // in clip order.
                    for (i in 0 until clipData.itemCount) {
                        filePathCallbackUriArray.add(clipData.getItemAt(i).uri)
                    }
                    // The file chooser callback accepts a single result, so deliver all items at once
                    pathCallback?.onReceiveValue(filePathCallbackUriArray.toTypedArray())
                } else {
                    if (data != null) {
                        // Answers null if the result intent has neither clip data nor a data URI.
                        val result: Uri? = data.data
                        pathCallback?.onReceiveValue(result?.let { arrayOf(it) })
                    } else {
                        pathCallback?.onReceiveValue(null)
                    }
                }
            }
        }
    }

    /**
     * Custom WebChromeClient to handle file uploads
     */
    inner class ChromeClient : WebChromeClient() {
        /**
         * Returning true keeps the callback for a later answer; returning false leaves the chooser
         * unhandled and clears the stored callback.
         */
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams
        ): Boolean {
            // Callback used for file chooser in webView.
            val permissionHandler = PermissionHandler(activity)
            // Stored before the permission check so the activity results can answer it later; it is
            // cleared again when the chooser is left unhandled.
            pathCallback = filePathCallback
            // When requestStoragePermission returns true, the chooser opens at once, and returning
            // true tells the WebView that an answer will arrive through pathCallback.
            if (permissionHandler.requestStoragePermission()) {
                showFileUploadOptions()
                return true
            }
            pathCallback = null
            return false
        }
    }

    companion object {
        /**
         * Tag used by the back-navigation log lines.
         */
        val TAG = "WebViewChildFragment"

        const val TYPE_TERM = "term"

        const val TYPE_PRIVACY = "privacy"

        /**
         * Stores url under the same "url" key that onCreate reads. Callers pass TYPE_TERM,
         * TYPE_PRIVACY or a full address.
         */
        @JvmStatic
        fun getInstance(url: String?): WebViewChildFragment {
            val fragment = WebViewChildFragment()
            fragment.arguments = Bundle(1).apply {
                putString("url", url)
            }
            return fragment
        }
    }
}
