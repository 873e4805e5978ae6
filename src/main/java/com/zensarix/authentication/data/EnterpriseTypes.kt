/*
 * Search term types; through SerializedName, Gson writes EMAIL as "Email".
 */
package com.zensarix.authentication.data

import com.google.gson.annotations.SerializedName

enum class EnterpriseTypes {
    @SerializedName("Email")
    EMAIL
}
