/*
 * Status strings for chats, where each constant carries its stored lowercase text.
 */
package com.zensarix.healthpass.db

enum class HealthPassStatus(val status: String) {
    PENDING("pending"),
    FAILED("failed")
}
