/*
 * Profile type for the app's own accounts, adding nothing to its parent.
 */
package com.zensarix.model.objects.user;

public class ZensaRixProfile extends SocialNetworkProfile{
}
