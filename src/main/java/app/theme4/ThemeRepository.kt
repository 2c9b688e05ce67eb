package app.theme4

import app.image2.ThemeLoader
import com.midelin.core.scheduler.SchedulerProvider
import java.util.Random

class ThemeRepository(
    private val themeLoader: ThemeLoader,
    private val defaultTheme: Theme,
    schedulerProvider: SchedulerProvider
) {

    private val random: Random = Random()
    private var themes = emptyList<Theme>()
    private val themeCache = mutableMapOf<String, Theme>()

    /**
     * themes stays empty until the first emission arrives on the main scheduler. Until then,
     * lookups return defaultTheme.
     */
    init {
        themeLoader.themesDb()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe({
                themes = it
            }, { })
    }

    /**
     * Returns the loaded theme with [themeId]. Falls back to [defaultTheme] when no themes are
     * loaded; otherwise derives an offline theme for the id and caches it.
     */
    fun getThemeById(themeId: String): Theme {
        val cachedTheme = themes.firstOrNull { it.id == themeId }
        if (cachedTheme != null) return cachedTheme
        if (themes.isEmpty()) return defaultTheme

        val offlineTheme = themeCache[themeId]
        if (offlineTheme != null) return offlineTheme

        // Attempt to request up-to-date themes now; the result is not observed here.
        themeLoader.refreshThemes()

        // Base the offline theme on a randomly chosen loaded theme
        val baseTheme = themes[random.nextInt(themes.size)]
        // The index bound is never below 1. With one theme, index 0 is used; with four themes,
        // index 0 to 3.
        return baseTheme.copy().also {
            // Later calls with this id return this cached copy without another refresh request.
            themeCache[themeId] = it
        }
    }
}
