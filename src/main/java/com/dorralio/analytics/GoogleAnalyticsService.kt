package com.dorralio.analytics

import okhttp3.ResponseBody
import retrofit2.http.POST
import retrofit2.http.QueryMap
import rx.Observable

/**
 * Google Analytics Measurement Protocol: each hit's parameters go in the query of a POST to
 * https://www.google-analytics.com/collect.
 */
interface GoogleAnalyticsService {
    @POST("collect")
    fun sendAnalytics(@QueryMap params: Map<String, String>): Observable<ResponseBody>
}
