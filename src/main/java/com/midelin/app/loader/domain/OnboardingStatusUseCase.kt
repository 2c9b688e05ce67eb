/*
 * Decides between home and onboarding using the stored onboarding flag and then the subscribed
 * interests. The flag source is tried first; the interests source is used only if the flag gave
 * nothing.
 */
package com.midelin.app.loader.domain

import app.di20.ServiceProvider
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.rx2.asFlowable
import kotlinx.coroutines.rx3.asFlow

class OnboardingStatusUseCase(
    private val userSessionManager: ServiceProvider,
) {

  fun load(): Single<LoaderResult> {
    // first takes the earliest emission of the concatenation, or OnboardingResult if both sources
    // finish empty.
    return Flowable.concat(
        onboardingObservable(),
        followedItemsObservable()
    ).first(OnboardingResult)
  }

  private fun onboardingObservable(): Flowable<LoaderResult> {
    // The flag is read when load is called, not on subscribe; if it is false, this stream
    // completes empty.
    return Flowable.just(userSessionManager.onboardingPreferences.isOnboardingPresented())
        .filter { it }
        .map<LoaderResult> { HomeResult }
  }

  private fun followedItemsObservable(): Flowable<LoaderResult> {
    // Only the first list matters. For example, 3 subscribed interests give HomeResult and 0 give
    // OnboardingResult. The asFlow and asFlowable pair converts the RxJava 3 stream into the
    // RxJava 2 type.
    return userSessionManager.interestsRepository.observeSubscribedInterests()
        .map { it.size }
        .map<LoaderResult> { followedItemSize -> if (followedItemSize > 0) HomeResult else OnboardingResult }
        .doAfterNext { result ->
          if (result == HomeResult) {
            // Runs after HomeResult has gone downstream, so later loads take the flag path.
            userSessionManager.onboardingPreferences.markOnboardingPresented()
          }
        }
        .asFlow().asFlowable()
  }
}
