/*
 * Turns a SettingsState into the settings screen's Epoxy rows: an organization header, a settings
 * section, a spacer, a help section and a logout option. Each time new state arrives, buildModels
 * rebuilds the whole list, and Epoxy diffs it against the previous one by model id. Row clicks do
 * no work here. They call the callback properties, which the hosting screen must assign.
 */
package com.zensarix.ui.settings

import android.content.Context
import com.airbnb.epoxy.TypedEpoxyController
import com.zensarix.activities.R
import com.zensarix.ui.modelviews.menuHeaderModelView as menuHeader
import com.zensarix.ui.modelviews.menuOptionModelView as menuOption
import com.zensarix.ui.modelviews.organizationInfoHeaderModelView as organizationInfoHeader
import com.dorralio.homescreen.modelviews.verticalSpaceModelView as verticalSpace

class SettingsController(
    val context: Context
): TypedEpoxyController<SettingsState>() {
    /**
     * Each lambda is read only when its row is tapped, not during buildModels, so the list can be
     * built before these are assigned. But a tap on a row whose callback was never set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onLogoutClicked: () -> Unit
    lateinit var onManageOrgsClicked: () -> Unit
    lateinit var onEditProfileClicked: () -> Unit
    lateinit var onRequestZensaRixSupportClicked: () -> Unit
    lateinit var onAboutClicked: () -> Unit
    lateinit var onManageZensaRixNotificationClicked: () -> Unit
    lateinit var onHighContrastCardsClicked: () -> Unit
    lateinit var onDebugMenuClicked: () -> Unit
    lateinit var onOrgInfoClicked: () -> Unit
    lateinit var onStyleGuideClicked: () -> Unit
    lateinit var onManageTipsClicked: () -> Unit

    /**
     * Only the three header fields come from data. Every label is resolved from string resources
     * through context on each build.
     */
    override fun buildModels(data: SettingsState) {
        // List organization header
        organizationInfoHeader {
            // Ids must stay unique and stable across builds, because Epoxy matches rows by id when
            // diffing, and two rows sharing an id could not be told apart.
            id("organization_header")
            cartelName(data.cartelName)
            orgName(data.orgName)
            logo(data.orgImageFilePath)
            onClick { _ -> onOrgInfoClicked() }
        }

        // List the settings
        menuHeader {
            id("settings_header")
            title(context.getString(R.string.settings_title))
        }

        // Edit Profile
        menuOption {
            id("settings_edit_profile")
            title(context.getString(R.string.edit_profile))
            onClick { _ -> onEditProfileClicked() }
        }

        // Manage organizations
        menuOption {
            id("settings_manage_orgs")
            title(context.getString(R.string.manage_orgs))
            onClick { _ -> onManageOrgsClicked() }
        }

        verticalSpace {
            id("space_between_settings")
            // getDimension returns pixels as a float, and toInt drops the fraction, so 16.75 px
            // becomes a 16 px gap.
            heightInt(context.resources.getDimension(R.dimen.menu_model_padding).toInt())
        }

        // ZensaRix App Help
        menuHeader {
            id("app_help_header")
            title(context.getString(R.string.help))
        }

        // Contact ZensaRix support
        menuOption {
            id("settings_request_lifesafe_support")
            title(context.getString(R.string.setting_contact_us))
            onClick { _ -> onRequestZensaRixSupportClicked() }
        }

        menuOption {
            id("settings_about")
            title(context.getString(R.string.about_zensarix_app))
            onClick { _ -> onAboutClicked() }
        }

        // Manage ZensaRix Notifications

        menuOption {
            id("manage_notification")
            title(context.getString(R.string.manage_zensarix_notifications))
            onClick { _ -> onManageZensaRixNotificationClicked() }
        }

        // High Contrast Cards
        menuOption {
            id("high_contrast_cards")
            title(context.getString(R.string.high_contrast_cards))
            onClick { _ -> onHighContrastCardsClicked() }
        }


        // Logout
        menuOption {
            id("settings_logout")
            title(context.getString(R.string.logout))
            onClick { _ -> onLogoutClicked() }
        }
    }

}
