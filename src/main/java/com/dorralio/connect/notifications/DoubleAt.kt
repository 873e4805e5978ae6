/*
 * Exposes JSONArray.getDouble as a two-argument function returning Any.
 */
package com.dorralio.connect.notifications

import org.json.JSONArray

object DoubleAt: Function2<JSONArray, Int, Any> by { array, index -> array.getDouble(index) }
