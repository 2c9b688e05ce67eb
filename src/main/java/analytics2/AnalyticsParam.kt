package analytics2

/**
 * Each constant carries the snake_case key sent with events; key exposes it.
 */
enum class AnalyticsParam(val key: String) {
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
    TYPE("type"),
    IS_FOLLOWED("is_followed"),
    VIEW_TYPE("view_type"),
    DOMAIN("domain");
}
