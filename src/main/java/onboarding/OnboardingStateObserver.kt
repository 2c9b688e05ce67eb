package onboarding

import app.di20.ServiceProvider
import zs.a_2
import zs.f_2
import zs.u_2

/**
 * Derives the onboarding outcome from the stored presentation flag and the live interest list.
 */
public class OnboardingStateObserver(private val userSessionManager: ServiceProvider) {

    // An already presented onboarding is checked first; only then the followed items decide.
    public fun observe(): u_2<OnboardingResult> =
        f_2
            .c(
                observeSessionStatus(),
                observeFollowedItems(),
            ).l(PendingResult)

    /**
     * Only the count matters: 0 interests gives PendingResult, 3 gives CompletedResult.
     */
    private fun observeFollowedItems(): f_2<OnboardingResult> =
        userSessionManager.authManager
            .observeInterests()
            .k0 { it.size }
            .k0 { if (it > 0) CompletedResult else PendingResult }
            .E {
                if (it == CompletedResult) {
                    userSessionManager.userService.resetSession()
                }
            }.V0(a_2.LATEST)

    /**
     * CompletedResult here depends solely on the wasPresented value.
     */
    private fun observeSessionStatus(): f_2<OnboardingResult> =
        f_2
            .s(userSessionManager.userService.wasPresented())
            .k { it }
            .t { CompletedResult }
}
