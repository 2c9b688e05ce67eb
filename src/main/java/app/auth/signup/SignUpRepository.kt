/*
 * Builds the registration request for a Google or Facebook sign-up and hands it to
 * UserRegistrationService. Each call generates a new random password and takes the country from
 * CountryChecker. The Retrofit Result wraps the response inside the returned Single.
 */
package app.auth.signup

import auth.UserRegistrationService
import auth.core.CountryChecker
import com.midelin.authorization.data.api.geoip.Location
import com.midelin.authorization.data.api.signup.GoogleSignUpData
import com.midelin.authorization.data.api.signup.RegistrationData
import com.midelin.authorization.data.api.signup.SignUpResponse
import com.midelin.authorization.data.signup.SignUpData
import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result

class SignUpRepository(
    private val userRegistrationService: UserRegistrationService,
    private val localeHelper: CountryChecker,
    private val passwordGenerator: PasswordGenerator,
) {

    fun signUp(
        network: SignUpNetwork,
        username: String,
        email: String,
        birthdate: String,
        token: String,
        location: Location,
    ): Single<Result<SignUpResponse>> {
        val password = passwordGenerator.generate()
        val currentCountry = localeHelper.currentCountry()
        // The location's US check is sent as the string "1" or "0", not as a boolean.
        val isUsLocation = if (localeHelper.isUsLocation(location)) "1" else "0"

        // The exhaustive when makes any new SignUpNetwork constant fail to compile until it gets a
        // branch here.
        return when (network) {
            SignUpNetwork.GOOGLE -> {
                // RegistrationData and SignUpData take the same values in different positional
                // orders, so each list must match its own constructor.
                val registrationData = RegistrationData(
                    birthdate, username, password, email,
                    origin, currentCountry, isUsLocation
                )
                // Google sends the token inside the request body, while Facebook passes it as a
                // separate argument.
                val googleRegistrationData = GoogleSignUpData(token, registrationData)
                userRegistrationService.registerWithGoogle(googleRegistrationData)
            }

            SignUpNetwork.FACEBOOK -> {
                val signUpData = SignUpData(
                    username, password, email, birthdate,
                    currentCountry, origin, isUsLocation
                )
                userRegistrationService.registerWithFacebook(token, signUpData)
            }
        }
    }

    private companion object {
        /**
         * The same fixed origin value is sent for both networks.
         */
        const val origin = "177"
    }
}
