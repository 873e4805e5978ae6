/*
 * Adds backoff retries to a loader that fetches an image URL into an ImageView with an optional
 * auth token.
 */
package com.dorralio.nxtenterprise.media

import android.widget.ImageView
import com.dorralio.nxtenterprise.LsBackoffPolicy
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import kotlinx.coroutines.delay

interface LsRemoteImageLoader : LsImageLoader {

    fun loadImageFromUrl(imageView: ImageView, url: String, config: ImageLoaderConfig, authToken: String? = null)

    /**
     * Each retry is sent the caller's original config, so the failure wrapper never nests. The
     * caller's own onFailure runs only once, with the last error, after next() returns null.
     */
    fun loadImageFromUrlWithRetry(imageView: ImageView, url: String, authToken: String, config: ImageLoaderConfig, backoff: LsBackoffPolicy = LsBackoffPolicy.standard) {
        // On failure, retry after the current delay with the next backoff step; give up when none is left
        loadImageFromUrl(imageView, url, config.copy(onFailure = { error ->
            backoff.next()?.let { nextBackoff ->
                launchCoroutineOnMain {
                    delay(backoff.delays[0])
                    loadImageFromUrlWithRetry(imageView, url, authToken, config, nextBackoff)
                }
            } ?: config.onFailure(error)
        }), authToken)
    }
}
