/*
 * Wraps three Retrofit GET calls on the event chat endpoint and turns their responses into SDK
 * Chat objects. getChats sorts an event's chats oldest first and records each one in ChatTable as
 * uploaded. getSingleChat returns the first event of a fetch filtered by chat id. addChat posts a
 * message and rebuilds the returned event with the sent text and the user's first name.
 */
package com.zensarix.safewalk.chat;

import android.content.Context;

import com.zensarix.retrofit.restadapter.ZensaRixRestAdapter;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.chat.Chat;
import com.dorralio.livesafesdk.chat.ChatTable;
import com.dorralio.livesafesdk.common.UploadStatus;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Web service for SW chats.
 */
public class SafeWalkChatWebService {

    /**
     * The action query value in each path selects get or post, while userid, eventid, and either
     * eventchatid or chat are added as query parameters.
     */
    interface WebService {
        @GET("event/chat/?action=get")
        Observable<ChatRsp> getChats(@Query("userid") Long userId,
                                     @Query("eventid") Long eventId);

        @GET("event/chat/?action=get")
        Observable<ChatRsp> getSingleChat(@Query("userid") Long userId,
                                          @Query("eventid") Long eventId,
                                          @Query("eventchatid") Long eventChatId);

        @GET("event/chat/?action=post")
        Observable<SingleChatRsp> addChat(@Query("userid") Long userId,
                                          @Query("eventid") Long eventId, @Query("chat") String chatMsg);
    }

    private WebService webService;

    public SafeWalkChatWebService(Context context) {
        ZensaRixRestAdapter zensaRixRestAdapter = new ZensaRixRestAdapter(false);
        // Built once per instance; every call on this object shares this client.
        webService = zensaRixRestAdapter.build().create(WebService.class);
    }

    public Observable<List<Chat>> getChats(Long userId, Long eventId) {
        if (webService == null) {
            throw new IllegalStateException("Chat WebService is null!");
        } else {
            // subscribeOn moves only the request onto io, and every operator after observeOn runs
            // on the main thread, the sorting and the ChatTable inserts included. After the
            // insert, each chat's id, first taken from eventchatid, is replaced by the row id that
            // insert returns, cast to int.
            return webService.getChats(userId, eventId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .map(chatRsp -> chatRsp.chats)
                    .flatMap(Observable::from)
                    .map(ChatEvent::toChat)
                    .toSortedList((chat, chat1) -> Long.compare(chat.getDateCreated().getTime(), chat1.getDateCreated().getTime()))
                    .flatMap(Observable::from)
                    .doOnNext(chat -> chat.setUploadStatus(UploadStatus.SUCCEEDED))
                    .doOnNext(chat -> chat.setId((int) ChatTable.getInstance().insert(chat, UploadStatus.SUCCEEDED)))
                    .toList();
        }
    }

    public Observable<Chat> getSingleChat(Long userId, Long eventId, Long eventChatId) {
        if (webService == null) {
            throw new IllegalStateException("Chat WebService is null!");
        } else {
            // Only the first event of the payload is used; an empty payload makes the stream end
            // with an error from get(0).
            return webService.getSingleChat(userId, eventId, eventChatId)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .map(chatRsp -> chatRsp.chats.get(0))
                    .map(ChatEvent::toChat);
        }
    }

    public Observable<Chat> addChat(Long userId, Long eventId, String message) {
        if (webService == null) {
            throw new IllegalStateException("Chat WebService is null!");
        } else {
            // Before conversion, the returned event's text and username are overwritten with the
            // message that was sent and the signed-in user's first name.
            return webService.addChat(userId, eventId, message)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .map(chatRsp -> chatRsp.chat)
                    .doOnNext(chat -> chat.setChat(message))
                    .doOnNext(chat -> chat.setUsername(ZensaRixSDK.getInstance().getUser().getFirstName()))
                    .map(ChatEvent::toChat);
        }
    }
}
