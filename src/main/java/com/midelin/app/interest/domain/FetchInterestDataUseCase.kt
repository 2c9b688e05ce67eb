/*
 * Loads an interest's details through the session's details store and maps the store's three
 * response kinds onto InterestDetailsResult. On success it keeps the locally stored theme in step
 * with the returned details.
 */
package com.midelin.app.interest.domain

import com.midelin.app.interest.api.InterestDetails
import com.midelin.app.interest.api.InterestDetailsApiResponse
import com.midelin.app.interests.data.ThemeType
import com.midelin.app.login.di.UserSessionManager

import io.reactivex.Single

import javax.inject.Inject

class FetchInterestDataUseCase
@Inject
constructor(private val userSessionManager: UserSessionManager,
            private val interestThemeUseCase: InterestThemeUseCase
) {

    fun load(interestId: String): Single<InterestDetailsResult> {
        return userSessionManager.interestDetailsStore()
                .load(interestId)
                .map { result ->
                    when (result) {
                        is InterestDetailsApiResponse.Success -> {
                            // Runs inside map, so the theme store is updated on every subscription
                            // that yields Success, before the result is emitted.
                            handleTheme(result.details)
                            InterestDetailsResult.Success(result.details)
                        }
                        is InterestDetailsApiResponse.Fail -> InterestDetailsResult.Fail()
                        is InterestDetailsApiResponse.NoConnection -> InterestDetailsResult.NoConnection()
                    }
                }
    }

    private fun handleTheme(interestDetails: InterestDetails) {
        val id = interestDetails.id
        val interestTheme = interestDetails.interestTheme
        // DEFAULT_LIGHT removes a stored theme and CUSTOM stores this one; a null theme, a null
        // type or any other type leaves the store unchanged.
        when (interestTheme?.themeType) {
            ThemeType.DEFAULT_LIGHT -> interestThemeUseCase.delete(id)
            // Reaching this branch means themeType was read from a non-null interestTheme.
            ThemeType.CUSTOM -> interestThemeUseCase.insert(id, interestTheme!!)
        }
    }
}
