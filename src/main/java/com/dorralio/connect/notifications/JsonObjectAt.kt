/*
 * Exposes JSONArray.getJSONObject as a two-argument function returning Any.
 */
package com.dorralio.connect.notifications

import org.json.JSONArray

object JsonObjectAt: Function2<JSONArray, Int, Any> by { array, index -> array.getJSONObject(index) }
