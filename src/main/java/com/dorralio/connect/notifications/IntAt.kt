/*
 * Exposes JSONArray.getInt as a two-argument function returning Any.
 */
package com.dorralio.connect.notifications

import org.json.JSONArray

object IntAt: Function2<JSONArray, Int, Any> by { array, index -> array.getInt(index) }
