/*
 * Fetches details for one fandom id from the repository and turns each InterestState into a
 * ThemeLoadResult: Success carries the details, Error becomes Missing and NoConnection becomes
 * Unavailable.
 */
package fandom

import app.interests7.InterestRepository
import app.interests7.InterestState
import app.interests8.ThemeLoadResult

class GetGalvoNoUseCase(
    private val fandomDetailsStore: InterestRepository
) {

    suspend fun loadFandomDetails(fandomId: String): ThemeLoadResult {
        return when (val result = fandomDetailsStore.fetchDetails(fandomId)) {
            is InterestState.Success -> {
                ThemeLoadResult.Success(result.details)
            }
            is InterestState.Error -> {
                ThemeLoadResult.Missing()
            }
            is InterestState.NoConnection -> {
                ThemeLoadResult.Unavailable()
            }
        }
    }
}
