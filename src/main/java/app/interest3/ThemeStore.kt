package app.interest3

import app.interest.db.InterestThemeDbModel

interface ThemeStore {

    fun insertThemes(vararg themes: InterestThemeDbModel)

    /** The first stored theme among the given ids, or null when none is stored. */
    fun getTheme(vararg interestId: String): InterestThemeDbModel?

    fun removeTheme(interestId: String)
}
