/*
 * Maps a credentials reply: the common status fields plus a "payload" array parsed into a list of
 * AwsCredentials objects.
 */
package com.zensarix.retrofit.response.app;

import com.google.gson.annotations.SerializedName;
import com.zensarix.model.amazon.AwsCredentials;
import com.zensarix.retrofit.response.CommonRsp;

import java.util.List;

/**
 * GSON response object for Credentials API
 */

public class CredentialRsp extends CommonRsp {

    @SerializedName("payload")
    public List<AwsCredentials> creds;

}
