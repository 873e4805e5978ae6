/*
 * Feeds a RecyclerView with one tip's chats, held in a ChatMap and looked up by position. The
 * constructor fills the map and subscribes to ChatTable's upload start, success, fail and insert
 * streams. Each event is filtered to this adapter's tip and merged in through update, and all four
 * subscriptions end when the adapter is detached from its RecyclerView. setTip adds a tip-details
 * row for any tip that is not a safe walk. Each row gets one of four ChatViewHolder kinds, chosen
 * from the chat's type and sender, and is dimmed while uploading and marked when its upload
 * failed.
 */
package com.dorralio.livesafesdk.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorralio.livesafesdk.R;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.common.UploadStatus;
import com.dorralio.livesafesdk.tip.Tip;
import com.dorralio.livesafesdk.utils.Validate;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

final class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_CENTER = 0;
    private static final int TYPE_LEFT = 1;
    private static final int TYPE_RIGHT = 2;
    private static final int TYPE_RIGHT_EVENT_DETAILS = 3;

    private ChatMap chatMap = new ChatMap();
    private Context context;
    private Tip tip;

    private Subscription chatUploadStartSubscription;
    private Subscription chatUploadSuccessSubscription;
    private Subscription chatUploadFailSubscription;
    private Subscription chatInsertedSubscription;
    private String userName;
    private String userEmail;

    /**
     * The tip is still null here, so insertChats adds no tip row yet. ChatTable.init is called for
     * the first subscription and the later ones use getInstance.
     */
    ChatAdapter(Context context, List<Chat> chats) {
        Validate.notNull(context, "context");
        Validate.notNull(chats, "chats");
        this.context = context;
        insertChats(chats);

        chatUploadStartSubscription = ChatTable.init(context).getUploadStartObservable().subscribe(new Action1<Chat>() {
            @Override
            public void call(Chat chat) {
                update(chat);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });

        chatUploadSuccessSubscription = ChatTable.getInstance().getUploadSuccessObservable().subscribe(new Action1<Chat>() {
            @Override
            public void call(Chat chat) {
                update(chat);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });

        chatUploadFailSubscription = ChatTable.getInstance().getUploadFailObservable().subscribe(new Action1<Chat>() {
            @Override
            public void call(Chat chat) {
                update(chat);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });

        chatInsertedSubscription = ChatTable.getInstance().getInsertObservable().subscribe(new Action1<Chat>() {
            @Override
            public void call(Chat chat) {
                update(chat);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Every start, success, fail and insert event from ChatTable lands here. Only chats of this
     * conversation's tip are shown: a fetch stores the server's copies as new rows without a tip
     * (setChats shows them), so taking those would show a sent chat again beside its uploaded row.
     * Each one redraws the whole list.
     */
    private void update(Chat chat) {
        if (tip == null || chat.getTip() == null || chat.getTip().getId() != tip.getId()) {
            return;
        }
        chatMap.put(chat);
        this.notifyDataSetChanged();
    }

    void setTip(Tip tip) {
        setTip(tip, "","");
    }

    /**
     * userName and userEmail are kept for the TipDetails holders created later in
     * onCreateViewHolder.
     */
    void setTip(Tip tip, String userName, String userEmail) {
        Validate.notNull(tip, "tip");
        this.tip = tip;
        this.userName = userName;
        this.userEmail = userEmail;

        // Tips whose type value equals the safe walk integer resource get no tip-details row.
        if (tip.getType().getValue() != context.getResources().getInteger(R.integer.tip_type_safewalk)) {
            chatMap.put(Chat.createChatForTip(tip));
        }
        notifyDataSetChanged();
    }

    void setChats(List<Chat> chats) {
        Validate.notNull(chats, "chats");
        insertChats(chats);
    }

    /**
     * clear() also removes the tip row, so it is re-added through setTip. That call keeps the
     * stored userName and userEmail.
     */
    private void insertChats(List<Chat> chats) {
        chatMap.clear();
        for (Chat chat : chats) {
            chatMap.put(chat);
        }

        if (tip != null) {
            setTip(tip, userName, userEmail);
        }

        notifyDataSetChanged();
    }


    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        chatUploadFailSubscription.unsubscribe();
        chatUploadStartSubscription.unsubscribe();
        chatUploadSuccessSubscription.unsubscribe();
        chatInsertedSubscription.unsubscribe();
    }

    @Override
    public int getItemViewType(int position) {
        // The order of checks matters: TIP first, then the signed-in user's own USER chats on the
        // right, SYSTEM in the center, and everything else on the left, including ADMIN chats and
        // USER chats from other senders. For example, a USER chat with senderId 7 while the user's
        // id is 9 gets TYPE_LEFT.
        Chat chat = chatMap.get(position);
        if (chat.getChatType() == Chat.ChatType.TIP) {
            return TYPE_RIGHT_EVENT_DETAILS;
        } else if (chat.getSenderId() == ZensaRixSDK.getInstance().getUser().getId() && chat.getChatType() == Chat.ChatType.USER) {
            return TYPE_RIGHT;
        } else if (chat.getChatType() == Chat.ChatType.SYSTEM) {
            return TYPE_CENTER;
        } else {
            return TYPE_LEFT;
        }
    }

    @Override
    public long getItemId(int position) {
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any unknown view type falls back to the left layout.
        switch (viewType) {
            case TYPE_CENTER:
                View centerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ls_chat_center, parent, false);
                return new ChatViewHolder.Center(centerView);
            case TYPE_RIGHT:
                View rightView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ls_chat_right, parent, false);
                return new ChatViewHolder.Right(rightView);
            case TYPE_LEFT:
                View leftView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ls_chat_left, parent, false);
                return new ChatViewHolder.Left(leftView);
            case TYPE_RIGHT_EVENT_DETAILS:
                View tipView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ls_chat_right_tip_details, parent, false);
                // The TipDetails holder gets the user name and email stored by the last setTip.
                return new ChatViewHolder.TipDetails(tipView, userName, userEmail);
            default:
                View defaultView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ls_chat_left, parent, false);
                return new ChatViewHolder.Left(defaultView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        Chat chat = chatMap.get(position);
        Validate.bool(vh instanceof ChatViewHolder, "invalid view holder!");
        final ChatViewHolder chatViewHolder = (ChatViewHolder) vh;
        chatViewHolder.onBind(chat);
        // Alpha is set both ways because holders are recycled; a holder last used for a queued
        // chat would otherwise stay faded.
        if (chat.getUploadStatus().equals(UploadStatus.QUEUED) || chat.getUploadStatus().equals(UploadStatus.IN_PROGRESS)) {
            vh.itemView.setAlpha(0.5f);

        } else {
            vh.itemView.setAlpha(1f);
        }
        // The error mark is also reset both ways, for the same reason of recycled holders.
        if (chat.getUploadStatus().equals(UploadStatus.FAILED)) {
            chatViewHolder.showError();
        } else {
            chatViewHolder.hideError();
        }
    }

    @Override
    public int getItemCount() {
        return chatMap.size();
    }
}
