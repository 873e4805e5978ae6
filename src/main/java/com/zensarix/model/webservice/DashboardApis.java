package com.zensarix.model.webservice;

/**
 * Constants of the dashboard (web) backend shared by the classes that implement this interface.
 */
public interface DashboardApis {

    /**
     * Organization terms pages are reached through this path, followed by the organization id.
     */
    String ORGANIZATION_TERMS_REDIRECT = ApiConstantsv2.getLIVE_SAFE_HOST_URL() + "organizations/terms/";

    /**
     * Device token stored until the push service hands out a real one.
     */
    String DEFAULT_REGISTRATION_ID = "YOUR_PUSH_REGISTRATION_TOKEN";

}
