/*
 * Refreshes interests and turns the update outcome into the loader's next destination. The
 * onboarding flag is read and written inside the map, so these checks run only when the returned
 * Single is subscribed. Any stream error, like an update failure, becomes an ErrorResult with the
 * provided message.
 */
package com.midelin.app.loader.domain

import app.interests3.InterestsUpdater
import app.interests3.UpdateFailed
import app.interests3.UpdateUnauthorized
import app.interests3.Updated
import com.midelin.app.loader.OnboardingStatusProvider
import com.midelin.app.management.ErrorMessageProvider
import io.reactivex.Single

class LoadInterestsUseCase(
    private val onboardingStatusProvider: OnboardingStatusProvider,
    private val interestsWorker: InterestsUpdater,
    private val errorMessageProvider: ErrorMessageProvider,
) {
  /**
   * Each subscription triggers a fresh interests update and may mark onboarding as presented.
   */
  fun load(): Single<LoaderResult> {
    return interestsWorker.updateInterests()
        .map<LoaderResult> { interestUpdateResult ->
          when (interestUpdateResult) {
            is Updated -> {
              val interests = interestUpdateResult.interests
              // An empty interests list gives false here, so it counts as nothing followed.
              val anyFollowed = interests.any { it.isFollowed }
              // Onboarding is chosen only when nothing is followed and it was never shown, e.g.
              // zero followed and flag unset gives OnboardingResult.
              if (!anyFollowed && !onboardingStatusProvider.wasOnboardingPresented()) {
                OnboardingResult
              } else {
                // Marks onboarding as presented on every HomeResult, including when the flag is
                // already set.
                onboardingStatusProvider.markOnboardingAsPresented()
                HomeResult
              }
            }
            is UpdateFailed -> ErrorResult(errorMessageProvider.provideMessage())
            is UpdateUnauthorized -> UnauthorizedResult
          }
        }
        .onErrorReturn { error -> ErrorResult(errorMessageProvider.provideMessage()) }
  }
}
