package com.dorralio.nxtenterprise

import com.airbnb.mvrx.Fail
import timber.log.Timber

/**
 * Holds either data or an error. The map and flatMap helpers skip their lambda on Error and carry
 * message and code over to the new type.
 */
sealed class CoreResponse<T> {
    class Success<T>(val data: T) : CoreResponse<T>() {
        /**
         * Compares data only. Null data hashes to 0.
         */
        override fun equals(other: Any?): Boolean {
            return other is Success<*> && data == other.data
        }

        override fun hashCode(): Int {
            return data?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "CoreResponse.Success: $data"
        }
    }

    class Error<T>(val message: String, val code: Int = -1, val throwable: Throwable? = null) :
        CoreResponse<T>() {

        /**
         * An IllegalStateException with message "x" gives "java.lang.IllegalStateException: x". A
         * null message prints as "null".
         */
        constructor(t: Throwable) : this(
            "${t.javaClass.name}: ${t.message}",
            code = -1,
            throwable = t
        )

        /**
         * Throwable is ignored, and hashCode uses only message, which stays consistent with this.
         */
        override fun equals(other: Any?): Boolean {
            return other is Error<*> && message == other.message && code == other.code
        }

        override fun hashCode(): Int {
            return message.hashCode()
        }

        override fun toString(): String {
            // Error("timeout", 408) prints "Error: timeout, code: 408". With the default code -1
            // it prints "Error: timeout".
            return "Error: $message${if (code != -1) ", code: $code" else ""}"
        }

        /**
         * safely casts an error to a new generic type. easier than writing a `when` block!
         */
        fun <U> cast(): Error<U> {
            // Only message and code are copied, so the result has no throwable and toMvrxFail on
            // it builds a RuntimeException.
            return Error(message, code)
        }

        /**
         * Converts this response to an MvRx [Fail] response.
         */
        fun toMvrxFail(): Fail<T> {
            // Without a throwable, the Fail wraps a RuntimeException carrying message.
            return Fail(throwable ?: RuntimeException(message))
        }
    }

    /**
     * Maps a successful response and passes the mapped object up. Does nothing if this is an
     * [CoreResponse.Error].
     */
    fun <S> map(f: (T) -> S): CoreResponse<S> {
        return when (this) {
            is Error -> this.cast()
            is Success -> Success(f(this.data))
        }
    }

    /**
     * Same as [map] but with suspendable lambda. Only use if performing a suspending
     * action. For normal actions, use [map] as it does not run in a coroutine.
     */
    suspend fun <S> mapSuspending(f: suspend (T) -> S): CoreResponse<S> {
        return when (this) {
            is Error -> this.cast()
            is Success -> Success(f(this.data))
        }
    }

    /**
     * Maps this object like [map] and returns the proper default response (a [CoreResponse.Error])
     * if an exception is thrown.
     */
    fun <S> mapCatching(f: (T) -> S): CoreResponse<S> {
        // An Exception from f becomes an Error holding only its message, or "" when null, with
        // code -1. Throwables that are not Exceptions still propagate.
        return flatMap {
            try {
                Success(f(it))
            } catch (e: Exception) {
                // todo: may want to create an exception wrap function here.
                Error(e.message ?: "")
            }
        }
    }

    /**
     * Same as [mapCatching] but with suspendable lambda. Returns the proper default response
     * (a [CoreResponse.Error]) if an exception is thrown.
     */
    suspend fun <S> mapCatchingSuspending(f: suspend (T) -> S): CoreResponse<S> {
        return flatMapSuspending {
            try {
                Success(f(it))
            } catch (e: Exception) {
                // todo: may want to create an exception wrap function here.
                Error(e.message ?: "")
            }
        }
    }

    fun <S> flatMap(f: (T) -> CoreResponse<S>): CoreResponse<S> {
        return when (this) {
            is Error -> this.cast()
            is Success -> f(this.data)
        }
    }

    suspend fun <S> flatMapSuspending(f: suspend (T) -> CoreResponse<S>): CoreResponse<S> {
        return when (this) {
            is Error -> this.cast()
            is Success -> f(this.data)
        }
    }

    /**
     * if this response was successful at some level, the data will be returned. Otherwise, we'll
     * return null.
     */
    fun toNullable(): T? {
        return when (this) {
            is Error -> null
            is Success -> this.data
        }
    }

    /**
     * Calls the [block] if this response was successful. If there was an error and
     * [logError] is set to `true`, the error will be logged to Timber. Use [logTag] to specify
     * the Timber log tag, if any.
     */
    fun doIfSuccessful(logError: Boolean = true, logTag: String? = null, block: (T) -> Unit) {
        // On Error, block is never called, and logging happens only when logError is true.
        when (this) {
            is Success -> block(this.data)
            is Error -> {
                if (logError) {
                    // Uses logTag when given, otherwise Timber's default tag.
                    logTag?.let { Timber.tag(logTag).e(this.toString()) }
                        ?: Timber.e(this.toString())
                }
            }
        }
    }

    /**
     * Same as [doIfSuccessful] but with suspendable lambda. Only use if performing a suspending
     * action. For normal actions, use [doIfSuccessful] as it does not run in a coroutine.
     */
    suspend fun doIfSuccessfulSuspending(
        logError: Boolean = true,
        logTag: String? = null,
        block: suspend (T) -> Unit
    ) {
        when (this) {
            is Success -> block(this.data)
            is Error -> {
                if (logError) {
                    logTag?.let { Timber.tag(logTag).e(this.toString()) }
                        ?: Timber.e(this.toString())
                }
            }
        }
    }
}
