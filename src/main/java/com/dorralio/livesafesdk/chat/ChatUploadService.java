package com.dorralio.livesafesdk.chat;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.dorralio.livesafesdk.utils.Validate;

/**
 * Sends one stored chat of a tip to the server and records the outcome in the ChatTable, whose
 * subscribers (chat screens, Chat.send callbacks) are told of each step.
 */
public final class ChatUploadService extends IntentService {

    private static final String CHAT_TABLE_ID_EXTRA = "chatTableIdExtra";
    private static final String TIP_ID_EXTRA = "tipIdExtra";

    public ChatUploadService() {
        super("ChatUploadService");
    }

    public static Intent createIntent(Context context, long chatTableId, long tipId) {
        Intent intent = new Intent(context, ChatUploadService.class);
        intent.putExtra(CHAT_TABLE_ID_EXTRA, chatTableId);
        intent.putExtra(TIP_ID_EXTRA, tipId);
        return intent;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Validate.notNull(intent, "intent");
        final long chatTableId = intent.getLongExtra(CHAT_TABLE_ID_EXTRA, -1);
        final long tipId = intent.getLongExtra(TIP_ID_EXTRA, -1);
        final ChatTable table = ChatTable.init(this);
        final Chat chat = table.get(chatTableId);

        table.onUploadStart(chat, chatTableId);
        // Blocks this worker thread until the request, with its retries, ends.
        new ChatWebService(this).addChat(tipId, chat)
                .toBlocking()
                .subscribe(
                        sent -> table.onUploadSuccess(sent, chatTableId),
                        error -> {
                            error.printStackTrace();
                            table.onUploadFail(chat, chatTableId);
                        });
    }
}
