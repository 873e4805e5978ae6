package com.dorralio.livesafesdk.chat;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.common.UploadStatus;
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;
import com.zensarix.retrofit.rxoperator.RetryWithDelay;
import com.dorralio.livesafesdk.tip.Tip;
import com.dorralio.livesafesdk.utils.Validate;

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
 * Wraps the Retrofit chat endpoints. Each call reads the organization from ZensaRixSDK at the
 * moment it is made.
 */
public class ChatAdministratorWebService {

    private ChatAdministratorService webService;

    public ChatAdministratorWebService(Context context) {
        ZensaRixRestAdapter adapter = new ZensaRixRestAdapter();
        webService = adapter.build(context).create(ChatAdministratorService.class);
    }

    /**
     * Makes an HTTP GET to retrieve all chats for a given tip id. The received chats are sorted
     * by creation date, marked as SUCCEEDED and stored in a {@link com.dorralio.livesafesdk.chat.ChatTable};
     * each chat's id is then set to the row id it was stored under.
     *
     * @param tipId - the tip id to supply to the server
     * @return - the observable list of saved {@link com.dorralio.livesafesdk.chat.Chat}.
     */
    public Observable<List<Chat>> getChats(long tipId) {
        // Rejects zero and negative ids before any request is sent.
        Validate.bool(tipId > 0, "invalid tipId: " + tipId);

        // The organizations path segment gets the cartel's id here, while getTip passes
        // getOrganizationId(). subscribeOn puts the request on the io scheduler. Because observeOn
        // comes first, the sorting and table inserts below run on the main thread.
        return webService.getChats(ZensaRixSDK.getInstance().getOrganization().getCartel().getId(), tipId)
                .retryWhen(new RetryWithDelay())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .concatMap(new Func1<ChatRsp, Observable<Chat>>() {
                    @Override
                    public Observable<Chat> call(ChatRsp chatRsp) {
                        return Observable.from(chatRsp.chatList);
                    }
                })
                .toSortedList(new Func2<Chat, Chat, Integer>() {
                    @Override
                    public Integer call(Chat chat, Chat chat2) {
                        return Long.compare(chat.getDateCreated().getTime(), chat2.getDateCreated().getTime());
                    }
                })
                .flatMap(new Func1<List<Chat>, Observable<Chat>>() {
                    @Override
                    public Observable<Chat> call(List<Chat> chats) {
                        return Observable.from(chats);
                    }
                })
                .doOnNext(new Action1<Chat>() {
                    @Override
                    public void call(Chat chat) {
                        chat.setUploadStatus(UploadStatus.SUCCEEDED);
                    }
                }).doOnNext(new Action1<Chat>() {
                    @Override
                    public void call(Chat chat) {
                        //updates the chat table and updates the upload status to success
                        final long rowId = ChatTable.getInstance().insert(chat, UploadStatus.SUCCEEDED);
                        // Inserting in ascending date order makes the autoincremented row ids
                        // follow creation order. A failed insert returns -1, which then becomes
                        // the chat's id.
                        chat.setId((int) rowId);
                    }
                }).toList();
    }


    /**
     * Makes an HTTP POST to the ChatService to perform the addition of a single chat.
     *
     * @param tipId - the tip id to supply to the server
     * @param chat  - the Chat to use as the request body.
     * @return - the Chat that was just saved.
     */
    public Observable<Chat> addChat(long tipId, Chat chat) {
        Validate.bool(tipId > 0, "invalid tipId: " + tipId);
        Validate.notNull(chat, "chat");

        // Only the server response is returned; nothing is written to ChatTable here.
        return webService.addChat(ZensaRixSDK.getInstance().getOrganization().getCartel().getId(), tipId, chat)
                .retryWhen(new RetryWithDelay())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Fetches the tip behind a chat thread, with the same positive-id rule and threading as the
     * other calls.
     */
    public Observable<Tip> getTip(long tipId) {
        Validate.bool(tipId > 0, "invalid tipId: " + tipId);

        return webService
                .getTip(ZensaRixSDK.getInstance().getOrganizationId(), tipId)
                .retryWhen(new RetryWithDelay())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public interface ChatAdministratorService {

        @GET("organizations/{organizationsId}/events/{eventId}/messages")
        Observable<ChatRsp> getChats(@Path("organizationsId") long organizationId, @Path("eventId") long tipId);

        /**
         * Same path as getChats, but this one expects a bare list rather than the messages
         * wrapper; fromDate is in epoch milliseconds.
         */
        @GET("organizations/{organizationsId}/events/{eventId}/messages")
        Observable<List<Chat>> getChatsAfter(@Path("organizationsId") long organizationId, @Path("eventId") long tipId, @Query("fromDate") long fromDateEpochMilli);

        @GET("organizations/{organizationsId}/events/{eventId}/messages/{chatId}")
        Observable<Chat> getSingleChat(@Path("organizationsId") long organizationId, @Path("eventId") long tipId, @Path("chatId") long chatId);

        @POST("organizations/{organizationsId}/events/{eventId}/messages")
        Observable<Chat> addChat(@Path("organizationsId") long organizationId, @Path("eventId") long tipId, @Body Chat chat);


        @GET("organizations/{organizationsId}/events/{eventId}")
        Observable<Tip> getTip(@Path("organizationsId") long organizationId, @Path("eventId") long tipId);
    }

    //wrapper class that represents how the chat list is returned with this call
    class ChatRsp {
        /**
         * Maps the server's messages key onto chatList.
         */
        @SerializedName("messages")
        private List<Chat> chatList;
    }
}
