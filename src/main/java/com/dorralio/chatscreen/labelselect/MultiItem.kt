/*
 * A label option that Moshi can serialize; building one from a TipType takes its value as the id
 * and its name as the display text, unselected.
 */
package com.dorralio.chatscreen.labelselect

import com.dorralio.livesafesdk.tip.TipType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MultiItem (val labelId: Long, val displayName: String, val selected: Boolean = false) {

    constructor(tipType: TipType) : this(labelId = tipType.value, displayName = tipType.name)
}
