package com.dorralio.nxtenterprise.utils.webutils

import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.securestorage.toStringUtf8
import retrofit2.Response

fun <T> Response<T>.toCoreResponse(): CoreResponse<T> {
    return if(isSuccessful) {
        // This requires a successful response to carry a body. A null body throws.
        CoreResponse.Success(body()!!)
    } else {
        // The error body is decoded as UTF-8, or "" if absent. The HTTP code is kept.
        CoreResponse.Error(errorBody()?.bytes()?.toStringUtf8() ?: "", code())
    }
}
