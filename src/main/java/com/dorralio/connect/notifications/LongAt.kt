/*
 * Exposes JSONArray.getLong as a two-argument function returning Any.
 */
package com.dorralio.connect.notifications

import org.json.JSONArray

object LongAt: Function2<JSONArray, Int, Any> by { array, index -> array.getLong(index) }
