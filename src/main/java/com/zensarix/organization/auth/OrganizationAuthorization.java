/*
 * Request object for submitting credentials to an organization, built through the nested Builder;
 * Gson serializes organizationId and the credential list. Each builder setter appends a new entry
 * rather than replacing one. So calling setEmail and then setPin gives two credentials, and
 * calling setPin twice gives two PIN entries.
 */
package com.zensarix.organization.auth;

import java.util.ArrayList;
import java.util.List;

public class OrganizationAuthorization {

    private long organizationId;
    private List<Authorization> credentials = new ArrayList<>();

    public long getOrganizationId() {
        return organizationId;
    }

    public static class Builder {

        private OrganizationAuthorization organizationAuthorization;

        public Builder(long organizationId) {
            organizationAuthorization = new OrganizationAuthorization();
            organizationAuthorization.organizationId = organizationId;
        }

        public Builder setSSOToken(String ssoToken) {
            Authorization authorization = new Authorization();
            authorization.setSsoToken(ssoToken);
            organizationAuthorization.credentials.add(authorization);
            return this;
        }

        public Builder setEmail(String email) {
            Authorization authorization = new Authorization();
            authorization.setEmail(email);
            organizationAuthorization.credentials.add(authorization);
            return this;
        }

        public Builder setPin(String pin) {
            Authorization authorization = new Authorization();
            authorization.setPin(pin);
            organizationAuthorization.credentials.add(authorization);
            return this;
        }

        /**
         * Returns the same instance the builder keeps changing, so builder calls made after build
         * also change the returned object.
         */
        public OrganizationAuthorization build() {
            return organizationAuthorization;
        }
    }
}
