package com.zensarix.model.response;

/**
 * Field names double as the JSON keys, so renaming one changes what is parsed.
 */
public abstract class ZensaRixServiceResponse {

    /**
     * Status code returned from the server.
     */
    public int statuscode;

    /**
     * Timestamp (edate) of the live safe web server.
     */
    public long edate;

    /**
     * Status message returned from the server.
     */
    public String statusmsg;

    /**
     * Internal code returned from the server.
     */
    public int internalcode;
}
