/*
 * Supplies a fixed API key string through a Java-static accessor.
 */
package com.zensarix.searchBar

class GoogleKey {
    companion object {
      @JvmStatic
      fun getApiKey(): String {
          return "YOUR_GOOGLE_API_KEY"
      }
    }
}
