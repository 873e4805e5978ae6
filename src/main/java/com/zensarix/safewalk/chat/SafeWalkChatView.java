/*
 * Extends the SDK chat view so it loads safe walk event chats through SafeWalkChatWebService.
 * inflate creates the service and onFinishInflate injects prefUserInfo. Once a tip is set,
 * refreshChats fetches that event's chats for the signed-in user and populates the view. Push
 * handling for chat notifications is registered only while the host activity is resumed. Outgoing
 * messages are wrapped as SafeWalkChat and sent with the tip id.
 */
package com.zensarix.safewalk.chat;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.Toast;

import com.zensarix.activities.common.ZensaRixLifeCycleActivity;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.view.custom.safewalk.ChatExperienceManager;
import com.zensarix.view.custom.safewalk.overlay.fabs.RevealChatFAB;
import com.dorralio.R;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.chat.Chat;
import com.dorralio.livesafesdk.chat.ChatView;
import com.dorralio.nxtenterprise.notifications.PushManager;
import com.dorralio.nxtenterprise.notifications.PushType;


import javax.inject.Inject;

public class SafeWalkChatView extends ChatView implements ZensaRixLifeCycleActivity.LifeCycleListener {

    @Inject
    PrefUserInfo prefUserInfo;

    /**
     * Set in inflate; refreshChats relies on inflate having run first.
     */
    SafeWalkChatWebService safeWalkChatWebService;
    private RevealChatFAB revealChatFAB;
    private Context context;


    public SafeWalkChatView(Context context) {
        super(context);
    }

    public SafeWalkChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeWalkChatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void inflate(Context context) {
        super.inflate(context);
        this.context = context;
        safeWalkChatWebService = new SafeWalkChatWebService(getContext());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // injects the dependencies into this view
        NetComponent.getInstance().inject(this);
    }

    public void setRevealChatFAB(RevealChatFAB revealChatFAB) {
        this.revealChatFAB = revealChatFAB;
    }

    @Override
    public void refreshChats() {
        if (tip != null) {
            SafeWalkChatView view = this;
            // The request goes through retryRequestHandler with the current user's id and the tip
            // id. On success the list, which the service has already sorted oldest first, is
            // handed to populate; on failure the fetch-error string is passed as the message.
            retryRequestHandler.make(safeWalkChatWebService.getChats(Long.valueOf(ZensaRixSDK.getInstance().getUser().getId()), Long.valueOf(tip.getId())),
                    chats -> view.populate(chats),
                    getContext().getString(R.string.activity_chat_fetch_error));
        }
    }

    @Override
    public void onActivityPause() {
        // Paired with onActivityResume so that this view handles chat pushes only while the
        // activity is in the foreground.
        PushManager.removeHandler(PushType.LS7_CHAT, this);
    }

    @Override
    public void onActivityResume() {
        PushManager.registerHandler(PushType.LS7_CHAT, this);
    }

    @Override
    protected boolean isChatInputDisabled() {
        // A new manager is asked on every call; nothing is cached in this view.
        ChatExperienceManager chatExperienceManager = new ChatExperienceManager();
        return chatExperienceManager.isChatDisabledForUser();
    }

    @Override
    protected void sendChat() {
        // The cast holds because getChat below wraps any chat it returns in SafeWalkChat.
        SafeWalkChat chat = (SafeWalkChat) getChat();
        if (chat != null) {
            // Sends under the current tip's id; success and failure only show a toast.
            chat.send(tip.getId(), item -> Toast.makeText(getContext(), "Chat Added", Toast.LENGTH_LONG).show(), item -> {
                Toast.makeText(getContext(), "Error adding chat", Toast.LENGTH_LONG).show();
            });
        }
    }

    @Override
    public Chat getChat() {
        // Null when the base view has no chat (it has told the user why); otherwise that chat
        // wrapped as a SafeWalkChat.
        Chat chat = super.getChat();
        return chat == null ? null : new SafeWalkChat(chat);
    }

    @Override
    public void onActivityNewIntent(Intent intent) {

    }
}
