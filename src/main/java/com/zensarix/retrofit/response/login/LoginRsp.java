/*
 * Maps a login reply and picks out the first user from its payload.
 */
package com.zensarix.retrofit.response.login;

import com.zensarix.model.user.User;
import com.zensarix.retrofit.response.CommonRsp;

public class LoginRsp extends CommonRsp {

    public LoginBundle payload;

    /**
     * A null payload throws NullPointerException, and an empty user list throws
     * IndexOutOfBoundsException.
     */
    public User getUser() {
        return payload.user.get(0);
    }
}
