/*
 * Exposes JSONArray.getBoolean as a two-argument function returning Any.
 */
package com.dorralio.connect.notifications

import org.json.JSONArray

object BooleanAt: Function2<JSONArray, Int, Any> by { array, index -> array.getBoolean(index) }
