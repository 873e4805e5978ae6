/*
 * Turns a link's key-value parameters into an organization id, a user id, a session token and an
 * optional feature, then supplies two Rx Singles for acting on them. Construction injects
 * loginState and organizationDataSource through NetComponent, so that component must be ready
 * before any link is built. getLoginSingle decides whether a sidekick login is needed, and
 * getSwitchOrgSingle either refreshes the target organization or reuses the current one. Links
 * built from JSON are marked fromBranch and lose their feature unless the match is guaranteed.
 */
package com.zensarix.sidekick

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.fullstory.instrumentation.InstrumentInjector
import com.zensarix.app.di.components.NetComponent
import com.zensarix.login.LoginAttempt
import com.zensarix.model.preferences.objects.LoginState
import com.zensarix.organization.OrganizationDataSource
import com.zensarix.organization.subscription.OrganizationSubscription
import com.dorralio.livesafesdk.base.Organization
import com.dorralio.livesafesdk.base.User
import com.dorralio.livesafesdk.sidekick.Feature
import com.dorralio.livesafesdk.utils.AnalyticsUtils
import javax.inject.Inject
import org.json.JSONObject
import rx.Single

data class SideKickLink(val map: Map<String, String>, val fromBranch: Boolean = false) {

    @Inject
    lateinit var loginState: LoginState
    @Inject
    lateinit var organizationDataSource: OrganizationDataSource

    val organizationId: Long
    val userId: Long
    val sessionToken: String
    var feature: Feature? = null

    init {

        // A missing or non-numeric value becomes -1, so "abc" gives organizationId -1.
        organizationId = safeParseOrNegOne(map["organizationid"])
        userId = safeParseOrNegOne(map["userid"])
        // A missing token falls back to the literal "empty".
        sessionToken = map["token"] ?: "empty"
        // Injection runs inside init, so both lateinit fields are set before any method can be
        // called.
        NetComponent.getInstance().inject(this)
        map["lsfeature"]?.let {
            // The value is matched against each Feature's string form, and an unrecognized name
            // leaves feature null.
            feature = when(it) {
                Feature.PROFILE.toString() -> Feature.PROFILE
                Feature.INBOX.toString() -> Feature.INBOX
                Feature.ORG_RESOURCES.toString() -> Feature.ORG_RESOURCES
                Feature.SAFE_WALK.toString() -> Feature.SAFE_WALK
                else -> null
            }
        }

        if (fromBranch) {
            val matchGuaranteed = map["+match_guaranteed"]
            // An absent flag, or any value other than "true" in any case, clears the feature and
            // records a failure event.
            if (matchGuaranteed == null || !matchGuaranteed.toBoolean()) {
                feature = null
                AnalyticsUtils.trackEvent(null, "system", "Sidekick_branchFailure")
            }
        }
    }

    /**
     * Emits false without logging in when the current user has a non-empty first name and its id
     * equals userId; otherwise it emits true once loginSideKick succeeds.
     */
    fun getLoginSingle(context: Context, currentUser: User?): Single<Boolean> {

        if (currentUser != null && !TextUtils.isEmpty(currentUser.firstName) && currentUser.id == userId) {
            return Single.just(false)
        }

        val loginAttempt = LoginAttempt(context, null)

        return loginAttempt.loginSideKick(sessionToken, organizationId).map { true }

    }

    fun getSwitchOrgSingle(context: Context, currentOrganization: Organization?): Single<Boolean> {

        // A missing or different organization is refreshed through the data source with a MANUAL
        // subscription, and the result is mapped to true.
        return if (currentOrganization == null || currentOrganization.id != organizationId) {
            AnalyticsUtils.trackEvent(
                null, "system",
                "Sidekick_sessionCreated",
                if (currentOrganization == null) {
                    "noSession"
                } else {
                    "differentOrganization"
                })
            organizationDataSource.updateOrgAndCompareQuestions(organizationId, OrganizationSubscription.SubscriptionType.MANUAL).map {
                true
                }.toSingle()
        } else {
            AnalyticsUtils.trackEvent(
                null, "system",
                "Sidekick_sessionCreated",
                "existingSession")
            // The same organization is kept: it is stored as the leaf without any fetch.
            loginState.setLeaf(currentOrganization)
            Single.just(true)
        }
    }

    companion object {
        fun fromUri(uri: Uri): SideKickLink {
            val map = HashMap<String, String>()
            for (key in uri.queryParameterNames) {
                // Each key comes from queryParameterNames, and for a repeated key
                // getQueryParameter returns its first value.
                map[key] = uri.getQueryParameter(key)!!
            }
            return SideKickLink(map.toMap())
        }

        fun fromJsonObj(json: JSONObject): SideKickLink {
            val map = HashMap<String, String>()
            for (key in json.keys()) {
                map[key] = json.getString(key)
            }
            // JSON links pass fromBranch = true, so init applies the match-guaranteed check to
            // them.
            return SideKickLink(map.toMap(), true)
        }

        fun safeParseOrNegOne(input: String?): Long {
            // A missing parameter counts as unparseable
            if (input == null) return -1
            return try {
                input.toLong()
            } catch (nfe: NumberFormatException) {
                InstrumentInjector.log_d("SidekickLoginParse", "Cannot parse int $input", nfe)
                return -1
            }

        }
    }

    /**
     * Replaces the data class toString and prints only the feature, giving "null" when there is
     * none.
     */
    override fun toString(): String {
        return feature.toString()
    }
}
