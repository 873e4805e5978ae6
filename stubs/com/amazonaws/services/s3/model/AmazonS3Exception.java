// Stand-in for the AWS S3 SDK's AmazonS3Exception (S3 answered with an error status).
package com.amazonaws.services.s3.model;

import com.amazonaws.AmazonServiceException;

public class AmazonS3Exception extends AmazonServiceException {
    public AmazonS3Exception(String message) { super(message); }
}
