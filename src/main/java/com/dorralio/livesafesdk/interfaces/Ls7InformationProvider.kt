package com.dorralio.livesafesdk.interfaces

import com.dorralio.livesafesdk.base.Organization
import com.dorralio.livesafesdk.base.User

/**
 * What the newer modules need to know about the SDK session: the user, the organization and its
 * cartel, and the analytics properties to send with events.
 */
interface Ls7InformationProvider {
    fun getUser(): User
    fun getOrganization(): Organization
    fun getCartel(): Organization.Cartel
    fun analyticsProperties(): Map<String, String>
}
