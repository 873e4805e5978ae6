/*
 * Holds one participant row that can be read from or written to JSON and merged with a matching
 * row. Because selected is transient, it is not serialised and reads back as false.
 */
package com.dorralio.connect.addparticipants

import com.zensarix.reactive.Mergeable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddOrEditParticipantsListItem(
    val id: String?,
    val displayName: String,
    val email: String,
    val enterpriseId: String,
    @Transient val selected: Boolean = false
) : Mergeable<AddOrEditParticipantsListItem> {
    /**
     * Uses the email as the display name, with no id.
     */
    constructor(email: String, enterpriseId: String) : this(null, email, email, enterpriseId)

    /**
     * Rows with an id match by id alone, and rows without an id match only when their display
     * names are equal.
     */
    override fun matches(other: AddOrEditParticipantsListItem): Boolean =
        id == other.id && (id != null || displayName == other.displayName)

    override fun merge(other: AddOrEditParticipantsListItem) = copy(
        id = other.id,
        displayName = other.displayName
    )

    override fun makeCopy(): AddOrEditParticipantsListItem {
        return copy()
    }
}
