/*
 * Response to a chat post, whose "payload" holds the single created ChatEvent.
 */
package com.zensarix.safewalk.chat;

import com.google.gson.annotations.SerializedName;

public class SingleChatRsp {

    @SerializedName("payload")
    public ChatEvent chat;
}
