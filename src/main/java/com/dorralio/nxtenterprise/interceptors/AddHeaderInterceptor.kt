package com.dorralio.nxtenterprise.interceptors

import com.dorralio.nxtenterprise.CoreResponse
import java.net.UnknownHostException
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import timber.log.Timber

abstract class AddHeaderInterceptor(private val headerName: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            // runBlocking holds the OkHttp thread until the suspend lookup returns; an Error
            // result sends the request without the header.
            val headerValue = runBlocking { getHeaderValue() }
            when (headerValue) {
                is CoreResponse.Success -> addHeaderAndProceed(chain, headerValue.data)
                is CoreResponse.Error -> {
                    Timber.e(headerValue.message)
                    chain.proceed(chain.request())
                }
            }
        } catch (err: IllegalArgumentException) {
            // A header value that cannot be used (e.g. bad stored data) is left to the subclass to recover from
            recoverFromBadData(chain)
        }
    }

    private fun addHeaderAndProceed(chain: Interceptor.Chain, value: String): Response {
        val request = chain.request()
        val builder: Request.Builder = request.newBuilder()
        // A header of the same name already on the request is kept; the value is only added when
        // absent.
        if (request.headers[headerName] == null) {
            builder.addHeader(headerName, value)
        }
        val newRequest = builder.build()
        // Handle when chain.proceed() throws an exception due to the network request failing
        return try {
            // Any failure, including no network, becomes a synthetic 999 response instead of a
            // thrown exception, so callers must check the code.
            chain.proceed(newRequest)
        } catch (e: Exception) {
            var message = e.localizedMessage ?: e.toString()
            if (e is UnknownHostException) {
                message = "Network connection not found"
            }
            // Construct a response with some int code (999 as an example) and a String message
            Response.Builder()
                .request(newRequest)
                .protocol(Protocol.HTTP_1_1)
                .code(999)
                .message(message)
                .body(ResponseBody.create(null, e.toString()))
                .build()
        }
    }

    abstract suspend fun getHeaderValue(): CoreResponse<String>
    abstract fun recoverFromBadData(chain: Interceptor.Chain): Response
}
