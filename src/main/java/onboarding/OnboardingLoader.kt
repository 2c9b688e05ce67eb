/*
 * Refreshes interests and maps the update outcome to an onboarding result. Onboarding completes
 * and is recorded as presented when an interest is followed or onboarding was already presented;
 * otherwise it stays pending. A failed update or a stream error yields a failure with the
 * provider's message. An unauthorized update skips onboarding.
 */
package onboarding

import app.interests.presentation.ErrorMessageProvider
import app.interests3.InterestsUpdater
import app.interests3.UpdateFailed
import app.interests3.Updated
import app.interests3.UpdateUnauthorized
import app.di14.OnboardingPreferences
import io.reactivex.Single

public class OnboardingLoader(
    private val onboardingStatusProvider: OnboardingPreferences,
    private val interestsWorker: InterestsUpdater,
    private val errorMessageProvider: ErrorMessageProvider,
) {

    public fun load(): Single<OnboardingResult> =
        interestsWorker
            .updateInterests()
            .map { result ->
                val currentState = result
                when {
                    currentState is Updated -> {
                        if (currentState.interests.any { it.isFollowed }
                            || onboardingStatusProvider.isOnboardingPresented()
                        ) {
                            // This runs on both paths into completion, including when the flag is
                            // already set.
                            onboardingStatusProvider.markOnboardingPresented()
                            CompletedResult
                        } else {
                            PendingResult
                        }
                    }

                    currentState is UpdateFailed -> {
                        OnboardingFailure(errorMessageProvider.errorMessage())
                    }

                    currentState is UpdateUnauthorized -> {
                        SkippedResult
                    }

                    else -> {
                        // onErrorReturn turns this throw into OnboardingFailure, so an unknown
                        // update type never escapes as an error.
                        throw NoWhenBranchMatchedException()
                    }
                }
            }.onErrorReturn { OnboardingFailure(errorMessageProvider.errorMessage()) }
}
