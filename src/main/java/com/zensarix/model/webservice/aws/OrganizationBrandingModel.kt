/*
 * Builds file paths into a per-organization folder under the application directory, then reads the
 * JSON and images there to produce title bar themes and left-menu entries. Every path getter
 * starts from getOrgFolder and appends the folder and file name constants at the bottom, so the
 * layout on disk is defined in one place. getTitleBarTheme and isOrgZipDownloaded both treat
 * common/main.json as the sign that the folder's contents exist. getLeftMenuOrganizationInfo reads
 * leftmenu/main.json through parseLeftMenuJSON and drops repeated entries.
 */
package com.zensarix.model.webservice.aws

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.zensarix.activities.R
import com.zensarix.app.ZensaRixApplication
import com.zensarix.model.objects.organization.MenuListItem
import com.zensarix.model.objects.organization.OrganizationInfo
import com.zensarix.model.utils.FileUtils
import com.zensarix.model.utils.JSONParserUtil
import com.zensarix.view.custom.topbar.ZensaRixTopBar
import com.zensarix.view.custom.topbar.TitleBarTheme
import com.dorralio.nxtenterprise.analytics.AnalyticsManager

import java.io.File
import java.util.ArrayList
import java.util.HashSet

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

object OrganizationBrandingModel :
        OrganizationLeftMenuProvider {
    /**
     * Returns the full path of the organization folder.
     */
    @JvmStatic
    fun getOrgFolder(id: Long): String? {
        // Joins the application directory, the name from ORGANIZATION_FOLDER_NAME_FORMAT and a
        // trailing slash with no separator added between them, so id 42 gives the application
        // directory followed by "ls42/"; any exception is printed and yields null.
        return try {
            String.format(
                    "%s%s%s",
                    FileUtils.getApplicationDir(),
                    String.format(ORGANIZATION_FOLDER_NAME_FORMAT, id),
                    "/"
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getNavigationBarImagePath(organizationId: Long): String {
        // The file getters share one pattern of organization folder, subfolder constant, slash and
        // file name; for id 42 this one ends in "ls42/common/images/header_logo.png".
        return String.format(
                "%s%s/%s",
                getOrgFolder(organizationId),
                ZIP_FOLDER_COMMON_IMAGES,
                FILE_NAME_HEADER_LOGO
        )
    }

    @JvmStatic
    fun getSmallLogoImagePath(organizationId: Long): String {
        return String.format(
                "%s%s/%s",
                getOrgFolder(organizationId),
                ZIP_FOLDER_COMMON_IMAGES,
                FILE_NAME_SMALL_LOGO
        )
    }

    @JvmStatic
    fun getOrganizationInfoJSON(organizationId: Long): String {
        return String.format(
                "%s%s/%s",
                getOrgFolder(organizationId),
                ZIP_FOLDER_ORG_INFO,
                FILE_NAME_MAIN_JSON
        )
    }

    @JvmStatic
    fun getCommonJSON(organizationId: Long): String {
        return String.format(
                "%s%s/%s",
                getOrgFolder(organizationId),
                ZIP_FOLDER_COMMON,
                FILE_NAME_MAIN_JSON
        )
    }

    @JvmStatic
    fun getDataLayerJSON(organizationId: Long): String {
        return String.format(
                "%s%s/%s",
                getOrgFolder(organizationId),
                ZIP_FOLDER_COMMON,
                FILE_NAME_DATA_LAYERS
        )
    }

    @JvmStatic
    fun getLeftMenuJSON(organizationId: Long): String {
        return String.format(
                "%s%s/%s",
                getOrgFolder(organizationId),
                ZIP_FOLDER_LEFT_MENU,
                FILE_NAME_MAIN_JSON
        )
    }

    fun parseLeftMenuJSON(jsonString: String?): List<OrganizationInfo>? {
        if (jsonString != null) {
            try {
                // Expects an array whose first element is an object with a "value" field holding
                // the menu list as a nested JSON string, which OrganizationInfo.parseList parses
                // in turn; an empty array makes get(0) throw, and that, like any JSONException, is
                // logged and ends in null.
                val myForm = JSONArray(jsonString)
                val form = myForm.get(0) as JSONObject
                val jsonArrayString =
                        JSONParserUtil.getStringValue(form, "value")
                return OrganizationInfo.parseList(
                        jsonArrayString
                                                 )
            } catch (e: JSONException) {
                ZensaRixApplication.getInstance().logException(e)
            }
        }
        return null
    }

    @JvmStatic
    fun getCommonImagePath(organizationId: Long): String {
        // The folder getters end with a slash so a file name can be appended directly, as
        // getLeftMenuOrganizationInfoIconFilePath does.
        return String.format(
                "%s%s/",
                getOrgFolder(organizationId),
                ZIP_FOLDER_COMMON_IMAGES
        )
    }

    @JvmStatic
    fun getCommonHTMLPath(organizationId: Long): String {
        return String.format(
                "%s%s/",
                getOrgFolder(organizationId),
                ZIP_FOLDER_COMMON_HTML
        )
    }

    fun getOrgInfoPath(organizationId: Long): String {
        return String.format(
                "%s%s/",
                getOrgFolder(organizationId),
                ZIP_FOLDER_ORG_INFO
        )
    }

    @JvmStatic
    fun getTitleBarTheme(
            context: Context?,
            organizationName: String?,
            organizationId: Long
    ): TitleBarTheme? {
        var theme = TitleBarTheme()
        AnalyticsManager.reportEvent("Attempting to get title bar theme")
        try {
            // A missing common JSON yields a theme carrying only the organization name as title,
            // while an exception during parsing returns the default-constructed theme with no
            // title.
            val json = getCommonJSON(organizationId)
            val jsonFile = File(json)
            if (jsonFile.exists()) {
                theme = ZensaRixTopBar.parseCommonJSON(jsonFile, context)
            } else {
                theme.title = organizationName
                return theme
            }
        } catch (e: Exception) {
            Timber.e(e)
            return theme
        }

        return try {
            val headerLogo = getNavigationBarImagePath(organizationId)
            // createFromPath returns null when the header logo is absent or can't be decoded, and
            // the parsed theme then falls back to the organization name as a text title; otherwise
            // the image becomes the title.
            val drawable = Drawable.createFromPath(File(headerLogo).absolutePath)
            if (drawable == null) {
                theme.title = organizationName
            } else {
                theme.titleDrawable = drawable
            }
            theme
        } catch (e: Exception) {
            Timber.e(e)
            theme
        }
    }

    fun getDefaultTheme(context: Context?): TitleBarTheme {
        return TitleBarTheme().apply {
            // Both !! operators throw if context is null or the drawable can't be loaded; the logo
            // is tinted white with SRC_ATOP, and the color formats to "#06006D".
            titleDrawable = ContextCompat.getDrawable(
                    context!!,
                    R.drawable.left_menu_logo
                                                     )!!.apply {
                setColorFilter(
                        Color.WHITE,
                        PorterDuff.Mode.SRC_ATOP
                              )
            }
            primaryColor = "#%06X".format(0x06006D)
        }
    }

    /**
     * Checks the same common/main.json that getTitleBarTheme reads, as the marker that the
     * organization's files are present.
     */
    fun isOrgZipDownloaded(organizationId: Long): Boolean {
        return File(
                getCommonJSON(organizationId)
                   ).exists()
    }

    override fun getLeftMenuOrganizationInfo(orgId: Long): List<OrganizationInfo>? {
        val menuJson = getLeftMenuJSON(orgId)
        val jsonFile = File(menuJson)
        val jsonString =
                FileUtils.getJSONStringfromFile(
                        null, jsonFile
                                               )
        val items = parseLeftMenuJSON(jsonString)

        // Keeps the first item for each hash code in original order, so items whose hashCode
        // values collide are dropped even if they differ; a null parse result gives null.
        return items?.let {
            val uniqueValues = HashSet<Int>()
            val resultSet = ArrayList<OrganizationInfo>()
            for (item in it) {
                if (uniqueValues.add(item.hashCode())) {
                    resultSet.add(item)
                }
            }
            return resultSet
        }
    }

    override fun getLeftMenuOrganizationInfoIconFilePath(
            orgId: Long,
            leftMenuOrganizationOption: MenuListItem
    ): File {
        return File(
                getCommonImagePath(orgId) + leftMenuOrganizationOption.imageName
        )
    }

    /**
     * Subfolder and file names joined under the organization folder by the path getters; the
     * folder format takes the organization id.
     */
    const val ZIP_FOLDER_COMMON_HTML = "common/html"
    const val ZIP_FOLDER_COMMON_IMAGES = "common/images"
    const val ZIP_FOLDER_ORG_INFO = "orginfo"
    const val ZIP_FOLDER_COMMON = "common"
    const val ZIP_FOLDER_LEFT_MENU = "leftmenu"
    const val ORGANIZATION_FOLDER_NAME_FORMAT = "ls%s"
    const val FILE_NAME_HEADER_LOGO = "header_logo.png"
    const val FILE_NAME_SMALL_LOGO = "small_logo.png"
    const val FILE_NAME_MAIN_JSON = "main.json"
    const val FILE_NAME_DATA_LAYERS = "datalayer.json"
}
