/*
 * Loads interest details and maps the repository state to a ThemeLoadResult. On success it first
 * brings the stored theme for that interest up to date, then emits.
 */
package app.interests8

import app.di20.ServiceProvider
import app.interests4.ThemeKind
import app.interests7.InterestDetails
import app.interests7.InterestState
import io.reactivex.Single

class InterestDetailsLoader(
    private val userSessionManager: ServiceProvider,
    private val interestThemeUseCase: InterestThemeRepository
) {

    fun loadInterest(interestId: String): Single<ThemeLoadResult> {
        return userSessionManager.interestDetailsRepository.load(interestId).map { result ->
            when (result) {
                is InterestState.Success -> {
                    // This runs inside map, so the theme is written before subscribers see
                    // Success.
                    updateTheme(result.details)
                    ThemeLoadResult.Success(result.details)
                }
                is InterestState.Error -> ThemeLoadResult.Missing()
                is InterestState.NoConnection -> ThemeLoadResult.Unavailable()
            }
        }
    }

    private fun updateTheme(details: InterestDetails) {
        val interestId = details.id
        val theme = details.interestTheme

        // A DEFAULT_LIGHT theme clears the stored one and a CUSTOM theme is saved. A null theme or
        // any other kind leaves storage as it is.
        when (theme?.themeType) {
            ThemeKind.DEFAULT_LIGHT -> interestThemeUseCase.removeTheme(interestId)
            ThemeKind.CUSTOM -> interestThemeUseCase.saveTheme(interestId, theme)
            else -> {}
        }
    }
}
