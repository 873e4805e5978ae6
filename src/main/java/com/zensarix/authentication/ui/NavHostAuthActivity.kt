/*
 * Hosts the sign-in navigation graph, hands Auth0 web-login callbacks back to Auth0, and on first
 * launch jumps to organization sign-in when both organization extras are valid. newIntent writes
 * those extras, and onCreate reads them through checkOrganizationDeeplink.
 */
package com.zensarix.authentication.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import com.auth0.android.provider.WebAuthProvider
import com.zensarix.authentication.R
import com.zensarix.authentication.ui.emailSignIn.EmailSignInFragmentDirections
import com.zensarix.extensions.isValidString

class NavHostAuthActivity : AppCompatActivity() {
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.auth_activity_main)
        // Runs only on first creation; after recreation the back stack is restored, so navigating
        // again would push a second organization screen.
        if (savedInstanceState == null) {
            checkOrganizationDeeplink()
        }
    }
    
    override fun onNewIntent(intent: Intent) {
        // resume returns true when the intent is the Auth0 web-login redirect, which it then
        // consumes instead of normal handling.
        if (WebAuthProvider.resume(intent)) {
            return
        }
        super.onNewIntent(intent)
    }
    
    private fun checkOrganizationDeeplink() {
        val orgName = intent.getStringExtra(PARAM_ORG_NAME)
        val orgId = intent.getStringExtra(PARAM_ORG_ID)
        if (orgName.isValidString() && orgId.isValidString()) {
            // The !! throws if the layout lacks nav_host_fragment.
            val navController = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.findNavController()
            navController.navigate(EmailSignInFragmentDirections.actionEmailSignInToOrganizationSignIn(orgName!!, orgId!!))
        }
    }
    
    companion object {
        private const val PARAM_ORG_NAME = "orgName"
        private const val PARAM_ORG_ID = "orgId"
        
        /**
         * creates new intent, prepare intent for deep linking if orgName and orgId params is provided.
         * @param orgName (optional) the organization name
         * @param orgId (optional) the organization id
         */
        fun newIntent(context: Context, orgName: String? = null, orgId: String? = null) = Intent(context, NavHostAuthActivity::class.java).also { intent ->
            orgName?.let { intent.putExtra(PARAM_ORG_NAME, it) }
            // A null argument adds no extra, so getStringExtra returns null for it.
            orgId?.let { intent.putExtra(PARAM_ORG_ID, it) }
        }
    }
}
