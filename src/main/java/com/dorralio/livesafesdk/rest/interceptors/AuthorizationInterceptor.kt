/*
 * Adds vendor and user credential headers to every outgoing OkHttp request, then forwards it down
 * the chain. The vendor header is always sent, built by toBase64 from the SDK auth; the user token
 * and organization headers are sent only while the SDK holds a current user. Any exception thrown
 * while proceeding is turned into a returned response rather than rethrown.
 */
package com.dorralio.livesafesdk.rest.interceptors

import android.util.Base64

import com.dorralio.livesafesdk.auth.ZensaRixAuth
import com.dorralio.livesafesdk.base.ZensaRixSDK

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.UnknownHostException
import java.nio.charset.Charset

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class AuthorizationInterceptor : Interceptor {
    companion object {
        @Throws(UnsupportedEncodingException::class)
        fun toBase64(auth: ZensaRixAuth): String {
            val user = auth.key
            val pass = auth.token
            // Key and token are joined with a colon, so key "a" and token "b" give "a:b", then
            // encoded as UTF-8 bytes.
            val authHeader = String.format("%s:%s", user, pass).toByteArray(Charset.forName("UTF-8"))
            // NO_WRAP keeps the Base64 text on one line, since a line break inside a header value
            // would make it invalid.
            return Base64.encodeToString(authHeader, Base64.NO_WRAP)
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val sdkAuth = ZensaRixSDK.getInstance().getSdkAuth()

        // The !! throws before any request is sent if the SDK has no auth set.
        val builder = originalRequest
                .newBuilder()
                .header("LVSF-Vendor", toBase64(sdkAuth!!))
                .method(originalRequest.method, originalRequest.body)

        // The same token goes into both Authorization (with a Bearer prefix) and X-Auth-Token.
        if (ZensaRixSDK.getInstance().getUser() != null) {
            builder.header("Authorization", "Bearer " + ZensaRixSDK.getInstance().getUser().authToken)
            builder.header("X-Auth-Token", ZensaRixSDK.getInstance().getUser().authToken)
            builder.header("LS7-OrgId", ZensaRixSDK.getInstance().organizationId.toString())
        }

        val request = builder.build()

        // Every exception type is caught, not only IOException, so callers get a failed response
        // instead of an error.
        return try {
            chain.proceed(request)
        } catch (e: Exception) {
            // An unknown host gets a fixed message; otherwise the localized message is used,
            // falling back to e.toString() when it is null.
            val message = if (e is UnknownHostException) {
                "Network connection not found"
            } else {
                e.localizedMessage
            }

            // Network failures are reported as a synthetic response with code 999
            Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(999)
                    .message(message ?: e.toString())
                    .body(ResponseBody.create(null, e.toString()))
                    .build()

        }
    }
}
