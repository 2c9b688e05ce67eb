package com.midelin.app.loader.domain

import com.midelin.app.interests.InterestUpdateFailResult
import com.midelin.app.interests.InterestUpdateSuccessResult
import com.midelin.app.interests.InterestUpdateUnauthorizedResult
import com.midelin.app.interests.InterestsWorker
import com.midelin.app.loader.OnboardingStatusProvider
import com.midelin.app.management.ErrorMessageProvider
import io.reactivex.Single

class LoadInterestsUseCase(
    private val onboardingStatusProvider: OnboardingStatusProvider,
    private val interestsWorker: InterestsWorker,
    private val errorMessageProvider: ErrorMessageProvider,
) {
  fun load(): Single<LoaderResult> {
    // Every failure, stream errors included, becomes ErrorResult, so this Single never signals
    // onError.
    return interestsWorker.updateInterestsInDatabase()
        .map { interestUpdateResult ->
          when (interestUpdateResult) {
            is InterestUpdateSuccessResult -> {
              val interests = interestUpdateResult.interests
              val anyFollowed = interests.any { it.isFollowed() }
              // Onboarding is offered only when nothing is followed and it was never presented
              // before.
              if (!anyFollowed && !onboardingStatusProvider.wasOnboardingPresented()) {
                OnboardingResult
              } else {
                // Marked even if onboarding never showed, so later loads with nothing followed go
                // home.
                onboardingStatusProvider.markOnboardingAsPresented()
                HomeResult
              }
            }
            is InterestUpdateFailResult -> ErrorResult(errorMessageProvider.provideMessage())
            is InterestUpdateUnauthorizedResult -> UnauthorizedResult
          }
        }
        .onErrorReturn { error -> ErrorResult(errorMessageProvider.provideMessage()) }
  }
}
