/*
 * Opens a chat screen for a single safe walk event. createIntent packs the tip id, type and popup
 * flag into extras, and initView swaps in this app's layout and chat view. getTip then builds the
 * tip from its id instead of loading it and starts the chat fetch.
 */
package com.zensarix.safewalk.chat;

import android.content.Context;
import android.content.Intent;

import com.dorralio.livesafesdk.base.TipTypeTable;
import com.dorralio.livesafesdk.chat.ChatActivity;
import com.dorralio.livesafesdk.tip.Tip;
import com.dorralio.livesafesdk.tip.TipType;
import com.dorralio.livesafesdk.utils.ActivityHelper;
import com.dorralio.livesafesdk.utils.Validate;

public class DeadSafeWalkChatActivity extends ChatActivity {

    public static Intent createIntent(Context context, Tip tip) {
        Validate.userExists();
        return createIntent(context, tip, false);
    }

    public static Intent createIntent(Context context, Tip tip, boolean showPopup) {
        Validate.userExists();

        Validate.notNull(context, "context");
        Validate.notNull(tip, "tip");

        Intent intent = new Intent(context, DeadSafeWalkChatActivity.class);
        intent.putExtra("tipIdExtra", tip.getId());
        intent.putExtra("tipTypeExtra", tip.getType());
        intent.putExtra("showPopupExtra", showPopup);

        return intent;
    }


    @Override
    protected void initView() {
        setContentView(com.zensarix.activities.R.layout.activity_dead_sw_chat);
        ActivityHelper.hideKeyboard(this);

        // The layout must hold a SafeWalkChatView under this id, or the cast fails.
        chatView = (SafeWalkChatView) findViewById(com.dorralio.R.id.chatView);
        chatView.showProgress();

        if (showChatPopup)
            showChatPopup(this);
    }


    @Override
    protected void getTip() {
        // Only the id and the safe walk tip type are set; the view's refreshChats and sendChat
        // read nothing from the tip but its id.
        this.tip = new Tip.Builder()
                .setId(tipId)
                .setType(TipTypeTable.init(this).get(TipType.EVENT_TYPE_SAFE_WALK))
                .build();
        // The tip must be added before refreshChats, which does nothing while the view's tip is
        // null.
        chatView.addTip(tip);
        chatView.refreshChats();
        chatView.hideProgress();
    }

    @Override
    public String getScreenName() {
        return "SafeWalk_history";
    }
}
