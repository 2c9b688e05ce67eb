/*
 * Resolves theme ids to themes from a list loaded once from the repository, fetched on the io
 * scheduler and assigned on the main one. Until that list arrives, every lookup returns the
 * default theme.
 */
package com.midelin.app.theme

import app.image2.ThemeRepository
import com.midelin.core.scheduler.SchedulerProvider
import java.util.Random

class ThemeProvider(
        private val themeLoader: ThemeRepository,
        private val defaultTheme: Theme,
        schedulerProvider: SchedulerProvider
) {

    private var themes = emptyList<Theme>()

    private val unknownThemes = mutableMapOf<String, Theme>()

    init {
        // A failed load is ignored, which leaves the list empty, so every lookup keeps returning
        // the default.
        themeLoader.themesDb()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribe({ themes = it }, { })
    }

    private val random = Random()

    fun getTheme(themeId: String): Theme {
        val theme = themes.find { it.id == themeId }
        if (theme != null) {
            return theme
        }

        if (themes.isEmpty()) {
            return defaultTheme
        }

        // Unknown ids trigger a refresh and get a remembered copy of a randomly chosen known theme
        var customizedTheme = unknownThemes[themeId]
        if (customizedTheme == null) {
            themeLoader.refreshThemes()
            customizedTheme = themes[random.nextInt(themes.size)].copy()
            // Storing the copy makes later lookups of this id return the same theme without
            // triggering another refresh.
            unknownThemes.put(themeId, customizedTheme)
        }
        return customizedTheme
    }

}
