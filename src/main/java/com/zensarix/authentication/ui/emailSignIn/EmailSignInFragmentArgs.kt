/*
 * Converts the two sign-in arguments, domain and orgId, between a typed value and the Bundle or
 * SavedStateHandle forms a navigation destination receives. The to-methods write both strings
 * under fixed keys. The from-methods read the same keys back and throw IllegalArgumentException
 * for a missing key or a null value, so a round trip only works while the key strings match on
 * both sides.
 */
package com.zensarix.authentication.ui.emailSignIn

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EmailSignInFragmentArgs(
  val domain: String,
  val orgId: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("domain", this.domain)
    result.putString("orgId", this.orgId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("domain", this.domain)
    result.set("orgId", this.orgId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EmailSignInFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.setClassLoader(EmailSignInFragmentArgs::class.java.classLoader)
      val __domain : String?
      if (bundle.containsKey("domain")) {
        __domain = bundle.getString("domain")
        // A key that is present but holds null is rejected just like a missing key, because both
        // properties are non-null String.
        if (__domain == null) {
          throw IllegalArgumentException("Argument \"domain\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"domain\" is missing and does not have an android:defaultValue")
      }
      val __orgId : String?
      if (bundle.containsKey("orgId")) {
        __orgId = bundle.getString("orgId")
        if (__orgId == null) {
          throw IllegalArgumentException("Argument \"orgId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"orgId\" is missing and does not have an android:defaultValue")
      }
      // Every failing path has thrown by now, so both nullable locals are smart-cast to String
      // here.
      return EmailSignInFragmentArgs(__domain, __orgId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EmailSignInFragmentArgs {
      val __domain : String?
      if (savedStateHandle.contains("domain")) {
        __domain = savedStateHandle["domain"]
        if (__domain == null) {
          throw IllegalArgumentException("Argument \"domain\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"domain\" is missing and does not have an android:defaultValue")
      }
      val __orgId : String?
      if (savedStateHandle.contains("orgId")) {
        __orgId = savedStateHandle["orgId"]
        if (__orgId == null) {
          throw IllegalArgumentException("Argument \"orgId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"orgId\" is missing and does not have an android:defaultValue")
      }
      return EmailSignInFragmentArgs(__domain, __orgId)
    }
  }
}
