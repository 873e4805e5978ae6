// Stand-in for the AWS S3 SDK's AmazonS3Client: getObject is a path-style HTTP GET of
// <endpoint>/<bucket>/<key>, signed with Signature V4 from aws-android-sdk-core.
package com.amazonaws.services.s3;

import com.amazonaws.AmazonClientException;
import com.amazonaws.DefaultRequest;
import com.amazonaws.auth.AWS4Signer;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.services.s3.model.AmazonS3Exception;
import com.amazonaws.services.s3.model.GetObjectRequest;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.S3Object;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Date;
import java.util.Map;

public class AmazonS3Client {
    private static final String EMPTY_BODY_SHA256 = "e3b0c44298fc1c149afbf4c8996fb92427ae41e4649b934ca495991b7852b855";

    private final AWSCredentials credentials;
    private URI endpoint = URI.create("https://s3.amazonaws.com");

    public AmazonS3Client(AWSCredentials credentials) { this.credentials = credentials; }

    public void setEndpoint(String endpoint) {
        this.endpoint = URI.create(endpoint.contains("://") ? endpoint : "https://" + endpoint);
    }

    public S3Object getObject(GetObjectRequest getObjectRequest) {
        // Always path-style with the key not URL-encoded, unlike the SDK, which puts
        // DNS-compatible bucket names in the host and encodes the key.
        String path = "/" + getObjectRequest.getBucketName() + "/" + getObjectRequest.getKey();
        DefaultRequest<Void> request = new DefaultRequest<>("Amazon S3");
        request.setEndpoint(endpoint);
        request.setResourcePath(path);
        request.setHttpMethod(HttpMethodName.GET);
        request.addHeader("x-amz-content-sha256", EMPTY_BODY_SHA256);
        AWS4Signer signer = new AWS4Signer(false);
        signer.setServiceName("s3");
        signer.setRegionName(regionOf(endpoint.getHost()));
        signer.sign(request, credentials);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(endpoint.getScheme() + "://" + endpoint.getAuthority() + path).openConnection();
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                if (!"Host".equalsIgnoreCase(header.getKey())) connection.setRequestProperty(header.getKey(), header.getValue());
            }
            int status = connection.getResponseCode();
            // Throws on any non-2xx status at once, with no retries and no error code read from
            // the body, unlike the SDK, which retries some failures and parses S3's XML error.
            if (status / 100 != 2) {
                connection.disconnect();
                AmazonS3Exception e = new AmazonS3Exception("GET " + path + " failed with HTTP " + status);
                e.setStatusCode(status);
                e.setServiceName("Amazon S3");
                throw e;
            }
            return new S3Object(new ObjectMetadata(new Date(connection.getLastModified())), connection.getInputStream());
        } catch (IOException e) {
            throw new AmazonClientException("Unable to get " + path, e);
        }
    }

    /** "s3.amazonaws.com" is us-east-1; "s3-REGION.amazonaws.com" and "s3.REGION.amazonaws.com" name theirs. */
    private static String regionOf(String host) {
        String name = host.replaceFirst("\\.amazonaws\\.com(\\.cn)?$", "");
        if (name.startsWith("s3-") || name.startsWith("s3.")) return name.substring(3);
        return "us-east-1";
    }
}
