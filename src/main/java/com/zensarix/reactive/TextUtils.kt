package com.zensarix.reactive

class TextUtils {
    companion object {
        /**
         * Returns true if the string is null or 0-length.
         * @param str the string to be examined
         * @return true if str is null or zero length
         */
        @JvmStatic
        fun isEmpty(str: CharSequence?): Boolean {
            // Null and zero-length both count as empty; whitespace-only text does not.
            if (str == null || str.isEmpty()) return true
            return false
        }
    }
}
