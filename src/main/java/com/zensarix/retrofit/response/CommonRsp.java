package com.zensarix.retrofit.response;

/**
 * Class for the common response for all web service APIs
 */

public class CommonRsp {
    /**
     * Gson fills these from JSON keys matching the field names, so renaming a field breaks the
     * mapping.
     */
    private String statuscode;
    private String internalcode;
    private String statusmsg;
    private long edate;

    public String getStatusCode(){
        return statuscode;
    }

    public String getInternalCode() {
        return internalcode;
    }

    public String getStatusMessage() {
        return statusmsg;
    }

    public long getEdate() {
        return edate;
    }
}
