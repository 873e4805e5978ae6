// Stand-in for the AWS S3 SDK's ObjectMetadata (only the last-modified date).
package com.amazonaws.services.s3.model;

import java.util.Date;

public class ObjectMetadata {
    private final Date lastModified;

    public ObjectMetadata(Date lastModified) { this.lastModified = lastModified; }

    public Date getLastModified() { return lastModified; }
}
