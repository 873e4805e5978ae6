package com.dorralio.nxtenterprise.notifications

/**
 * Declaration order doesn't follow the numbers and values repeat (0, 10), so compare the priority
 * field, not ordinal.
 */
enum class PushPriority(val priority: Int) {
    LS7_REVEAL_CHAT_FAB(16),
    LS7_SAFEWALK_SERVICE(18),

    // Start custom
    BASE(20),

    // Fallbacks
    LS7_CORE_FALLBACK(25),
    LS7_SDK_FALLBACK(30),

    IN_APP_HEALTH_PASS_PRIORITY(10),

    IN_TIP_CHAT_PRIORITY(0),

    IN_APP_TIP_CHAT_PRIORITY(10),

    OUT_OF_APP_TIP_CHAT_PRIORITY(100),

    // In chat rating
    IN_CHAT_RATING_PRIORITY(0),

    // In chatbot page
    LS7_IN_CHATBOT_PRIORITY(0),

    // Location request page
    LS7_LOCATION_REQUEST_PRIORITY(0),

    // Chat
    CONNECT_CREATED_OUT_OF_APP(50),
    CONNECT_CHAT_IN_CHAT(0)
}
