package com.midelin.app.loader.domain

import com.midelin.app.login.di.UserSessionManager
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single

class OnboardingStatusUseCase(
    private val userSessionManager: UserSessionManager,
) {

  /**
   * First emission wins: HomeResult if onboarding was presented, otherwise the first
   * followed-items value; OnboardingResult if both end empty.
   */
  fun load(): Single<LoaderResult> {
    return Flowable.concat(
        onboardingObservable(),
        followedItemsObservable()
    ).first(OnboardingResult)
  }

  private fun onboardingObservable(): Flowable<LoaderResult> {
    // The flag is read when load() assembles the chain, not on subscription.
    return Flowable.just(userSessionManager.onboardingStatusProvider().wasOnboardingPresented())
        .filter { it }
        .map { HomeResult }
  }

  private fun followedItemsObservable(): Flowable<LoaderResult> {
    return userSessionManager.interestState().observeFollowed()
        .map { it.size }
        .map { followedItemSize -> if (followedItemSize > 0) HomeResult else OnboardingResult }
        .doAfterNext { result ->
          if (result == HomeResult) {
            // Runs after first() has taken the value, so marking happens at most once.
            userSessionManager.onboardingStatusProvider().markOnboardingAsPresented()
          }
        }
        .toFlowable(BackpressureStrategy.LATEST)
  }
}
