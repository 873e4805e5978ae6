/*
 * Room-style row for one stored chat message, with a converter that turns it into the API-side
 * HealthPassChat model; the defaults let an entity be built empty and filled field by field.
 */
package com.zensarix.healthpass.db

import com.zensarix.healthpass.api.model.HealthPassChat
import java.util.Date

data class HealthPassChatEntity(
    var bodyText: String = "",
    var attachments: HealthPassApiAttachments? = null,
    var status: String = "",
    var created : Date = Date(),
    var healthPassId: String = "",
    var accountId: String = "",
    var displayName: String = "",
    var chatUuid: String = "",
    var chatResponseId: Int = -1,
    var id: Int = 0
) {

    /**
     * chatUuid becomes storageUuid, a null attachments wrapper becomes an empty list, and
     * chatResponseId is not copied into the result.
     */
    fun toHealthPassChat(): HealthPassChat {
        return HealthPassChat(
            id = id,
            healthPassId = healthPassId,
            accountId = accountId,
            displayName = displayName,
            bodyText = bodyText,
            storageUuid = chatUuid,
            attachments = attachments?.attachments ?: emptyList(),
            created = created,
            status = status
        )
    }
}
