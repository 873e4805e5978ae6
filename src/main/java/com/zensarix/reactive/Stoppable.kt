package com.zensarix.reactive

/**
 * Something that runs (e.g. a playing video) and can be told to stop.
 */
interface Stoppable {
    fun stop()
}
