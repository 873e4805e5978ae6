package com.dorralio.nxtenterprise.utils.webutils

import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.securestorage.toStringUtf8
import retrofit2.Response

fun <T> Response<T>.toCoreResponse(): CoreResponse<T> {
    return if(isSuccessful) {
        // A success without a body (204 No Content) carries null data.
        @Suppress("UNCHECKED_CAST")
        CoreResponse.Success(body() as T)
    } else {
        // The error body is decoded as UTF-8, or "" if absent. The HTTP code is kept.
        CoreResponse.Error(errorBody()?.bytes()?.toStringUtf8() ?: "", code())
    }
}
