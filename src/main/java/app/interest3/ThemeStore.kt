package app.interest3

import app.interest.db.InterestThemeDbModel

interface ThemeStore {

    fun insertThemes(vararg themes: InterestThemeDbModel)

    /**
     * The return type is non-null, so an implementation must return one theme for the given ids.
     */
    fun getTheme(vararg interestId: String): InterestThemeDbModel

    fun removeTheme(interestId: String)
}
