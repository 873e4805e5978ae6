/*
 * Static helpers for organization checks: a fixed id list for the custom popup, and a comparison
 * of question lists.
 */
package com.zensarix.organization;

import com.zensarix.model.objects.organization.OrgIdConstants;
import com.dorralio.livesafesdk.base.Organization;

public class OrganizationUtil {

    /**
     * Returns whether the organization with the given id uses a custom popup.
     */
    public static boolean hasCustomPopup(long orgId) {
        // Plain equality against a closed set of six ids. Any other id returns false.
        return (orgId == OrgIdConstants.ORGANIZATION_ID_UNIVERSITY_OF_DELAWARE)
                || orgId == OrgIdConstants.KENTUCKY
                || orgId == 339L
                || orgId == 4889L
                || orgId == 5421L
                || orgId == 5452L;

    }

    public static boolean compareQuestions(Organization oldOrg, Organization newOrg) {
        // List equality depends on order, so the same questions in a new order count as different.
        // A null list on oldOrg throws.
        return oldOrg.getQuestions().equals(newOrg.getQuestions());
    }
}
