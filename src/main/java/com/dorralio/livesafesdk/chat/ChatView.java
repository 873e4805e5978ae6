package com.dorralio.livesafesdk.chat;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorralio.livesafesdk.R;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.common.Result;
import com.dorralio.livesafesdk.common.UploadStatus;
import com.dorralio.livesafesdk.rest.helpers.RetryRequestHandler;
import com.dorralio.livesafesdk.tip.Tip;
import com.dorralio.nxtenterprise.notifications.LsPush;
import com.dorralio.nxtenterprise.notifications.PushHandler;
import com.dorralio.nxtenterprise.notifications.PushManager;
import com.dorralio.nxtenterprise.notifications.PushPriority;
import com.dorralio.nxtenterprise.notifications.PushType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * The view that shows the Chat messaging system.
 */
public class ChatView extends RelativeLayout implements PushHandler {
    protected EditText etInputChat;
    // the UI for the send functionality only.
    private ImageView bSendChat;
    private ProgressBar progressBar;
    // the UI containing all the chat info as well as the user input text view.
    private View chatInputView;
    // the UI holding the messages
    private RecyclerView chatListView;
    // the adapter that holds all the message objects
    private ChatAdapter chatAdapter = null;

    protected Tip tip;

    protected RetryRequestHandler retryRequestHandler;

    private boolean isAdmin;

    private Subscription uploadStartSubscription;
    private Subscription insertSubscription;

    /**
     * Code-created instances get their children from inflate() but the framework never calls
     * onFinishInflate for them, so it is called here to bind the child views. The XML constructors
     * leave that call to the inflater.
     */
    public ChatView(final Context context) {
        super(context);

        inflate(context);

        onFinishInflate();
    }

