/*
 * Five constants naming kinds of health pass chat entries.
 */
package com.zensarix.healthpass.enums

enum class HealthPassChatTypes { VERIFIED, THEIRS, MINE, BANNER, HEADER }
