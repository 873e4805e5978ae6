package com.zensarix.reactive

/**
 * Represents the success or failure of an action, with methods to easily map one result into
 * another
 */
sealed class Response<T> {
    /**
     * Represents a successful result
     */
    class Success<T>(val data: T) : Response<T>()

    /**
     * Represents a failure
     */
    class Failure<T>(val error: Error) : Response<T>()

    /**
     * Map one successful response into another.
     *
     * If this response is a failure, just return it as a failure of <S>
     *
     * @param f The mapping that needs to happen
     */
    fun <S> flatMap(f: (T) -> Response<S>): Response<S> {
        /**
         * Failure is rebuilt with the same error so its type becomes S. f is never called for a
         * failure.
         */
        return when (this) {
            is Success -> f(data)
            is Failure -> Failure(error)
        }
    }
}
