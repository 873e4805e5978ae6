/*
 * Shows one web page URL in a toolbar screen. getIntent stores the URL as an extra, and onCreate
 * hands it to a WebViewChildFragment in frame_container, with the up arrow on and an empty title.
 */
package com.zensarix.activities.common

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.zensarix.fragments.general.WebViewChildFragment
import com.zensarix.activities.R

class WebviewActivity(
    ) : ToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        val url = intent.getStringExtra(urlkey)

        // Skipped on recreation, when the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            val fragment =
                WebViewChildFragment.getInstance(url)

            supportFragmentManager.beginTransaction()
                .replace(R.id.frame_container, fragment).commit()
        }
        setHomeAsEnabled(true)
        setToolbarTitle("")
    }

    companion object {
        val urlkey = "urlkey"
        fun getIntent(context: Context, url: String): Intent {
            val intent = Intent(context, WebviewActivity::class.java)
            intent.putExtra(urlkey, url)
            return intent
        }
    }
}
