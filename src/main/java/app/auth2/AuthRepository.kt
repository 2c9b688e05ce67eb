/*
 * Turns a Facebook access token or a Google ID token into an AuthResult for the login flow. Each
 * check first sends the token to ExternalSignInRepository. An AccountConnectedResponse is then
 * completed with a username from AttributesRequestProvider. NotLoggedIn becomes
 * AccountNotConnected, carrying the token, name and email for sign-up, and any other reply becomes
 * StatusUnknown. Each chain is subscribed on the IO scheduler; choosing where results are observed
 * is left to the caller.
 */
package app.auth2

import app.auth.signup.SignUpNetwork
import app.facebook.FacebookDetailsFetcher
import com.midelin.core.scheduler.SchedulerProvider
import com.facebook.AccessToken
import io.reactivex.Single
import com.midelin.app.login.api.attributes.AttributesRequestProvider
import com.midelin.app.login.api.attributes.UserAttributesSuccessResponse

class AuthRepository(
        private val tokenRequestProvider: ExternalSignInRepository,
        private val attributesRequestProvider: AttributesRequestProvider,
        private val facebookDetailsService: FacebookDetailsFetcher,
        private val schedulerProvider: SchedulerProvider
) {

    /**
     * Facebook supplies no name or email up front, so a NotLoggedIn reply costs a second request
     * to the Facebook details fetcher.
     */
    fun checkFacebook(accessToken: AccessToken): Single<AuthResult> {
        // Starting from Single.just defers the sign-in request into flatMap, so it runs only on
        // subscription and on the IO scheduler.
        return Single.just(accessToken)
                .flatMap { tokenRequestProvider.signInWithAccessToken(it.token) }
                .flatMap { result ->
                    when (result) {
                        is AccountConnectedResponse -> loadAccountConnected(
                                network = SignUpNetwork.FACEBOOK,
                                userId = result.userId,
                                accessToken = result.accessToken,
                                expiresAt = result.expiresAt,
                                fandomSession = result.fandomSession
                        )
                        is NotLoggedIn -> loadFacebookAccount(accessToken)
                        else -> Single.just(StatusUnknown(SignUpNetwork.FACEBOOK))
                    }
                }
                .subscribeOn(schedulerProvider.io())
    }

    fun checkGoogle(
            idToken: String,
            name: String,
            email: String
    ): Single<AuthResult> {
        // The lambda ignores its argument and reuses idToken. On NotLoggedIn, the caller's name
        // and email pass through unchanged.
        return Single.just(idToken)
                .flatMap { tokenRequestProvider.signInWithIdToken(idToken) }
                .flatMap { result ->
                    when (result) {
                        is AccountConnectedResponse -> loadAccountConnected(
                                network = SignUpNetwork.GOOGLE,
                                userId = result.userId,
                                accessToken = result.accessToken,
                                expiresAt = result.expiresAt,
                                fandomSession = result.fandomSession
                        )
                        is NotLoggedIn -> Single.just(AccountNotConnected(SignUpNetwork.GOOGLE, idToken, name, email))
                        else -> Single.just(StatusUnknown(SignUpNetwork.GOOGLE))
                    }

                }
                .subscribeOn(schedulerProvider.io())
    }

    /**
     * Shared by both checks; network is used only to tag StatusUnknown. An error emitted by
     * getUserAttributes is not caught here and reaches the subscriber as an error.
     */
    private fun loadAccountConnected(
            network: SignUpNetwork,
            userId: String,
            accessToken: String,
            expiresAt: String,
            fandomSession: String
    ): Single<AuthResult> =
            attributesRequestProvider.getUserAttributes(userId = userId)
                    .map { attributesResponse ->
                        if (attributesResponse is UserAttributesSuccessResponse) {
                            // Session fields come from the sign-in reply; only the username comes
                            // from the attributes response.
                            AccountConnected(
                                    userId = userId,
                                    accessToken = accessToken,
                                    username = attributesResponse.attributes.username,
                                    expiresAt = expiresAt,
                                    fandomSession = fandomSession
                            )
                        } else {
                            // Any non-success attributes response discards the tokens already
                            // obtained, so the caller sees no session.
                            StatusUnknown(network)
                        }
                    }

    /**
     * Facebook counterpart of the Google NotLoggedIn branch: the token stored is the raw
     * access-token string, and name and email come from the fetched details.
     */
    private fun loadFacebookAccount(accessToken: AccessToken): Single<AuthResult> {
        return facebookDetailsService
                .fetchDetails(accessToken = accessToken)
                .map { details -> AccountNotConnected(
                        network = SignUpNetwork.FACEBOOK,
                        token = accessToken.token,
                        name = details.name,
                        email = details.email
                ) }
    }
}
