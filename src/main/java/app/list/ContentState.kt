package app.list

/**
 * special item types in [GenericItemAdapter]
 */
enum class ContentState {
    /**
     * Only LOADING_ERROR and NO_CONNECTION have actions that match them.
     */
    GENERIC, NO_ITEMS, NO_CONNECTION, LOADING_ERROR
}
