/*
 * Profile type carrying two Facebook permission name constants used when requesting profile data.
 */
package com.zensarix.model.objects.user;

public class FacebookProfile extends SocialNetworkProfile {

    public static final String FACEBOOK_PROFILE_PROPERTY_BASIC_INFO = "public_profile";
    public static final String FACEBOOK_PROFILE_PROPERTY_EMAIL = "email";
}
