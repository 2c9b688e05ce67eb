/*
 * Builds and sends a social-network registration request and returns the service's reactive
 * Retrofit result. It first generates a fresh password, reads the country code and turns the
 * location's marketing consent into a flag. It then picks the Google or Facebook endpoint. Each
 * network takes a differently shaped payload, so the same values go out in a different field
 * order.
 */
package com.midelin.app.login.social

import com.midelin.app.login.api.UserRegistrationService
import com.midelin.app.login.api.geoip.Location
import com.midelin.app.login.api.signup.GoogleSignUpData
import com.midelin.app.login.api.signup.RegistrationData
import com.midelin.app.login.api.signup.SignUpResponse
import com.midelin.app.login.signup.SignUpData

import io.reactivex.Single

import javax.inject.Inject

import retrofit2.adapter.rxjava2.Result

class SocialRequestProvider @Inject constructor(
    private val userRegistrationService: UserRegistrationService,
    private val localeHelper: LocaleHelper,
    private val passwordGenerator: PasswordGenerator
) {

    private companion object {
        /**
         * Fixed registration identifier sent unchanged in both the Google and Facebook payloads.
         */
        @Deprecated("ChromeCast new registration - bonus wikia points for proof")
        const val REGISTRATION_WIKIA_ID = "177"
    }

    fun signUp(
        network: Network,
        username: String,
        email: String,
        birthdate: String,
        token: String,
        location: Location
    ): Single<Result<SignUpResponse>> {

        // A new password is generated on every call and travels only inside the payload.
        val password = passwordGenerator.generatePassword()
        val countryCode = localeHelper.getCountryCode()
        // The consent check depends on the caller's location, so the same user can get a different
        // flag from a different location.
        val marketingAllowed = if (localeHelper.isMarketingAllowed(location)) "1" else "0"

        // The when is exhaustive over Network, so a new enum value will not compile until it gets
        // a branch here.
        return when (network) {
            Network.GOOGLE -> {
                val data =
                    RegistrationData(
                        birthdate,
                        username,
                        password,
                        email,
                        REGISTRATION_WIKIA_ID,
                        countryCode,
                        marketingAllowed
                    )
                // Google wraps the token and the payload in one body object, while Facebook takes
                // the token as a separate argument.
                userRegistrationService.registerWithGoogle(GoogleSignUpData(token, data))
            }
            Network.FACEBOOK -> {
                // Arguments are positional and ordered differently from RegistrationData:
                // birthdate comes after email, and the country code precedes the identifier.
                val data =
                    SignUpData(
                        username,
                        password,
                        email,
                        birthdate,
                        countryCode,
                        REGISTRATION_WIKIA_ID,
                        marketingAllowed
                    )
                userRegistrationService.registerWithFacebook(token, data)
            }
        }
    }
}
