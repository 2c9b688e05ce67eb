/*
 * Records sign-up and sign-in funnel steps under "app-registration". Every public method except
 * signUpError goes through the private success helper, so the action is always "success" and only
 * the label names the step. signUpError uses its own action and a label that toLabel builds from
 * the response and continent.
 */
package com.midelin.app.tracking

import com.cydanix.commons.extensions.toLabel
import com.cydanix.tracker.EventTracker

internal class RegistrationTracker(eventTracker: EventTracker) :
        CategoryTracker(eventTracker, "app-registration") {

    /**
     * Fixes the "success" action in one place, so changing it here changes every step event at
     * once.
     */
    private fun success(label: String) =
            onEvent(action = "success", label = label)

    fun emailEntered() = success("email-entered")

    fun usernameEntered() = success("username-entered")

    fun passwordEntered() = success("password-entered")

    fun ageEntered() = success("age-entered")

    fun signInOpened() = success(label = "sign-in-landing-direct")

    fun signInCompleted() = success(label = "sign-in-completed")

    fun signUpOpened() = success(label = "sign-up-landing-email")

    fun signUpCompleted() = success(label = "sign-up-completed")

    fun signUpError(response: String, continent: String) =
            onEvent(action = "sign-up-error",
                    label = mapOf("response" to response, "continent" to continent).toLabel())

    /**
     * Gmail and Facebook each follow the same five steps with matching labels (landing, connected,
     * provide username, connect account, account connected), while Twitch records only its
     * landing.
     */
    fun gmailLanding() = success(label = "gmail-landing")

    fun gmailConnected() = success(label = "gmail-connected")

    fun gmailCreateUsernameOpened() = success(label = "gmail-provide-fandom-username")

    fun gmailConnectFandomAccountOpened() = success(label = "gmail-connect-fandom-account")

    fun gmailFandomAccountConnected() = success(label = "gmail-fandom-account-connected")

    fun facebookLanding() = success(label = "facebook-landing")

    fun facebookConnected() = success(label = "facebook-connected")

    fun facebookCreateUsernameOpened() = success(label = "facebook-provide-fandom-username")

    fun facebookConnectFandomAccountOpened() = success(label = "facebook-connect-fandom-account")

    fun facebookFandomAccountConnected() = success(label = "facebook-fandom-account-connected")

    fun twitchLanding() = success(label = "twitch-landing")
}
