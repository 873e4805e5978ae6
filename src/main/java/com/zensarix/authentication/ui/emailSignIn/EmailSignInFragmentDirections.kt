/*
 * Builds the navigation action from email sign-in to organization sign-in. It packs domain and
 * orgId into a Bundle under the same keys EmailSignInFragmentArgs reads back.
 */
package com.zensarix.authentication.ui.emailSignIn

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zensarix.authentication.R

/**
 * The private constructor leaves the companion factory as the only way in.
 */
class EmailSignInFragmentDirections private constructor() {
  private data class ActionEmailSignInToOrganizationSignIn(
    val domain: String,
    val orgId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_EmailSignIn_to_OrganizationSignIn

    /**
     * A fresh Bundle is built on each access.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("domain", this.domain)
        result.putString("orgId", this.orgId)
        return result
      }
  }

  companion object {
    fun actionEmailSignInToOrganizationSignIn(domain: String, orgId: String): NavDirections =
        ActionEmailSignInToOrganizationSignIn(domain, orgId)
  }
}
