/*
 * Gson fills usersList from the JSON "payload" array of User objects, alongside whatever CommonRsp
 * declares.
 */
package com.zensarix.retrofit.response.user;

import com.google.gson.annotations.SerializedName;
import com.zensarix.model.user.User;
import com.zensarix.retrofit.response.CommonRsp;

import java.util.List;

public class UpdateUserRsp extends CommonRsp {
    @SerializedName(value = "payload")
    public List<User> usersList;
}
