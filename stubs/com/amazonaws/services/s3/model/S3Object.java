// Stand-in for the AWS S3 SDK's S3Object (an object's metadata and its content stream).
package com.amazonaws.services.s3.model;

import java.io.InputStream;

public class S3Object {
    private final ObjectMetadata objectMetadata;
    private final InputStream objectContent;

    public S3Object(ObjectMetadata objectMetadata, InputStream objectContent) {
        this.objectMetadata = objectMetadata;
        this.objectContent = objectContent;
    }

    public ObjectMetadata getObjectMetadata() { return objectMetadata; }

    public InputStream getObjectContent() { return objectContent; }
}
