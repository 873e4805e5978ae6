/*
 * Shows a fixed help page in a WebViewChildFragment placed in content_view, with an on-screen back
 * button that acts like system back.
 */
package com.zensarix.fragments.help

import android.os.Bundle

import com.zensarix.activities.R
import com.zensarix.activities.common.ZensaRixActivity
import com.zensarix.activities.databinding.ContactUsActivityBinding
import com.zensarix.fragments.general.WebViewChildFragment

class ContactUsActivity : ZensaRixActivity() {

  private lateinit var binding: ContactUsActivityBinding

  override fun getScreenName(): String {

    return "Settings_contactZensaRix"
  }

  override fun onCreate(savedInstanceState: Bundle?) {

    super.onCreate(savedInstanceState)

    binding = ContactUsActivityBinding.inflate(layoutInflater).apply {

      setContentView(root)
    }

    val fragment = WebViewChildFragment.getInstance("https://support.helpdesk.example/s/topic/0TO4N000000kEUjWAM/mobile-app")

    // Adds the fragment only on first creation. After recreation the fragment manager restores the
    // one it already holds, and replacing it again would reload the page.
    if(savedInstanceState == null) {

      supportFragmentManager.beginTransaction()
          .replace(R.id.content_view, fragment)
          .commit()
    }

    binding.backButton.setOnClickListener {
      onBackPressed()
    }
  }
}
