/*
 * Resolves onboarding once, from the stored presented flag first and from live interests second.
 */
package onboarding

import app.di20.ServiceProvider
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.rx2.asFlowable
import kotlinx.coroutines.rx3.asFlow

public class OnboardingStateObserver(private val userSessionManager: ServiceProvider) {

    // An already presented onboarding is checked first; only then the followed items decide.
    public fun observe(): Single<OnboardingResult> =
        Flowable
            .concat(
                observeSessionStatus(),
                observeFollowedItems(),
            ).first(PendingResult)

    /**
     * A non-empty interest list counts as completed and records onboarding as presented.
     */
    private fun observeFollowedItems(): Flowable<OnboardingResult> =
        userSessionManager.interestsRepository
            .observeInterests()
            .map { it.size }
            .map { if (it > 0) CompletedResult else PendingResult }
            .doAfterNext {
                if (it == CompletedResult) {
                    userSessionManager.onboardingPreferences.markOnboardingPresented()
                }
            }.asFlow().asFlowable()

    /**
     * The flag is read when observe builds the chain, and a false value leaves an empty stream.
     */
    private fun observeSessionStatus(): Flowable<OnboardingResult> =
        Flowable
            .just(userSessionManager.onboardingPreferences.isOnboardingPresented())
            .filter { it }
            .map<OnboardingResult> { CompletedResult }
}
