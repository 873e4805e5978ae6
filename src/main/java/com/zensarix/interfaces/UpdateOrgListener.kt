package com.zensarix.interfaces

/**
 * Interface for update organization listener
 */
interface UpdateOrgListener {
    /**
     * Called when organization customization should be reapplied.
     */
    fun updateOrgCustomization()
}
