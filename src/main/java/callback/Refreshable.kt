package callback

/**
 * Something whose content can be asked to refresh from its source.
 */
interface Refreshable {
    fun refreshThemes()
}
