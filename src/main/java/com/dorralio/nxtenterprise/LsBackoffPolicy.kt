package com.dorralio.nxtenterprise

/**
 * Holds the remaining backoff delays. [next] drops the first delay and returns null once no
 * delays are left.
 */
class LsBackoffPolicy(val delays: List<Long>) {
    /**
     * Drops the first delay. A one-delay policy yields one empty policy, and only that empty
     * policy returns null.
     */
    fun next(): LsBackoffPolicy? = if (this.delays.isNotEmpty()) {
        LsBackoffPolicy(this.delays.drop(1))
    }
    else {
        null
    }

    companion object {
        /**
         * A zero delay followed by seven delays doubling from 1000.
         */
        val standard: LsBackoffPolicy = exponentialWithZero(1000, 2, 8)

        /**
         * A zero delay followed by the first [numberOfRetries] - 1 delays of [exponential].
         */
        fun exponentialWithZero(
            initialDelay: Long,
            factor: Int,
            numberOfRetries: Int
        ): LsBackoffPolicy {
            // numberOfRetries of 1 passes 0 to exponential, whose check then throws.
            return LsBackoffPolicy(
                listOf(0L) + exponential(
                    initialDelay,
                    factor,
                    numberOfRetries - 1
                ).delays
            )
        }

        /**
         * Create a backoff schedule which starts at [initialDelay] and grows [factor] times per
         * iteration, taking [numberOfRetries] delays. [numberOfRetries] must be positive.
         */
        fun exponential(
            initialDelay: Long,
            factor: Int,
            numberOfRetries: Int
        ): LsBackoffPolicy {
            // The check runs before any delay is taken, so a zero or negative count throws
            // IllegalArgumentException. Each step multiplies a Long by factor with no overflow
            // check.
            return LsBackoffPolicy(
                generateSequence(initialDelay, { it * factor })
                    .also { require(numberOfRetries > 0) { "Number of retries for exponential backoff must be positive" } }
                    .take(numberOfRetries)
                    .toList()
            )
        }

        /**
         * This backoff has a single delay of 0. It is suitable for tests.
         */
        val test: LsBackoffPolicy = LsBackoffPolicy(listOf(0L))

        /**
         * This backoff policy has no delays, so nothing is retried.
         */
        val noRetry: LsBackoffPolicy = LsBackoffPolicy(emptyList())
    }
}
