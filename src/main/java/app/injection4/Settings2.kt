package app.injection4

/**
 * Stores interests loader settings.
 */
class Settings2 {
    /**
     * These defaults select CachedInterestsLoader with an empty initial list.
     */
    var isEnabled: Boolean = false
    var items: List<String> = listOf()
}
