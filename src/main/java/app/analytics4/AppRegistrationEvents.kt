/*
 * Records registration and sign-in funnel analytics under "app-registration". Every step method
 * except signUpError routes through trackSuccess, so all funnel steps share one action and differ
 * only in label. The error event uses its own action and an encoded label instead.
 */
package app.analytics4

import analytics.dummy.EventTracker
import app.ui.extensions.encode

class AppRegistrationEvents(eventTracker: EventTracker) : BaseTracker(eventTracker, "app-registration") {
    /**
     * Every funnel step is action "success" with the step name as label.
     */
    private fun trackSuccess(step: String) = trackEvent("success", step)

    /**
     * These are the completion events for the two main flows. The provider-specific steps below
     * record landing, connection and username stages for Facebook and Gmail.
     */
    fun signInCompleted() = trackSuccess("sign-in-completed")
    fun signUpCompleted() = trackSuccess("sign-up-completed")

    fun signInLandingDirect() = trackSuccess("sign-in-landing-direct")

    fun facebookProvideFandomUsername() = trackSuccess("facebook-provide-fandom-username")

    fun facebookFandomAccountConnected() = trackSuccess("facebook-fandom-account-connected")
    fun facebookLanding() = trackSuccess("facebook-landing")
    fun facebookConnected() = trackSuccess("facebook-connected")
    fun facebookConnectFandomAccount() = trackSuccess("facebook-connect-fandom-account")
    fun gmailLanding() = trackSuccess("gmail-landing")
    fun gmailConnected() = trackSuccess("gmail-connected")
    fun gmailConnectFandomAccount() = trackSuccess("gmail-connect-fandom-account")
    fun gmailProvideFandomUsername() = trackSuccess("gmail-provide-fandom-username")
    fun gmailFandomAccountConnected() = trackSuccess("gmail-fandom-account-connected")
    /**
     * There is one label per form field of the sign-up path.
     */
    fun emailEntered() = trackSuccess("email-entered")
    fun passwordEntered() = trackSuccess("password-entered")
    fun ageEntered() = trackSuccess("age-entered")
    fun usernameEntered() = trackSuccess("username-entered")
    fun signUpLandingEmail() = trackSuccess("sign-up-landing-email")
    fun twitchLanding() = trackSuccess("twitch-landing")
    /**
     * mapOf keeps the insertion order, response then continent, and that map is what encode
     * receives. The distinct "sign-up-error" action keeps errors apart from success steps.
     */
    fun signUpError(response: String, continent: String) = trackEvent(
        "sign-up-error",
        mapOf(
            "response" to response,
            "continent" to continent
        ).encode()
    )
}
