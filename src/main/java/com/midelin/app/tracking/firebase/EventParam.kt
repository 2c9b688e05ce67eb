/*
 * Lists the parameter keys attached to analytics events; each entry carries the string that is
 * used as the key in an event's parameter map.
 */
package com.midelin.app.tracking.firebase

@Suppress("unused", "EnumEntryName")
enum class EventParam(val key: String) {
    TIMESTAMP("timestamp"),
    APP_VERSION("app_version"),
    PLATFORM("platform"),
    PLATFORM_VERSION("platform_version"),
    USER_ID("user_id"),
    ID("id"),
    NAME("name"),
    SOURCE("source"),
    ACTION("action"),
    VALUE("value"),
    INDEX("index"),
    Type("type"),
    IS_FOLLOWED("is_followed")
}
