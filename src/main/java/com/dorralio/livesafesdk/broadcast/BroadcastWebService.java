/*
 * Retrofit client for the two broadcast endpoints. Each public method subscribes on the io
 * scheduler and delivers on the Android main thread, so callers only need to subscribe and can
 * touch views in their callbacks.
 */
package com.dorralio.livesafesdk.broadcast;

import android.content.Context;

import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

final class BroadcastWebService {

	private final BroadcastService broadcastService;

	BroadcastWebService(Context context) {
		// Each instance builds its own REST adapter from the context and creates the service proxy
		// from the interface below.
		broadcastService = new ZensaRixRestAdapter().build(context).create(BroadcastService.class);
	}

	Observable<Broadcast> getBroadcast(long userId, long broadcastId) {
		return broadcastService.getBroadcast(userId, broadcastId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	Observable<Broadcast> postCheckInResponse(long userId, long broadcastId, CheckInResponse checkInResponse) {
		// Sends the response as the JSON request body with POST to the checkin path and emits the
		// Broadcast the server returns.
		return broadcastService.putCheckInResponse(userId, broadcastId, checkInResponse)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	private interface BroadcastService {

		/**
		 * userId and eventId are substituted into the path, for example
		 * users/7/events/99/broadcast.
		 */
		@GET("users/{userId}/events/{eventId}/broadcast")
		Observable<Broadcast> getBroadcast(@Path("userId") long userId, @Path("eventId") long broadcastId);

		@POST("users/{userId}/events/{eventId}/broadcast/checkin")
		Observable<Broadcast> putCheckInResponse(@Path("userId") long userId, @Path("eventId") long broadcastId, @Body CheckInResponse checkInResponse);
	}

}
