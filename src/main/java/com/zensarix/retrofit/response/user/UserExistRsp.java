/*
 * Holds the "payload" list of Verified records parsed by Gson and answers questions from it.
 * isEmpty treats a null list like an empty one, so a response without a payload does not throw.
 * emailValidated reads only the first entry and returns false when there is none.
 */
package com.zensarix.retrofit.response.user;

import com.google.gson.annotations.SerializedName;
import com.zensarix.model.user.Verified;
import com.zensarix.retrofit.response.CommonRsp;

import java.util.List;

public class UserExistRsp extends CommonRsp{
    @SerializedName(value = "payload")
    public List<Verified> verifiedList;

    public boolean isEmpty() {
        if (verifiedList == null || verifiedList.size() == 0) {
            return true;
        }
        return false;
    }

    public boolean emailValidated() {
        if (!isEmpty()) {
            return verifiedList.get(0).isEmailValidated();
        }
        return false;
    }
}
