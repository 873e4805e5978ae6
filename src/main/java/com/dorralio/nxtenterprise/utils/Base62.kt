package com.dorralio.nxtenterprise.utils

/**
 * Base 62 ids, as the newer services take organization ids: digits 0-9, A-Z, a-z, most
 * significant first (61 is "z", 62 is "10").
 */
object Base62 {
    private const val DIGITS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"

    @JvmStatic
    fun toBase62(value: Long): String {
        if (value == 0L) return "0"
        val sb = StringBuilder()
        var rest = Math.abs(value)
        while (rest > 0) {
            sb.append(DIGITS[(rest % 62).toInt()])
            rest /= 62
        }
        return (if (value < 0) "-" else "") + sb.reverse()
    }
}
