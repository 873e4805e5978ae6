package com.dorralio.livesafesdk.interfaces;

import com.dorralio.livesafesdk.base.Organization;
import com.dorralio.livesafesdk.base.User;

import java.util.Map;

/**
 * What the newer modules need to know about the SDK session: the user, the organization and its
 * cartel, and the analytics properties to send with events.
 */
public interface Ls7InformationProvider {
    User getUser();

    Organization getOrganization();

    Organization.Cartel getCartel();

    Map<String, String> analyticsProperties();
}
