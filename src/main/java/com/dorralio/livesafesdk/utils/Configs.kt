/*
 * Exposes one shared Configs instance, built on Constants, whose buildType always reads
 * "production".
 */
package com.dorralio.livesafesdk.utils

import com.zensarix.utils.Constants
import kotlin.jvm.JvmStatic

class Configs : Constants() {

    val buildType: String
        get() = "production"

    companion object {

        private var configs: Configs = Configs()

        val instance: Configs
            @JvmStatic
            get() = configs
    }

}
