/*
 * Holds the user and organization lists carried in a login payload.
 */
package com.zensarix.retrofit.response.login;

import com.zensarix.model.Org.Org;
import com.zensarix.model.user.User;

import java.util.List;

public class LoginBundle {

    public List<User> user;
    public List<Org> org;

}