    /**
     * The XML constructors inflate the layout before the framework calls onFinishInflate, so the
     * child views exist by the time they are looked up.
     */
    public ChatView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        inflate(context);
    }

    public ChatView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context);
    }

    public void onActivityStart() {
        // Must be paired with onActivityStop. While registered, LS7_CHAT pushes reach handlePush.
        // The refresh does nothing until a tip is set.
        PushManager.registerHandler(PushType.LS7_CHAT, this);
        refreshChats(isAdmin);
    }

    /**
     * Removes the handler added in onActivityStart. Without it, pushes would keep reaching this
     * view after the activity stops.
     */
    public void onActivityStop() {
        PushManager.removeHandler(PushType.LS7_CHAT, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (insertSubscription == null || insertSubscription.isUnsubscribed()) {
            subscribeToChatTable(getContext());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (uploadStartSubscription != null) {
            uploadStartSubscription.unsubscribe();
        }
        if (insertSubscription != null) {
            insertSubscription.unsubscribe();
        }
    }

    private void subscribeToChatTable(final Context context) {
        uploadStartSubscription = ChatTable.init(context)
                .getUploadStartObservable()
                .subscribe(new Action1<Chat>() {
                    @Override
                    public void call(final Chat chat) {
                        scrollToBottomAndHideProgress();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

        insertSubscription = ChatTable.getInstance()
                .getInsertObservable()
                .subscribe(new Action1<Chat>() {
                    @Override
                    public void call(final Chat chat) {
                        scrollToBottomAndHideProgress();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * This creates a {@link android.text.TextWatcher} interface and sets is as the listener
     * to know when a message has been entered and if the send button should be enable.
     */
    private void setupEditText() {
        // The send button starts disabled and is only enabled by the watcher below. When input is
        // disabled, no watcher is added, so it stays disabled.
        bSendChat.setEnabled(false);

        if(!this.isChatInputDisabled()){
            etInputChat.addTextChangedListener(new TextWatcher() {
                // all of these method have to be implemented by the subscriber but they
                // serve no purposes
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                // Any non-empty text enables sending, even whitespace only. getChat trims and
                // rejects such input.
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // if we have a empty chat there is no need to allow the user to send
                    bSendChat.setEnabled(charSequence.length() != 0);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            etInputChat.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(final View v, final boolean hasFocus) {
                    if (hasFocus && etInputChat != null) {
                        etInputChat.requestFocus();
                    }
                }
            });
        } else {
            // Subclasses that disable input hide the whole input area. addTip never shows it again
            // for them.
            chatInputView.setVisibility(GONE);
        }
    }

    /**
     * Inflates the chat layout into this view, scrolls to the bottom whenever a chat is
     * uploaded or inserted, and wires up the send button.
     */
    protected void inflate(final Context context) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.ls_chat_view_zensarix, this, true);

        // ChatTable.init runs before ChatTable.getInstance in the next subscription; keep that
        // order. Both streams scroll the list when a chat starts uploading or is inserted,
        // including inserts from handlePush and getChats.
        subscribeToChatTable(context);

        // The send button is looked up here as well as in onFinishInflate, because inflate runs
        // from the constructor before bSendChat is assigned.
        findViewById(R.id.bSendChat).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                sendChat();
            }
        });
    }

    /**
     * This helper function will retrieve the message, create a new chat, and then send the chat.
     */
    protected void sendChat() {
        // getChat returns null for blank input and clears the field otherwise. It dereferences
        // tip, so addTip must have set a non-null tip before sending.
        final Chat chat = getChat();

        if (chat != null) {
            // The success toast only confirms that the chat was stored. The list updates through
            // the ChatTable observables subscribed in inflate.
            chat.send(tip.getId(), new Result<Chat>() {
                @Override
                public void call(final Chat chat) {
                    //Simply show that the chat has been added to the DB, the listener will handle attaching the UI.
                    Toast.makeText(getContext(), "Chat Added", Toast.LENGTH_LONG).show();
                }
            }, new Result<Chat>() {
                @Override
                public void call(final Chat chat) {
                    //TODO: inform the user and alllow them to retry
                    Toast.makeText(getContext(), "Error adding chat", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * The view has been finished being inflated. It's safe to get a reference to all the child views
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        chatListView = (RecyclerView) findViewById(R.id.chat_message_historyList);
        bSendChat = (ImageView) findViewById(R.id.bSendChat);
        chatInputView = findViewById(R.id.lluserInput);

        //The ImageView always shows the disable color, so we fix with a ColorStateList.
        final ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.selector_chat_send_icon);
        // The drawable is wrapped and set back so the tint selector follows the button's enabled
        // state. Tinting the unwrapped drawable is not guaranteed to apply on every platform
        // level.
        final Drawable wrappedDrawable = DrawableCompat.wrap(bSendChat.getDrawable());
        DrawableCompat.setTintList(wrappedDrawable, colorStateList);
        bSendChat.setImageDrawable(wrappedDrawable);

        etInputChat = (EditText) findViewById(R.id.etInputChat);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        //TODO: is this necessary since the parent view is technically doing the swallowing?
        this.setClickable(true);
        // setupEditText runs after bSendChat, etInputChat and chatInputView are assigned, since it
        // uses all three.
        setupEditText();

        // we want the whole thing to act as a single unit with the EditText section
        // so we parent view needs to be able to capture a user click
        chatListView.setClickable(false);
        // don't show any scrolling graphics on the edges
        chatListView.setVerticalScrollBarEnabled(false);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        chatListView.setLayoutManager(layoutManager);

        // The cast requires the hosting Context to be an Activity; any other Context throws
        // ClassCastException here.
        retryRequestHandler = new RetryRequestHandler((Activity) getContext());

        chatAdapter = new ChatAdapter(getContext(), new ArrayList<Chat>());
        chatListView.setAdapter(chatAdapter);

        // when ever the layout has shrunk we want to make sure the list is
        // actually scrolled to the bottom and the progress bar is removed.
        chatListView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Only shrinking triggers this. For example, if the keyboard moves the bottom from
                // 1800 to 1100, the list scrolls back to the last message.
                if (bottom < oldBottom) {
                    scrollToBottomAndHideProgress();
                }
            }
        });
    }

    /**
     * This method unifies the actions of upddating the UI with the onsolte list, scrolling to the bottom
     * and hiding the progress bar.
     * @param chats the current list of messages for the conversation
     */
    public void populate(final List<Chat> chats) {
        // Replaces the adapter's list with the given one. The scroll that follows is posted, so it
        // sees the new item count.
        chatAdapter.setChats(chats);

        // hide the progress and scroll to the bottom of the list
        scrollToBottomAndHideProgress();
    }

    /**
     * Hide the spinner view and show the chat list view
     */
    public void hideProgress() {
        progressBar.setVisibility(GONE);
        chatListView.setVisibility(VISIBLE);
    }

    /**
     * Show the spinner view and hide the chat list view
     */
    public void showProgress() {
        //TODO: Should a progress spinner pop up on top of the existing exchange instead?
        // hide it to prevent the user from interacting with the underlying view
        chatListView.setVisibility(INVISIBLE);

        progressBar.setVisibility(VISIBLE);
    }

    /**
     * Sets the tip object which represents the actual conversation, and triggers a refresh
     * @param tip the tip the conversation is about
     */
    public void addTip(final Tip tip) {
        // Defaults to the non-admin endpoints and empty user name and email.
        addTip(tip, false, "", "");
    }

    /**
     * Sets the tip object which represents the actual conversation including the user name and email
     * under which the conversation is occurring, and trigger a refresh
     *
     * @param tip       the tip this is a conversation about
     * @param isAdmin   whether to call admin specific api's
     * @param userName  the user name under which the conversation and tip exist
     * @param userEmail the email the conversation is taking place under
     */
    public void addTip(final Tip tip, final boolean isAdmin, final String userName, final String userEmail) {
        this.tip = tip;
        this.isAdmin = isAdmin;

        // The adapter gets the tip even when it is null. Only the input visibility and the refresh
        // check for null.
        chatAdapter.setTip(tip, userName, userEmail);

        // Input is shown only when there is a conversation to post to and the subclass allows
        // input.
        if (tip != null && !isChatInputDisabled()) {
            chatInputView.setVisibility(VISIBLE);
        }

        refreshChats(isAdmin);
    }

    /**
     * Refreshes the view with the current conversation and triggers the ReyclereView update
     */
    public void refreshChats() {
        refreshChats(false);
    }

    /**
     * Refreshes the view with the current conversation and triggers the ReyclereView update
     *
     * @param isAdmin whether to call admin specific api's
     */
    public void refreshChats(final boolean isAdmin) {
        if (isAdmin) {
            refreshAdminChats();
        } else {
            refreshUserChats();
        }
    }

    private void refreshUserChats() {
        // With no tip set, no request is made and the list keeps its current content.
        if (this.tip != null) {
            retryRequestHandler.make(new ChatWebService(getContext()).getChats(this.tip.getId()),
                    new Action1<List<Chat>>() {
                        public void call(List<Chat> chats) {
                            populate(chats);
                        }
                    }, getContext().getString(R.string.activity_chat_fetch_error));
        }
    }

    private void refreshAdminChats() {
        if (this.tip != null) {
            retryRequestHandler.make(new ChatAdministratorWebService(getContext()).getChats(this.tip.getId()),
                    new Action1<List<Chat>>() {
                        public void call(List<Chat> chats) {
                            populate(chats);
                        }
                    }, getContext().getString(R.string.activity_chat_fetch_error));
        }
    }

    /**
     * This method will make sure the message list is scrolled all the way down and asks to remove the progress spinner.
     * The method pushes this onto the message queue so it's doesn't run right away. The reason is to give the list view
     * a change to load all it's UI childern so that when message are added is will actually scroll to the bottom.
     */
    private void scrollToBottomAndHideProgress() {
        // new Handler() binds to the calling thread's Looper, so callers must be on a Looper
        // thread. Posting lets the RecyclerView lay out newly added items before the scroll.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // With an empty adapter, the spinner stays visible. For example, with 5 items the
                // list scrolls to position 4 and the progress bar is hidden.
                if (chatAdapter != null && chatAdapter.getItemCount() > 0) {
                    chatListView.scrollToPosition(chatAdapter.getItemCount() - 1);

                    hideProgress();
                }
            }
        });
    }

    /**
     * Gets the Chat with the text from the EditText object.
     *
     * @return A Chat to be send up.
     */
    public Chat getChat() {
        Chat chat = null;

        // Blank-only input is rejected. A message that is accepted is sent with its surrounding
        // whitespace, passed through Chat.scrubMessage.
        if (etInputChat.getText().toString().trim().length() > 0) {
            final String chatMessage = etInputChat.getText().toString();
            // The field is cleared as soon as the text is taken, before the chat is built or sent.
            etInputChat.setText("");
            // Requires ZensaRixSDK to have a current user; its id and name become the sender.
            chat = new Chat.Builder(tip).setMessage(Chat.scrubMessage(chatMessage))
                    .setSender(ZensaRixSDK.getInstance().getUser().getId(), ZensaRixSDK.getInstance().getUser().getName())
                    .setDateCreated(new Date())
                    .build();
        } else {
            Toast.makeText(getContext(), "PLACEHOLDER: No chat to add", Toast.LENGTH_LONG).show();
        }

        return chat;
    }

    /**
     * EditText accessor
     *
     * @return etInputChat
     */
    public EditText getEditText() {
        return etInputChat;
    }

    @Override
    public boolean handlePush(final LsPush push, final Context context) {
        // make sure that the given push is for the current tip
        if (tip != null && push.getValueAsJson().optInt("eventid") == tip.getId()) {
            // Uses this view's Context rather than the one passed in. The insert fires ChatTable's
            // insert observable, which scrolls the list.
            final Chat chat = Chat.createChatFromNotification(getContext(), push.getValueAsJson().toString());
            ChatTable.init(getContext()).insert(chat, UploadStatus.SUCCEEDED);

            // Returning true claims the push. Pushes for other tips, or arriving before a tip is
            // set, return false and stay available to other handlers.
            return true;
        }

        return false;
    }

    @Override
    public PushPriority getPriority() {
        return PushPriority.BASE;
    }

    @Override
    public boolean shouldHandlePreviouslyHandledPush() {
        // Receives LS7_CHAT pushes even after another handler has handled them.
        return true;
    }

    /**
     * Enable or disable the chat input view
     *
     * @return A boolean that indicates if the chat is disabled.
     */
    protected boolean isChatInputDisabled() {
        // Override to return true to hide the input area and skip wiring the text watcher.
        return false;
    }
}
