/*
 * Wraps a login payload inside the common server response fields.
 */
package com.zensarix.model.response;

public class UserLoginResponse extends ZensaRixServiceResponse
{
    public LoginPayload payload;
}
