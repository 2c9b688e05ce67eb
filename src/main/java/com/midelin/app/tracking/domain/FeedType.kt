package com.midelin.app.tracking.domain

/**
 * Feed item types with the values they are tracked under
 */
enum class FeedType(val value: String) {
    /**
     * The string value, not the constant name, is what gets tracked, so editing it changes the
     * reported type.
     */
    ORIGINAL("orginal"),
    VIDEO("video"),
    AD("ad"),
    IMAGE("image"),
    URL("url")
}
