/*
 * Stores, loads and removes per-interest themes through ThemeStore, converting with
 * InterestThemeMapper so callers only see InterestTheme. getTheme returns null when the store
 * gives no row for the id.
 */
package app.interests4

import app.interest3.ThemeStore

class InterestThemeRepository(
    private val dao: ThemeStore,
    private val mapper: InterestThemeMapper
) {

    fun removeTheme(interestId: String) {
        dao.removeTheme(interestId = interestId)
    }

    fun getTheme(interestId: String): InterestTheme? =
        dao.getTheme(interestId)?.let(mapper::themeFromDbModel)

    fun saveTheme(interestId: String, interestTheme: InterestTheme) {
        val themeDbModel = mapper.toDbModel(interestId, interestTheme)
        dao.insertThemes(themeDbModel)
    }
}
