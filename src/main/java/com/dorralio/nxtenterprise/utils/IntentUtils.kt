package com.dorralio.nxtenterprise.utils

import android.content.Context
import android.content.Intent

object IntentUtils {
    /**
     * Whether some installed activity can handle [intent].
     */
    @JvmStatic
    fun canHandleIntent(context: Context, intent: Intent): Boolean =
        intent.resolveActivity(context.packageManager) != null
}
