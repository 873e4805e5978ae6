/*
 * Builds one Moshi instance that has adapters for OS types, UUID, Uri, media types, CharSequence
 * and RFC 3339 dates. It also offers reified encode and decode helpers built on that instance. The
 * builder from getBuilder is finished only on the first access to moshi and is then cached, so
 * getBuilder runs at most once per instance.
 */
package com.dorralio.nxtenterprise

import android.net.Uri
import com.zensarix.reactive.and
import com.dorralio.nxtenterprise.media.LsMedia
import com.dorralio.nxtenterprise.utils.webutils.OsTypeMoshiAdapter
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Reusable
import java.lang.reflect.Type
import java.util.Date
import java.util.UUID
import javax.inject.Inject

/**
 * Provides a [Moshi] instance with the app's custom adapters.
 * Subclasses can override [getBuilder] to register further adapters.
 */
@Reusable
open class LsMoshiAdapter @Inject constructor() {
    private val customAdapters: List<Any> by lazy {
        listOf(
            OsTypeMoshiAdapter(),
            UUIDMoshiAdapter(),
            UriMoshiAdapter(),
            LsMedia.MediaType.MoshiAdapter(),
            CharSequenceMoshiAdapter()
        )
    }
    /**
     * Date is bound to Rfc3339DateJsonAdapter by explicit type, so dates are read and written as
     * RFC 3339 timestamp strings.
     */
    private val customAdapterPairs: List<Pair<Type, JsonAdapter<*>>> by lazy {
        listOf(
            Date::class.java and Rfc3339DateJsonAdapter()
        )
    }
    open fun getBuilder(): Moshi.Builder = Moshi.Builder().apply {
        customAdapters.forEach { add(it) }
        customAdapterPairs.forEach { (type, adapter) -> add(type, adapter) }
    }

    /**
     * KotlinJsonAdapterFactory is added after every custom adapter because Moshi consults adapters
     * in registration order. The reflective factory therefore handles only the types that no
     * custom adapter claims.
     */
    val moshi: Moshi by lazy {
        getBuilder()
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    inline fun <reified T> encode(value: T): String = moshi.adapter(T::class.java).toJson(value)

    /**
     * Any exception while building the adapter or parsing yields null, such as malformed JSON or a
     * missing required property. Callers therefore cannot tell a failure from a JSON null literal.
     */
    inline fun <reified T> decode(json: String): T? =
        try {
            moshi.adapter(T::class.java).fromJson(json)
        }
        catch (e: Exception) {
            null
        }

    class UUIDMoshiAdapter {
        @ToJson
        fun toJson(uuid: UUID): String = uuid.toString()

        @FromJson
        fun fromJson(s: String): UUID =
            try {UUID.fromString(s)}
            catch (e: IllegalArgumentException) {
                // The IllegalArgumentException from UUID.fromString is rethrown as Moshi's
                // data-error type.
                throw JsonDataException("Failed to read UUID from string")
            }
    }

    class UriMoshiAdapter {
        @ToJson
        fun toJson(uri: Uri): String = uri.toString()

        @FromJson
        fun fromJson(s: String): Uri = s.let(Uri::parse)
    }

    class CharSequenceMoshiAdapter {
        @ToJson
        fun toJson(charSequence: CharSequence): String = charSequence.toString()

        @FromJson
        fun fromJson(s: String): CharSequence = s
    }
}
