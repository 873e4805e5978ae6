package com.zensarix.model.webservice;

/**
 * The backend host and the organization asset bucket of this build type (see ApiConstantsv2).
 */
public class ZensarixServerApi {

    public String getZensarixHostUrl() {
        return ApiConstantsv2.getLIVE_SAFE_HOST_URL();
    }

    public static String getAwsS3AssetBucketPrefix() {
        return ApiConstantsv2.getAWS_S3_BUCKET_ORGANIZATION_ASSETS();
    }
}
