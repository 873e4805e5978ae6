/*
 * Wraps a list-of-chats response: the "payload" array becomes ChatEvent objects next to the common
 * response fields.
 */
package com.zensarix.safewalk.chat;

import com.google.gson.annotations.SerializedName;
import com.zensarix.retrofit.response.CommonRsp;

import java.util.List;

public class ChatRsp extends CommonRsp {

    @SerializedName("payload")
    public List<ChatEvent> chats;
}
