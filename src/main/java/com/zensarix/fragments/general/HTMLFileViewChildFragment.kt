/*
 * Shows a WebView that loads the path or URL passed under "file_path", with zoom, JavaScript, file
 * access and content access turned on. getInstance stores the path, and onCreate reads it before
 * the view exists. onActivityCreated finds the views, sets up and loads the WebView, and shows the
 * activity's progress indicator; MyWebViewClient is installed as the page client. A back press
 * steps back through the WebView's history first and is left unhandled only when there is no page
 * to return to.
 */
package com.zensarix.fragments.general

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import com.fullstory.instrumentation.InstrumentInjector
import com.zensarix.activities.R
import com.zensarix.activities.databinding.ActivityShareviewBinding
import com.zensarix.fragments.common.CommonFragment
import com.zensarix.view.custom.web.MyWebViewClient

class HTMLFileViewChildFragment : CommonFragment() {

    /**
     * Passed straight to loadUrl with !!, so it must be non-null and in a form the WebView can
     * load.
     */
    private var mFilePath: String? = null
    /**
     * Assigned in onActivityCreated; onFragBackPressed dereferences it with !!, so back presses
     * must come after that method has run.
     */
    private var mShareLayoutView: WebView? = null
    private var mainlayoutView: LinearLayout? = null

    private var _binding: ActivityShareviewBinding? = null

    /**
     * Throws if it is read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        mFilePath = requireArguments().getString("file_path")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ActivityShareviewBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Views are looked up by id from the root returned by onCreateView, not through the
        // binding.
        mainlayoutView = requireView().findViewById<View>(R.id.mainlayout) as LinearLayout
        mShareLayoutView = requireView().findViewById<View>(R.id.share_view) as WebView
        val webSettings: WebSettings = mShareLayoutView!!.getSettings()
        webSettings.setBuiltInZoomControls(true)
        webSettings.setJavaScriptEnabled(true)
        webSettings.setAllowContentAccess(true)
        webSettings.setAllowFileAccess(true)
        mainlayoutView!!.setVisibility(View.VISIBLE)

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)

        InstrumentInjector.trackWebView(mShareLayoutView!!)
        mShareLayoutView!!.loadUrl(mFilePath!!)

        InstrumentInjector.setWebViewClient(mShareLayoutView!!, MyWebViewClient(lsActivity))

        lsActivity.showProgress()
    }

    override fun onFragBackPressed(): Boolean {

        // Returns true only after going back one page, so the host handles back only once the
        // first loaded page is showing.
        if (mShareLayoutView!!.canGoBack()) {
            mShareLayoutView!!.goBack()
            return true
        } else {
            return false
        }
    }

    companion object {

        @JvmStatic
        fun getInstance(filePath: String?): HTMLFileViewChildFragment {
            val htmlChildFragment = HTMLFileViewChildFragment()
            val bundle = Bundle(1)
            bundle.putString("file_path", filePath)
            htmlChildFragment.arguments = bundle
            return htmlChildFragment
        }
    }
}
