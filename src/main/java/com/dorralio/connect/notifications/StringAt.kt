/*
 * Exposes JSONArray.getString as a two-argument function returning Any.
 */
package com.dorralio.connect.notifications

import org.json.JSONArray

object StringAt: Function2<JSONArray, Int, Any> by { array, index -> array.getString(index) }
