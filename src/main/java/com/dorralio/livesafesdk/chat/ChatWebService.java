package com.dorralio.livesafesdk.chat;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.common.UploadStatus;
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;
import com.zensarix.retrofit.rxoperator.RetryWithDelay;
import com.dorralio.livesafesdk.tip.Tip;
import com.dorralio.livesafesdk.utils.Validate;

import java.util.Date;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * This class is responsible for making web service calls
 * related to a Chat.
 */
final class ChatWebService {
    private ChatService webService;

    /**
     * Basic constructor. Sets up the web service to make the calls
     * @param context - The activity context
     */
    public ChatWebService(final Context context) {
        // A new REST client is built for every ChatWebService instance; ChatView creates one per
        // refresh.
        webService = new ZensaRixRestAdapter().build(context).create(ChatService.class);
    }

    /**
     * Retrieves chats that occurred after a given date
     *
     * This call will fetch unread chats from the web service, but will NOT store any changes
     * to local storage.
     *
     * @param date - The date whose filter to use
     * @param tipId - The tip id to get the chats of
     * @return - An Observable that contains the response of the call
     */
    Observable<List<Chat>> getChatsAfter(final Date date, final int tipId) {
        // The date must be non-null. It is sent as fromDate in epoch milliseconds.
        Validate.notNull(date, "date");
        Validate.bool(tipId > 0, "invalid tipId: " + tipId);

        // This uses the same path as getChats. Here the response is declared as a bare list rather
        // than the messages wrapper, and nothing is written to ChatTable.
        return webService.getChatsAfter(ZensaRixSDK.getInstance().getUser().getId(), tipId, date.getTime())
                .retryWhen(new RetryWithDelay())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Gets all the chats for the given Event ID and updates level storage to match
     *
     * @param tipId The tip id to get the chats of
     * @return An Observable that returns a List containing the fetched Chat objects
     */
    public Observable<List<Chat>> getChats(final long tipId) {
        // Ids of 0 or below fail validation before any request is made. Every call here also
        // requires ZensaRixSDK to have a current user.
        Validate.bool(tipId > 0, "invalid tipId: " + tipId);

        // The request runs on the io scheduler. Everything after observeOn, including the sort and
        // the ChatTable inserts, runs on the main thread.
        return webService.getChats(ZensaRixSDK.getInstance().getUser().getId(), tipId)
                .retryWhen(new RetryWithDelay())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .concatMap(new Func1<ChatRsp, Observable<Chat>>() {
                    @Override
                    public Observable<Chat> call(final ChatRsp chatRsp) {
                        // Splits the wrapper into single chats so they can be sorted.
                        return Observable.from(chatRsp.chatList);
                    }
                })
                .toSortedList(new Func2<Chat, Chat, Integer>() {
                    @Override
                    public Integer call(final Chat chat, final Chat chat2) {
                        return Long.compare(chat.getDateCreated().getTime(), chat2.getDateCreated().getTime());
                    }
                })
                .flatMap(new Func1<List<Chat>, Observable<Chat>>() {
                    @Override
                    public Observable<Chat> call(final List<Chat> chats) {
                        return Observable.from(chats);
                    }
                })
                .doOnNext(new Action1<Chat>() {
                    @Override
                    public void call(final Chat chat) {
                        chat.setUploadStatus(UploadStatus.SUCCEEDED);
                    }
                })
                .doOnNext(new Action1<Chat>() {
                    @Override
                    public void call(final Chat chat) {
                        // Each fetched chat is inserted locally, and the long returned by insert
                        // is narrowed to int for the chat id.
                        chat.setId((int) ChatTable.getInstance().insert(chat, UploadStatus.SUCCEEDED));
                    }
                })
                .toList();
    }

    /**
     * Gets a single chat object with the give chat id and tip (event) id.
     * This does not update the local storage, just simple fetches a single object.
     *
     * @param tipId  - The Tip(Event) Id that relates to the chat message
     * @param chatId - The id of the chat object
     * @return An Observable that returns a Chat object
     */
    public Observable<Chat> getSingleChat(final int tipId, final int chatId) {
        // Both ids must be positive. Nothing is written to local storage.
        Validate.bool(tipId > 0, "invalid tipId: " + tipId);
        Validate.bool(chatId > 0, "invalid chatId: " + chatId);

        return webService.getSingleChat(ZensaRixSDK.getInstance().getUser().getId(), tipId, chatId)
                .retryWhen(new RetryWithDelay())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Sends a chat object to the web service.
     *
     * @param tipId - The Tip(Event) id the chat belongs to
     * @param chat  - a Chat object
     * @return An observable that will return the resulting Chat object
     */
    public Observable<Chat> addChat(final long tipId, final Chat chat) {
        // The tip id must be positive and the chat non-null. Failed requests are resubscribed
        // according to RetryWithDelay before the error reaches the subscriber.
        Validate.bool(tipId > 0, "invalid tipId: " + tipId);
        Validate.notNull(chat, "chat");

        return webService.addChat(ZensaRixSDK.getInstance().getUser().getId(), tipId, chat)
                .retryWhen(new RetryWithDelay())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Gets the tip that matches the given Id
     *
     * @param tipId - The Id of the Tip(Event) to get the info for
     * @return An Observable that can return a Tip
     */
    public Observable<Tip> getTip(final long tipId) {
        Validate.bool(tipId > 0, "invalid tipId: " + tipId);

        return webService.getTip(ZensaRixSDK.getInstance().getUser().getId(), tipId)
                .retryWhen(new RetryWithDelay())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * The object that represents a the response from the chat endpoint.
     */
    class ChatRsp {
        /**
         * Gson fills this field from the "messages" key of the getChats response. If the key is
         * absent, the field stays null.
         */
        @SerializedName("messages")
        private List<Chat> chatList;
    }

    /**
     * The network API for performing the chat calls
     */
    public interface ChatService {
        /**
         * Sends a chat message for an event.
         * NOTE: Make sure the supplied Chat object is properly serialized.
         *
         * @param userId The user sending the message
         * @param eventId The event to send a message for
         * @param chat The chat message to send
         * @return An Observable that will return the Chat message thar was sent to the server
         */
        @POST("users/{userId}/events/{eventId}/messages")
        Observable<Chat> addChat(@Path("userId") long userId, @Path("eventId") long eventId, @Body Chat chat);

        /**
         * Gets messages for a given user for either a tip or event. This does not take into account
         * the currently logged in user, so we must get it insinde the method
         *
         * @param userId The user to use
         * @param eventId The event to get the message for
         * @return An observable that will return a full list of mesages that exist for the
         *          given tip/event
         */
         @GET("users/{userId}/events/{eventId}/messages")
        Observable<ChatRsp> getChats(@Path("userId") long userId, @Path("eventId") long eventId);

        /**
         * Gets messages for a given user for either a tip or event. This does not take into account
         * the currently loged in user, so we must get it inside the method
         *
         * @param userId The user to get a message for
         * @param eventId The tip(event) to get mesages for
         * @param fromDate The date to fitler messages from
         * @return An observable that will return all the messages that exist for the given
         *          tip after the given date
         */
        @GET("users/{userId}/events/{eventId}/messages")
        Observable<List<Chat>> getChatsAfter(@Path("userId") long userId, @Path("eventId") long eventId, @Query("fromDate") long fromDate);

        /**
         * Get merely a current message without performing any update to the local db
         *
         * @param userId The user id to use to fetch the messages for
         * @param eventId The tip to get messages for
         * @param chatId The id of the instance to fetch from the web service
         * @return An observable that contains the message retrieved from the server
         */
        @GET("users/{userId}/events/{eventId}/messages/{chatId}")
        Observable<Chat> getSingleChat(@Path("userId") long userId, @Path("eventId") long eventId, @Path("chatId") long chatId);

        /**
         * Gets the tip that matches the given Id
         *
         * @param userId  - The UserId to get the Tip(Event) for
         * @param eventId - The Id of the Tip(Event) to get the info for
         * @return An Observable that can return a Tip
         */
        @GET("users/{userId}/events/{eventId}")
        Observable<Tip> getTip(@Path("userId") long userId, @Path("eventId") long eventId);
    }
}
