/*
 * Supplies an organization's left-menu entries by id and the icon file for a menu item;
 * OrganizationBrandingModel implements it from disk.
 */
package com.zensarix.model.webservice.aws

import com.zensarix.model.objects.organization.MenuListItem
import com.zensarix.model.objects.organization.OrganizationInfo

import java.io.File

interface OrganizationLeftMenuProvider {
    fun getLeftMenuOrganizationInfo(orgId: Long): List<OrganizationInfo>?

    fun getLeftMenuOrganizationInfoIconFilePath(
            orgId: Long,
            leftMenuOrganizationOption: MenuListItem
    ): File
}
