/*
 * Holds the two required string arguments, domain and orgId, and converts them to and from a
 * Bundle or a SavedStateHandle. It uses the same key names the fragment reads. The to-methods
 * always write both keys. Each from-method throws IllegalArgumentException when either key is
 * absent or holds null, so a built instance always has two non-null strings.
 */
package com.zensarix.authentication.ui.organizationSignIn

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class OrganizationSignInFragmentArgs(
    public val domain: String,
    public val orgId: String
) : NavArgs {
    /**
     * Writes both keys, so passing the result to fromBundle returns an equal instance, because
     * data-class equality compares both fields.
     */
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("domain", this.domain)
        result.putString("orgId", this.orgId)
        return result
    }

    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("domain", this.domain)
        result.set("orgId", this.orgId)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): OrganizationSignInFragmentArgs {
            // Bundle uses its class loader when it unparcels its contents, so the loader is set
            // before any key is read.
            bundle.setClassLoader(OrganizationSignInFragmentArgs::class.java.classLoader)
            val __domain : String?
            if (bundle.containsKey("domain")) {
                __domain = bundle.getString("domain")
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
            // Both checks have passed here, so each local is known to be a non-null String.
            return OrganizationSignInFragmentArgs(__domain, __orgId)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OrganizationSignInFragmentArgs {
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
                // The indexed get infers its type from the String? local.
                __orgId = savedStateHandle["orgId"]
                if (__orgId == null) {
                    throw IllegalArgumentException("Argument \"orgId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orgId\" is missing and does not have an android:defaultValue")
            }
            return OrganizationSignInFragmentArgs(__domain, __orgId)
        }
    }
}
