/*
 * Maps a response whose payload array is read into a list of organizations.
 */
package com.zensarix.retrofit.response.organization;

import com.google.gson.annotations.SerializedName;
import com.zensarix.model.Org.Org;

import java.util.List;

public class OrganizationRsp {
    @SerializedName("payload")
    public List<Org> organizationList;
}
