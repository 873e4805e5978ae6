/*
 * Exposes JSONArray.getJSONArray as a two-argument function returning Any.
 */
package com.dorralio.connect.notifications

import org.json.JSONArray

object JsonArrayAt: Function2<JSONArray, Int, Any> by { array, index -> array.getJSONArray(index) }
