package com.zensarix.model.amazon;

/**
 * Access and secret key for the organization asset bucket. Each value comes as a typed attribute,
 * e.g. {"S": "AKIA..."}.
 */
public class AwsCredentials {

    public Attribute accessKey;
    public Attribute secretKey;

    public static class Attribute {
        public String S;
    }
}
